/*
 * View binding for the tutorial screen layout. It inflates activity_tutorial or takes a root that
 * is already inflated, finds each required view by id, and wraps the header include in its own
 * PopupBinding. bind checks the views in a fixed order, stops at the first one missing, and turns
 * that id into a resource name for the NullPointerException. The public fields are final, so a
 * binding stays tied to the root it was built from.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;

import pl.elnobex.naturalniebaltyckie.R;

/**
 * Binding for activity_tutorial: the pages, their dots and the buttons.
 */
public final class ActivityTutorialBinding {
  /**
   * rootView is private and exposed only through getRoot, typed as the LinearLayout that bind
   * casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonRegister;

  /**
   * header is a nested binding, not a view, so the include's inner views are reached through
   * header's own fields.
   */
  @NonNull
  public final PopupBinding header;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonNext, @NonNull MaterialButton buttonRegister, @NonNull PopupBinding header, @NonNull PageIndicatorView pageIndicatorView, @NonNull MaterialButton skipButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonRegister = buttonRegister;
    this.header = header;
    this.pageIndicatorView = pageIndicatorView;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only after inflating. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonNext;
      MaterialButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      MaterialButton buttonRegister = rootView.findViewById(id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      // PopupBinding.bind runs on the header view itself, so its own missing-view check happens
      // before pageIndicatorView is looked up.
      PopupBinding binding_header = PopupBinding.bind(headerView);

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = rootView.findViewById(id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException even when every id is found.
      return new ActivityTutorialBinding((LinearLayout) rootView, buttonNext, buttonRegister, binding_header, pageIndicatorView, skipButton, viewPager);
    }
    // id still holds the last id tried, which is the missing one, because each lookup assigns id
    // before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
