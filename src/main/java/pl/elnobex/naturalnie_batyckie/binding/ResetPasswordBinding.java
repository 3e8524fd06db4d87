/*
 * Binds activity_reset_password, exposing the reset button, the email field and the header wrapped
 * by HeaderBinding.bind. Both inflate overloads end in bind. bind looks up buttonResetPassword,
 * editTextEmail, header and scrollView3 in that order and throws naming the first one absent. The
 * root must be a LinearLayout.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class ResetPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonResetPassword;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final HeaderBinding header;

  /**
   * Private; bind is its only caller, and all arguments have passed a null check by then.
   */
  private ResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonResetPassword, @NonNull EditText editTextEmail,
      @NonNull HeaderBinding header, @NonNull ScrollView scrollView3) {
    this.rootView = rootView;
    this.buttonResetPassword = buttonResetPassword;
    this.editTextEmail = editTextEmail;
    this.header = header;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.buttonResetPassword;
      MaterialButton buttonResetPassword = rootView.findViewById(id);
      if (buttonResetPassword == null) {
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
      // HeaderBinding.bind is given the header only after its null check.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.scrollView3;
      // scrollView3 must be present too; without it bind throws even when the other three views
      // exist.
      ScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      return new ResetPasswordBinding((LinearLayout) rootView, buttonResetPassword, editTextEmail,
          headerBinding, scrollView3);
    }
    // id holds the first missing view's id; with both editTextEmail and scrollView3 absent, the
    // message names editTextEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
