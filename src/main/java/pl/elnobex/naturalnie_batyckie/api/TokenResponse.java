/*
 * Carries the token and refreshToken strings of one token response, bound by Gson to the "token"
 * and "refreshToken" keys. Both fields are final, default to "", and take part in equals, hashCode
 * and toString.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TokenResponse {
    @SerializedName("refreshToken")
    private final String refreshToken;
    @SerializedName("token")
    private final String token;

    public TokenResponse(String refreshToken, String token) {
        this.refreshToken = refreshToken;
        this.token = token;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The instanceof test fails for null or any other type before the casts run, so the
            // casts never see an incompatible object.
            return (obj instanceof TokenResponse) && Intrinsics.areEqual(this.refreshToken, ((TokenResponse) obj).refreshToken) && Intrinsics.areEqual(this.token, ((TokenResponse) obj).token);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String refreshToken = this.refreshToken;
        int result = (refreshToken != null ? refreshToken.hashCode() : 0) * 31;
        String token = this.token;
        return result + (token != null ? token.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Both token strings are written out in full, not shortened.
        return "TokenResponse(refreshToken=" + this.refreshToken + ", token=" + this.token + ")";
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public TokenResponse(String refreshToken, String token, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects refreshToken and bit 2 selects token; the no-argument constructor passes
        // mask 3, which sets both to "".
        this((mask & 1) != 0 ? "" : refreshToken, (mask & 2) != 0 ? "" : token);
    }

    public TokenResponse() {
        this(null, null, 3, null);
    }
}
