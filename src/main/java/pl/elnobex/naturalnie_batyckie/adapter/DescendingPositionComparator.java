/*
 * Comparator over StaticPage items that swaps its arguments before calling compareValues, which
 * reverses the natural order of positions. Example: positions 1 and 5 give a positive result, so 5
 * sorts first.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import pl.elnobex.naturalnie_batyckie.api.StaticPage;

// orders pages by position, highest first
public final class DescendingPositionComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o1, T o2) {
        // Any element that is not a StaticPage throws ClassCastException here. compareValues ranks
        // null lowest, so a page with a null position sorts last.
        return ComparisonsKt.compareValues(((StaticPage) o2).getPosition(), ((StaticPage) o1).getPosition());
    }
}
