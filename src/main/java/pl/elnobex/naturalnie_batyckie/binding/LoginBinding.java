/*
 * Gives typed access to the views of the activity_login layout. The inflate overloads create the
 * tree and hand it to bind, which resolves the required children in a fixed order, turns the
 * header include into a HeaderBinding, and builds the object through the private constructor. A
 * missing view stops the search and raises a NullPointerException carrying that view's resource
 * name. Success therefore guarantees every exposed field is non-null.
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

public final class LoginBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final MaterialButton buttonForgotPassword;

   @NonNull
   public final MaterialButton buttonLogin;

   @NonNull
   public final MaterialButton buttonSkip;

   @NonNull
   public final EditText editTextEmail;

   @NonNull
   public final EditText editTextViewPassword;

   /**
    * Wraps the included header through HeaderBinding.bind; its inner views are reached through
    * this field.
    */
   @NonNull
   public final HeaderBinding header;

   /**
    * Reachable only via bind, after each view passed in was found non-null.
    */
   private LoginBinding(@NonNull LinearLayout rootView,
       @NonNull MaterialButton buttonForgotPassword, @NonNull MaterialButton buttonLogin,
       @NonNull MaterialButton buttonSkip, @NonNull EditText editTextEmail,
       @NonNull EditText editTextViewPassword, @NonNull HeaderBinding header,
       @NonNull LinearLayout linearLayoutButtons, @NonNull ScrollView scrollView3,
       @NonNull TextView textViewHeaderName) {
      this.rootView = rootView;
      this.buttonForgotPassword = buttonForgotPassword;
      this.buttonLogin = buttonLogin;
      this.buttonSkip = buttonSkip;
      this.editTextEmail = editTextEmail;
      this.editTextViewPassword = editTextViewPassword;
      this.header = header;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent, so no layout params are taken from a container and nothing is
      // attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      // attachToRoot is false so the returned view is the layout's own root. The parent, if given,
      // is used only for layout params.
      View root = inflater.inflate(R.layout.activity_login, parent, false);
      if (attachToParent) {
         // Needs a non-null parent whenever attachToParent is true; otherwise a
         // NullPointerException is thrown here.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static LoginBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // id is set before each lookup, so breaking out leaves the failing id behind. If
      // editTextEmail is missing, the three button lookups have passed and the error names
      // editTextEmail.
      missingId: {
         id = R.id.buttonForgotPassword;
         MaterialButton buttonForgotPassword = rootView.findViewById(id);
         if (buttonForgotPassword == null) {
            break missingId;
         }

         id = R.id.buttonLogin;
         MaterialButton buttonLogin = rootView.findViewById(id);
         if (buttonLogin == null) {
            break missingId;
         }

         id = R.id.buttonSkip;
         MaterialButton buttonSkip = rootView.findViewById(id);
         if (buttonSkip == null) {
            break missingId;
         }

         id = R.id.editTextEmail;
         EditText editTextEmail = rootView.findViewById(id);
         if (editTextEmail == null) {
            break missingId;
         }

         id = R.id.editTextViewPassword;
         EditText editTextViewPassword = rootView.findViewById(id);
         if (editTextViewPassword == null) {
            break missingId;
         }

         id = R.id.header;
         View header = rootView.findViewById(id);
         if (header == null) {
            break missingId;
         }
         HeaderBinding binding_header = HeaderBinding.bind(header);

         // Required as well: bind fails if the button row, the scroll view or the header name text
         // is missing.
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

         // Casting demands a LinearLayout root, else a ClassCastException is thrown.
         return new LoginBinding((LinearLayout) rootView, buttonForgotPassword, buttonLogin,
             buttonSkip, editTextEmail, editTextViewPassword, binding_header, linearLayoutButtons,
             scrollView3, textViewHeaderName);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
