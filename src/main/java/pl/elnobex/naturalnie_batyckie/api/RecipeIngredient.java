/*
 * Holds one ingredient of a recipe, as Gson maps it from the "id", "name" and "position" keys. All
 * three fields are final and nullable, and equals, hashCode and toString use all three.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeIngredient {
    @SerializedName("id")
    private final Integer id;
    @SerializedName("name")
    private final String name;
    @SerializedName("position")
    private final Integer position;

    public RecipeIngredient(Integer id, String name, Integer position) {
        this.id = id;
        this.name = name;
        this.position = position;
    }

    /**
     * The class has getters only for name and position; id is used just inside equals, hashCode
     * and toString.
     */
    public final String getName() {
        return this.name;
    }

    public final Integer getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecipeIngredient) {
                RecipeIngredient other = (RecipeIngredient) obj;
                return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.position, other.position);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Integer id = this.id;
        // For example, id = 1, name = null and position = 2 gives (1 * 31 + 0) * 31 + 2 = 963.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        Integer position = this.position;
        return result + (position != null ? position.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecipeIngredient(id=" + this.id + ", name=" + this.name + ", position=" + this.position + ")";
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public RecipeIngredient(Integer id, String name, Integer position, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 select id, name and position; a selected Integer becomes 0 and a
        // selected name becomes "".
        this((mask & 1) != 0 ? Integer.valueOf(0) : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? Integer.valueOf(0) : position);
    }

    public RecipeIngredient() {
        // Mask 7 sets all three bits, which gives id 0, name "" and position 0.
        this(null, null, null, 7, null);
    }
}
