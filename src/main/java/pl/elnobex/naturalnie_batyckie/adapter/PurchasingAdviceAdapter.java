/*
 * Feeds a RecyclerView with StaticPage items inflated from item_purchasing_advice, each showing a
 * title and a Glide-loaded photo. setItems orders pages by position with
 * PurchasingAdviceComparator, diffs the result against the current list through
 * StaticPageDiffCallback, and dispatches the changes. Every holder gets the same click listener on
 * its root view and records the bound page in that view's tag, so the listener can find out which
 * page was clicked.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import pl.elnobex.naturalnie_batyckie.diff.StaticPageDiffCallback;
import pl.elnobex.naturalnie_batyckie.api.StaticPage;
import pl.elnobex.naturalniebaltyckie.R;

public final class PurchasingAdviceAdapter
        extends RecyclerView.Adapter<PurchasingAdviceAdapter.PurchasingAdviceViewHolder> {

    /**
     * Null when the constructor got null. getItemCount then reports 0 and getItem returns null.
     */
    @Nullable
    private List<StaticPage> items;

    @NotNull
    private final View.OnClickListener clickListener;

    /**
     * Shared by all binds. Enabling cross-fade makes the placeholder fade out as the photo fades
     * in, rather than staying underneath it.
     */
    @NotNull
    private final DrawableCrossFadeFactory requestOptions;

    public PurchasingAdviceAdapter(
            @Nullable final List<StaticPage> list,
            @NotNull final View.OnClickListener mainListener
    ) {
        super();
        items = list;
        clickListener = mainListener;
        final DrawableCrossFadeFactory.Builder request = new DrawableCrossFadeFactory.Builder();
        request.setCrossFadeEnabled(true);
        requestOptions = request.build();
    }

    @Nullable
    private StaticPage getItem(final int position) {
        // getOrNull turns an index outside the list into null instead of an exception.
        return items != null ? CollectionsKt.getOrNull(items, position) : null;
    }

    @Override
    public void onBindViewHolder(final PurchasingAdviceViewHolder viewHolder, final int position) {
        viewHolder.bind(getItem(position));
    }

    @Override
    public PurchasingAdviceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchasing_advice, parent, false);
        // All holders receive this same listener instance.
        return new PurchasingAdviceViewHolder(v, clickListener);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public final class PurchasingAdviceViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        private View clickableView = itemView;

        @NotNull
        private TextView titleView;

        @NotNull
        private ImageView imageView;

        public PurchasingAdviceViewHolder(
                final View v,
                @Nullable final View.OnClickListener listener
        ) {
            super(v);

            View view = v.findViewById(R.id.textViewTitle);
            titleView = (TextView) view;

            view = v.findViewById(R.id.textViewDescription);
            final TextView descriptionView = (TextView) view;

            view = v.findViewById(R.id.imageView);
            imageView = (ImageView) view;

            if (clickableView != null) {
                clickableView.setOnClickListener(listener);
            }
        }

        public final void bind(final StaticPage item) {
            if (clickableView != null) {
                // The tag is updated on each bind because holders are recycled across pages.
                clickableView.setTag(item);
            }
            titleView.setText(item != null ? item.getTitle() : null);
            // Loading into this ImageView through Glide.with(imageView) replaces any earlier
            // request on the same view. PREFER_ARGB_8888 requests full 32-bit colour.
            final RequestBuilder<Drawable> requestBuilder = Glide.with(imageView)
                    .load(item != null ? item.getPhoto() : null)
                    .format(DecodeFormat.PREFER_ARGB_8888);
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(requestOptions));
            // centerCrop fills the view and trims what overflows. The placeholder is visible until
            // the photo loads, and a null item loads a null model.
            requestBuilder.centerCrop().placeholder(R.drawable.ic_baseline_image_24)
                    .into(imageView);
        }
    }

    public final void setItems(@Nullable final List<StaticPage> list) {
        // Sorting produces a new list, so the caller's list keeps its order. For example,
        // positions 2, 0, 1 become 0, 1, 2. A null list is replaced by an empty one, which clears
        // the adapter.
        final List<StaticPage> sorted = list != null
                ? CollectionsKt.sortedWith(list, new PurchasingAdviceComparator<StaticPage>())
                : CollectionsKt.emptyList();
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new StaticPageDiffCallback(items != null ? items : CollectionsKt.emptyList(), sorted));
        // The list is assigned before the updates are dispatched, so binds they trigger see the
        // new items.
        items = sorted;
        diffResult.dispatchUpdatesTo(this);
    }

}
