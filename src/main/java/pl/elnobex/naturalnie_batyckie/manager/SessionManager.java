/*
 * Keeps login state as "token" and "refreshToken" strings in AppPreferences, which is created
 * lazily on first access through PreferencesFactory. isLoggedIn depends only on the token being
 * non-empty. logout removes the token, wipes the whole preferences file and deletes the cache
 * directory recursively, so every stored setting goes with the session.
 */
package pl.elnobex.naturalnie_batyckie.manager;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class SessionManager {
    private final Context appContext;
    private final Lazy<AppPreferences> preferencesLazy;

    public SessionManager(final Context context) {
        this.appContext = context;
        // Defers opening preferences until the first token read or write; the factory builds it
        // from the stored context.
        this.preferencesLazy = LazyKt.lazy(new PreferencesFactory());
    }

    private final AppPreferences getPreferences() {
        return this.preferencesLazy.getValue();
    }

    private final void removeToken() {
        getPreferences().remove("token");
    }

    public final String getRefreshToken() {
        String refreshToken = getPreferences().getStringOrDefault("refreshToken", "");
        // Null and empty both collapse to "", so callers never get null.
        return refreshToken == null || refreshToken.length() == 0 ? "" : refreshToken;
    }

    public final String getToken() {
        String token = getPreferences().getStringOrDefault("token", "");
        return token == null || token.length() == 0 ? "" : token;
    }

    public final boolean isLoggedIn() {
        return getToken().length() > 0;
    }

    public final void logout() {
        removeToken();
        // A new AppPreferences on the same "data" file; clear drops every key, including
        // notification flags and page categories, not only the tokens.
        new AppPreferences(this.appContext).clear();
        File cacheDir = this.appContext.getCacheDir();
        // Deletes the cache directory together with everything inside it.
        FilesKt.deleteRecursively(cacheDir);
    }

    public final void saveTokens(String token, String refreshToken) {
        getPreferences().saveString("token", token);
        // Each token is committed by its own apply() call.
        getPreferences().saveString("refreshToken", refreshToken);
    }

    private final class PreferencesFactory extends Lambda<AppPreferences> implements Function0<AppPreferences> {

        PreferencesFactory() {
            super(0);
        }

        @Override
        public final AppPreferences invoke() {
            return new AppPreferences(SessionManager.this.appContext);
        }
    }
}
