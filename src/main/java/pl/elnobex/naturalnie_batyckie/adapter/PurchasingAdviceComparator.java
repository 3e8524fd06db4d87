/*
 * Used by PurchasingAdviceAdapter.setItems. Each argument is cast to StaticPage regardless of T,
 * so any other element type fails during sorting.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import pl.elnobex.naturalnie_batyckie.api.StaticPage;

// Orders pages by ascending position.
public final class PurchasingAdviceComparator<T> implements Comparator<T> {

    @Override
    public final int compare(final T first, final T second) {
        return ComparisonsKt.compareValues(((StaticPage) first).getPosition(), ((StaticPage) second).getPosition());
    }

}
