/*
 * Forwards every click to MealsSpinnerEditText.openDialog for the field given at construction;
 * which view was clicked is ignored.
 */
package pl.elnobex.naturalnie_batyckie.view;

import android.view.View;

final class MealsClickListener implements View.OnClickListener {
    final MealsSpinnerEditText mealsEditText;

    @Override
    public final void onClick(View view) {
        MealsSpinnerEditText.openDialog(mealsEditText);
    }

    MealsClickListener(MealsSpinnerEditText mealsEditText) {
        this.mealsEditText = mealsEditText;
    }
}
