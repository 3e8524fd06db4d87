/*
 * Holds one notification, which Gson fills from the keys "action", "action_id", "id", "message",
 * "notificationDate", "updatedAt" and "title". There is no explicit constructor, so keys missing
 * from the JSON leave the int fields at 0 and the Strings at null. updatedAt has no getter, yet
 * equals, hashCode and toString still take it into account. In equals the ints are compared with
 * ==, and the Strings are compared with null-aware equality.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Notification {
    @SerializedName("action")
    private String action;
    @SerializedName("action_id")
    private int actionId;
    @SerializedName("id")
    private int id;
    @SerializedName("message")
    private String message;
    @SerializedName("notificationDate")
    private int notificationDate;
    @SerializedName("updatedAt")
    private int updatedAt;
    @SerializedName("title")
    private String title;

    public final String getAction() {
        return this.action;
    }

    public final int getActionId() {
        return this.actionId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getNotificationDate() {
        return this.notificationDate;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Notification) {
                Notification notification = (Notification)other;
                if (Intrinsics.areEqual(this.action, notification.action) && this.actionId == notification.actionId && this.id == notification.id && Intrinsics.areEqual(this.message, notification.message) && this.notificationDate == notification.notificationDate && this.updatedAt == notification.updatedAt && Intrinsics.areEqual(this.title, notification.title)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.action;
        // Folds the fields in declaration order; with action null, actionId 2 and id 3, this gives
        // ((0 * 31 + 2) * 31 + 3) * 31 = 2015.
        int result = (((text != null ? text.hashCode() : 0) * 31 + this.actionId) * 31 + this.id) * 31;
        text = this.message;
        result = (((result + (text != null ? text.hashCode() : 0)) * 31 + this.notificationDate) * 31 + this.updatedAt) * 31;
        text = this.title;
        int titleHash;
        if (text != null) {
            titleHash = text.hashCode();
        } else {
            titleHash = 0;
        }

        // The title hash is added without a final multiply, and a null title adds 0.
        return result + titleHash;
    }

    @Override
    public String toString() {
        return "Notification(action=" + this.action + ", actionId=" + this.actionId + ", id=" + this.id + ", message=" + this.message + ", notificationDate=" + this.notificationDate + ", updatedAt=" + this.updatedAt + ", title=" + this.title + ")";
    }
}
