/*
 * Holds a nutrient as an id, a name and a unit, which Gson fills from the JSON keys "id", "name"
 * and "unit". The no-argument constructor passes mask 7, which sets all three bits, so a fresh
 * nutrient is (0, "", ""). Keys missing from the JSON keep those defaults. equals and hashCode
 * cover all three fields with null-aware checks.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Nutrient {
    @SerializedName("id")
    private final Integer id;
    @SerializedName("name")
    private final String name;
    @SerializedName("unit")
    private final String unit;

    public Nutrient(Integer id, String name, String unit) {
        this.id = id;
        this.name = name;
        this.unit = unit;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnit() {
        return this.unit;
    }

    // Applies the defaults for every argument whose bit is set in the mask
    public Nutrient(Integer id, String name, String unit, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 belong to id, name and unit in that order; mask 4, for example, keeps
        // the id and name and sets the unit to "".
        this((mask & 1) != 0 ? Integer.valueOf(0) : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : unit);
    }

    public Nutrient() {
        this((Integer)null, (String)null,  (String)null, 7, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Nutrient) {
                Nutrient nutrient = (Nutrient)other;
                if (Intrinsics.areEqual(this.id, nutrient.id) && Intrinsics.areEqual(this.name, nutrient.name) && Intrinsics.areEqual(this.unit, nutrient.unit)) {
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
        // With id 2 and null name and unit, the steps give 2 * 31 = 62, then (62 + 0) * 31 = 1922,
        // then 1922 + 0 = 1922.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String  text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.unit;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Nutrient(id=" + this.id + ", name=" + this.name + ", unit=" + this.unit + ")";
    }
}
