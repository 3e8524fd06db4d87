/*
 * A single shared function object that takes an Intent and returns Unit without changing it, for
 * callers that require a Kotlin intent-configuration lambda.
 */
package app.ext;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Intent configuration that leaves the intent unchanged.
public final class NoOpIntentConfigurer extends Lambda<Unit> implements Function1<Intent, Unit> {
    public static final NoOpIntentConfigurer INSTANCE = new NoOpIntentConfigurer();

    public NoOpIntentConfigurer() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    public final void configure(Intent intent) {
    }

    @Override
    public Unit invoke(Intent intent) {
        configure(intent);
        return Unit.INSTANCE;
    }
}
