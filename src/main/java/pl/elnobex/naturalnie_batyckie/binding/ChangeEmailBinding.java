/*
 * Holds direct references to the views of the change-email screen so callers need no repeated
 * lookups. inflate builds R.layout.fragment_change_email and hands the result to bind, which finds
 * the save button, the email field and the included header, and wraps the header in its own
 * HeaderBinding. An instance never changes once built, and getRoot returns the ConstraintLayout to
 * put on screen.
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

public final class ChangeEmailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final HeaderBinding header;

  private ChangeEmailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonSave,
      @NonNull EditText editTextEmail, @NonNull HeaderBinding header) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextEmail = editTextEmail;
    this.header = header;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated layout itself, which bind needs. With
    // true it would return the parent instead, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite @Nullable, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID that
    // failed. For example, if buttonSave exists but editTextEmail does not, id is
    // R.id.editTextEmail at the break.
    missingId: {
      id = R.id.buttonSave;
      MaterialButton buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ChangeEmailBinding((ConstraintLayout) rootView, buttonSave, editTextEmail,
          binding_header);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
