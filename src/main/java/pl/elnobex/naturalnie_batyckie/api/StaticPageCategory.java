/*
 * Holds one page category as Gson reads it: the strings description, name, photo and slug and the
 * Integers id and updatedAt, all final. Its defaults differ from the neighbouring classes: a
 * selected String field becomes null rather than "", and only id and updatedAt get a concrete
 * default of 0. equals, hashCode and toString use all six fields.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StaticPageCategory {
    @SerializedName("description")
    private final String description;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("name")
    private final String name;
    @SerializedName("photo")
    private final String photo;
    @SerializedName("slug")
    private final String slug;
    @SerializedName("updatedAt")
    private final Integer updatedAt;

    public StaticPageCategory(String description, Integer id, String name, String photo, String slug, Integer updatedAt) {
        this.description = description;
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.slug = slug;
        this.updatedAt = updatedAt;
    }

    /**
     * This getter, and the getters for name, photo and slug, can return null even after default
     * construction, so callers have to check before using the string.
     */
    public final String getDescription() {
        return this.description;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final Integer getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StaticPageCategory) {
                StaticPageCategory other = (StaticPageCategory) obj;
                return Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.photo, other.photo) && Intrinsics.areEqual(this.slug, other.slug) && Intrinsics.areEqual(this.updatedAt, other.updatedAt);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String description = this.description;
        // For example, id = 2 with every other field null gives 2 * 31 = 62, then 1922, 59582 and
        // 1847042 (that is, 2 * 31^4), and the final null updatedAt adds nothing.
        int result = (description != null ? description.hashCode() : 0) * 31;
        Integer id = this.id;
        result = (result + (id != null ? id.hashCode() : 0)) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String photo = this.photo;
        result = (result + (photo != null ? photo.hashCode() : 0)) * 31;
        String slug = this.slug;
        result = (result + (slug != null ? slug.hashCode() : 0)) * 31;
        Integer updatedAt = this.updatedAt;
        return result + (updatedAt != null ? updatedAt.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StaticPageCategory(description=" + this.description + ", id=" + this.id + ", name=" + this.name + ", photo=" + this.photo + ", slug=" + this.slug + ", updatedAt=" + this.updatedAt + ")";
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public StaticPageCategory(String description, Integer id, String name, String photo, String slug, Integer updatedAt, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 4, 8 and 16 select description, name, photo and slug but map them to null, so
        // with the null arguments of the no-argument constructor these bits change nothing; only
        // bits 2 and 32 substitute a value, 0 for id and updatedAt.
        this((mask & 1) != 0 ? null : description, (mask & 2) != 0 ? Integer.valueOf(0) : id, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : photo, (mask & 16) != 0 ? null : slug, (mask & 32) != 0 ? Integer.valueOf(0) : updatedAt);
    }

    public StaticPageCategory() {
        // Mask 63 sets all six bits, so this constructor yields id 0, updatedAt 0 and four null
        // strings.
        this(null, null, null, null, null, null, 63, null);
    }
}
