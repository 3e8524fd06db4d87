/*
 * Gives DiffUtil what it needs to update a list of static pages: both sizes and per-position
 * identity and content checks. DiffUtil calls areContentsTheSame only after areItemsTheSame
 * returned true for that pair. The lists are stored without copying.
 */
package pl.elnobex.naturalnie_batyckie.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import pl.elnobex.naturalnie_batyckie.api.StaticPage;

/**
 * Diffs StaticPage lists. The same id means the same row, and a different updatedAt marks that row
 * as changed. Nulls on both sides compare equal in either check.
 */
public final class StaticPageDiffCallback extends DiffUtil.Callback {

    @NotNull
    private final List<StaticPage> oldItems;

    @NotNull
    private final List<StaticPage> newItems;

    public StaticPageDiffCallback(@NotNull List<StaticPage> oldList, @NotNull List<StaticPage> newList) {
        super();
        oldItems = oldList;
        newItems = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Example: the same id with updatedAt changed from one value to another gives false here,
        // so that row is rebound in place.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition).getUpdatedAt(), newItems.get(newItemPosition).getUpdatedAt());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldItems.get(oldItemPosition).getId(), newItems.get(newItemPosition).getId());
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
