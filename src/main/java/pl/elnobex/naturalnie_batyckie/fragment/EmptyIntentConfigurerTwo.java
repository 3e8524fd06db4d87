/*
 * A singleton one-argument Kotlin function that accepts an Intent, changes nothing on it and
 * returns Unit, for places that take an intent setup function.
 */
package pl.elnobex.naturalnie_batyckie.fragment;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyIntentConfigurerTwo extends Lambda implements Function1 {
    public static final EmptyIntentConfigurerTwo INSTANCE = new EmptyIntentConfigurerTwo();

    @Override
    public Object invoke(Object p1) {
        // A non-Intent argument fails here with ClassCastException.
        configure((Intent) p1);
        return Unit.INSTANCE;
    }

    EmptyIntentConfigurerTwo() {
        super(1);
    }

    // Leaves the intent unchanged.
    public final void configure(Intent receiver) {
    }
}
