/*
 * Binds the dietetic-advice layout from R.layout.fragment_dietetic_advice: an included header
 * wrapped in a PopupBinding, a RecyclerView and its SwipeRefreshLayout. bind finds and binds the
 * header first, then checks the list and the refresh container, so a missing header is reported
 * ahead of anything else. The binding keeps these views together with the LinearLayout root
 * returned by getRoot.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pl.elnobex.naturalniebaltyckie.R;

public final class DieteticAdviceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PopupBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private DieteticAdviceBinding(@NonNull LinearLayout rootView, @NonNull PopupBinding header,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DieteticAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated layout itself; with true the inflater would hand back the parent,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_dietetic_advice, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DieteticAdviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because only PopupBinding.bind needs its children. The outer
      // binding keeps the nested binding, not this view.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      PopupBinding binding_header = PopupBinding.bind(header);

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

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DieteticAdviceBinding((LinearLayout) rootView, binding_header, recyclerView,
          swipeRefresh);
    }
    // id is the ID left from the lookup that failed, turned into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
