/*
 * Shows a message dialog with optional confirm and cancel buttons and reports presses to a
 * listener. The factory stores the texts in fields and in the arguments bundle, onCreate reloads
 * them, onCreateView inflates the binding, onViewCreated fills in the text and wires the buttons,
 * and onDestroyView drops the binding. Either button dismisses the dialog before it calls the
 * listener, and a cancel that reaches onCancel is reported as the secondary action.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.naturalnie_batyckie.binding.DialogMessageBinding;

import pl.elnobex.naturalniebaltyckie.R;

/**
 * Confirm dialog with a message and up to two buttons. confirmText drives buttonOK and
 * onPrimaryClick, and cancelText drives buttonCancel and onSecondaryClick.
 */
@SuppressLint("ValidFragment")
public final class ConfirmDialogFragment extends DialogFragment {
    /**
     * Shared factory that builds every configured instance.
     */
    public static final ConfirmDialogFragment.DialogFactory Companion = new ConfirmDialogFragment.DialogFactory();
    /**
     * The texts are also kept in the fragment arguments, so an instance recreated by the system
     * reads them back in onCreate. The listener cannot be kept, so it is null there.
     */
    private ConfirmDialogFragment.ConfirmDialogListener listener;
    /**
     * Set by the factory and set again from the arguments in onCreate, so both paths give the same
     * values.
     */
    private String message;
    private String cancelText;
    private String confirmText;
    /**
     * Holds a value only between onCreateView and onDestroyView, which is why each use checks it
     * for null.
     */
    private DialogMessageBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Back press and outside touches are turned off so the dialog closes only through its
        // buttons, and the transparent window lets the layout's own background show.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        // onCreateView has already run at this point, so the binding is set unless inflation
        // failed.
        DialogMessageBinding currentBinding = this.binding;
        if (currentBinding != null) {
            TextView messageView = currentBinding.textViewMessage;
            if (messageView != null) {
                messageView.setText(this.message);
            }
        }

        // A button is made visible and wired only when its text is non-empty. With null or empty
        // text the button keeps its layout visibility and has no handler.
        String text = this.confirmText;
        if (text != null && text.length() != 0) {
            Button okButton;
            currentBinding = this.binding;
            if (currentBinding != null) {
                okButton = currentBinding.buttonOK;
                if (okButton != null) {
                    okButton.setVisibility(View.VISIBLE);
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                okButton = currentBinding.buttonOK;
                if (okButton != null) {
                    okButton.setText(this.confirmText);
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                okButton = currentBinding.buttonOK;
                if (okButton != null) {
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // The dialog is dismissed first and the listener is notified after;
                            // the listener field is read at click time, so an instance without one
                            // just closes.
                            Dialog dialog = ConfirmDialogFragment.this.getDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            ConfirmDialogFragment.ConfirmDialogListener listener = ConfirmDialogFragment.this.listener;
                            if (listener != null) {
                                listener.onPrimaryClick();
                            }
                        }
                    });
                }
            }
        }

        text = this.cancelText;
        if (text != null && text.length() != 0) {
            Button cancelButton;
            currentBinding = this.binding;
            if (currentBinding != null) {
                cancelButton = currentBinding.buttonCancel;
                if (cancelButton != null) {
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                cancelButton = currentBinding.buttonCancel;
                if (cancelButton != null) {
                    cancelButton.setText(this.cancelText);
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                cancelButton = currentBinding.buttonCancel;
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // Same order as the confirm button, but it reports onSecondaryClick.
                            Dialog dialog = ConfirmDialogFragment.this.getDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            ConfirmDialogFragment.ConfirmDialogListener listener = ConfirmDialogFragment.this.listener;
                            if (listener != null) {
                                listener.onSecondaryClick();
                            }
                        }
                    });
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, so it is set here instead of in
        // onViewCreated.
        this.setStyle(STYLE_NORMAL, R.style.MyDialog);
        // Without arguments the fields keep the values the factory set, or null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.message = arguments.getString("message");
            this.cancelText = arguments.getString("cancelText");
            this.confirmText = arguments.getString("confirmText");
            // A recreated dialog whose listener is gone closes, as its buttons could no longer act.
            if (savedInstanceState != null && this.listener == null && arguments.getBoolean("hasListener")) {
                this.dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container, since the dialog fragment places the root view itself.
        this.binding = DialogMessageBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Back press and outside touches are turned off, so this runs when the dialog is cancelled
        // directly; it reports the same action as the cancel button.
        super.onCancel(dialog);
        ConfirmDialogFragment.ConfirmDialogListener listener = this.listener;
        if (listener != null) {
            listener.onSecondaryClick();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to stop holding the
        // destroyed views.
        this.binding = null;
    }

    public static final class DialogFactory {
        private DialogFactory() {
        }

        /**
         * The message must be non-null, and a null or empty button text leaves that button
         * unwired; for example ("Delete?", null, "OK", l) wires only OK to l.onPrimaryClick.
         * hasListener records whether a listener was given, so onCreate can tell when a recreated
         * instance has lost it.
         */
        public final ConfirmDialogFragment newInstance(String message, String cancelText, String confirmText, ConfirmDialogFragment.ConfirmDialogListener listener) {
            Intrinsics.checkNotNullParameter(message, "message");
            ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            fragment.message = message;
            fragment.cancelText = cancelText;
            fragment.confirmText = confirmText;
            fragment.listener = listener;
            Bundle arguments = new Bundle();
            arguments.putString("message", message);
            arguments.putString("cancelText", cancelText);
            arguments.putString("confirmText", confirmText);
            arguments.putBoolean("hasListener", listener != null);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /**
     * Both callbacks default to no-ops, so an implementer overrides only the one it needs.
     */
    public interface ConfirmDialogListener {
        default void onPrimaryClick() {
        }

        default void onSecondaryClick() {
        }

        /**
         * Static no-op counterparts of the default methods that take the listener as an argument.
         */
        final class DefaultImpls {
            public static void onSecondaryClick(ConfirmDialogFragment.ConfirmDialogListener listener) {
            }

            public static void onPrimaryClick(ConfirmDialogFragment.ConfirmDialogListener listener) {
            }
        }
    }
}
