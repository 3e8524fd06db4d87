/*
 * Resets a MealsSpinnerEditText when its right drawable is pressed, clearing the selected item,
 * text and tag.
 */
package pl.elnobex.naturalnie_batyckie.view;

import android.widget.TextView;

public final class MealsClearTouchListener extends DrawableTouchListener.RightDrawableListener {
    final MealsSpinnerEditText mealsEditText;

    MealsClearTouchListener(MealsSpinnerEditText mealsEditText, TextView view) {
        super(view);
        this.mealsEditText = mealsEditText;
    }

    @Override
    public boolean onDrawableTouched() {
        this.mealsEditText.setSelectedItem(null);
        this.mealsEditText.setText("");
        this.mealsEditText.setTag(null);
        // Returning true consumes the press, so the view does not process it further.
        return true;
    }
}
