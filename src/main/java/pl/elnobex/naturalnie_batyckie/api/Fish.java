/*
 * Holds a fish entry made of an id, a name and a second name form, which Gson sets from the JSON
 * keys "id", "name" and "nameGenitive". There is no explicit constructor, so Gson builds an
 * instance with the implicit no-argument constructor. Fields start as null, and any key missing
 * from the JSON leaves its field null. Because the fields are not final, Gson can write to them
 * after construction.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Fish {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("nameGenitive")
    private String nameGenitive;

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameGenitive() {
        return this.nameGenitive;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Fish) {
                Fish fish = (Fish)other;
                if (Intrinsics.areEqual(this.id, fish.id) && Intrinsics.areEqual(this.name, fish.name) && Intrinsics.areEqual(this.nameGenitive, fish.nameGenitive)) {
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
        int genitiveHash = 0;
        // For id 3 with both names null, the hash is (3 * 31 + 0) * 31 + 0 = 2883.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        String text = this.name;
        int result = (idHash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.nameGenitive;
        if (text != null) {
            genitiveHash = text.hashCode();
        }

        return result + genitiveHash;
    }

    @Override
    public String toString() {
        return "Fish(id=" + this.id + ", name=" + this.name + ", nameGenitive=" + this.nameGenitive + ")";
    }
}
