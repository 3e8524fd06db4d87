/*
 * Lists Recipe items in a RecyclerView. Each row shows the name, a preparation time, an
 * introduction converted from HTML, and a photo loaded by Glide with a cross-fade. Unlike the
 * other adapters, the list is one ArrayList created in the constructor and refilled in place.
 * setItems sorts by descending id with ReceiptComparator, computes a RecipeDiffCallback diff
 * against that list as it stands, then clears and refills it before dispatching. Holders share one
 * click listener and tag their root view with the bound recipe.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.imageview.ShapeableImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.ext.HtmlKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import pl.elnobex.naturalnie_batyckie.diff.RecipeDiffCallback;
import pl.elnobex.naturalnie_batyckie.api.Recipe;
import pl.elnobex.naturalniebaltyckie.R;

public final class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ReceiptViewHolder> {

    @NotNull
    private final View.OnClickListener clickListener;

    /**
     * Owned by the adapter and never null. It starts empty, so nothing is shown until setItems
     * runs.
     */
    @NotNull
    private final List<Recipe> items;

    /**
     * Built once in the constructor. Cross-fade is enabled so the placeholder fades out while the
     * photo fades in.
     */
    @NotNull
    private final DrawableCrossFadeFactory requestOptions;

    public ReceiptAdapter(@NotNull final View.OnClickListener mainListener) {
        super();
        clickListener = mainListener;
        final DrawableCrossFadeFactory.Builder request = new DrawableCrossFadeFactory.Builder();
        request.setCrossFadeEnabled(true);
        requestOptions = request.build();
        items = new ArrayList<>();
    }

    private Recipe getItem(final int position) {
        // An index outside the list yields null instead of throwing, and bind then clears the name
        // and description.
        return CollectionsKt.getOrNull(items, position);
    }

    @Override
    public void onBindViewHolder(final ReceiptViewHolder viewHolder, final int position) {
        viewHolder.bind(getItem(position));
    }

    @Override
    public ReceiptViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recipt, parent, false);
        // Every holder is given the same listener instance.
        return new ReceiptViewHolder(v, clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ReceiptViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(v), so this holds the inflated root view.
         */
        @Nullable
        private View clickableView = itemView;

        @NotNull
        private TextView titleView;

        @NotNull
        private TextView timeView;

        @NotNull
        private TextView descriptionView;

        @NotNull
        private ShapeableImageView imageView;

        public ReceiptViewHolder(
                final View v,
                @Nullable final View.OnClickListener listener
        ) {
            super(v);

            View view = v.findViewById(R.id.textViewTitle);
            titleView = (TextView) view;

            view = v.findViewById(R.id.textViewTime);
            timeView = (TextView) view;

            view = v.findViewById(R.id.textViewDescription);
            descriptionView = (TextView) view;

            view = v.findViewById(R.id.imageView);
            imageView = (ShapeableImageView) view;

            if (clickableView != null) {
                clickableView.setOnClickListener(listener);
            }
        }

        public final void bind(final Recipe item) {
            if (clickableView != null) {
                // The tag is reset on every bind because recycled holders show different recipes.
                clickableView.setTag(item);
            }
            titleView.setText(item != null ? item.getName() : null);
            final String introduction = item != null ? item.getIntroduction() : null;
            // Only a non-null introduction is converted. The trim then strips leading and trailing
            // whitespace from the resulting text.
            final Spannable spannable = introduction != null ? HtmlKt.htmlToSpannable(introduction) : null;
            descriptionView.setText(spannable != null ? StringsKt.trim(spannable) : null);
            // The time text is formatted from the time_count string with the preparation time as
            // its argument. A null item passes null as that argument.
            timeView.setText(clickableView != null
                    ? clickableView.getContext().getString(R.string.time_count, item != null
                            ? item.getTimeToPrepare() : null) : null);
            // Glide.with(imageView) and into(imageView) bind the request to this view, so
            // rebinding replaces the earlier load.
            final RequestBuilder<Drawable> requestBuilder = Glide.with(imageView)
                    .load(item != null ? item.getPhoto() : null)
                    .format(DecodeFormat.PREFER_ARGB_8888);
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(requestOptions));
            // centerCrop fills the shaped view and cuts off the overflow. The placeholder shows
            // until the photo loads.
            requestBuilder.centerCrop().placeholder(R.drawable.ic_baseline_image_24)
                    .into(imageView);
        }
    }

    public final void setItems(@Nullable final List<Recipe> list) {
        // A null list leaves sorted null. The diff then runs against an empty new list, and the
        // adapter ends up cleared.
        final List<Recipe> sorted = list != null
                ? CollectionsKt.sortedWith(list, new ReceiptComparator<Recipe>())
                : null;
        // The diff must be computed before clear, because the callback receives this same list
        // object as the old list.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new RecipeDiffCallback(items, sorted != null ? sorted : CollectionsKt.emptyList()));
        items.clear();
        if (sorted != null) items.addAll(sorted);
        // Changes are dispatched only after the refill, so binds triggered by them read the new
        // contents.
        diffResult.dispatchUpdatesTo(this);
    }

}
