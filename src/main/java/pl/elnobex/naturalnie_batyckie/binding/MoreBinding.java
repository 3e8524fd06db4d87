/*
 * Binds the fragment_more layout, a ConstraintLayout root holding seven MaterialButtons, a header
 * include, a scroll view and a version TextView. inflate builds the tree and delegates to bind,
 * which checks each required view in declaration order, wraps the header in a HeaderBinding and
 * constructs the instance. When any lookup returns null, bind throws a NullPointerException naming
 * that id instead of returning. As a result, every public field of a returned binding refers to a
 * view found in the layout.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.naturalniebaltyckie.R;

public final class MoreBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MaterialButton buttonDietetic;

   @NonNull
   public final MaterialButton buttonLogin;

   @NonNull
   public final MaterialButton buttonLogout;

   @NonNull
   public final MaterialButton buttonNaturalBaltic;

   @NonNull
   public final MaterialButton buttonPurchasingAdvice;

   @NonNull
   public final MaterialButton buttonSettings;

   @NonNull
   public final MaterialButton buttonVideo;

   /**
    * Built by HeaderBinding.bind from the view with id header; the header's own views live inside
    * it.
    */
   @NonNull
   public final HeaderBinding header;

   /**
    * Non-null text view from the layout; this class only holds the reference and sets no text.
    */
   @NonNull
   public final TextView textViewVersion;

   /**
    * Private; bind is the only caller and has null-checked each argument.
    */
   private MoreBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonDietetic,
       @NonNull MaterialButton buttonLogin, @NonNull MaterialButton buttonLogout,
       @NonNull MaterialButton buttonNaturalBaltic,
       @NonNull MaterialButton buttonPurchasingAdvice, @NonNull MaterialButton buttonSettings,
       @NonNull MaterialButton buttonVideo, @NonNull HeaderBinding header,
       @NonNull ScrollView scrollView4, @NonNull TextView textViewVersion) {
      this.rootView = rootView;
      this.buttonDietetic = buttonDietetic;
      this.buttonLogin = buttonLogin;
      this.buttonLogout = buttonLogout;
      this.buttonNaturalBaltic = buttonNaturalBaltic;
      this.buttonPurchasingAdvice = buttonPurchasingAdvice;
      this.buttonSettings = buttonSettings;
      this.buttonVideo = buttonVideo;
      this.header = header;
      this.textViewVersion = textViewVersion;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static MoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      // Passing false keeps root as the layout's top view; the parent is used only for layout
      // params.
      View root = inflater.inflate(R.layout.fragment_more, parent, false);
      if (attachToParent) {
         // If attachToParent is true, parent must be non-null or this call throws
         // NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static MoreBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // Lookups run in a fixed order and id is updated before each one, so the error names the
      // first absent view. For example, if buttonLogin and buttonLogout are both missing, only
      // buttonLogin is reported.
      missingId: {
         id = R.id.buttonDietetic;
         MaterialButton buttonDietetic = rootView.findViewById(id);
         if (buttonDietetic == null) {
            break missingId;
         }

         id = R.id.buttonLogin;
         MaterialButton buttonLogin = rootView.findViewById(id);
         if (buttonLogin == null) {
            break missingId;
         }

         id = R.id.buttonLogout;
         MaterialButton buttonLogout = rootView.findViewById(id);
         if (buttonLogout == null) {
            break missingId;
         }

         id = R.id.buttonNaturalBaltic;
         MaterialButton buttonNaturalBaltic = rootView.findViewById(id);
         if (buttonNaturalBaltic == null) {
            break missingId;
         }

         id = R.id.buttonPurchasingAdvice;
         MaterialButton buttonPurchasingAdvice = rootView.findViewById(id);
         if (buttonPurchasingAdvice == null) {
            break missingId;
         }

         id = R.id.buttonSettings;
         MaterialButton buttonSettings = rootView.findViewById(id);
         if (buttonSettings == null) {
            break missingId;
         }

         id = R.id.buttonVideo;
         MaterialButton buttonVideo = rootView.findViewById(id);
         if (buttonVideo == null) {
            break missingId;
         }

         id = R.id.header;
         View header = rootView.findViewById(id);
         if (header == null) {
            break missingId;
         }
         // Built right after the header view is found, before scrollView4 and textViewVersion are
         // checked.
         HeaderBinding binding_header = HeaderBinding.bind(header);

         // The scroll view must exist for bind to succeed.
         id = R.id.scrollView4;
         ScrollView scrollView4 = rootView.findViewById(id);
         if (scrollView4 == null) {
            break missingId;
         }

         id = R.id.textViewVersion;
         TextView textViewVersion = rootView.findViewById(id);
         if (textViewVersion == null) {
            break missingId;
         }

         // The cast requires a ConstraintLayout root; otherwise a ClassCastException is thrown.
         return new MoreBinding((ConstraintLayout) rootView, buttonDietetic, buttonLogin,
             buttonLogout, buttonNaturalBaltic, buttonPurchasingAdvice, buttonSettings, buttonVideo,
             binding_header, scrollView4, textViewVersion);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
