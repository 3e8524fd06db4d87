/*
 * Supplies the shared API manager from the application companion when a lazy value first asks for
 * it; one instance serves every caller.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.naturalnie_batyckie.MyApplication;
import pl.elnobex.naturalnie_batyckie.manager.APIManager;

final class ManagerProvider extends Lambda<APIManager> implements Function0<APIManager> {
    public static final ManagerProvider INSTANCE = new ManagerProvider();

    @Override
    public final APIManager invoke() {
        return MyApplication.Companion.getManagers();
    }

    ManagerProvider() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }
}
