/*
 * View binding for the back_button layout, which has a LinearLayout root and one required
 * MaterialButton, buttonBack. inflate creates the layout and passes its root to bind, which finds
 * the button or throws an exception naming its id.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

/**
 * Binding for the included header of the detail screens: a back button.
 */
public final class BackButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  private BackButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonBack) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and attachToParent false, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonBack;
      MaterialButton buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      // bind casts rootView to LinearLayout, so the view passed in must be the layout's root, not
      // a child of it.
      return new BackButtonBinding((LinearLayout) rootView, buttonBack);
    }
    // With only one lookup, this message can only ever name buttonBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
