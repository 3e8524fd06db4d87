/*
 * Binds fragment_recipe_details, a LinearLayout-rooted layout with a button, an image, a table and
 * several text views, plus a header wrapped by BackButtonBinding.bind. inflate builds the tree
 * without attaching, attaches it when asked, and passes it to bind. bind looks up eleven ids in a
 * fixed order. The first missing one is turned into a resource name for a NullPointerException, so
 * a returned object holds a found view for every field.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import pl.elnobex.naturalniebaltyckie.R;

public final class RecipeDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonFavourite;

  @NonNull
  public final BackButtonBinding header;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textViewFishType;

  @NonNull
  public final TextView textViewHeaderName;

  @NonNull
  public final TextView textViewMealType;

  @NonNull
  public final TextView textViewPortion;

  @NonNull
  public final TextView textViewPreparation;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView txtViewIngredients;

  /**
   * Private, so bind is the only way to build one. The argument order must match the positional
   * call at the end of bind.
   */
  private RecipeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonFavourite, @NonNull BackButtonBinding header,
      @NonNull ShapeableImageView imageView, @NonNull TableLayout tableLayout,
      @NonNull TextView textViewFishType, @NonNull TextView textViewHeaderName,
      @NonNull TextView textViewMealType, @NonNull TextView textViewPortion,
      @NonNull TextView textViewPreparation, @NonNull TextView textViewTime,
      @NonNull TextView txtViewIngredients) {
    this.rootView = rootView;
    this.buttonFavourite = buttonFavourite;
    this.header = header;
    this.imageView = imageView;
    this.tableLayout = tableLayout;
    this.textViewFishType = textViewFishType;
    this.textViewHeaderName = textViewHeaderName;
    this.textViewMealType = textViewMealType;
    this.textViewPortion = textViewPortion;
    this.textViewPreparation = textViewPreparation;
    this.textViewTime = textViewTime;
    this.txtViewIngredients = txtViewIngredients;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done in the next step, so the returned root
    // stays this layout's root.
    View root = inflater.inflate(R.layout.fragment_recipe_details, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.buttonFavourite;
      MaterialButton buttonFavourite = rootView.findViewById(id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The same header id is wrapped as a BackButtonBinding here, where other screens use
      // PopupBinding or HeaderBinding.
      BackButtonBinding headerBinding = BackButtonBinding.bind(header);

      id = R.id.imageView;
      ShapeableImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.textViewFishType;
      TextView textViewFishType = rootView.findViewById(id);
      if (textViewFishType == null) {
        break missingId;
      }

      id = R.id.textViewHeaderName;
      TextView textViewHeaderName = rootView.findViewById(id);
      if (textViewHeaderName == null) {
        break missingId;
      }

      id = R.id.textViewMealType;
      TextView textViewMealType = rootView.findViewById(id);
      if (textViewMealType == null) {
        break missingId;
      }

      id = R.id.textViewPortion;
      TextView textViewPortion = rootView.findViewById(id);
      if (textViewPortion == null) {
        break missingId;
      }

      id = R.id.textViewPreparation;
      TextView textViewPreparation = rootView.findViewById(id);
      if (textViewPreparation == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      // Lookups go by the exact id, so this id has to stay txtViewIngredients in the layout,
      // unlike the textView prefix of the others, or bind throws.
      id = R.id.txtViewIngredients;
      TextView txtViewIngredients = rootView.findViewById(id);
      if (txtViewIngredients == null) {
        break missingId;
      }

      // The call takes twelve arguments, the root plus eleven views, and seven of them are
      // TextViews. Swapping two of those still compiles but binds fields to the wrong views.
      return new RecipeDetailsBinding((LinearLayout) rootView, buttonFavourite, headerBinding,
          imageView, tableLayout, textViewFishType, textViewHeaderName, textViewMealType,
          textViewPortion, textViewPreparation, textViewTime, txtViewIngredients);
    }
    // id holds the lookup that failed. If only textViewTime is missing, the ten earlier lookups
    // succeed and the message names textViewTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
