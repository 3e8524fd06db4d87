/*
 * Compares StaticPage items by position through compareValues in argument order. Positions 5 and 1
 * give a positive result, so 1 sorts first. Items of any other type throw ClassCastException.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import pl.elnobex.naturalnie_batyckie.api.StaticPage;

/**
 * Orders pages by position. Null positions sort before any value.
 */
public final class DietPositionComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((StaticPage)first).getPosition(), ((StaticPage)second).getPosition());
   }
}
