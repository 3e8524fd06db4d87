/*
 * Used by ReceiptAdapter.setItems. The arguments are passed to compareValues swapped, so ids 7 and
 * 12 put 12 first.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import pl.elnobex.naturalnie_batyckie.api.Recipe;

// Orders recipes by descending id.
public final class ReceiptComparator<T> implements Comparator<T> {

    @Override
    public final int compare(final T first, final T second) {
        return ComparisonsKt.compareValues(((Recipe) second).getId(), ((Recipe) first).getId());
    }

}
