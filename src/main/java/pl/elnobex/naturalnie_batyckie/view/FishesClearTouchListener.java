/*
 * Resets a FishesSpinnerEditText when its right drawable is pressed, clearing the selected item,
 * text and tag.
 */
package pl.elnobex.naturalnie_batyckie.view;

import android.widget.TextView;

public final class FishesClearTouchListener extends DrawableTouchListener.RightDrawableListener {
    final FishesSpinnerEditText fishesEditText;

    FishesClearTouchListener(FishesSpinnerEditText fishesEditText, TextView view) {
        super(view);
        this.fishesEditText = fishesEditText;
    }

    @Override
    public boolean onDrawableTouched() {
        this.fishesEditText.setSelectedItem(null);
        this.fishesEditText.setText("");
        this.fishesEditText.setTag(null);
        // Returning true consumes the press, so the view does not process it further.
        return true;
    }
}
