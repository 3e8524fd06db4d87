/*
 * Gives typed access to the views of the activity_login_preview layout, built either by inflating
 * that layout or by binding an existing view tree. Both inflate overloads end in bind. bind looks
 * up each required id under the root in a fixed order and throws at the first one that is absent,
 * so a returned object holds a found view for every field. The header view is wrapped by
 * PopupBinding.bind before construction, and the root must be a LinearLayout.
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

public final class LoginPreviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonFacebook;

  @NonNull
  public final MaterialButton buttonGoogle;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final PopupBinding header;

  @NonNull
  public final TextView textViewLogin;

  /**
   * Private, so bind is the only way to build one, and it calls this only after every argument has
   * passed its null check.
   */
  private LoginPreviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonFacebook,
      @NonNull MaterialButton buttonGoogle, @NonNull MaterialButton buttonLogin,
      @NonNull MaterialButton buttonSkip, @NonNull PopupBinding header,
      @NonNull ScrollView scrollView3, @NonNull TextView textViewHeaderName,
      @NonNull TextView textViewLogin) {
    this.rootView = rootView;
    this.buttonFacebook = buttonFacebook;
    this.buttonGoogle = buttonGoogle;
    this.buttonLogin = buttonLogin;
    this.buttonSkip = buttonSkip;
    this.header = header;
    this.textViewLogin = textViewLogin;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left detached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns this layout's own root rather than
    // parent; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_login_preview, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so a null parent here throws NullPointerException;
      // callers asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The order is buttonFacebook, buttonGoogle, buttonLogin, buttonSkip, header, scrollView3,
    // textViewHeaderName, textViewLogin. If both buttonLogin and textViewLogin are missing, only
    // buttonLogin is reported, because the block is left at the first null.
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

      id = R.id.buttonLogin;
      MaterialButton buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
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
      // PopupBinding.bind only ever receives a header view that has already been checked non-null.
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

      // The cast needs the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new LoginPreviewBinding((LinearLayout) rootView, buttonFacebook, buttonGoogle,
          buttonLogin, buttonSkip, headerBinding, scrollView3, textViewHeaderName, textViewLogin);
    }
    // Only reached through a break, so id holds the first missing view's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
