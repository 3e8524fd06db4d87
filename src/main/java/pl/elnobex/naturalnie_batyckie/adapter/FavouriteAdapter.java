/*
 * Shows favourite recipes in a RecyclerView, each row with a name, preparation time, plain-text
 * introduction, photo and a favourite toggle button. The adapter holds the recipe list and the
 * favourite id list together, and updateData replaces both and redraws every row. bind reads
 * favouriteIds from the outer adapter to choose the button label. It also tags both the row and
 * the button with the recipe, so the two listeners can tell which recipe was clicked.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.ext.HtmlKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import pl.elnobex.naturalnie_batyckie.api.Recipe;
import pl.elnobex.naturalniebaltyckie.R;

/**
 * Provides views for the list of favourite recipes.
 */
public final class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder> {
   @Nullable
   private List<Recipe> items;
   @Nullable
   private List<Integer> favouriteIds;
   @NotNull
   private final View.OnClickListener clickListener;
   @NotNull
   private final View.OnClickListener favouriteClickListener;
   private final DrawableCrossFadeFactory requestOptions;

   /**
    * mainListener handles taps on the whole row and removeListener handles taps on the favourite
    * button; the same two instances are given to every holder.
    */
   public FavouriteAdapter(@Nullable List<Recipe> items, @Nullable List<Integer> favouriteIds, @NotNull View.OnClickListener mainListener, @NotNull View.OnClickListener removeListener) {
      this.items = items;
      this.favouriteIds = favouriteIds;
      this.clickListener = mainListener;
      this.favouriteClickListener = removeListener;
      DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
      builder.setCrossFadeEnabled(true);
      this.requestOptions = builder.build();
   }

   @Nullable
   private Recipe getItem(int position) {
      List<Recipe> items = this.items;
      // A position beyond the list, or a null list, gives null, and bind then clears the row's
      // texts.
      return items != null ? CollectionsKt.getOrNull(items, position) : null;
   }

   @Override
   public void onBindViewHolder(@NotNull FavouriteAdapter.FavouriteViewHolder viewHolder, int position) {
      viewHolder.bind(this.getItem(position));
   }

   @NotNull
   @Override
   public FavouriteAdapter.FavouriteViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite, parent, false);
      return new FavouriteAdapter.FavouriteViewHolder(view, this.clickListener, this.favouriteClickListener);
   }

   public final void updateData(@Nullable List<Recipe> newItems, @Nullable List<Integer> newFavourites) {
      this.items = newItems;
      this.favouriteIds = newFavourites;
      // No diff is computed; every row is rebound, which also refreshes the button labels when
      // only the favourite ids changed.
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      List<Recipe> items = this.items;
      return items != null ? items.size() : 0;
   }

   public final class FavouriteViewHolder extends RecyclerView.ViewHolder {
      private final View rootView = itemView;
      @NotNull
      private TextView titleView;
      @NotNull
      private TextView timeView;
      @NotNull
      private TextView descriptionView;
      @NotNull
      private ImageView imageView;
      @NotNull
      private MaterialButton favouriteButton;

      public FavouriteViewHolder(@NotNull View v, @NotNull View.OnClickListener listener, @NotNull View.OnClickListener favouriteClickListener) {
         super(v);
         this.titleView = v.findViewById(R.id.textViewTitle);
         this.timeView = v.findViewById(R.id.textViewTime);
         this.descriptionView = v.findViewById(R.id.textViewDescription);
         this.imageView = v.findViewById(R.id.imageView);
         this.favouriteButton = v.findViewById(R.id.buttonFavourite);
         this.favouriteButton.setOnClickListener(favouriteClickListener);
         if (this.rootView != null) {
            this.rootView.setOnClickListener(listener);
         }
      }

      public final void bind(@Nullable Recipe item) {
         if (this.rootView != null) {
            this.rootView.setTag(item);
         }

         // The button is tagged separately because its listener receives the button, not the row
         // view.
         this.favouriteButton.setTag(item);
         this.titleView.setText(item != null ? item.getName() : null);

         String introduction;
         Spannable spannable;
         CharSequence description;
         // The introduction is HTML; it becomes a Spannable with leading and trailing whitespace
         // trimmed, and a null at any step clears the text.
         if (item != null && (introduction = item.getIntroduction()) != null && (spannable = HtmlKt.htmlToSpannable(introduction)) != null) {
            description = StringsKt.trim(spannable);
         } else {
            description = null;
         }
         this.descriptionView.setText(description);

         Context context;
         String time;
         if (this.rootView != null && (context = this.rootView.getContext()) != null) {
            // time_count is formatted with timeToPrepare, which is passed as null when there is no
            // item.
            time = context.getString(R.string.time_count, item != null ? item.getTimeToPrepare() : null);
         } else {
            time = null;
         }
         this.timeView.setText(time);

         // Loading into imageView replaces any earlier request on that view, so a recycled row
         // does not keep a previous recipe's photo.
         Glide.with(this.imageView).load(item != null ? item.getPhoto() : null)
                 .format(DecodeFormat.PREFER_ARGB_8888)
                 .transition(DrawableTransitionOptions.withCrossFade(FavouriteAdapter.this.requestOptions))
                 .centerCrop().placeholder(R.drawable.ic_baseline_image_24).into(this.imageView);

         List<Integer> favourites = FavouriteAdapter.this.favouriteIds;
         String label = null;
         Button button = this.favouriteButton;
         // The label depends on whether the recipe id is in favouriteIds. With ids [3, 7], recipe
         // 7 gets delete_from_favourite and recipe 5 gets add_to_favourite. A null id list always
         // gives add_to_favourite.
         if (favourites == null || !CollectionsKt.contains(favourites, item != null ? item.getId() : null)) {
            if (this.rootView != null) {
               Context buttonContext = this.rootView.getContext();
               if (buttonContext != null) {
                  label = buttonContext.getString(R.string.add_to_favourite);
               }
            }
         } else {
            if (this.rootView != null) {
               Context buttonContext = this.rootView.getContext();
               if (buttonContext != null) {
                  label = buttonContext.getString(R.string.delete_from_favourite);
               }
            }
         }
         // If no context was found, the label stays null and the button text is cleared.
         button.setText(label);
      }
   }
}
