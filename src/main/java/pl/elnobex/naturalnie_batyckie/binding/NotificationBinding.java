/*
 * Binds fragment_notification. inflate builds the tree with the parent used only for layout
 * params, then calls bind. bind finds header, switch1, switch2 and switch3 in that order, wrapping
 * header with HeaderBinding.bind. The first missing id stops the lookup and becomes part of a
 * NullPointerException message. There is no one-argument inflate, so callers always state the
 * parent and whether to attach.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.elnobex.naturalniebaltyckie.R;

public final class NotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final Switch switch3;

  private NotificationBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull Switch switch1, @NonNull Switch switch2, @NonNull Switch switch3) {
    this.rootView = rootView;
    this.header = header;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the fragment layout's own root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // Only runs when attaching, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // HeaderBinding.bind runs before the switches are looked up, so it is called even when a
      // later switch turns out to be missing and bind throws.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.switch1;
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = rootView.findViewById(id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      Switch switch3 = rootView.findViewById(id);
      if (switch3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new NotificationBinding((LinearLayout) rootView, headerBinding, switch1, switch2,
          switch3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
