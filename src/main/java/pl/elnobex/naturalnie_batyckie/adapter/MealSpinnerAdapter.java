/*
 * ArrayAdapter of Meal for a spinner whose closed view is item_spinner, with the meal's name in
 * textViewName. The same list goes to ArrayAdapter and into items, and getView indexes items by
 * the spinner position.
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

import pl.elnobex.naturalnie_batyckie.api.Meal;
import pl.elnobex.naturalniebaltyckie.R;

/**
 * Spinner adapter that shows each meal's name. Only the closed view is customised here; drop-down
 * rows are left to ArrayAdapter and the resource passed in.
 */
public final class MealSpinnerAdapter extends ArrayAdapter<Meal> {

    /**
     * items holds the constructor's list reference itself, not a copy, so later changes to that
     * list show up here too.
     */
    private final List<Meal> items;

    public MealSpinnerAdapter(
            final Context context,
            final int resource,
            final List<Meal> objects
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

        // A layout without textViewName makes this null, and the row is then returned with no name
        // set.
        TextView textView = view != null ? view.findViewById(R.id.textViewName) : null;
        if (textView != null) {
            // position indexes items directly, so it must be in range for the list passed to the
            // constructor, or get throws.
            textView.setText(items.get(position).getName());
        }

        // A row passed in for recycling comes back as the same object, with only its name text
        // replaced.
        return view;
    }

}
