/*
 * Shows header cards in a RecyclerView, each with a title, HTML description, name, image, an
 * optional filter button and an optional dot. The adapter starts with no items; updateItems diffs
 * the new list against the held one with HeaderDiffCallback and dispatches the changes. Card taps
 * look up the header at the holder's current position and pass its id to onItemClick. Filter
 * button taps call onButtonClick. The secondary constructors fill in no-op actions when the caller
 * gives none.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.ext.HtmlKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import pl.elnobex.naturalnie_batyckie.diff.HeaderDiffCallback;
import pl.elnobex.naturalnie_batyckie.api.Header;
import pl.elnobex.naturalniebaltyckie.R;

public final class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {
   @Nullable
   private List<Header> items;
   @NotNull
   private final Function1<Integer, Unit> onItemClick;
   @NotNull
   private final Function0<Unit> onButtonClick;

   /**
    * The cast only drops the wildcard; the function is still called only with an Integer or null.
    */
   @SuppressWarnings("unchecked")
   public HeaderAdapter(@NotNull Function1<? super Integer, Unit> onItemClick, @NotNull Function0<Unit> onButtonClick) {
      this.onItemClick = (Function1<Integer, Unit>) onItemClick;
      this.onButtonClick = onButtonClick;
   }

   // Used when the caller leaves out the click actions: bit 1 and bit 2 of mask select the defaults.
   @SuppressWarnings("unchecked")
   public HeaderAdapter(Function1 onItemClick, Function0 onButtonClick, int mask, DefaultConstructorMarker marker) {
      // For example, mask 1 keeps the given button action but swaps the item action for the no-op,
      // and mask 3 swaps both.
      this((mask & 1) != 0 ? DefaultItemClickAction.INSTANCE : onItemClick,
              (mask & 2) != 0 ? DefaultButtonClickAction.INSTANCE : onButtonClick);
   }

   public HeaderAdapter() {
      // Mask 3 replaces both nulls with the no-op defaults, so the click handlers never invoke
      // null.
      this(null, null, 3, null);
   }

   @Nullable
   private Header getItem(int position) {
      List<Header> items = this.items;
      return items != null ? CollectionsKt.getOrNull(items, position) : null;
   }

   @Override
   public void onBindViewHolder(@NotNull HeaderAdapter.HeaderViewHolder viewHolder, int position) {
      viewHolder.bind(this.getItem(position));
   }

   @NotNull
   @Override
   public HeaderAdapter.HeaderViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
      return new HeaderAdapter.HeaderViewHolder(view);
   }

   /**
    * The new list is kept in the given order. A null list is diffed as empty, so every row is
    * removed and getItemCount then returns 0.
    */
   public final void updateItems(@Nullable List<Header> newItems) {
      List<Header> oldItems = this.items;
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HeaderDiffCallback(
              oldItems == null ? CollectionsKt.<Header>emptyList() : oldItems,
              newItems != null ? newItems : CollectionsKt.<Header>emptyList()));
      // Stored before dispatching so that rebinds caused by the dispatched notifications read the
      // new headers.
      this.items = newItems;
      diffResult.dispatchUpdatesTo(this);
   }

   @Override
   public int getItemCount() {
      List<Header> items = this.items;
      return items != null ? items.size() : 0;
   }

   public final class HeaderViewHolder extends RecyclerView.ViewHolder {
      private final View rootView = itemView;
      private MaterialCardView cardView;
      private TextView titleView;
      private TextView descriptionView;
      private TextView nameView;
      private ImageView imageView;
      private MaterialButton filterButton;
      private ShapeableImageView dotView;

      public HeaderViewHolder(@NotNull View v) {
         super(v);
         this.cardView = v.findViewById(R.id.materialCardView);
         this.titleView = v.findViewById(R.id.textViewTitle);
         this.descriptionView = v.findViewById(R.id.textViewDescription);
         this.nameView = v.findViewById(R.id.textViewName);
         this.imageView = v.findViewById(R.id.imageView);
         this.filterButton = v.findViewById(R.id.buttonFilter);
         this.dotView = v.findViewById(R.id.dot);
         this.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // The position is read at click time, so a card moved by an update still reports
               // its current header; with no position (-1), getOrNull gives null and onItemClick
               // receives null.
               Header item = HeaderAdapter.this.getItem(HeaderViewHolder.this.getBindingAdapterPosition());
               HeaderAdapter.this.onItemClick.invoke(item != null ? item.getId() : null);
            }
         });
         this.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               HeaderAdapter.this.onButtonClick.invoke();
            }
         });
      }

      public final void bind(@Nullable Header item) {
         if (this.rootView != null) {
            // The row root is tagged with the header, but card clicks use the adapter position
            // instead.
            this.rootView.setTag(item);
         }

         this.titleView.setText(item != null ? item.getTitle() : null);

         String descriptionHtml;
         Spannable spannable;
         CharSequence description;
         if (item != null && (descriptionHtml = item.getDescription()) != null && (spannable = HtmlKt.htmlToSpannable(descriptionHtml)) != null) {
            description = StringsKt.trim(spannable);
         } else {
            description = null;
         }
         this.descriptionView.setText(description);
         // The header's lines value sets how many description lines show; with no header it falls
         // back to 2.
         this.descriptionView.setMaxLines(item != null ? item.getLines() : 2);
         this.nameView.setText(item != null ? item.getName() : null);

         Integer id = item != null ? item.getId() : null;
         // A card whose header has no id is disabled, so it does not respond to taps.
         this.cardView.setEnabled(id != null);

         if (item != null && item.getShowButton()) {
            // A hidden button is gone, so it takes no space.
            this.filterButton.setVisibility(View.VISIBLE);
         } else {
            this.filterButton.setVisibility(View.GONE);
         }

         if (item != null && item.getShowDot()) {
            this.dotView.setVisibility(View.VISIBLE);
         } else {
            this.dotView.setVisibility(View.GONE);
         }

         // Without showDetails the card is hidden, which also stops it from receiving taps.
         if (item != null && item.getShowDetails()) {
            this.cardView.setVisibility(View.VISIBLE);
         } else {
            this.cardView.setVisibility(View.GONE);
         }

         // The image and any load still pending for it are cleared first so a recycled holder does
         // not keep or later get the previous picture when the new header has no photo.
         Glide.with(this.imageView).clear(this.imageView);
         // Clearing the drawable also removes a placeholder resource set on an earlier bind.
         this.imageView.setImageDrawable(null);
         CharSequence photo = item != null ? item.getPhoto() : null;
         // With no photo, or an empty one, the image shows the header's placeholder resource if it
         // has one and otherwise stays blank.
         if (photo == null || photo.length() == 0) {
            if (item != null) {
               Integer placeholder = item.getPlaceholder();
               if (placeholder != null) {
                  this.imageView.setImageResource(placeholder.intValue());
               }
            }
         } else {
            // Only a non-empty photo is loaded; no placeholder or transition is set here, so the
            // view stays blank until the image arrives.
            Glide.with(this.imageView).load(item != null ? item.getPhoto() : null)
                    .format(DecodeFormat.PREFER_ARGB_8888).centerCrop().into(this.imageView);
         }
      }
   }
}
