/*
 * Forwards every click to FishesSpinnerEditText.showDialogOf for the field given at construction;
 * which view was clicked is ignored.
 */
package pl.elnobex.naturalnie_batyckie.view;

import android.view.View;

final class FishesClickListener implements View.OnClickListener {
    final FishesSpinnerEditText fishesEditText;

    @Override
    public final void onClick(View view) {
        FishesSpinnerEditText.showDialogOf(fishesEditText);
    }

    FishesClickListener(FishesSpinnerEditText fishesEditText) {
        this.fishesEditText = fishesEditText;
    }
}
