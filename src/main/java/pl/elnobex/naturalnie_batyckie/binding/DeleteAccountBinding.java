/*
 * Binds the delete-account layout from R.layout.fragment_delete_account and gives the caller the
 * delete button and the included header, wrapped in a HeaderBinding. bind checks the button, then
 * the header, then the scroll view, and throws a NullPointerException naming the first one that is
 * absent. The constructor is private, so instances come only from inflate, or from bind on an
 * existing view.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class DeleteAccountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDeleteAccount;

  @NonNull
  public final HeaderBinding header;

  private DeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDeleteAccount, @NonNull HeaderBinding header,
      @NonNull ScrollView scrollView3) {
    this.rootView = rootView;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.header = header;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not the parent, so bind gets the view it
    // expects.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that just failed. Reaching the return means all three
    // views were found.
    missingId: {
      id = R.id.buttonDeleteAccount;
      MaterialButton buttonDeleteAccount = rootView.findViewById(id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.scrollView3;
      ScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DeleteAccountBinding((ConstraintLayout) rootView, buttonDeleteAccount,
          binding_header, scrollView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
