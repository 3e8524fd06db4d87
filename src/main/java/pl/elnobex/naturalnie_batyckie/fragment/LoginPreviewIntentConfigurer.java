/*
 * A singleton Kotlin function that SettingsFragment applies to the login preview intent before
 * starting it; invoke casts its argument to Intent and returns Unit.
 */
package pl.elnobex.naturalnie_batyckie.fragment;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginPreviewIntentConfigurer extends Lambda implements Function1 {
    public static final LoginPreviewIntentConfigurer INSTANCE = new LoginPreviewIntentConfigurer();

    @Override
    public Object invoke(Object p1) {
        // A non-Intent argument fails here with ClassCastException.
        configure((Intent) p1);
        return Unit.INSTANCE;
    }

    LoginPreviewIntentConfigurer() {
        super(1);
    }

    // Leaves the login preview intent unchanged.
    public final void configure(Intent receiver) {
    }
}
