/*
 * Wraps the notification list that Gson reads from the JSON key "notifications". There is no
 * constructor that sets a default, so the list, and therefore the getter's result, is null when
 * the key is absent. equals and hashCode pass through to the list, which compares the Notification
 * entries one by one.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationResponse {
    @SerializedName("notifications")
    private List<Notification> notifications;

    public final List<Notification> getNotifications() {
        return this.notifications;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NotificationResponse) {
                NotificationResponse response = (NotificationResponse)other;
                if (Intrinsics.areEqual(this.notifications, response.notifications)) {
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
        List notifications = this.notifications;
        // A null list hashes to 0.
        return notifications != null ? notifications.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "NotificationResponse(notifications=" + this.notifications + ")";
    }
}
