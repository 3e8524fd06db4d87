/*
 * Feeds DiffUtil the two list sizes and per-position comparisons for Recipe rows. DiffUtil asks
 * areItemsTheSame first and areContentsTheSame only for pairs it has matched. The lists are stored
 * by reference.
 */
package pl.elnobex.naturalnie_batyckie.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import pl.elnobex.naturalnie_batyckie.api.Recipe;

/**
 * Diffs Recipe lists. The id fixes identity, and only updatedAt decides whether a row is rebound.
 * Two null values count as equal.
 */
public final class RecipeDiffCallback extends DiffUtil.Callback {

    @NotNull
    private final List<Recipe> oldItems;

    @NotNull
    private final List<Recipe> newItems;

    public RecipeDiffCallback(@NotNull List<Recipe> oldList, @NotNull List<Recipe> newList) {
        super();
        oldItems = oldList;
        newItems = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // A recipe whose other fields change while updatedAt stays equal keeps its current row
        // content.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition).getUpdatedAt(), newItems.get(newItemPosition).getUpdatedAt());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A null id on both sides also counts as the same item.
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
