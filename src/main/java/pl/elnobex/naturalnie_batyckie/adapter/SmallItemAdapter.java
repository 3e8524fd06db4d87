/*
 * Binds a list of StaticPageCategory entries to RecyclerView rows inflated from item_small, each
 * showing a name and an image loaded with Glide. The list lives in one mutable field. updateItems
 * diffs the old list against the new one with ItemDiffCallback, swaps the field, then dispatches
 * the changes so that the count and the diff agree. Each holder wraps the single listener from the
 * constructor, and categories without a photo fall back to bundled backgrounds chosen by row
 * position.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import kotlin.collections.CollectionsKt;
import pl.elnobex.naturalnie_batyckie.diff.ItemDiffCallback;
import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory;
import pl.elnobex.naturalniebaltyckie.R;

/**
 * Shows categories in a list. One click listener is shared by every row, and rows are told apart
 * by the view tag, which holds the row's current position.
 */
public final class SmallItemAdapter extends RecyclerView.Adapter<SmallItemAdapter.SmallItemViewHolder> {
    private final View.OnClickListener clickListener;
    /**
     * Built once and reused for every load, so all rows share the same cross-fade setup instead of
     * building a new factory per bind.
     */
    private final com.bumptech.glide.request.transition.DrawableCrossFadeFactory requestOptions;
    /**
     * May be null; every reader checks for that and treats null as an empty list.
     */
    private List<StaticPageCategory> items;

    public SmallItemAdapter(List<StaticPageCategory> items, View.OnClickListener mainListener) {
        super();

        this.items = items;
        this.clickListener = mainListener;

        requestOptions = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();
    }

    /**
     * getOrNull gives null instead of throwing for a position outside the list, so position 5 on a
     * 3-item list yields null, and bind then shows no title and only the placeholder.
     */
    private StaticPageCategory getItem(int position) {
        return items != null ? CollectionsKt.getOrNull(items, position) : null;
    }

    @Override
    public void onBindViewHolder(final SmallItemViewHolder viewHolder, final int position) {
        // The raw position is passed on because bind uses it to choose a fallback background for
        // positions 0 to 3.
        viewHolder.bind(getItem(position), position);
    }


    @Override
    public SmallItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from item_small apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small, parent, false);

        return new SmallItemViewHolder(v, clickListener);
    }


    public final void updateItems(List<StaticPageCategory> newItems) {
        // Null on either side becomes an empty list so the callback never sees null, and the diff
        // must be computed before the field is replaced because it needs the old list.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(items != null ? items : CollectionsKt.emptyList(), newItems != null ? newItems : CollectionsKt.emptyList()));

        // Swapped before dispatching, because the notify calls make RecyclerView read getItemCount
        // and rebind from this field; a null newItems gives a count of 0, matching the empty list
        // used in the diff.
        this.items = newItems;

        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public final class SmallItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imageView;

        // the whole row receives the clicks
        private View clickTarget = itemView;

        /**
         * Field initializers run after super(v) returns, so clickTarget already holds the inflated
         * row when the null check below runs.
         */
        public SmallItemViewHolder(View v, View.OnClickListener listener) {
            super(v);

            titleView = v.findViewById(R.id.textViewTitle);
            imageView = v.findViewById(R.id.imageView);

            if (clickTarget != null) {
                // Rows that diff updates moved are not rebound, so the tag is set when clicked.
                clickTarget.setOnClickListener(view -> {
                    // Can be RecyclerView.NO_POSITION (-1) if the row is being removed or a layout
                    // is pending, and the listener then receives that value as the tag.
                    view.setTag(getBindingAdapterPosition());
                    listener.onClick(view);
                });
            }
        }

        /**
         * The placeholder is set synchronously first, so a recycled row never keeps the previous
         * category's picture; for a row past position 3 with no photo it is also the final image.
         */
        public final void bind(final StaticPageCategory item, final int position) {
            titleView.setText(item != null ? item.getName() : null);
            imageView.setImageDrawable(ContextCompat.getDrawable(clickTarget != null ? clickTarget.getContext() : null, R.drawable.ic_baseline_image_24));

            try {
                CharSequence photo = item != null ? item.getPhoto() : null;

                // An empty photo string is treated like a missing one, so position 2 with photo ""
                // gets dietetic_backgroud, while position 4 with no photo keeps the placeholder.
                if (photo == null || photo.length() == 0) {
                    // without a photo the first four categories get a bundled background
                    switch (position) {
                        case 0:
                            com.bumptech.glide.Glide.with(imageView)
                                    .load(R.drawable.purchasing_background)
                                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(requestOptions))
                                    .centerCrop()
                                    .into(imageView);
                            break;
                        case 1:
                            com.bumptech.glide.Glide.with(imageView)
                                    .load(R.drawable.fishes_background)
                                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(requestOptions))
                                    .centerCrop()
                                    .into(imageView);
                            break;
                        case 2:
                            com.bumptech.glide.Glide.with(imageView)
                                    .load(R.drawable.dietetic_backgroud)
                                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(requestOptions))
                                    .centerCrop()
                                    .into(imageView);
                            break;
                        case 3:
                            com.bumptech.glide.Glide.with(imageView)
                                    .load(R.drawable.baltic_background)
                                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(requestOptions))
                                    .centerCrop()
                                    .into(imageView);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Reaching this branch means photo was non-empty, which also implies item was
                    // non-null.
                    com.bumptech.glide.Glide.with(imageView)
                            .load(item != null ? item.getPhoto() : null)
                            .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(requestOptions))
                            .centerCrop()
                            .into(imageView);
                }
            } catch (Exception e) {
                // a failed load leaves the placeholder image in place
            }
        }
    }
}
