/*
 * Shows dietary-advice static pages in a RecyclerView, one inflated row per page with a title and
 * a cross-faded photo. updateItems sorts the incoming pages, diffs them against the held list with
 * StaticPageDiffCallback and dispatches only the changes. Binding reads the held list through
 * getItem. Every row shares one click listener, and each row view carries its page as its tag.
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

public final class DietAdviceAdapter extends RecyclerView.Adapter<DietAdviceAdapter.DietViewHolder> {
    private List<StaticPage> items;
    private final View.OnClickListener mainListener;
    private final DrawableCrossFadeFactory requestOptions;

    public DietAdviceAdapter(List<StaticPage> items, View.OnClickListener mainListener) {
        this.items = items;
        this.mainListener = mainListener;
        // One cross-fade factory is built here and reused for every image load; with cross-fade
        // enabled the placeholder fades out while the photo fades in.
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.requestOptions = builder.build();
    }

    private StaticPage getItem(int position) {
        List<StaticPage> items = this.items;
        // getOrNull gives null for a position outside the list, so binding never throws on a stale
        // index and the row is bound as empty.
        return items != null ? CollectionsKt.getOrNull(items, position) : null;
    }

    @Override
    public void onBindViewHolder(DietViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    @Override
    public DietViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dietetic_advice, parent, false);
        return new DietViewHolder(view, mainListener);
    }

    /**
     * Rows are ordered by DietPositionComparator, which sorts by position, before diffing. A null
     * list becomes an empty one, so every current row is removed.
     */
    public final void updateItems(List<StaticPage> newItems) {
        List<StaticPage> sortedItems;
        if (newItems == null || (sortedItems = CollectionsKt.sortedWith(newItems, new DietPositionComparator<StaticPage>())) == null) {
            sortedItems = CollectionsKt.emptyList();
        }
        // A null held list is diffed as empty, so the first update reports every new page as an
        // insertion.
        List<StaticPage> oldItems = this.items;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StaticPageDiffCallback(
                oldItems == null ? CollectionsKt.<StaticPage>emptyList() : oldItems,
                sortedItems));
        // The new list must be stored before dispatching, because the notifications make
        // RecyclerView rebind rows through getItem, which must already see the new pages.
        this.items = sortedItems;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        List<StaticPage> items = this.items;
        return items != null ? items.size() : 0;
    }

    public final class DietViewHolder extends RecyclerView.ViewHolder {
        private final View rootView = itemView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final ImageView imageView;

        public DietViewHolder(View v, View.OnClickListener listener) {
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
                // The tag lets the shared click listener, which only receives the clicked view,
                // find which page was tapped.
                rootView.setTag(item);
            }
            titleView.setText(item != null ? item.getTitle() : null);
            // Loading into imageView replaces any earlier request on that view, so a recycled row
            // does not keep an older page's photo; the placeholder shows until the new one
            // arrives.
            Glide.with(imageView).load(item != null ? item.getPhoto() : null)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .transition(DrawableTransitionOptions.withCrossFade(requestOptions))
                    .centerCrop().placeholder(R.drawable.ic_baseline_image_24).into(imageView);
        }
    }
}
