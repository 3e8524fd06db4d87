/*
 * Gathers the start screen's views: a nested binding for the large card, a nested PopupBinding for
 * the header, the list and its pull-to-refresh container. inflate builds the layout and bind
 * resolves each child in order. Included layouts are found by their include id and bound by their
 * own bind, so a missing inner view throws from there with that view's id.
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

/**
 * Binding for fragment_start: the recipe card, the category tiles and the header.
 */
public final class StartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BigItemBinding bigItem;

  /**
   * Holds the binding of the included header, not the header view, and its buttons and dot are
   * reached through it.
   */
  @NonNull
  public final PopupBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private StartBinding(@NonNull LinearLayout rootView, @NonNull BigItemBinding bigItem, @NonNull PopupBinding headerBinding, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bigItem = bigItem;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bigItem;
      // Typed as plain View because only the include's root is needed here, and
      // BigItemBinding.bind receives it.
      View bigItemView = rootView.findViewById(id);
      if (bigItemView == null) {
        break missingId;
      }
      BigItemBinding binding_bigItem = BigItemBinding.bind(bigItemView);

      // The header is bound before recyclerView and swipeRefresh are checked, so a header fault is
      // reported first even if those are also missing.
      id = R.id.header;
      View headerBindingView = rootView.findViewById(id);
      if (headerBindingView == null) {
        break missingId;
      }
      PopupBinding binding_headerBinding = PopupBinding.bind(headerBindingView);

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

      return new StartBinding((LinearLayout) rootView, binding_bigItem, binding_headerBinding, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
