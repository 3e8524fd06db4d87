/*
 * Binds the notification dialog layout, loaded from R.layout.dialog_notifiaction, so callers get
 * its cancel button, list, pull-to-refresh container and empty-data text in one object. inflate
 * creates the tree and passes it to bind. bind looks up five view IDs in a fixed order, including
 * textViewHeaderName, and stops at the first absent one with a NullPointerException naming it. The
 * root is a LinearLayout returned by getRoot. Every public field is final, so a binding stays tied
 * to one view tree for its whole life.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class DialogNotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewEmptyData;

  private DialogNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textViewEmptyData,
      @NonNull TextView textViewHeaderName) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.textViewEmptyData = textViewEmptyData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the dialog's root view rather than the parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.dialog_notifiaction, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    int id;
    // If any of the five IDs is absent, the block is left early with id holding that ID. For
    // example, if every view but textViewEmptyData is present, the message names
    // textViewEmptyData.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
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

      id = R.id.textViewHeaderName;
      TextView textViewHeaderName = rootView.findViewById(id);
      if (textViewHeaderName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogNotificationBinding((LinearLayout) rootView, buttonCancel, recyclerView,
          swipeRefresh, textViewEmptyData, textViewHeaderName);
    }
    // getResourceName gives the full resource name of the failed ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
