/*
 * Tells DiffUtil how two lists of StaticPageCategory differ. Items are matched by id, and a
 * matched item counts as unchanged when its updatedAt value is equal. The callback keeps the given
 * lists as they are, so they must not change while the diff runs.
 */
package pl.elnobex.naturalnie_batyckie.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory;

public final class ItemDiffCallback extends DiffUtil.Callback {

    @NotNull
    private final List<StaticPageCategory> oldItems;
    @NotNull
    private final List<StaticPageCategory> newItems;

    public ItemDiffCallback(@NotNull List<StaticPageCategory> oldList, @NotNull List<StaticPageCategory> newList) {
        super();
        this.oldItems = oldList;
        this.newItems = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares updatedAt only; other fields may differ and the item still counts as unchanged.
        // DiffUtil asks this only for pairs whose ids matched.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition).getUpdatedAt(), this.newItems.get(newItemPosition).getUpdatedAt());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-safe, so two null ids count as the same item.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition).getId(), this.newItems.get(newItemPosition).getId());
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }
}
