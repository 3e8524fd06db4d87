/*
 * Binds the log-in dialog layout to its button and message text. Either inflate overload inflates
 * the layout and hands the root to bind. bind resolves both children by id and throws a
 * NullPointerException naming the first one not found, so a returned binding always has both
 * views.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

/**
 * Binding for dialog_login: the message and the log-in button.
 */
public final class LoginDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView messageText;

  private LoginDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton loginButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.messageText = messageText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and lets bind receive the dialog's own root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is button then message, so if both are absent the exception names the button's
    // id.
    missingId: {
      id = R.id.loginButton;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new LoginDialogBinding((LinearLayout) rootView, loginButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
