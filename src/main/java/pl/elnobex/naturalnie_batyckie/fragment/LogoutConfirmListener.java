/*
 * Handles the buttons of the logout confirmation dialog: the secondary button keeps the
 * interface's default behaviour, and the primary button runs that default and then logs out
 * through the application instance.
 */
package pl.elnobex.naturalnie_batyckie.fragment;

import app.ui.ConfirmDialogFragment;

import pl.elnobex.naturalnie_batyckie.MyApplication;

/**
 * Logs the user out once the logout question is confirmed.
 */
public final class LogoutConfirmListener implements ConfirmDialogFragment.ConfirmDialogListener {
    LogoutConfirmListener() {}

    @Override
    public void onSecondaryClick() {
        ConfirmDialogFragment.ConfirmDialogListener.DefaultImpls.onSecondaryClick(this);
    }

    @Override
    public void onPrimaryClick() {
        ConfirmDialogFragment.ConfirmDialogListener.DefaultImpls.onPrimaryClick(this);
        MyApplication application = MyApplication.Companion.getInstance();
        // When no application instance is available, no logout happens.
        if (application != null) {
            application.logout();
        }
    }
}
