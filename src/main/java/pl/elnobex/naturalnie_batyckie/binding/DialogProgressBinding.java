/*
 * Binds the progress dialog layout R.layout.dialog_progress and keeps its loading text view and
 * LinearLayout root. inflate builds the tree, and bind looks up the single view, throwing a
 * NullPointerException that names textViewLoading if it is missing.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import pl.elnobex.naturalniebaltyckie.R;

public final class DialogProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textViewLoading;

  private DialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textViewLoading) {
    this.rootView = rootView;
    this.textViewLoading = textViewLoading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated layout rather than the parent; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only ID that can ever be reported is R.id.textViewLoading.
    missingId: {
      id = R.id.textViewLoading;
      AppCompatTextView textViewLoading = rootView.findViewById(id);
      if (textViewLoading == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogProgressBinding((LinearLayout) rootView, textViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
