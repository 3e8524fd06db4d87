/*
 * Binds fragment_purchasing_advice, exposing its header as a PopupBinding plus recyclerView and
 * swipeRefresh. inflate builds the view tree detached, attaches it itself when asked, and always
 * ends in bind. bind looks up header, recyclerView and swipeRefresh in that order and throws with
 * the resource name of the first one that is missing.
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

public final class PurchasingAdviceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PopupBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private PurchasingAdviceBinding(@NonNull LinearLayout rootView, @NonNull PopupBinding header,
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
  public static PurchasingAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; the root then just gets no layout params
    // from a parent.
    View root = inflater.inflate(R.layout.fragment_purchasing_advice, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasingAdviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // PopupBinding.bind is given the header view only after its null check has passed.
      PopupBinding headerBinding = PopupBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Each lookup searches the whole tree under the root, so nesting between swipeRefresh and
      // recyclerView does not matter; each must simply exist somewhere below the root.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new PurchasingAdviceBinding((LinearLayout) rootView, headerBinding, recyclerView,
          swipeRefresh);
    }
    // The break leaves id at the first failed lookup; if recyclerView is absent, swipeRefresh is
    // never searched and the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
