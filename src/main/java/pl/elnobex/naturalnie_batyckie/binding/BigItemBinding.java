/*
 * View binding for the item_big card layout: a MaterialCardView root with a title, a description
 * and an image. inflate builds the layout unattached unless asked to attach it and hands the root
 * to bind. bind finds descriptionText, image and titleText in that order and throws for the first
 * one missing.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.card.MaterialCardView;

import pl.elnobex.naturalniebaltyckie.R;

/**
 * Binding for the big card of the start screen.
 */
public final class BigItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this private constructor, after every view has been found, so none of the
   * fields is ever null.
   */
  private BigItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView descriptionText, @NonNull ImageView image, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.image = image;
    this.titleText = titleText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_big, parent, false);
    // The root is added only after inflation, so the view passed to bind is the card itself, which
    // bind can cast, and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all three
      // lookups succeed.
      return new BigItemBinding((MaterialCardView) rootView, descriptionText, image, titleText);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
