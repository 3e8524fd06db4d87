/*
 * ArrayAdapter of Fish for a spinner whose closed view is item_spinner, showing the fish's name in
 * textViewName. The constructor hands the list to ArrayAdapter and also keeps that same list
 * reference, which getView reads by position.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import pl.elnobex.naturalnie_batyckie.api.Fish;
import pl.elnobex.naturalniebaltyckie.R;

/**
 * Spinner adapter that shows each fish's name. Only the closed view is customised here; drop-down
 * rows are left to ArrayAdapter and the resource passed in.
 */
public final class FishSpinnerAdapter extends ArrayAdapter<Fish> {

    /**
     * items is the very list object the constructor received; no copy is made here.
     */
    private final List<Fish> items;

    public FishSpinnerAdapter(
            final Context context,
            final int resource,
            final List<Fish> objects
    ) {
        super(context, resource, objects);
        items = objects;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {
        if (view == null) {
            // A recycled row is reused as given; item_spinner is inflated only when there is none.
            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_spinner, parent, false);
        }

        // If the layout has no textViewName, the row is returned without any text being set
        // instead of throwing.
        TextView textView = view != null ? view.findViewById(R.id.textViewName) : null;
        if (textView != null) {
            // position indexes items directly, so it must be in range for the list passed to the
            // constructor.
            textView.setText(items.get(position).getName());
        }

        // The returned row is the recycled view when one was given, so whatever it showed before
        // stays, apart from the name set above.
        return view;
    }

}
