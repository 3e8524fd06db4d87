/*
 * Builds the settings menu screen. It shows either the login or the logout button depending on
 * session state, wires each menu button to open its screen in the host activity, asks for
 * confirmation before logout, starts the login preview activity with a slide transition, and shows
 * the app version. The header's back and notification buttons act through the host activity, and
 * onIconPopupRefresh shows or hides the header's popup indicator from the cached preferences.
 * Every view access goes through binding, which exists only between onCreateView and
 * onDestroyView.
 */
package pl.elnobex.naturalnie_batyckie.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ext.DialogUtils;
import app.ui.BaseActivity;
import app.ui.BaseFragment;

import kotlin.jvm.functions.Function1;

import pl.elnobex.naturalnie_batyckie.BuildConfig;
import pl.elnobex.naturalnie_batyckie.activity.LoginPreviewActivity;
import pl.elnobex.naturalnie_batyckie.binding.MoreBinding;
import pl.elnobex.naturalnie_batyckie.binding.HeaderBinding;
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences;
import pl.elnobex.naturalnie_batyckie.manager.SessionManager;
import pl.elnobex.naturalniebaltyckie.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Factory#invoke()} factory method to
 * create an instance of this fragment.
 */
public final class SettingsFragment extends BaseFragment {
    /**
     * Shared factory; SettingsFragment takes no arguments.
     */
    public static final Factory Companion = new Factory();

    /**
     * Set in onCreateView and cleared in onDestroyView; the click handlers and onIconPopupRefresh
     * check it before use.
     */
    private MoreBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Login is shown only when a session manager exists and reports logged out. If
        // getSessionManager returns null, the logged-in layout with logout visible is used.
        SessionManager sessionManager = getSessionManager();
        // Exactly one of the two buttons is visible, and this is decided again each time the view
        // is created.
        if (sessionManager != null && !sessionManager.isLoggedIn()) {
            if (binding != null) {
                Button loginButton = binding.buttonLogin;
                if (loginButton != null) {
                    loginButton.setVisibility(View.VISIBLE);
                }
            }
            if (binding != null) {
                Button logoutButton = binding.buttonLogout;
                if (logoutButton != null) {
                    logoutButton.setVisibility(View.GONE);
                }
            }
        } else {
            if (binding != null) {
                Button loginButton = binding.buttonLogin;
                if (loginButton != null) {
                    loginButton.setVisibility(View.GONE);
                }
            }
            if (binding != null) {
                Button logoutButton = binding.buttonLogout;
                if (logoutButton != null) {
                    logoutButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // In the showFragmentWithDefaults calls below, mask 10 leaves the second and fourth arguments at their defaults.
        if (binding != null) {
            Button purchasingAdviceButton = binding.buttonPurchasingAdvice;
            if (purchasingAdviceButton != null) {
                purchasingAdviceButton.setOnClickListener(v -> {
                    FragmentActivity activity = SettingsFragment.this.getActivity();
                    // Navigation needs a BaseActivity host; under any other activity, or after
                    // detaching, the click does nothing. The same check guards every menu button
                    // below.
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    if (baseActivity != null) {
                        // A null page id opens the list alone.
                        BaseActivity.showFragmentWithDefaults(baseActivity,
                                PurchasingAdviceFragment.Companion.newInstance(null),
                                false, true, false, 10, null);
                    }
                });
            }
        }
        if (binding != null) {
            Button videoButton = binding.buttonVideo;
            if (videoButton != null) {
                videoButton.setOnClickListener(v -> {
                    FragmentActivity activity = SettingsFragment.this.getActivity();
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    if (baseActivity != null) {
                        // Opens the video screen with the same flags and defaults mask as the
                        // other menu entries.
                        BaseActivity.showFragmentWithDefaults(baseActivity, VideoFragment.Companion.newInstance(),
                                false, true, false, 10, null);
                    }
                });
            }
        }
        if (binding != null) {
            Button dieteticAdviceButton = binding.buttonDietetic;
            if (dieteticAdviceButton != null) {
                dieteticAdviceButton.setOnClickListener(v -> {
                    FragmentActivity activity = SettingsFragment.this.getActivity();
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    if (baseActivity != null) {
                        // A null page id opens the list alone.
                        BaseActivity.showFragmentWithDefaults(baseActivity,
                                DieteticAdviceFragment.Companion.newInstance(null),
                                false, true, false, 10, null);
                    }
                });
            }
        }
        if (binding != null) {
            Button naturalBalticButton = binding.buttonNaturalBaltic;
            if (naturalBalticButton != null) {
                naturalBalticButton.setOnClickListener(v -> {
                    FragmentActivity activity = SettingsFragment.this.getActivity();
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    if (baseActivity != null) {
                        // The Natural Baltic screen is built with its create method and then shown
                        // like the other entries.
                        BaseActivity.showFragmentWithDefaults(baseActivity, NaturalBalticFragment.Companion.create(),
                                false, true, false, 10, null);
                    }
                });
            }
        }
        if (binding != null) {
            Button appSettingsButton = binding.buttonSettings;
            if (appSettingsButton != null) {
                appSettingsButton.setOnClickListener(v -> {
                    FragmentActivity activity = SettingsFragment.this.getActivity();
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    if (baseActivity != null) {
                        // Opens the app settings screen under the same host check.
                        BaseActivity.showFragmentWithDefaults(baseActivity, AppSettingsFragment.Companion.invoke(),
                                false, true, false, 10, null);
                    }
                });
            }
        }
        if (binding != null) {
            Button logoutButton = binding.buttonLogout;
            if (logoutButton != null) {
                logoutButton.setOnClickListener(v -> {
                    Fragment fragment = SettingsFragment.this;
                    String message = fragment.getString(R.string.logout_question);
                    String yesLabel = SettingsFragment.this.getString(R.string.yes);
                    // The fourth argument, cancelable, is the default true. Logout happens only on a
                    // primary click, handled in LogoutConfirmListener.
                    DialogUtils.showConfirmDialog(fragment, message, SettingsFragment.this.getString(R.string.no),
                            yesLabel, true, new LogoutConfirmListener());
                });
            }
        }
        if (binding != null) {
            Button loginButton = binding.buttonLogin;
            if (loginButton != null) {
                loginButton.setOnClickListener(v -> {
                    Fragment fragment = SettingsFragment.this;
                    // Held as a raw Function1, so invoke takes the Intent as a plain Object.
                    Function1 intentInit = LoginPreviewIntentConfigurer.INSTANCE;
                    Context context = fragment.requireContext();
                    // An explicit intent for LoginPreviewActivity; the configurer is applied to it
                    // before start and adds nothing.
                    Intent intent = new Intent(context, LoginPreviewActivity.class);
                    intentInit.invoke(intent);
                    // Request code -1 is negative, so Android delivers no result to
                    // onActivityResult for this start.
                    fragment.startActivityForResult(intent, -1, null);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // Called right after the activity starts, so the login preview slides in
                        // from the right while this screen moves out to the left.
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left);
                    }
                });
            }
        }
        if (binding != null) {
            HeaderBinding popup = binding.header;
            if (popup != null) {
                // requireActivity throws if the fragment is detached when the tap arrives.
                popup.buttonBack.setOnClickListener(v -> requireActivity().onBackPressed());
                Button notificationButton = popup.buttonNotification;
                if (notificationButton != null) {
                    notificationButton.setOnClickListener(v -> {
                        FragmentActivity activity = SettingsFragment.this.getActivity();
                        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                        if (baseActivity != null) {
                            // Only a BaseActivity host can show the notification dialog; under any
                            // other activity the tap does nothing.
                            baseActivity.showNotificationDialog();
                        }
                    });
                }
            }
        }
        if (binding != null) {
            TextView versionText = binding.textViewVersion;
            if (versionText != null) {
                // The version label comes from the build constants, not from the installed package.
                versionText.setText(getString(R.string.version, BuildConfig.VERSION_NAME));
            }
        }
    }

    @Override
    public void onIconPopupRefresh() {
        AppPreferences preferences = getCacheManager();
        if (preferences != null && preferences.getShowPopup()) {
            if (binding != null) {
                HeaderBinding popup = binding.header;
                if (popup != null) {
                    ImageView popupIndicator = popup.iconPopup;
                    if (popupIndicator != null) {
                        popupIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if (binding != null) {
                HeaderBinding popup = binding.header;
                if (popup != null) {
                    ImageView popupIndicator = popup.iconPopup;
                    if (popupIndicator != null) {
                        popupIndicator.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layoutts for this fragment
        MoreBinding inflated = MoreBinding.inflate(inflater, container, false);
        // Stored before returning, so onViewCreated, which runs next, can wire the views.
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the handlers and onIconPopupRefresh find null once the view is gone.
        this.binding = null;
    }

    public static final class Factory {
        private Factory() {}

        /**
         * Returns a new fragment with no arguments, since onViewCreated reads all its state from
         * the session, the build constants and the host activity.
         */
        public final SettingsFragment invoke() {
            return new SettingsFragment();
        }
    }
}
