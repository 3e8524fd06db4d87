/*
 * Shows a picker over the current screen where the user chooses one meal and one fish from a
 * RecipeResponse, then reports the chosen ids through a listener. The factory stores the listener,
 * filter and preselected ids in fields; onCreateView inflates the binding, onViewCreated fills
 * both spinners, applies any preselection and wires the buttons, and onDestroyView drops the
 * binding. Confirm, cancel and a tap on the root view all close the picker through the activity's
 * back press. onCreateAnimation and animateBackgroundColor fade in a dimmed backdrop once the
 * loaded animation ends, and hasAnimated records that this has happened.
 */
package pl.elnobex.naturalnie_batyckie.dialog;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import app.ui.BaseFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

import pl.elnobex.naturalnie_batyckie.api.Fish;
import pl.elnobex.naturalnie_batyckie.api.Meal;
import pl.elnobex.naturalnie_batyckie.api.RecipeResponse;
import pl.elnobex.naturalnie_batyckie.binding.FilterDialogBinding;
import pl.elnobex.naturalnie_batyckie.view.FishesSpinnerEditText;
import pl.elnobex.naturalnie_batyckie.view.MealsSpinnerEditText;
import pl.elnobex.naturalniebaltyckie.R;

/**
 * A simple class that handles fish and meal selection.
 * Use the {@link Factory#invoke} factory method to
 * create an instance of this fragment.
 */
public final class FishMealPickerFragment extends BaseFragment {
    /**
     * Shared factory; its invoke is the only place in this class that assigns listener, filter and
     * the two ids.
     */
    public static final Factory Companion = new Factory();

    /**
     * Source of both lists; when it is null or lacks meals or fishes, the matching spinner gets an
     * empty list instead.
     */
    private RecipeResponse filter;
    /**
     * Meal id to preselect; only values above -1 are applied, so -1 means no preselection.
     */
    private int mealId = -1;
    /**
     * Fish id to preselect under the same rule: fishId 7 selects the fish with id 7, while -1
     * leaves the fish spinner unselected.
     */
    private int fishId = -1;
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use checks it
     * first.
     */
    private FilterDialogBinding binding;
    /**
     * Gets the chosen ids on confirm; when it is null, confirm only closes the picker.
     */
    private OnSelectionListener listener;
    /**
     * Set after the first loaded animation ends; later animation starts then clear the backdrop.
     */
    private boolean hasAnimated;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the root view itself closes the picker just like the back key.
        view.setOnClickListener(v -> {
            ComponentActivity activity = FishMealPickerFragment.this.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        if (binding != null) {
            MealsSpinnerEditText mealsSpinner = binding.mealsSpinner;
            if (mealsSpinner != null) {
                RecipeResponse currentFilter = this.filter;
                List<Meal> meals;
                List<Meal> sortedMeals;
                // Meals are sorted by id through IdComparator; a missing filter or meal list falls
                // back to an empty list, so the spinner is still given items and a title.
                if (currentFilter == null || (meals = currentFilter.getMeals()) == null
                        || (sortedMeals = CollectionsKt.sortedWith(meals, new IdComparator<Meal>())) == null) {
                    sortedMeals = CollectionsKt.emptyList();
                }
                mealsSpinner.setItems(sortedMeals, false, getString(R.string.food_type));
            }
        }
        if (binding != null) {
            FishesSpinnerEditText fishesSpinner = binding.fishesSpinner;
            if (fishesSpinner != null) {
                RecipeResponse currentFilter = this.filter;
                List<Fish> fishes;
                // Fishes keep the order the filter gives them, unlike meals.
                if (currentFilter == null || (fishes = currentFilter.getFishes()) == null) {
                    fishes = CollectionsKt.emptyList();
                }
                fishesSpinner.setItems(fishes, false, getString(R.string.fish));
            }
        }
        // Preselection runs only after both spinners have been given their items.
        if (this.mealId > -1) {
            if (binding != null) {
                MealsSpinnerEditText mealsSpinner = binding.mealsSpinner;
                if (mealsSpinner != null) {
                    mealsSpinner.setSelectedItemAtObjectId(this.mealId);
                }
            }
        }
        if (this.fishId > -1) {
            if (binding != null) {
                FishesSpinnerEditText fishesSpinner = binding.fishesSpinner;
                if (fishesSpinner != null) {
                    fishesSpinner.setSelectedItemAtObjectId(this.fishId);
                }
            }
        }
        if (binding != null) {
            Button cancelButton = binding.cancelButton;
            if (cancelButton != null) {
                cancelButton.setOnClickListener(v -> {
                    ComponentActivity activity = FishMealPickerFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                });
            }
        }
        if (binding != null) {
            Button confirmButton = binding.confirmButton;
            if (confirmButton != null) {
                // Reads both selections, reports them, then closes the picker.
                confirmButton.setOnClickListener(v -> {
                    Meal selectedMeal = null;
                    if (binding != null && binding.mealsSpinner != null) {
                        selectedMeal = binding.mealsSpinner.getSelectedItem();
                    }
                    // Stays -1 when nothing is selected or the selected meal has a null id, the
                    // same sentinel the factory uses for no preselection.
                    int selectedMealId = -1;
                    if (selectedMeal != null && binding != null && binding.mealsSpinner != null) {
                        Meal meal = binding.mealsSpinner.getSelectedItem();
                        if (meal != null) {
                            Integer id = meal.getId();
                            if (id != null) {
                                selectedMealId = id;
                            }
                        }
                    }
                    Fish selectedFish = null;
                    if (binding != null && binding.fishesSpinner != null) {
                        selectedFish = binding.fishesSpinner.getSelectedItem();
                    }
                    // Fish id follows the same rule: no selection or a null id gives -1.
                    int selectedFishId = -1;
                    if (selectedFish != null && binding != null && binding.fishesSpinner != null) {
                        Fish fish = binding.fishesSpinner.getSelectedItem();
                        if (fish != null) {
                            Integer id = fish.getId();
                            if (id != null) {
                                selectedFishId = id;
                            }
                        }
                    }
                    // The listener is called before the back press, while this fragment still
                    // holds the selection; meal 3 with no fish chosen gives onSelection(3, -1).
                    if (listener != null) {
                        listener.onSelection(selectedMealId, selectedFishId);
                    }
                    ComponentActivity activity = FishMealPickerFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An animation is loaded here only when the superclass supplies none and the transaction
        // names an animation resource; in every other case the backdrop fade starts at once.
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            if (anim != null) {
                View view = getView();
                if (view != null) {
                    // The hardware layer lasts only for the animation and is removed again in
                    // onAnimationEnd.
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Once the enter animation has run, the dimmed background is dropped before leaving.
                        if (FishMealPickerFragment.this.hasAnimated) {
                            View view = getView();
                            if (view != null) {
                                view.setBackground(null);
                            }
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        View view = getView();
                        if (view != null) {
                            view.setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                        // The backdrop fade starts only after the loaded animation ends, and
                        // hasAnimated is set after the fade has been started.
                        animateBackgroundColor();
                        FishMealPickerFragment.this.hasAnimated = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            } else {
                animateBackgroundColor();
            }
        } else {
            animateBackgroundColor();
        }
        return anim;
    }

    /**
     * Fades the root view's background from transparent to R.color.dialog_bg over 300 ms;
     * ObjectAnimator sets it through setBackgroundColor and ArgbEvaluator blends each ARGB
     * channel, so at the midpoint every channel is halfway between 0 and its value in dialog_bg.
     * requireContext makes this valid only while the fragment is attached.
     */
    private void animateBackgroundColor() {
        int colorEnd = ContextCompat.getColor(requireContext(), R.color.dialog_bg);
        int colorStart = Color.TRANSPARENT;
        ObjectAnimator animator = ObjectAnimator.ofObject(
                getView(),
                "backgroundColor",
                new ArgbEvaluator(),
                colorStart, colorEnd
        );
        animator.setDuration(300L);
        animator.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FilterDialogBinding binding = FilterDialogBinding.inflate(inflater, container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so no destroyed views are held. Click handlers read binding when clicked, so
        // they find null after this.
        this.binding = null;
    }

    /**
     * Confirm callback; either id is -1 when that choice is empty or has no id.
     */
    public interface OnSelectionListener {
        void onSelection(int mealId, int fishId);
    }

    public static final class Factory {
        private Factory() {}

        /**
         * Stores the arguments directly in fields; pass -1 as an id to leave that spinner
         * unselected.
         */
        public final FishMealPickerFragment invoke(OnSelectionListener listener, RecipeResponse filter, int mealId, int fishId) {
            FishMealPickerFragment fragment = new FishMealPickerFragment();
            fragment.listener = listener;
            fragment.filter = filter;
            fragment.fishId = fishId;
            fragment.mealId = mealId;
            return fragment;
        }
    }
}
