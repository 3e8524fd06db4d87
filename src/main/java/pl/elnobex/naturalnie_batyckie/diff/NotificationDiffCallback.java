/*
 * Supplies DiffUtil with list sizes and two per-position checks for Notification rows. The
 * identity check runs first, and the date check runs only for pairs already matched by id. The
 * lists are held as given.
 */
package pl.elnobex.naturalnie_batyckie.diff;

import androidx.recyclerview.widget.DiffUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import pl.elnobex.naturalnie_batyckie.api.Notification;

/**
 * Diffs Notification lists. The id gives identity, and a row counts as changed only when its
 * notification date differs.
 */
public final class NotificationDiffCallback extends DiffUtil.Callback {

    @NotNull
    private final List<Notification> oldItems;

    @NotNull
    private final List<Notification> newItems;

    public NotificationDiffCallback(@NotNull List<Notification> oldList, @NotNull List<Notification> newList) {
        super();
        oldItems = oldList;
        newItems = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Compared with == rather than equals. Every other field of a Notification is ignored when
        // deciding whether to rebind.
        return oldItems.get(oldItemPosition).getNotificationDate() == newItems.get(newItemPosition).getNotificationDate();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Notifications with the same id are treated as one row that moved or was updated, so two
        // rows sharing an id in one list make the matching ambiguous.
        return oldItems.get(oldItemPosition).getId() == newItems.get(newItemPosition).getId();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }
}
