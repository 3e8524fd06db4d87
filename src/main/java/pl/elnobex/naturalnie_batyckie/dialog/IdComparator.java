/*
 * Orders items by Meal id so the picker's meal list can be sorted; each argument is cast to Meal,
 * and compareValues puts null ids first.
 */
package pl.elnobex.naturalnie_batyckie.dialog;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import pl.elnobex.naturalnie_batyckie.api.Meal;

/**
 * Orders meals by their id.
 */
public final class IdComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Meal) a).getId(), ((Meal) b).getId());
    }
}
