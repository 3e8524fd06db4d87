/*
 * Holds typed references to the back button, notification button, dot image and title inside the
 * header layout, so callers skip repeated lookups. Both inflate overloads build the view tree and
 * then pass it to bind. bind looks up each required child by id and either returns a complete
 * binding or throws, so a HeaderBinding never exists with a missing view.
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
import com.google.android.material.imageview.ShapeableImageView;

import pl.elnobex.naturalniebaltyckie.R;

/**
 * Binding for the included header: back button, title and notification bell with its dot.
 */
public final class HeaderBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given root to LinearLayout, so a
   * header layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonNotification;

  @NonNull
  public final ShapeableImageView iconPopup;

  @NonNull
  public final TextView textViewHeaderName;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonNotification, @NonNull ShapeableImageView iconPopup, @NonNull TextView textViewHeaderName) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNotification = buttonNotification;
    this.iconPopup = iconPopup;
    this.textViewHeaderName = textViewHeaderName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the new root rather than the parent,
    // while the parent still supplies layout parameters. Attaching is done by hand below, and
    // passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view, which the exception below reports.
    missingId: {
      id = R.id.buttonBack;
      MaterialButton buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonNotification;
      MaterialButton buttonNotification = rootView.findViewById(id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.iconPopup;
      ShapeableImageView iconPopup = rootView.findViewById(id);
      if (iconPopup == null) {
        break missingId;
      }

      id = R.id.textViewHeaderName;
      TextView textViewHeaderName = rootView.findViewById(id);
      if (textViewHeaderName == null) {
        break missingId;
      }

      return new HeaderBinding((LinearLayout) rootView, buttonBack, buttonNotification, iconPopup, textViewHeaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
