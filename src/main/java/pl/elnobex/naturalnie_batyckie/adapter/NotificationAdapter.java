/*
 * Shows Notification items in a RecyclerView as a title and message. A notification whose date
 * reaches a threshold gets its title in the primary colour with a dot before it. setItems sorts
 * newest first through NotificationComparator, diffs against the current list with
 * NotificationDiffCallback, and dispatches only the changes. Holders share one click listener and
 * tag their root view with the bound notification on each bind.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import pl.elnobex.naturalnie_batyckie.diff.NotificationDiffCallback;
import pl.elnobex.naturalnie_batyckie.api.Notification;
import pl.elnobex.naturalniebaltyckie.R;

public final class NotificationAdapter
        extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Compared directly with each notification's date in bind, so it must use the same units.
     * Nothing in this class changes it after construction.
     */
    private int highlightThreshold;

    /**
     * Null when the constructor received null; it is then treated as empty by getItemCount and
     * getItem.
     */
    @Nullable
    private List<Notification> items;

    @NotNull
    private final View.OnClickListener clickListener;

    public NotificationAdapter(
            @Nullable final List<Notification> list,
            final int threshold,
            @NotNull final View.OnClickListener mainListener
    ) {
        super();
        items = list;
        highlightThreshold = threshold;
        clickListener = mainListener;
    }

    @Nullable
    private Notification getItem(final int position) {
        // An out-of-range position yields null, and bind then clears both texts.
        return items != null ? CollectionsKt.getOrNull(items, position) : null;
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder viewHolder, final int position) {
        viewHolder.bind(getItem(position));
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        // The one listener passed in is shared by all holders.
        return new NotificationViewHolder(v, clickListener);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(v), so itemView is already set here.
         */
        @Nullable
        private View clickableView = itemView;

        @NotNull
        private TextView titleView;

        @NotNull
        private TextView descriptionView;

        public NotificationViewHolder(
                final View v,
                @Nullable final View.OnClickListener listener
        ) {
            super(v);

            View view = v.findViewById(R.id.textViewTitle);
            titleView = (TextView) view;

            view = v.findViewById(R.id.textViewDescription);
            descriptionView = (TextView) view;

            if (clickableView != null) {
                clickableView.setOnClickListener(listener);
            }
        }

        public final void bind(final Notification item) {
            if (clickableView != null) {
                // The tag is refreshed on every bind so that a recycled row reports the
                // notification it now shows.
                clickableView.setTag(item);
            }
            titleView.setText(item != null ? item.getTitle() : null);
            descriptionView.setText(item != null ? item.getMessage() : null);
            // Notifications at or after the threshold are shown as unread
            if ((item != null ? item.getNotificationDate() : 0) >= highlightThreshold) {
                // This branch runs when the date is at least the threshold. For example, with a
                // threshold of 100, a date of 100 is highlighted and 99 is not. A null item
                // compares as date 0.
                titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.colorPrimary));
                final Drawable dot = ContextCompat.getDrawable(titleView.getContext(), R.drawable.dot);
                // The dot is placed left of the title at its own intrinsic size.
                titleView.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
            } else {
                // Both branches set the colour and the drawable, because a recycled holder may
                // still carry the highlight from an earlier item.
                titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.colorGray));
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

    }

    public final void setItems(@Nullable final List<Notification> list) {
        // Sorting yields a new list ordered newest first. A null argument becomes empty and clears
        // the adapter.
        final List<Notification> sorted = list != null
                ? CollectionsKt.sortedWith(list, new NotificationComparator<Notification>())
                : CollectionsKt.emptyList();
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new NotificationDiffCallback(items != null ? items : CollectionsKt.emptyList(), sorted));
        // The new list is assigned before dispatching, so any binds triggered by the notify calls
        // read the new list.
        items = sorted;
        diffResult.dispatchUpdatesTo(this);
    }

}
