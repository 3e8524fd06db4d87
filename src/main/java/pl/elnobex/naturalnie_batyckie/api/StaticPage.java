/*
 * Describes one content page as Gson reads it: lists of Category and ContentPart objects, a nested
 * Fish under the "fishSpecie" key, and scalar id, photo, position, updatedAt and title values. The
 * getters return the stored references, and equals, hashCode and toString cover all eight fields
 * in declaration order. The mask defaults are empty lists, 0, "" and, for the fish, null, so a
 * caller of getFishSpecie must handle null even on a default-built page.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StaticPage {
    @SerializedName("categories")
    private final List<Category> categories;
    @SerializedName("contentParts")
    private final List<ContentPart> contentParts;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("photo")
    private final String photo;
    @SerializedName("position")
    private final Integer position;
    @SerializedName("updatedAt")
    private final Integer updatedAt;
    /**
     * This is the only field here not declared final, but no method in this class assigns it after
     * the constructor.
     */
    @SerializedName("fishSpecie")
    private Fish fishSpecie;
    @SerializedName("title")
    private final String title;

    public StaticPage(List<Category> categories, List<ContentPart> contentParts, Integer id, String photo, Integer position, Integer updatedAt, Fish fishSpecie, String title) {
        this.categories = categories;
        this.contentParts = contentParts;
        this.id = id;
        this.photo = photo;
        this.position = position;
        this.updatedAt = updatedAt;
        this.fishSpecie = fishSpecie;
        this.title = title;
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final List<ContentPart> getContentParts() {
        return this.contentParts;
    }

    public final Fish getFishSpecie() {
        return this.fishSpecie;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final Integer getPosition() {
        return this.position;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StaticPage) {
                StaticPage other = (StaticPage) obj;
                // Comparing fishSpecie goes through Fish.equals when both sides are non-null; two
                // null fish count as equal.
                return Intrinsics.areEqual(this.categories, other.categories) && Intrinsics.areEqual(this.contentParts, other.contentParts) && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.photo, other.photo) && Intrinsics.areEqual(this.position, other.position) && Intrinsics.areEqual(this.updatedAt, other.updatedAt) && Intrinsics.areEqual(this.fishSpecie, other.fishSpecie) && Intrinsics.areEqual(this.title, other.title);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<Category> categories = this.categories;
        // The same fold as the other classes: a null field adds 0, each step multiplies by 31, and
        // title is added last without a multiplication.
        int result = (categories != null ? categories.hashCode() : 0) * 31;
        List<ContentPart> contentParts = this.contentParts;
        result = (result + (contentParts != null ? contentParts.hashCode() : 0)) * 31;
        Integer id = this.id;
        result = (result + (id != null ? id.hashCode() : 0)) * 31;
        String photo = this.photo;
        result = (result + (photo != null ? photo.hashCode() : 0)) * 31;
        Integer position = this.position;
        result = (result + (position != null ? position.hashCode() : 0)) * 31;
        Integer updatedAt = this.updatedAt;
        result = (result + (updatedAt != null ? updatedAt.hashCode() : 0)) * 31;
        Fish fish = this.fishSpecie;
        result = (result + (fish != null ? fish.hashCode() : 0)) * 31;
        String title = this.title;
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public String toString() {
        // fishSpecie is printed under the label fish=, which differs from both the field name and
        // the JSON key.
        return "StaticPage(categories=" + this.categories + ", contentParts=" + this.contentParts + ", id=" + this.id + ", photo=" + this.photo + ", position=" + this.position + ", updatedAt=" + this.updatedAt + ", fish=" + this.fishSpecie + ", title=" + this.title + ")";
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public StaticPage(List categories, List contentParts, Integer id, String photo, Integer position, Integer updatedAt, Fish fish, String title, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16, 32, 64 and 128 map to the eight parameters in order. Bit 64 maps
        // fish to null, the same value the no-argument constructor passes, so setting that bit
        // alone changes nothing in that case.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : categories, (mask & 2) != 0 ? CollectionsKt.emptyList() : contentParts, (mask & 4) != 0 ? Integer.valueOf(0) : id, (mask & 8) != 0 ? "" : photo, (mask & 16) != 0 ? Integer.valueOf(0) : position, (mask & 32) != 0 ? Integer.valueOf(0) : updatedAt, (mask & 64) != 0 ? null : fish, (mask & 128) != 0 ? "" : title);
    }

    public StaticPage() {
        // 255 is 2^8 − 1, which sets all eight bits: categories and contentParts become empty
        // lists, id, position and updatedAt become 0, photo and title become "", and the fish
        // stays null.
        this(null, null, null, null, null, null, null, null, 255, null);
    }
}
