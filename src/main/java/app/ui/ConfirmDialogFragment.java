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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.naturalnie_batyckie.binding.DialogMessageBinding;

import pl.elnobex.naturalniebaltyckie.R;

/**
 * Confirm dialog with a message and up to two buttons. In this code negativeText drives buttonOK
 * and onPrimaryClick, and positiveText drives buttonCancel and onSecondaryClick.
 */
@SuppressLint("ValidFragment")
public final class ConfirmDialogFragment extends DialogFragment {
    public static final ConfirmDialogFragment.DialogFactory Companion = new ConfirmDialogFragment.DialogFactory((DefaultConstructorMarker)null);
    /**
     * The texts are also kept in the fragment arguments, so an instance recreated by the system
     * reads them back in onCreate. The listener cannot be kept, so it is null there.
     */
    private ConfirmDialogFragment.ConfirmDialogListener listener;
    private String message;
    private String positiveText;
    private String negativeText;
    private DialogMessageBinding binding;

    /**
     * Static accessors let the factory and the click listeners reach the private fields.
     */
    public static final ConfirmDialogFragment.ConfirmDialogListener access$getListener$p(ConfirmDialogFragment fragment) {
        return fragment.listener;
    }

    public static final void access$setListener$p(ConfirmDialogFragment fragment, ConfirmDialogFragment.ConfirmDialogListener listener) {
        fragment.listener = listener;
    }

    public static final void access$setMessage$p(ConfirmDialogFragment fragment, String message) {
        fragment.message = message;
    }

    public static final void access$setPositiveText$p(ConfirmDialogFragment fragment, String positiveText) {
        fragment.positiveText = positiveText;
    }

    public static final void access$setNegativeText$p(ConfirmDialogFragment fragment, String negativeText) {
        fragment.negativeText = negativeText;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The dialog cannot be cancelled by back or by an outside touch, so only the buttons close
        // it in normal use.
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
                // A transparent window background leaves only the inflated layout visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        DialogMessageBinding currentBinding = this.binding;
        if (currentBinding != null) {
            TextView messageView = currentBinding.textViewMessage;
            if (messageView != null) {
                messageView.setText(this.message);
            }
        }

        // A button is made visible (0 is View.VISIBLE) and wired only when its text is non-empty.
        // With null or empty text the button keeps its layout visibility and has no handler.
        String text = this.negativeText;
        if (text != null && text.length() != 0) {
            Button okButton;
            currentBinding = this.binding;
            if (currentBinding != null) {
                okButton = currentBinding.buttonOK;
                if (okButton != null) {
                    okButton.setVisibility(0);
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                okButton = currentBinding.buttonOK;
                if (okButton != null) {
                    okButton.setText(this.negativeText);
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                okButton = currentBinding.buttonOK;
                if (okButton != null) {
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // The dialog is dismissed before the listener runs. A null listener
                            // just closes it.
                            Dialog dialog = ConfirmDialogFragment.this.getDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            ConfirmDialogFragment.ConfirmDialogListener listener = ConfirmDialogFragment.access$getListener$p(ConfirmDialogFragment.this);
                            if (listener != null) {
                                listener.onPrimaryClick();
                            }
                        }
                    });
                }
            }
        }

        text = this.positiveText;
        if (text != null && text.length() != 0) {
            Button cancelButton;
            currentBinding = this.binding;
            if (currentBinding != null) {
                cancelButton = currentBinding.buttonCancel;
                if (cancelButton != null) {
                    cancelButton.setVisibility(0);
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                cancelButton = currentBinding.buttonCancel;
                if (cancelButton != null) {
                    cancelButton.setText(this.positiveText);
                }
            }

            currentBinding = this.binding;
            if (currentBinding != null) {
                cancelButton = currentBinding.buttonCancel;
                if (cancelButton != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            Dialog dialog = ConfirmDialogFragment.this.getDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            ConfirmDialogFragment.ConfirmDialogListener listener = ConfirmDialogFragment.access$getListener$p(ConfirmDialogFragment.this);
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
        // Style 0 is STYLE_NORMAL, combined with the MyDialog theme.
        this.setStyle(0, R.style.MyDialog);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.message = arguments.getString("message");
            this.positiveText = arguments.getString("positiveText");
            this.negativeText = arguments.getString("negativeText");
            // A recreated dialog whose listener is gone closes, as its buttons could no longer act.
            if (savedInstanceState != null && this.listener == null && arguments.getBoolean("hasListener")) {
                this.dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding exists only between onCreateView and onDestroyView. The null checks in
        // onViewCreated rely on this.
        this.binding = DialogMessageBinding.inflate(inflater, container, false);
        DialogMessageBinding inflated = this.binding;
        Intrinsics.checkNotNull(inflated);
        LinearLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding!!.root");
        return root;
    }

    /**
     * If a cancel does get through, it is reported the same way as the buttonCancel path.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        ConfirmDialogFragment.ConfirmDialogListener listener = this.listener;
        if (listener != null) {
            listener.onSecondaryClick();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public static final class DialogFactory {
        private DialogFactory() {
        }

        public DialogFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Only message must be non-null. A null text hides its button, and a null listener makes
         * every click only dismiss the dialog.
         */
        public final ConfirmDialogFragment newInstance(String message, String positiveText, String negativeText, ConfirmDialogFragment.ConfirmDialogListener listener) {
            Intrinsics.checkNotNullParameter(message, "message");
            ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            ConfirmDialogFragment.access$setMessage$p(fragment, message);
            ConfirmDialogFragment.access$setPositiveText$p(fragment, positiveText);
            ConfirmDialogFragment.access$setNegativeText$p(fragment, negativeText);
            ConfirmDialogFragment.access$setListener$p(fragment, listener);
            Bundle arguments = new Bundle();
            arguments.putString("message", message);
            arguments.putString("positiveText", positiveText);
            arguments.putString("negativeText", negativeText);
            arguments.putBoolean("hasListener", listener != null);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    public interface ConfirmDialogListener {
        default void onPrimaryClick() {
        }

        default void onSecondaryClick() {
        }

        /**
         * Empty default bodies, so an implementation may treat either callback as a no-op.
         */
        final class DefaultImpls {
            public static void onSecondaryClick(ConfirmDialogFragment.ConfirmDialogListener listener) {
            }

            public static void onPrimaryClick(ConfirmDialogFragment.ConfirmDialogListener listener) {
            }
        }
    }
}
