/*
 * Binds fragment_recipe, whose root is a ConstraintLayout rather than the LinearLayout the other
 * screens use. bind finds buttonNotification, iconPopup, imageView4, recyclerView, swipeRefresh
 * and textViewEmptyData in that order, and throws at the first missing id. inflate never attaches
 * during inflation, attaches afterwards only on request, then delegates to bind.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import pl.elnobex.naturalniebaltyckie.R;

public final class RecipeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNotification;

  @NonNull
  public final ShapeableImageView iconPopup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewEmptyData;

  /**
   * Private; bind calls it only after every argument has been checked non-null.
   */
  private RecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNotification, @NonNull ShapeableImageView iconPopup,
      @NonNull ImageView imageView4, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textViewEmptyData) {
    this.rootView = rootView;
    this.buttonNotification = buttonNotification;
    this.iconPopup = iconPopup;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.textViewEmptyData = textViewEmptyData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the result is fragment_recipe's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_recipe, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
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

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      // imageView4 is required: if it is absent, bind throws even when the other five views exist.
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textViewEmptyData;
      TextView textViewEmptyData = rootView.findViewById(id);
      if (textViewEmptyData == null) {
        break missingId;
      }

      // The root handed to bind must be a ConstraintLayout; a LinearLayout root would throw
      // ClassCastException here.
      return new RecipeBinding((ConstraintLayout) rootView, buttonNotification, iconPopup,
          imageView4, recyclerView, swipeRefresh, textViewEmptyData);
    }
    // Only reached by a break, so id names the first missing view. With iconPopup and
    // textViewEmptyData both absent, the message names iconPopup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
