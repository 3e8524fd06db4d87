/*
 * Shows fish static pages in a RecyclerView, each row inflated from item_fish with a title and a
 * cross-faded photo. updateItems orders the incoming pages, computes the difference from the held
 * list via StaticPageDiffCallback and dispatches just those changes. Binding reads the held list
 * through getItem. Every row shares mainListener as its click handler and stores its page as the
 * row view's tag.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;
import pl.elnobex.naturalnie_batyckie.diff.StaticPageDiffCallback;
import pl.elnobex.naturalnie_batyckie.api.StaticPage;
import pl.elnobex.naturalniebaltyckie.R;

public final class FishAdapter extends RecyclerView.Adapter<FishAdapter.FishViewHolder> {
    private List<StaticPage> items;
    private final View.OnClickListener mainListener;
    private final DrawableCrossFadeFactory requestOptions;

    public FishAdapter(List<StaticPage> items, View.OnClickListener mainListener) {
        this.items = items;
        this.mainListener = mainListener;
        // Built once and shared by all loads; with cross-fade enabled the placeholder fades out as
        // the photo fades in.
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.requestOptions = builder.build();
    }

    private StaticPage getItem(int position) {
        List<StaticPage> items = this.items;
        // Out-of-range positions and a null list yield null rather than an exception, which leaves
        // the row blank.
        return items != null ? CollectionsKt.getOrNull(items, position) : null;
    }

    @Override
    public void onBindViewHolder(FishViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    @Override
    public FishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fish, parent, false);
        return new FishViewHolder(view, mainListener);
    }

    /**
     * Sorted by position through FishPositionComparator. A null list becomes empty, so all rows are
     * removed.
     */
    public final void updateItems(List<StaticPage> newItems) {
        List<StaticPage> sortedItems;
        if (newItems == null || (sortedItems = CollectionsKt.sortedWith(newItems, new FishPositionComparator<StaticPage>())) == null) {
            sortedItems = CollectionsKt.emptyList();
        }
        // Before the first update the list may be null; it is treated as empty, so every sorted
        // page arrives as an insertion.
        List<StaticPage> oldItems = this.items;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StaticPageDiffCallback(
                oldItems == null ? CollectionsKt.<StaticPage>emptyList() : oldItems,
                sortedItems));
        // Assigning first matters: dispatchUpdatesTo triggers rebinds that call getItem, which has
        // to return the new pages.
        this.items = sortedItems;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        List<StaticPage> items = this.items;
        return items != null ? items.size() : 0;
    }

    public final class FishViewHolder extends RecyclerView.ViewHolder {
        private final View rootView = itemView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final ImageView imageView;

        public FishViewHolder(View v, View.OnClickListener listener) {
            super(v);
            titleView = v.findViewById(R.id.textViewTitle);
            descriptionView = v.findViewById(R.id.textViewDescription);
            imageView = v.findViewById(R.id.imageView);
            if (rootView != null) {
                rootView.setOnClickListener(listener);
            }
        }

        public final void bind(StaticPage item) {
            if (rootView != null) {
                // Click handlers receive only the view, so this tag is how the tapped page is
                // found.
                rootView.setTag(item);
            }
            titleView.setText(item != null ? item.getTitle() : null);
            // Each load into imageView cancels the view's earlier request, so a reused holder
            // shows the placeholder, not a stale photo, until the new one arrives.
            Glide.with(imageView).load(item != null ? item.getPhoto() : null)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .transition(DrawableTransitionOptions.withCrossFade(requestOptions))
                    .centerCrop().placeholder(R.drawable.ic_baseline_image_24).into(imageView);
        }
    }
}
