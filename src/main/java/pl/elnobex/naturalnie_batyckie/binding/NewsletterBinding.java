/*
 * Binds the fragment_newsletter layout, a ConstraintLayout root with save and remove buttons, an
 * email field, a Switch, a scroll view and a secondary header. inflate creates the tree and calls
 * bind. bind resolves each required id in order, wraps the header with SecondaryHeaderBinding, and
 * either builds the instance or throws a NullPointerException naming the first id it could not
 * find.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class NewsletterBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MaterialButton buttonRemove;

   @NonNull
   public final MaterialButton buttonSave;

   @NonNull
   public final EditText editTextEmail;

   /**
    * Uses SecondaryHeaderBinding, built from the view found under R.id.header.
    */
   @NonNull
   public final SecondaryHeaderBinding header;

   /**
    * A framework Switch, not a Material component; its checked state is not touched here.
    */
   @NonNull
   public final Switch switch1;

   /**
    * Only bind constructs this, after confirming each view is non-null.
    */
   private NewsletterBinding(@NonNull ConstraintLayout rootView,
       @NonNull MaterialButton buttonRemove, @NonNull MaterialButton buttonSave,
       @NonNull EditText editTextEmail, @NonNull SecondaryHeaderBinding header,
       @NonNull ScrollView scrollView3, @NonNull Switch switch1) {
      this.rootView = rootView;
      this.buttonRemove = buttonRemove;
      this.buttonSave = buttonSave;
      this.editTextEmail = editTextEmail;
      this.header = header;
      this.switch1 = switch1;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static NewsletterBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached so root is the layout's own view; the parent is used only for layout
      // params.
      View root = inflater.inflate(R.layout.fragment_newsletter, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true, or a NullPointerException
         // is thrown here.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static NewsletterBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // id tracks the current lookup; if buttonSave is missing, buttonRemove has already passed
      // and the error names buttonSave.
      missingId: {
         id = R.id.buttonRemove;
         MaterialButton buttonRemove = rootView.findViewById(id);
         if (buttonRemove == null) {
            break missingId;
         }

         id = R.id.buttonSave;
         MaterialButton buttonSave = rootView.findViewById(id);
         if (buttonSave == null) {
            break missingId;
         }

         id = R.id.editTextEmail;
         EditText editTextEmail = rootView.findViewById(id);
         if (editTextEmail == null) {
            break missingId;
         }

         id = R.id.header;
         View header = rootView.findViewById(id);
         if (header == null) {
            break missingId;
         }
         SecondaryHeaderBinding binding_header = SecondaryHeaderBinding.bind(header);

         // The scroll view must also be found, or bind throws.
         id = R.id.scrollView3;
         ScrollView scrollView3 = rootView.findViewById(id);
         if (scrollView3 == null) {
            break missingId;
         }

         id = R.id.switch1;
         Switch switch1 = rootView.findViewById(id);
         if (switch1 == null) {
            break missingId;
         }

         // Fails with ClassCastException if the root is not a ConstraintLayout.
         return new NewsletterBinding((ConstraintLayout) rootView, buttonRemove, buttonSave,
             editTextEmail, binding_header, scrollView3, switch1);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
