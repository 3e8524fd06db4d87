/*
 * Holds a numeric error code and an optional response error text as a mutable value object. equals
 * and hashCode both use the two fields, and toString prints them as Error(code=...,
 * responseError=...).
 */
package pl.elnobex.naturalnie_batyckie.manager.connection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiError {
    private int code;
    private String responseError;

    public ApiError(int code, String responseError) {
        this.code = code;
        this.responseError = responseError;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getResponseError() {
        return this.responseError;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setResponseError(String responseError) {
        this.responseError = responseError;
    }

    // Leaves responseError null when the mask marks it as omitted.
    public ApiError(int code, String responseError, int mask, DefaultConstructorMarker marker) {
        // Only the bit with value 2 is tested, so a mask of 2 or 3 gives ApiError(code, null)
        // whatever text is passed, while a mask of 1 keeps the text.
        this(code, (mask & 2) != 0 ? null : responseError);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Intrinsics.areEqual treats two null texts as equal.
            return other instanceof ApiError && this.code == ((ApiError) other).code && Intrinsics.areEqual(this.responseError, ((ApiError) other).responseError);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example code 404 with null text hashes to 404 * 31 = 12524; since both fields have
        // setters, changing one after using the object as a hash key changes its hash.
        int result = this.code * 31;
        String str = this.responseError;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Error(code=" + this.code + ", responseError=" + this.responseError + ")";
    }
}
