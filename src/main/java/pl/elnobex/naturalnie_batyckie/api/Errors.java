/*
 * Wraps the list of error entries that Gson reads from the JSON key "errors". The no-argument
 * constructor uses mask 1, so the list starts as an empty list rather than null when the key is
 * absent. equals and hashCode pass through to the list, which compares and hashes the entries
 * element by element.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Errors {
    @SerializedName("errors")
    private final List<ApiError> errors;

    public final List<ApiError> getErrors() {
        return this.errors;
    }

    public Errors(List<ApiError> errors) {
        this.errors = errors;
    }

    // Applies the default for the argument when its bit is set in the mask
    public Errors(List errors, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 replaces the given list with an empty list; any other mask keeps the
        // argument, even a null one.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : errors);
    }

    public Errors() {
        this((List)null, 1, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Errors) {
                Errors errors = (Errors)other;
                if (Intrinsics.areEqual(this.errors, errors.errors)) {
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
        List errors = this.errors;
        // A null list hashes to 0, the same as any list whose own hash is 0.
        return errors != null ? errors.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Errors(errors=" + this.errors + ")";
    }
}
