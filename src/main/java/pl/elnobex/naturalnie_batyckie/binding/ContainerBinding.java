/*
 * Binds the activity_container layout, a LinearLayout root that must hold a FrameLayout with id
 * container. bind checks that child and throws a NullPointerException naming it if it is absent.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.elnobex.naturalniebaltyckie.R;

public final class ContainerBinding {
   @NonNull
   private final LinearLayout rootView;

   private ContainerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container) {
      this.rootView = rootView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here; attaching happens separately, and a null
      // parent with attachToParent set throws.
      View root = inflater.inflate(R.layout.activity_container, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ContainerBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
         id = R.id.container;
         FrameLayout container = rootView.findViewById(id);
         if (container == null) {
            break missingId;
         }

         // A root that is not a LinearLayout fails this cast with a ClassCastException.
         return new ContainerBinding((LinearLayout) rootView, container);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
