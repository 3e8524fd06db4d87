/*
 * Holds an error reply made of a numeric code and a message, which Gson fills from the JSON keys
 * "code" and "message". The no-argument constructor uses mask 3, so both values default to 0 and
 * "" when the JSON omits them. Only the code has a getter; the message is reached only through
 * equals, hashCode and toString.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse {
    @SerializedName("code")
    private final Integer code;
    @SerializedName("message")
    private final String message;

    public final Integer getCode() {
        return this.code;
    }

    public ErrorResponse(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    // Applies the defaults for every argument whose bit is set in the mask
    public ErrorResponse(Integer code, String message, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the code with 0 and bit 2 replaces the message with ""; mask 1 keeps the
        // message and zeroes only the code.
        this((mask & 1) != 0 ? Integer.valueOf(0) : code, (mask & 2) != 0 ? "" : message);
    }

    public ErrorResponse() {
        this((Integer)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ErrorResponse) {
                ErrorResponse response = (ErrorResponse)other;
                if (Intrinsics.areEqual(this.code, response.code) && Intrinsics.areEqual(this.message, response.message)) {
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
        int messageHash = 0;
        // Code 404 with message null hashes to 404 * 31 = 12524; a default (0, "") response hashes
        // to 0.
        int codeHash = (code != null ? code.hashCode() : 0) * 31;
        String message = this.message;
        if (message != null) {
            messageHash = message.hashCode();
        }

        return codeHash + messageHash;
    }

    @Override
    public String toString() {
        return "ErrorResponse(code=" + this.code + ", message=" + this.message + ")";
    }
}
