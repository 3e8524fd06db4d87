/*
 * Binds the fragment_natural_baltic layout: a LinearLayout root with a header include, a
 * RecyclerView and a SwipeRefreshLayout. inflate creates the tree and passes it to bind, which
 * checks those three ids in order, wraps the header in a HeaderBinding and returns the binding. If
 * a view is missing, bind throws a NullPointerException with its resource name.
 */
package pl.elnobex.naturalnie_batyckie.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pl.elnobex.naturalniebaltyckie.R;

public final class NaturalBalticBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final HeaderBinding header;

   /**
    * The list view found under R.id.recyclerView; this binding sets no adapter or layout manager
    * on it.
    */
   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Refresh container found under R.id.swipeRefresh; no listener is attached here.
    */
   @NonNull
   public final SwipeRefreshLayout swipeRefresh;

   private NaturalBalticBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
       @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
      this.rootView = rootView;
      this.header = header;
      this.recyclerView = recyclerView;
      this.swipeRefresh = swipeRefresh;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static NaturalBalticBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies only layout params; the returned root is the layout's own top view.
      View root = inflater.inflate(R.layout.fragment_natural_baltic, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent set to true throws NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static NaturalBalticBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // The failing id is left in id; a missing header is reported before the list or the refresh
      // layout is searched.
      missingId: {
         id = R.id.header;
         View header = rootView.findViewById(id);
         if (header == null) {
            break missingId;
         }
         HeaderBinding binding_header = HeaderBinding.bind(header);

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

         // Root must be a LinearLayout, or this cast throws ClassCastException.
         return new NaturalBalticBinding((LinearLayout) rootView, binding_header, recyclerView,
             swipeRefresh);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
