/*
 * Holds one nutrient entry of a recipe: an Integer read from the "nutrient" key (not a nested
 * object), next to a value string and a position. The three fields are final and nullable, and all
 * of them take part in equals, hashCode and toString.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeNutrient {
    @SerializedName("nutrient")
    private final Integer nutrient;
    /**
     * The value is kept as a String, so this class parses no number or unit out of it.
     */
    @SerializedName("nutrientValue")
    private final String nutrientValue;
    @SerializedName("position")
    private final Integer position;

    public RecipeNutrient(Integer nutrient, String nutrientValue, Integer position) {
        this.nutrient = nutrient;
        this.nutrientValue = nutrientValue;
        this.position = position;
    }

    public final Integer getNutrient() {
        return this.nutrient;
    }

    public final String getNutrientValue() {
        return this.nutrientValue;
    }

    public final Integer getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecipeNutrient) {
                RecipeNutrient other = (RecipeNutrient) obj;
                // Two null fields count as equal; otherwise each field's own equals decides, and
                // the first mismatch ends the comparison.
                return Intrinsics.areEqual(this.nutrient, other.nutrient) && Intrinsics.areEqual(this.nutrientValue, other.nutrientValue) && Intrinsics.areEqual(this.position, other.position);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Integer nutrient = this.nutrient;
        // For example, nutrient = 3, nutrientValue = null and position = 1 gives (3 * 31 + 0) * 31
        // + 1 = 2884.
        int result = (nutrient != null ? nutrient.hashCode() : 0) * 31;
        String nutrientValue = this.nutrientValue;
        result = (result + (nutrientValue != null ? nutrientValue.hashCode() : 0)) * 31;
        Integer position = this.position;
        return result + (position != null ? position.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecipeNutrient(nutrient=" + this.nutrient + ", nutrientValue=" + this.nutrientValue + ", position=" + this.position + ")";
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public RecipeNutrient(Integer nutrient, String nutrientValue, Integer position, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps nutrient to 0, bit 2 maps nutrientValue to "" and bit 4 maps position to 0;
        // marker is never read.
        this((mask & 1) != 0 ? Integer.valueOf(0) : nutrient, (mask & 2) != 0 ? "" : nutrientValue, (mask & 4) != 0 ? Integer.valueOf(0) : position);
    }

    public RecipeNutrient() {
        // Mask 7 sets all three bits, so an instance built this way starts out as (0, "", 0).
        this(null, null, null, 7, null);
    }
}
