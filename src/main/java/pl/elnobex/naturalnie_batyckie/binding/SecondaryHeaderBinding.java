/*
 * Binds the header variant with only a back button and a title. Inflation always ends in bind,
 * which finds both views by id. A missing one aborts with a NullPointerException carrying its
 * resource name instead of yielding a half-filled binding.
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
 * Binding for the included header of the settings screens: back button and title.
 */
public final class SecondaryHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final TextView textViewHeaderName;

  private SecondaryHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonBack, @NonNull TextView textViewHeaderName) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.textViewHeaderName = textViewHeaderName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the layout, so the returned view is the header itself. When
    // attachToParent is true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.secondary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonBack;
      MaterialButton buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.textViewHeaderName;
      TextView textViewHeaderName = rootView.findViewById(id);
      if (textViewHeaderName == null) {
        break missingId;
      }

      return new SecondaryHeaderBinding((LinearLayout) rootView, buttonBack, textViewHeaderName);
    }
    // Reached only by a break. getResourceName turns the stored numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
