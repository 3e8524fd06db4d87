/*
 * Used by NotificationAdapter.setItems. The arguments go to compareValues swapped, which reverses
 * the order: dates 5 and 9 put 9 first.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import pl.elnobex.naturalnie_batyckie.api.Notification;

// Orders notifications newest first.
public final class NotificationComparator<T> implements Comparator<T> {

    @Override
    public final int compare(final T first, final T second) {
        return ComparisonsKt.compareValues(((Notification) second).getNotificationDate(),
                ((Notification) first).getNotificationDate());
    }

}
