/*
 * Shows a dialog with one line of text that cannot be cancelled by the user. The factory sets the
 * text, and onViewCreated writes it into the inflated view. Because back press and outside touches
 * are turned off, the owner has to close it, as BaseActivity does through dismissMessageDialog.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.naturalnie_batyckie.binding.DialogProgressBinding;

public final class MessageDialogFragment extends DialogFragment {
    /**
     * Shared factory that builds instances with their text.
     */
    public static final MessageDialogFragment.MessageDialogFactory Companion = new MessageDialogFragment.MessageDialogFactory();
    /**
     * Defaults to the empty string, so an instance built without the factory shows empty text
     * instead of null.
     */
    private String message = "";
    /**
     * Set in onCreateView and used in onViewCreated.
     */
    private DialogProgressBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Back press and outside touches are turned off so that only a dismiss call closes the
        // dialog, and the transparent window lets the layout's background show.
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

        DialogProgressBinding currentBinding = this.binding;
        if (currentBinding != null) {
            TextView loadingView = currentBinding.textViewLoading;
            if (loadingView != null) {
                // The text comes only from the field, which the factory sets, and not from
                // fragment arguments.
                loadingView.setText(this.message);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance has lost its message, and the work that would dismiss it ended with
        // the old screen, so it closes at once.
        if (savedInstanceState != null) {
            this.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container, since the dialog fragment places the root view itself.
        this.binding = DialogProgressBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    public static final class MessageDialogFactory {
        private MessageDialogFactory() {
        }

        /**
         * The message must be non-null, and it is stored only in the field, so it is not carried
         * into a recreated instance.
         */
        public final MessageDialogFragment newInstance(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            MessageDialogFragment fragment = new MessageDialogFragment();
            fragment.message = message;
            return fragment;
        }
    }
}
