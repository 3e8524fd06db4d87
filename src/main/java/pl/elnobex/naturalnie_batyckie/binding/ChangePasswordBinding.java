/*
 * Gives typed access to the views of the activity_change_password layout. Both inflate methods
 * build the view tree and pass it to bind, which finds each required child by id, wraps the header
 * include in a HeaderBinding, and then calls the private constructor. The result is either a
 * binding whose fields are all non-null or a NullPointerException naming the first missing id, so
 * a caller never receives a partly filled object.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class ChangePasswordBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final MaterialButton buttonChange;

   @NonNull
   public final MaterialButton buttonSkip;

   @NonNull
   public final EditText editTextPin;

   @NonNull
   public final EditText editTextRepeatNewPassword;

   @NonNull
   public final EditText editTextViewNewPassword;

   /**
    * Nested binding for the included header, made by HeaderBinding.bind from the view found under
    * R.id.header.
    */
   @NonNull
   public final HeaderBinding header;

   /**
    * Private, so instances come only from bind, which has already checked every argument for null.
    */
   private ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonChange, @NonNull MaterialButton buttonSkip, @NonNull EditText editTextPin, @NonNull EditText editTextRepeatNewPassword, @NonNull EditText editTextViewNewPassword, @NonNull HeaderBinding header, @NonNull LinearLayout linearLayoutButtons, @NonNull ScrollView scrollView3, @NonNull TextView textViewHeaderName) {
      this.rootView = rootView;
      this.buttonChange = buttonChange;
      this.buttonSkip = buttonSkip;
      this.editTextPin = editTextPin;
      this.editTextRepeatNewPassword = editTextRepeatNewPassword;
      this.editTextViewNewPassword = editTextViewNewPassword;
      this.header = header;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root gets no layout params from a container and stays detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      // Always passes false, so the parent only supplies layout params. Attaching is done by hand
      // below, which keeps root as the layout's own top view and not the parent that the inflater
      // would return when attaching.
      View root = inflater.inflate(R.layout.activity_change_password, parent, false);
      if (attachToParent) {
         // Precondition: when attachToParent is true, parent must be non-null, or this throws a
         // NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ChangePasswordBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // Each step stores its id before searching, so a break carries the id that failed. For
      // example, if buttonChange is found but buttonSkip is not, id holds R.id.buttonSkip, the
      // message names it, and later views are never searched.
      missingId: {
         id = R.id.buttonChange;
         MaterialButton buttonChange = rootView.findViewById(id);
         if (buttonChange == null) {
            break missingId;
         }

         id = R.id.buttonSkip;
         MaterialButton buttonSkip = rootView.findViewById(id);
         if (buttonSkip == null) {
            break missingId;
         }

         id = R.id.editTextPin;
         EditText editTextPin = rootView.findViewById(id);
         if (editTextPin == null) {
            break missingId;
         }

         id = R.id.editTextRepeatNewPassword;
         EditText editTextRepeatNewPassword = rootView.findViewById(id);
         if (editTextRepeatNewPassword == null) {
            break missingId;
         }

         id = R.id.editTextViewNewPassword;
         EditText editTextViewNewPassword = rootView.findViewById(id);
         if (editTextViewNewPassword == null) {
            break missingId;
         }

         id = R.id.header;
         View header = rootView.findViewById(id);
         if (header == null) {
            break missingId;
         }
         HeaderBinding binding_header = HeaderBinding.bind(header);

         // These last three lookups also gate success, so bind throws if any of them is absent.
         id = R.id.linearLayoutButtons;
         LinearLayout linearLayoutButtons = rootView.findViewById(id);
         if (linearLayoutButtons == null) {
            break missingId;
         }

         id = R.id.scrollView3;
         ScrollView scrollView3 = rootView.findViewById(id);
         if (scrollView3 == null) {
            break missingId;
         }

         id = R.id.textViewHeaderName;
         TextView textViewHeaderName = rootView.findViewById(id);
         if (textViewHeaderName == null) {
            break missingId;
         }

         // The cast requires the layout's root to be a LinearLayout; any other root type fails
         // here with a ClassCastException.
         return new ChangePasswordBinding((LinearLayout) rootView, buttonChange, buttonSkip,
             editTextPin, editTextRepeatNewPassword, editTextViewNewPassword, binding_header,
             linearLayoutButtons, scrollView3, textViewHeaderName);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
