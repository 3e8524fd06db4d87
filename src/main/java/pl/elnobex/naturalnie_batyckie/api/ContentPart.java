/*
 * Holds one block of content, which Gson fills from sixteen JSON keys that name button, link,
 * text, layout, photo, position and video values. The no-argument constructor passes the all-bits
 * mask 65535 to the mask constructor, so every String starts as "" and every Integer starts as 0.
 * Keys absent from the JSON therefore never leave a field null. Several fields have no getter
 * here, yet equals, hashCode and toString cover all sixteen fields. Those three methods give two
 * parts the same result exactly when every field matches pairwise.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContentPart {
    @SerializedName("buttonLabel")
    private final String buttonLabel;
    @SerializedName("buttonUrl")
    private final String buttonUrl;
    @SerializedName("buttonTarget")
    private final String buttonTarget;
    @SerializedName("appLink")
    private final String appLink;
    @SerializedName("content")
    private final String content;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("layout")
    private final String layout;
    @SerializedName("photo")
    private final String photo;
    @SerializedName("photoAlt")
    private final String photoAlt;
    @SerializedName("position")
    private final Integer position;
    @SerializedName("video")
    private final String video;
    @SerializedName("videoAlt")
    private final String videoAlt;
    @SerializedName("videoPlatform")
    private final String videoPlatform;
    @SerializedName("videoPlatformId")
    private final String videoPlatformId;
    @SerializedName("videoSize")
    private final String videoSize;
    @SerializedName("videoSizeRaw")
    private final Integer videoSizeRaw;

    /**
     * Stores each argument as given, nulls included; the parameter order is also the bit order the
     * mask constructor relies on.
     */
    public ContentPart(String buttonLabel, String buttonUrl, String buttonTarget, String appLink, String content, Integer id, String layout, String photo, String photoAlt, Integer position, String video, String videoAlt, String videoPlatform, String videoPlatformId, String videoSize, Integer videoSizeRaw) {
        this.buttonLabel = buttonLabel;
        this.buttonUrl = buttonUrl;
        this.buttonTarget = buttonTarget;
        this.appLink = appLink;
        this.content = content;
        this.id = id;
        this.layout = layout;
        this.photo = photo;
        this.photoAlt = photoAlt;
        this.position = position;
        this.video = video;
        this.videoAlt = videoAlt;
        this.videoPlatform = videoPlatform;
        this.videoPlatformId = videoPlatformId;
        this.videoSize = videoSize;
        this.videoSizeRaw = videoSizeRaw;
    }

    public final String getAppLink() {
        return this.appLink;
    }

    public final String getButtonLabel() {
        return this.buttonLabel;
    }

    public final String getButtonTarget() {
        return this.buttonTarget;
    }

    public final String getButtonUrl() {
        return this.buttonUrl;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getLayout() {
        return this.layout;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final String getVideo() {
        return this.video;
    }

    public final String getVideoPlatform() {
        return this.videoPlatform;
    }

    public final String getVideoPlatformId() {
        return this.videoPlatformId;
    }

    // Applies the defaults for every argument whose bit is set in the mask
    public ContentPart(String buttonLabel, String buttonUrl, String buttonTarget, String appLink, String content, Integer id, String layout, String photo, String photoAlt, Integer position, String video, String videoAlt, String videoPlatform, String videoPlatformId, String videoSize, Integer videoSizeRaw, int mask, DefaultConstructorMarker marker) {
        // Each parameter at position n, counted from 0, owns bit 2^n: buttonLabel is 1, id is 32,
        // position is 512 and videoSizeRaw is 32768. A set bit gives "" for a String or 0 for an
        // Integer; mask 33, for example, blanks buttonLabel and zeroes id and passes the other
        // fourteen arguments through unchanged.
        this((mask & 1) != 0 ? "" : buttonLabel,
                (mask & 2) != 0 ? "" : buttonUrl,
                (mask & 4) != 0 ? "" : buttonTarget,
                (mask & 8) != 0 ? "" : appLink,
                (mask & 16) != 0 ? "" : content,
                (mask & 32) != 0 ? Integer.valueOf(0) : id,
                (mask & 64) != 0 ? "" : layout,
                (mask & 128) != 0 ? "" : photo,
                (mask & 256) != 0 ? "" : photoAlt,
                (mask & 512) != 0 ? Integer.valueOf(0) : position,
                (mask & 1024) != 0 ? "" : video,
                (mask & 2048) != 0 ? "" : videoAlt,
                (mask & 4096) != 0 ? "" : videoPlatform,
                (mask & 8192) != 0 ? "" : videoPlatformId,
                (mask & 16384) != 0 ? "" : videoSize,
                (mask & 32768) != 0 ? Integer.valueOf(0) : videoSizeRaw);
    }

    /**
     * 65535 is 1 + 2 + … + 32768, which sets all sixteen bits, so every null passed here is
     * replaced by its default.
     */
    public ContentPart() {
        this((String)null, (String)null, (String)null, (String)null, (String)null, (Integer)null, (String)null, (String)null, (String)null, (Integer)null, (String)null, (String)null, (String)null, (String)null, (String)null, (Integer)null, 65535, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContentPart) {
                ContentPart part = (ContentPart)other;
                // The comparison is null-aware, so two nulls match but null and "" do not; the
                // first field that differs makes the result false.
                if (Intrinsics.areEqual(this.buttonLabel, part.buttonLabel) && Intrinsics.areEqual(this.buttonUrl, part.buttonUrl) && Intrinsics.areEqual(this.buttonTarget, part.buttonTarget) && Intrinsics.areEqual(this.appLink, part.appLink) && Intrinsics.areEqual(this.content, part.content) && Intrinsics.areEqual(this.id, part.id) && Intrinsics.areEqual(this.layout, part.layout) && Intrinsics.areEqual(this.photo, part.photo) && Intrinsics.areEqual(this.photoAlt, part.photoAlt) && Intrinsics.areEqual(this.position, part.position) && Intrinsics.areEqual(this.video, part.video) && Intrinsics.areEqual(this.videoAlt, part.videoAlt) && Intrinsics.areEqual(this.videoPlatform, part.videoPlatform) && Intrinsics.areEqual(this.videoPlatformId, part.videoPlatformId) && Intrinsics.areEqual(this.videoSize, part.videoSize) && Intrinsics.areEqual(this.videoSizeRaw, part.videoSizeRaw)) {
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
        // Folds the fields in declaration order as result = (result + h) * 31, with null counting
        // as 0, and adds the last field without the final multiply, so parts that are equal under
        // equals get the same hash.
        String text = this.buttonLabel;
        // The value zero is kept so it can serve as the null hash for videoSizeRaw at the end.
        int zero = 0;
        // lastHash first carries the buttonLabel term and is reused at the end for the
        // videoSizeRaw hash.
        int lastHash = (text != null ? text.hashCode() : 0) * 31;
        text = this.buttonUrl;
        int result = (lastHash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.buttonTarget;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.appLink;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.content;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.id;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.layout;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.photo;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.photoAlt;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.position;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.video;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.videoAlt;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.videoPlatform;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.videoPlatformId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.videoSize;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer sizeRaw = this.videoSizeRaw;
        // A default part has videoSizeRaw 0, and Integer 0 hashes to 0, the same value a null
        // gives here.
        lastHash = zero;
        if (sizeRaw != null) {
            lastHash = sizeRaw.hashCode();
        }

        return result + lastHash;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields in declaration order, with nulls printed as "null".
        return "ContentPart(buttonLabel=" + this.buttonLabel + ", buttonUrl=" + this.buttonUrl + ", buttonTarget=" + this.buttonTarget + ", appLink=" + this.appLink + ", content=" + this.content + ", id=" + this.id + ", layout=" + this.layout + ", photo=" + this.photo + ", photoAlt=" + this.photoAlt + ", position=" + this.position + ", video=" + this.video + ", videoAlt=" + this.videoAlt + ", videoPlatform=" + this.videoPlatform + ", videoPlatformId=" + this.videoPlatformId + ", videoSize=" + this.videoSize + ", videoSizeRaw=" + this.videoSizeRaw + ")";
    }
}
