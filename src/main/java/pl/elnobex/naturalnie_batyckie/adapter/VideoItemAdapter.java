/*
 * Shows StaticPage entries as rows inflated from item_video, each with a title and a Glide-loaded
 * image. updateItems orders incoming pages with DescendingPositionComparator, diffs them against
 * the current list with StaticPageDiffCallback, stores the sorted list and dispatches the changes.
 * A list given to the constructor is kept in its given order. Each row's tag holds the StaticPage
 * it shows, so the shared click listener reads the page straight from the clicked view rather than
 * from a position.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import kotlin.collections.CollectionsKt;
import pl.elnobex.naturalnie_batyckie.diff.StaticPageDiffCallback;
import pl.elnobex.naturalnie_batyckie.api.StaticPage;
import pl.elnobex.naturalniebaltyckie.R;

public final class VideoItemAdapter extends RecyclerView.Adapter<VideoItemAdapter.VideoViewHolder> {
    private final View.OnClickListener clickListener;
    private final com.bumptech.glide.request.transition.DrawableCrossFadeFactory requestOptions;
    private List<StaticPage> items;

    public VideoItemAdapter(List<StaticPage> items, View.OnClickListener mainListener) {
        super();

        this.items = items;
        this.clickListener = mainListener;

        requestOptions = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();
    }

    private StaticPage getItem(int position) {
        return items != null ? CollectionsKt.getOrNull(items, position) : null;
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder viewHolder, final int position) {
        viewHolder.bind(getItem(position));
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);

        return new VideoViewHolder(v, clickListener);
    }

    public final void updateItems(List<StaticPage> newItems) {
        // sortedWith returns a new list, so the caller's list is neither stored nor reordered, and
        // a null input becomes an empty list.
        List<StaticPage> sortedItems = newItems != null ? CollectionsKt.sortedWith(newItems, new DescendingPositionComparator<StaticPage>()) : CollectionsKt.<StaticPage>emptyList();

        // The diff has to run against the old items before they are replaced, since the callback
        // compares both lists.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StaticPageDiffCallback(items != null ? items : CollectionsKt.emptyList(), sortedItems));

        // Assigned before dispatching so that the notify calls see the new count and bind from the
        // new list.
        items = sortedItems;

        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imageView;

        // the whole row receives the clicks
        private View clickTarget = itemView;

        public VideoViewHolder(View v, View.OnClickListener listener) {
            super(v);

            titleView = v.findViewById(R.id.textViewTitle);
            TextView descriptionTextView = v.findViewById(R.id.textViewDescription);
            imageView = v.findViewById(R.id.imageView);

            if (clickTarget != null) {
                // The listener is attached as is; it gets the row view, whose tag bind keeps
                // pointing at the current page.
                clickTarget.setOnClickListener(listener);
            }
        }

        public final void bind(final StaticPage item) {
            if (clickTarget != null) {
                // Reset on every bind so a recycled row reports the page it now shows, and a null
                // item leaves null in the tag.
                clickTarget.setTag(item);
            }

            titleView.setText(item != null ? item.getTitle() : null);

            // into replaces any earlier request on this ImageView, so a recycled row does not
            // receive the previous page's image, and the placeholder is shown until the new one
            // arrives.
            com.bumptech.glide.Glide.with(imageView)
                    .load(item != null ? item.getPhoto() : null)
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(requestOptions))
                    .centerCrop()
                    .placeholder(R.drawable.ic_baseline_image_24)
                    .into(imageView);
        }
    }
}
