/*
 * Binds the favourites layout from R.layout.fragment_favourite. The layout holds two sections:
 * anonimUserLayout with a login button, and loginUserLayout with a list, a refresh container and
 * empty-data text. It also has a header, wrapped in a PopupBinding. inflate builds the tree, and
 * bind looks up eight IDs in a fixed order, stopping at the first absent one with a
 * NullPointerException that names it. Both section layouts must be in the tree at the same time
 * for bind to succeed. getRoot returns the LinearLayout root.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class FavouriteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout anonimUserLayout;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final PopupBinding header;

  @NonNull
  public final ConstraintLayout loginUserLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewEmptyData;

  private FavouriteBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout anonimUserLayout, @NonNull MaterialButton buttonLogin,
      @NonNull PopupBinding header, @NonNull ConstraintLayout loginUserLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textViewEmptyData, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.anonimUserLayout = anonimUserLayout;
    this.buttonLogin = buttonLogin;
    this.header = header;
    this.loginUserLayout = loginUserLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.textViewEmptyData = textViewEmptyData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the fragment's root view rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in this order: anonimUserLayout, buttonLogin, header, loginUserLayout,
    // recyclerView, swipeRefresh, textViewEmptyData, textViewMessage. The first that returns null
    // ends the block with id set to it. For example, a layout missing both recyclerView and
    // textViewMessage reports recyclerView.
    missingId: {
      id = R.id.anonimUserLayout;
      ConstraintLayout anonimUserLayout = rootView.findViewById(id);
      if (anonimUserLayout == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      MaterialButton buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, before the remaining five IDs are checked. Any
      // exception PopupBinding.bind throws therefore comes before a later missing view would be
      // reported.
      PopupBinding binding_header = PopupBinding.bind(header);

      id = R.id.loginUserLayout;
      ConstraintLayout loginUserLayout = rootView.findViewById(id);
      if (loginUserLayout == null) {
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

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FavouriteBinding((LinearLayout) rootView, anonimUserLayout, buttonLogin,
          binding_header, loginUserLayout, recyclerView, swipeRefresh, textViewEmptyData,
          textViewMessage);
    }
    // getResourceName gives the full resource name of the first missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
