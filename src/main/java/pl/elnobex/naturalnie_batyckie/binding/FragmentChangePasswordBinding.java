/*
 * View binding for fragment_change_password: a ConstraintLayout root with a save button, three
 * password EditTexts and a header include wrapped in a HeaderBinding. inflate creates the layout
 * unattached and passes the root to bind, which resolves every view by id before building the
 * binding. There is no one-argument inflate here, so callers always pass a parent and the attach
 * flag.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

/**
 * Holds the views of R.layout.fragment_change_password, including the nested header binding.
 */
public final class FragmentChangePasswordBinding {
  /**
   * rootView is the ConstraintLayout that bind casts and getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  /**
   * The three password fields are plain EditText references. The binding only finds them and never
   * reads their text.
   */
  @NonNull
  public final EditText editTextRepeatNewPassword;

  @NonNull
  public final EditText editTextViewNewPassword;

  @NonNull
  public final EditText editTextViewPassword;

  /**
   * header is built from the include view only after that view is found, so a binding never exists
   * without its nested HeaderBinding.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * Only bind calls this private constructor, after every lookup has passed, so no field is ever
   * null.
   */
  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull EditText editTextRepeatNewPassword,
      @NonNull EditText editTextViewNewPassword, @NonNull EditText editTextViewPassword,
      @NonNull HeaderBinding header) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextRepeatNewPassword = editTextRepeatNewPassword;
    this.editTextViewNewPassword = editTextViewNewPassword;
    this.editTextViewPassword = editTextViewPassword;
    this.header = header;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root to cast. Passing true for attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read the id that
    // failed.
    int id;
    // Lookups run in the order listed. The error reports whichever required view is found missing
    // first.
    missingId: {
      id = R.id.buttonSave;
      // findViewById searches the whole hierarchy under rootView, so these ids may sit at any
      // depth, not only among its direct children.
      MaterialButton buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextRepeatNewPassword;
      EditText editTextRepeatNewPassword = rootView.findViewById(id);
      if (editTextRepeatNewPassword == null) {
        break missingId;
      }

      id = R.id.editTextViewNewPassword;
      EditText editTextViewNewPassword = rootView.findViewById(id);
      if (editTextViewNewPassword == null) {
        break missingId;
      }

      id = R.id.editTextViewPassword;
      EditText editTextViewPassword = rootView.findViewById(id);
      if (editTextViewPassword == null) {
        break missingId;
      }

      // The header include is checked last, so its inner bind runs only after all three password
      // fields and the button exist.
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // Three arguments share the EditText type, so swapping their order still compiles. Keep them
      // aligned with the constructor parameters.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, buttonSave,
          editTextRepeatNewPassword, editTextViewNewPassword, editTextViewPassword,
          binding_header);
    }
    // Example: if editTextViewNewPassword is missing, the block breaks with id equal to
    // R.id.editTextViewNewPassword, the header is never looked up, and the message names that
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
