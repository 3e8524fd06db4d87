/*
 * Holds one error entry, a numeric code and a field name, which Gson fills from the JSON keys
 * "code" and "field". The no-argument constructor goes through the mask constructor with mask 3,
 * so a fresh instance starts with code 0 and field "" rather than nulls. Gson uses a no-argument
 * constructor when one exists, so keys missing from the JSON keep those defaults. equals, hashCode
 * and toString all cover both fields.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiError {
    @SerializedName("code")
    private final Integer code;
    @SerializedName("field")
    private final String field;

    public final Integer getCode() {
        return this.code;
    }

    public final String getField() {
        return this.field;
    }

    public ApiError(Integer code, String field) {
        this.code = code;
        this.field = field;
    }

    // Applies the defaults for every argument whose bit is set in the mask
    public ApiError(Integer code, String field, int mask, DefaultConstructorMarker marker) {
        // Bit 1 swaps the code for 0 and bit 2 swaps the field for ""; mask 2, for example, keeps
        // the given code and blanks only the field.
        this((mask & 1) != 0 ? Integer.valueOf(0) : code, (mask & 2) != 0 ? "" : field);
    }

    public ApiError() {
        this((Integer)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApiError) {
                ApiError error = (ApiError)other;
                if (Intrinsics.areEqual(this.code, error.code) && Intrinsics.areEqual(this.field, error.field)) {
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
        Integer code = this.code;
        int fieldHash = 0;
        // A null value hashes as 0, so code 5 with field null gives 5 * 31 + 0 = 155.
        int codeHash = (code != null ? code.hashCode() : 0) * 31;
        String field = this.field;
        if (field != null) {
            fieldHash = field.hashCode();
        }

        return codeHash + fieldHash;
    }

    @Override
    public String toString() {
        return "Error(code=" + this.code + ", field=" + this.field + ")";
    }
}
