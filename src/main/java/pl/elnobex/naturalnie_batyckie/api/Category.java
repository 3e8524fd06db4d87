/*
 * Holds a category as an id and a slug, which Gson fills from the JSON keys "id" and "slug". The
 * no-argument constructor passes mask 3 to the mask constructor, so both values start as 0 and ""
 * and are never null on a fresh instance. equals and hashCode compare and hash both fields with
 * null-aware checks.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Category {
    @SerializedName("id")
    private final Integer id;
    @SerializedName("slug")
    private final String slug;

    public Category(Integer id, String slug) {
        this.id = id;
        this.slug = slug;
    }

    // Applies the defaults for every argument whose bit is set in the mask
    public Category(Integer id, String slug, int mask, DefaultConstructorMarker marker) {
        // Bit 1 controls the id and bit 2 controls the slug, matching the parameter order.
        this((mask & 1) != 0 ? Integer.valueOf(0) : id, (mask & 2) != 0 ? "" : slug);
    }

    public Category() {
        this((Integer)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Category) {
                Category category = (Category)other;
                if (Intrinsics.areEqual(this.id, category.id) && Intrinsics.areEqual(this.slug, category.slug)) {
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
        Integer id = this.id;
        int slugHash = 0;
        // With id 1 and slug null the hash is 1 * 31 + 0 = 31, and a default (0, "") category
        // hashes to 0.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        String slug = this.slug;
        if (slug != null) {
            slugHash = slug.hashCode();
        }

        return idHash + slugHash;
    }

    @Override
    public String toString() {
        return "Category(id=" + this.id + ", slug=" + this.slug + ")";
    }
}
