/*
 * Lets DiffUtil turn an old Header list into a new one with minimal row updates. DiffUtil reads
 * the two sizes and matches rows with areItemsTheSame. Only for matched pairs does it ask
 * areContentsTheSame, which delegates to areAllFieldsEqual. Both lists are kept as passed, not
 * copied, so they must stay unchanged until the diff is computed.
 */
package pl.elnobex.naturalnie_batyckie.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import pl.elnobex.naturalnie_batyckie.api.Header;

/**
 * Diffs Header lists. The id gives identity, and content covers every field listed below, so a
 * change in text, photo or any show flag rebinds the row.
 */
public final class HeaderDiffCallback extends DiffUtil.Callback {

    /**
     * Indexed by oldItemPosition in every comparison. Positions come from DiffUtil and stay below
     * getOldListSize.
     */
    @NotNull
    private final List<Header> oldItems;

    @NotNull
    private final List<Header> newItems;

    public HeaderDiffCallback(@NotNull List<Header> oldList, @NotNull List<Header> newList) {
        super();
        oldItems = oldList;
        newItems = newList;
    }

    /**
     * Compares id, title, description, name, photo and placeholder null-safely, then the three
     * show flags with ==. A field added to Header must also be added here, or changes to it will
     * not refresh the row.
     */
    private final boolean areAllFieldsEqual(int oldItemPosition, int newItemPosition) {
        // Each getter result is compared with Intrinsics.areEqual, so two nulls are equal and a
        // null against a value is unequal, and the && chain stops at the first difference.
        // Example: same id and texts but showDot true versus false gives false, so the row is
        // rebound.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition).getId(), newItems.get(newItemPosition).getId()) && Intrinsics.areEqual(oldItems.get(oldItemPosition).getTitle(), newItems.get(newItemPosition).getTitle()) && Intrinsics.areEqual(oldItems.get(oldItemPosition).getDescription(), newItems.get(newItemPosition).getDescription()) && Intrinsics.areEqual(oldItems.get(oldItemPosition).getName(), newItems.get(newItemPosition).getName()) && Intrinsics.areEqual(oldItems.get(oldItemPosition).getPhoto(), newItems.get(newItemPosition).getPhoto()) && Intrinsics.areEqual(oldItems.get(oldItemPosition).getPlaceholder(), newItems.get(newItemPosition).getPlaceholder()) && oldItems.get(oldItemPosition).getShowButton() == newItems.get(newItemPosition).getShowButton() && oldItems.get(oldItemPosition).getShowDot() == newItems.get(newItemPosition).getShowDot() && oldItems.get(oldItemPosition).getShowDetails() == newItems.get(newItemPosition).getShowDetails();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.areAllFieldsEqual(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the id decides identity. A matching id with changed fields is reported as a change,
        // not as a removal plus an insertion.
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
