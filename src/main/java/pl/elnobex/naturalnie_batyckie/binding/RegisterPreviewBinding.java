/*
 * Binds activity_register_preview, which has the same shape as the login preview but with
 * buttonRegister in place of buttonLogin. Either inflate overload calls bind. bind looks up eight
 * ids in order, wraps header with PopupBinding.bind, and throws at the first missing id with its
 * resource name. The root must be a LinearLayout.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class RegisterPreviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonFacebook;

  @NonNull
  public final MaterialButton buttonGoogle;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final PopupBinding header;

  @NonNull
  public final TextView textViewLogin;

  /**
   * Private; only bind constructs it, after every view has been checked non-null.
   */
  private RegisterPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonFacebook, @NonNull MaterialButton buttonGoogle,
      @NonNull MaterialButton buttonRegister, @NonNull MaterialButton buttonSkip,
      @NonNull PopupBinding header, @NonNull ScrollView scrollView3,
      @NonNull TextView textViewHeaderName, @NonNull TextView textViewLogin) {
    this.rootView = rootView;
    this.buttonFacebook = buttonFacebook;
    this.buttonGoogle = buttonGoogle;
    this.buttonRegister = buttonRegister;
    this.buttonSkip = buttonSkip;
    this.header = header;
    this.textViewLogin = textViewLogin;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_register_preview, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.buttonFacebook;
      MaterialButton buttonFacebook = rootView.findViewById(id);
      if (buttonFacebook == null) {
        break missingId;
      }

      id = R.id.buttonGoogle;
      MaterialButton buttonGoogle = rootView.findViewById(id);
      if (buttonGoogle == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      // buttonRegister is checked where the login preview checks buttonLogin, so a layout holding
      // only buttonLogin fails here.
      MaterialButton buttonRegister = rootView.findViewById(id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      MaterialButton buttonSkip = rootView.findViewById(id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // PopupBinding.bind runs only after the header view was found.
      PopupBinding headerBinding = PopupBinding.bind(header);

      id = R.id.scrollView3;
      ScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.textViewHeaderName;
      TextView textViewHeaderName = rootView.findViewById(id);
      if (textViewHeaderName == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = rootView.findViewById(id);
      if (textViewLogin == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new RegisterPreviewBinding((LinearLayout) rootView, buttonFacebook, buttonGoogle,
          buttonRegister, buttonSkip, headerBinding, scrollView3, textViewHeaderName, textViewLogin);
    }
    // id is the first failed lookup; if buttonGoogle is missing, the message names buttonGoogle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
