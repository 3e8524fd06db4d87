/*
 * Base screen that lazily supplies manager objects, turns error codes into user messages, shows a
 * blocking message dialog and a notification dialog, and places fragments in the container view
 * with slide or fade animations. Starting another activity and finishing this one both override
 * the transition, so screens slide in from the right and leave to the left. The messageDialog
 * field is shared between showMessageDialog and dismissMessageDialog, and showMessageDialog always
 * dismisses the tracked dialog before it creates a new one.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ext.DialogUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.naturalnie_batyckie.MyApplication;
import pl.elnobex.naturalnie_batyckie.dialog.NotificationDialog;
import pl.elnobex.naturalnie_batyckie.manager.APIManager;
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences;
import pl.elnobex.naturalnie_batyckie.manager.SessionManager;
import pl.elnobex.naturalnie_batyckie.api.Notification;

import pl.elnobex.naturalniebaltyckie.R;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    /**
     * Each manager is created on the first getter call and reused after that; the API manager
     * comes from ManagerProvider, and the other two are built here with the application context.
     */
    private final Lazy<APIManager> appManager = LazyKt.lazy(ManagerProvider.INSTANCE);
    private final Lazy<SessionManager> sessionManager = LazyKt.lazy(() -> new SessionManager(getApplicationContext()));
    private final Lazy<AppPreferences> dataManager = LazyKt.lazy(() -> new AppPreferences(getApplicationContext()));
    /**
     * The message dialog now on screen, or null after a dismiss that did not throw.
     */
    private MessageDialogFragment messageDialog;

    /**
     * Fills defaults chosen by mask bits: bit 2 forces animate to true, bit 4 forces
     * addToBackStack to false, bit 8 forces fade to false, and a non-null marker throws. For
     * example mask 6 with (false, true, true) calls showFragment(fragment, true, false, true).
     */
    public static void showFragmentWithDefaults(BaseActivity baseActivity, Fragment fragment, boolean animate, boolean addToBackStack, boolean fade, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openViewFragment");
        }
        if ((mask & 2) != 0) {
            animate = true;
        }
        if ((mask & 4) != 0) {
            addToBackStack = false;
        }
        if ((mask & 8) != 0) {
            fade = false;
        }
        baseActivity.showFragment(fragment, animate, addToBackStack, fade);
    }

    protected final APIManager getAppManager() {
        return this.appManager.getValue();
    }

    protected final SessionManager getSessionManager() {
        return this.sessionManager.getValue();
    }

    protected final AppPreferences getDataManager() {
        return this.dataManager.getValue();
    }

    /**
     * 403 logs out through the application instance when one exists, -1 shows the connection
     * error, 500 the server error, and any other code, null included, the generic error.
     */
    public final void handleError(Integer num) {
        if (num != null && num.intValue() == 403) {
            MyApplication instance = MyApplication.Companion.getInstance();
            if (instance != null) {
                instance.logout();
            }
        } else if (num != null && num.intValue() == -1) {
            DialogUtils.showMessage(this, getString(R.string.error_internet_connection));
        } else if (num == null || num.intValue() != 500) {
            DialogUtils.showMessage(this, getString(R.string.undefinited_error));
        } else {
            DialogUtils.showMessage(this, getString(R.string.server_error));
        }
    }

    /**
     * Subclasses override this to react to a tapped notification; the base version only rejects
     * null.
     */
    public void onNotification(Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "notification");
    }

    /**
     * Closing uses the listener's default behaviour, while a tapped notification is forwarded to
     * onNotification on this activity.
     */
    public final void showNotificationDialog() {
        NotificationDialog.Companion.create(new NotificationDialog.Listener() {
            @Override
            public void onClose() {
                NotificationDialog.Listener.DefaultImpls.onClose(this);
            }

            @Override
            public void onNotificationClick(Notification notification) {
                Intrinsics.checkNotNullParameter(notification, "notification");
                BaseActivity.this.onNotification(notification);
            }
        }).show(getSupportFragmentManager(), "dialog");
    }

    public final void openActivity(Class<?> activityClass) {
        openActivity(activityClass, null);
    }

    /**
     * Starts the activity with the extras, if any, and the same slide as the other screens.
     */
    public final void openActivity(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A negative request code means no result is delivered back, so this works as a plain
        // start.
        startActivityForResult(intent, -1, null);
        // Called right after the start so the slide applies to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the closing slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public final void dismissMessageDialog() {
        // Any exception from dismiss is swallowed, and in that case the field stays set because
        // the null assignment is skipped.
        try {
            DialogFragment dialogFragment = this.messageDialog;
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
            this.messageDialog = null;
        } catch (Exception unused) {
        }
    }

    public final void showMessageDialog(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // If the old dialog threw on dismiss the field is still set, so the null check skips
        // showing the new message.
        dismissMessageDialog();
        if (this.messageDialog == null) {
            this.messageDialog = MessageDialogFragment.Companion.newInstance(message);
            // Back press cannot close it, so the owner must call dismissMessageDialog.
            this.messageDialog.setCancelable(false);
            this.messageDialog.show(getSupportFragmentManager(), "Dialog");
        }
    }

    /**
     * A null fragment does nothing.
     */
    public final void showFragment(Fragment fragment, boolean animate, boolean addToBackStack, boolean fade) {
        if (fragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            try {
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // Each fragment is tagged with its class's simple name, so a second instance of
                // the same class gets the same tag.
                String simpleName = fragment.getClass().getSimpleName();
                if (addToBackStack) {
                    if (animate) {
                        beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left);
                    }
                    beginTransaction.addToBackStack("stack");
                    beginTransaction.add(R.id.container, fragment, simpleName);
                } else {
                    if (animate) {
                        if (fade) {
                            beginTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
                        } else {
                            beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left);
                        }
                    }
                    // This removes the entry named "stack" and every entry above it, so the replaced
                    // fragment is left without back entries.
                    supportFragmentManager.popBackStack("stack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    beginTransaction.replace(R.id.container, fragment, simpleName);
                }
                // commit throws if the activity has already saved its state; that and any other
                // exception in this block lead to the catch below.
                beginTransaction.commit();
            } catch (Exception unused) {
                // On failure, empty the back stack
                int backStackEntryCount = supportFragmentManager.getBackStackEntryCount();
                // The count is read once and each pass pops one entry at once, so the loop empties
                // the stack as it stood at the failure.
                for (int i = 0; i < backStackEntryCount; i++) {
                    supportFragmentManager.popBackStackImmediate();
                }
            }
        }
    }
}
