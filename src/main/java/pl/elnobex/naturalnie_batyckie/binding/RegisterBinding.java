/*
 * Binds activity_register, which has two edit fields, two switches with their labels, two buttons
 * and a header wrapped by PopupBinding.bind. Either inflate overload leads to bind. bind requires
 * thirteen ids in a fixed order and throws naming the first one absent, so a returned object
 * carries a found view for every field. The root must be a LinearLayout for the final cast.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class RegisterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextViewPassword;

  @NonNull
  public final PopupBinding header;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView textViewSwitch1;

  @NonNull
  public final TextView textViewSwitch2;

  /**
   * Private and positional. bind passes the root plus thirteen views, and several share the types
   * TextView, Switch and EditText, so mixing up two of them still compiles.
   */
  private RegisterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonRegister, @NonNull MaterialButton buttonSkip,
      @NonNull EditText editTextEmail, @NonNull EditText editTextViewPassword,
      @NonNull PopupBinding header, @NonNull LinearLayout linearLayoutButtons,
      @NonNull ScrollView scrollView3, @NonNull Switch switch1, @NonNull Switch switch2,
      @NonNull TextView textViewHeaderName, @NonNull TextView textViewRegulation,
      @NonNull TextView textViewSwitch1, @NonNull TextView textViewSwitch2) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.buttonSkip = buttonSkip;
    this.editTextEmail = editTextEmail;
    this.editTextViewPassword = editTextViewPassword;
    this.header = header;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.textViewSwitch1 = textViewSwitch1;
    this.textViewSwitch2 = textViewSwitch2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is activity_register's own, ready for the cast
    // in bind.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.buttonRegister;
      MaterialButton buttonRegister = rootView.findViewById(id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      MaterialButton buttonSkip = rootView.findViewById(id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextViewPassword;
      EditText editTextViewPassword = rootView.findViewById(id);
      if (editTextViewPassword == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // PopupBinding.bind only receives a header view that has passed its null check.
      PopupBinding headerBinding = PopupBinding.bind(header);

      // linearLayoutButtons and scrollView3 must exist for bind to succeed, like every other id in
      // the block.
      id = R.id.linearLayoutButtons;
      LinearLayout linearLayoutButtons = rootView.findViewById(id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.switch1;
      // findViewById's result is cast to android.widget.Switch at this assignment, so a different
      // widget type under switch1 throws ClassCastException rather than returning null.
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = rootView.findViewById(id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.textViewHeaderName;
      TextView textViewHeaderName = rootView.findViewById(id);
      if (textViewHeaderName == null) {
        break missingId;
      }

      id = R.id.textViewRegulation;
      TextView textViewRegulation = rootView.findViewById(id);
      if (textViewRegulation == null) {
        break missingId;
      }

      id = R.id.textViewSwitch1;
      TextView textViewSwitch1 = rootView.findViewById(id);
      if (textViewSwitch1 == null) {
        break missingId;
      }

      id = R.id.textViewSwitch2;
      TextView textViewSwitch2 = rootView.findViewById(id);
      if (textViewSwitch2 == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameters one for one.
      return new RegisterBinding((LinearLayout) rootView, buttonRegister, buttonSkip, editTextEmail,
          editTextViewPassword, headerBinding, linearLayoutButtons, scrollView3, switch1, switch2,
          textViewHeaderName, textViewRegulation, textViewSwitch1, textViewSwitch2);
    }
    // id is left at the first failed lookup. If editTextEmail is missing, the message names
    // editTextEmail and the ten later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
