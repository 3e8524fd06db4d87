/*
 * Gathers the video screen's views: the header as a nested PopupBinding, the list and its
 * swipe-to-refresh wrapper. Either inflate overload hands the new root to bind. bind checks the
 * ids in the order header, recyclerView, swipeRefresh and throws a NullPointerException naming the
 * first one absent.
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
 * Binding for fragment_video: the header and the list of video pages.
 */
public final class VideoFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * PopupBinding of the included header. PopupBinding.bind already demanded its button, dot and
   * title, so they are present whenever this binding exists.
   */
  @NonNull
  public final PopupBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private VideoFragmentBinding(@NonNull LinearLayout rootView, @NonNull PopupBinding headerBinding, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Finds the include's root by the include id. PopupBinding.bind then searches inside it and,
      // if a header child is missing, throws its own exception naming the inner id.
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

      // rootView must be a LinearLayout for this cast to succeed.
      return new VideoFragmentBinding((LinearLayout) rootView, binding_headerBinding, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
