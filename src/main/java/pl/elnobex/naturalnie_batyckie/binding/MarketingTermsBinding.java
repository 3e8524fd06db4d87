/*
 * Binds the fragment_marketing_terms layout, whose root is a ConstraintLayout. The single inflate
 * overload creates the tree and calls bind. bind requires buttonOk, the header include and
 * scrollView3 to exist, and wraps the header in a SecondaryHeaderBinding. The resulting object
 * exposes the root and that header binding.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class MarketingTermsBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Header built with SecondaryHeaderBinding, not the HeaderBinding used by the activity
    * bindings.
    */
   @NonNull
   public final SecondaryHeaderBinding header;

   private MarketingTermsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonOk,
       @NonNull SecondaryHeaderBinding header, @NonNull ScrollView scrollView3) {
      this.rootView = rootView;
      this.header = header;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static MarketingTermsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Attachment is handled after inflating, so root remains the layout's own top view.
      View root = inflater.inflate(R.layout.fragment_marketing_terms, parent, false);
      if (attachToParent) {
         // A null parent combined with attachToParent set to true throws a NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MarketingTermsBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // The id of the first view that cannot be found, in the order buttonOk, header, scrollView3,
      // is reported in the exception.
      missingId: {
         id = R.id.buttonOk;
         MaterialButton buttonOk = rootView.findViewById(id);
         if (buttonOk == null) {
            break missingId;
         }

         id = R.id.header;
         View header = rootView.findViewById(id);
         if (header == null) {
            break missingId;
         }
         SecondaryHeaderBinding binding_header = SecondaryHeaderBinding.bind(header);

         id = R.id.scrollView3;
         ScrollView scrollView3 = rootView.findViewById(id);
         if (scrollView3 == null) {
            break missingId;
         }

         // Requires the root to be a ConstraintLayout; another type throws ClassCastException.
         return new MarketingTermsBinding((ConstraintLayout) rootView, buttonOk, binding_header,
             scrollView3);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
