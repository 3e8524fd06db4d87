/*
 * View binding for fragment_filter_dialog: a FrameLayout root with cancel and confirm buttons and
 * two custom pickers, FishesSpinnerEditText and MealsSpinnerEditText. inflate creates the layout,
 * and bind resolves each view by id in the order cancelButton, confirmButton, fishesSpinner,
 * mealsSpinner. bind throws a NullPointerException naming the first id it cannot find.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import pl.elnobex.naturalnie_batyckie.view.FishesSpinnerEditText;
import pl.elnobex.naturalnie_batyckie.view.MealsSpinnerEditText;

import pl.elnobex.naturalniebaltyckie.R;

/**
 * Binding for fragment_filter_dialog: the meal and fish pickers and the buttons.
 */
public final class FilterDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cancelButton and confirmButton share a type, so swapping them in the constructor call would
   * still compile. Keep them in the declared order.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final FishesSpinnerEditText fishesSpinner;

  @NonNull
  public final MealsSpinnerEditText mealsSpinner;

  private FilterDialogBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton, @NonNull FishesSpinnerEditText fishesSpinner, @NonNull MealsSpinnerEditText mealsSpinner) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.fishesSpinner = fishesSpinner;
    this.mealsSpinner = mealsSpinner;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that uses no parent and does not attach, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.fishesSpinner;
      // The lookup result is cast to FishesSpinnerEditText on assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      FishesSpinnerEditText fishesSpinner = rootView.findViewById(id);
      if (fishesSpinner == null) {
        break missingId;
      }

      id = R.id.mealsSpinner;
      // The same cast applies here: the layout must declare a MealsSpinnerEditText under
      // mealsSpinner.
      MealsSpinnerEditText mealsSpinner = rootView.findViewById(id);
      if (mealsSpinner == null) {
        break missingId;
      }

      return new FilterDialogBinding((FrameLayout) rootView, cancelButton, confirmButton, fishesSpinner, mealsSpinner);
    }
    // Example: if confirmButton is absent, id holds R.id.confirmButton when the block breaks, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
