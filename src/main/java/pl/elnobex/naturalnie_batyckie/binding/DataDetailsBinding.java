/*
 * Binds the data-details layout. inflate builds R.layout.fragment_data_details, and bind collects
 * the data container, the header name text and the included header, which it wraps in a
 * BackButtonBinding. Lookups run in a fixed order and stop at the first missing view, raising a
 * NullPointerException that names it. The binding keeps those views for the fragment to fill and
 * returns the ConstraintLayout root from getRoot.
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

import pl.elnobex.naturalniebaltyckie.R;

public final class DataDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final BackButtonBinding header;

  @NonNull
  public final TextView textViewHeaderName;

  private DataDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout dataLayout,
      @NonNull BackButtonBinding header, @NonNull TextView textViewHeaderName) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.header = header;
    this.textViewHeaderName = textViewHeaderName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated layout rather than the parent; attaching
    // happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_data_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dataLayout;
      LinearLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because its children are resolved separately by
      // BackButtonBinding.bind.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built before textViewHeaderName is checked. Any exception it throws
      // therefore comes before a missing header name would be reported.
      BackButtonBinding binding_header = BackButtonBinding.bind(header);

      id = R.id.textViewHeaderName;
      TextView textViewHeaderName = rootView.findViewById(id);
      if (textViewHeaderName == null) {
        break missingId;
      }

      return new DataDetailsBinding((ConstraintLayout) rootView, dataLayout, binding_header,
          textViewHeaderName);
    }
    // id still holds the ID whose lookup failed, e.g. R.id.textViewHeaderName when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
