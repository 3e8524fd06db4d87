/*
 * Holds a meal as an id and a name, which Gson fills from the JSON keys "id" and "name". The
 * no-argument constructor uses mask 3, so a new meal starts as id 0 with name "" instead of nulls.
 * equals and hashCode compare and hash both fields with null-aware checks.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Meal {
    @SerializedName("id")
    private final Integer id;
    @SerializedName("name")
    private final String name;

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public Meal(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    // Applies the defaults for every argument whose bit is set in the mask
    public Meal(Integer id, String name, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults the id to 0 and bit 2 defaults the name to ""; mask 2 keeps the given id
        // and blanks the name.
        this((mask & 1) != 0 ? Integer.valueOf(0) : id, (mask & 2) != 0 ? "" : name);
    }

    public Meal() {
        this((Integer)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Meal) {
                Meal meal = (Meal)other;
                if (Intrinsics.areEqual(this.id, meal.id) && Intrinsics.areEqual(this.name, meal.name)) {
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
        int nameHash = 0;
        // A default meal (0, "") hashes to 0 * 31 + 0 = 0, the same as a meal holding two nulls,
        // though equals tells the two apart.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }

        return idHash + nameHash;
    }

    @Override
    public String toString() {
        return "Meal(id=" + this.id + ", name=" + this.name + ")";
    }
}
