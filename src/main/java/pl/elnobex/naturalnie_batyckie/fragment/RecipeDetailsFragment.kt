/*
 * Shows the details of one recipe and lets a logged-in user add it to or remove it from
 * favourites. newInstance stores the recipe and a RecipeResponse, whose fishes, meals, nutrients
 * and favourites lists act as lookup tables for the recipe's numeric ids. onCreateView inflates
 * the binding, then onViewCreated calls bindRecipe, which fills the text views and nutrient table
 * and sets the favourite button. Favourite changes run as coroutines that switch the button state
 * only after a 200 response. The binding is dropped in onDestroyView, so every view access goes
 * through a nullable binding.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ext.htmlToSpannable
import app.ui.BaseFragment
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.binding.RecipeDetailsBinding
import pl.elnobex.naturalnie_batyckie.manager.connection.ApiError
import pl.elnobex.naturalnie_batyckie.api.Recipe
import pl.elnobex.naturalnie_batyckie.api.RecipeIngredient
import pl.elnobex.naturalnie_batyckie.api.RecipeNutrient
import pl.elnobex.naturalnie_batyckie.api.RecipeResponse
import java.util.Locale

class RecipeDetailsFragment : BaseFragment() {

    private var recipe :Recipe? = null
    private var binding: RecipeDetailsBinding? = null
    private var isFavourite: Boolean  = false
    private var details: RecipeResponse? = null

    /**
     * Resolves each fish id against details.fishes and joins the lowercased names with commas,
     * e.g. ids [3, 7] with names "Cod" and "Herring" give "cod, herring".
     */
    private fun joinIngredientNames(list: List<Int>): String =
        buildString {
            list.forEachIndexed { index, id ->
                if (index != 0) append(", ")
                append(details?.fishes?.firstOrNull { it.id == id }?.name?.lowercase(Locale.getDefault()))
            }
        }

    /**
     * Puts each ingredient's lowercased name on its own line, in the order given; the caller sorts
     * the list by position first.
     */
    private fun joinStepTexts(list: List<RecipeIngredient>): String =
        buildString {
            list.forEachIndexed { index, ing ->
                if (index != 0) append("\n")
                append(ing.name?.lowercase(Locale.getDefault()))
            }
        }

    /**
     * Same joining as joinIngredientNames, but looks the ids up in details.meals.
     */
    private fun joinTagNames(list: List<Int>): String =
        buildString {
            list.forEachIndexed { index, id ->
                if (index != 0) append(", ")
                append(details?.meals?.firstOrNull { it.id == id }?.name?.lowercase(Locale.getDefault()))
            }
        }

    @SuppressLint("StringFormatMatches")
    private fun bindRecipe(recipe: Recipe){
        binding?.textViewHeaderName?.text = recipe.name
        binding?.imageView?.let {
            Glide.with(this)
                .load(recipe.photo)
                .placeholder(R.color.colorBackground)
                .centerCrop()
                .into(it)
        }
        binding?.textViewTime?.text = getString(R.string.time_count, recipe.timeToPrepare)
        binding?.textViewMealType?.text = joinTagNames(recipe.mealTypes.orEmpty())
        binding?.textViewFishType?.text = joinIngredientNames(recipe.fishSpecies.orEmpty())
        // The plural form is chosen with 0 when the portion count is null.
        binding?.textViewPortion?.text = resources.getQuantityString(R.plurals.portionType, recipe.numberOfPortions ?: 0, recipe.numberOfPortions)
        // Null ingredient list becomes an empty string; otherwise names appear sorted by position.
        binding?.txtViewIngredients?.text = joinStepTexts(recipe.recipeIngredients?.sortedWith(IngredientOrderComparator()).orEmpty())
        binding?.textViewPreparation?.text = recipe.preparation?.htmlToSpannable()?.trim()
        // Appends one table row per nutrient, in position order.
        addTableRows(recipe.recipeNutrients?.sortedWith(NutrientOrderComparator()).orEmpty())

        // Stays false when details, its favourites list or the recipe id is missing.
        isFavourite = details?.favourites?.contains(recipe.id) == true
        updateFavouriteButton()
    }

    /**
     * Picks one of three label and click-handler pairs; it is called again after each successful
     * add or remove so the button matches isFavourite.
     */
    private fun updateFavouriteButton(){
        // Users who are not logged in only get a prompt instead of favourite actions
        if (sessionManager?.isLoggedIn == false){
            binding?.buttonFavourite?.text = getString(R.string.add_to_favourite_2)
            binding?.buttonFavourite?.setOnClickListener { showLoginDialog(getString(R.string.option_not_found)) }
        }else if (!isFavourite){
            binding?.buttonFavourite?.text = getString(R.string.add_to_favourite_2)
            binding?.buttonFavourite?.setOnClickListener { recipe?.id?.let { addToFavourite(it) } }
        }else{
            binding?.buttonFavourite?.text = getString(R.string.delete_from_favourite_2)
            binding?.buttonFavourite?.setOnClickListener { recipe?.id?.let { removeFromFavourite(it) } }
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun addTableRows(list: List<RecipeNutrient>){
        list.forEach {
            // Inflated without a parent and then added to tableLayout by hand.
            activity?.layoutInflater?.inflate(R.layout.item_table_row, null)?.apply {
                // Finds the nutrient definition whose id matches the row's nutrient id, to supply
                // its name and unit.
                val nutrient = details?.nutrients?.firstOrNull { nutrient-> nutrient.id == it.nutrient }
                findViewById<TextView>(R.id.textViewName)?.text = nutrient?.name
                findViewById<TextView>(R.id.textViewUnit)?.text = "${it.nutrientValue}  ${nutrient?.unit}"
                binding?.tableLayout?.addView(this)
            }
        }
    }

    /**
     * Shows a wait dialog, runs the request on the IO dispatcher and dismisses the dialog back on
     * the main thread before reading the result.
     */
    private fun addToFavourite(id: Int) = lifecycleScope.launch {
        showMessageDialog(getString(R.string.please_wait))
        // Declared outside withContext so the block can assign it and the main-thread code can
        // read it.
        var result: Pair<ApiError?, Any?>? = null
        withContext(Dispatchers.IO){ result = appManager.addToFavourite(id) }
        dismissDialog()
        // Only code 200 counts as success; a null result or error reaches handleError.
        when (result?.first?.code) {
            200 -> {
                isFavourite = true
                updateFavouriteButton()
                // Sends a local broadcast to any receiver registered for this action, so a recipe
                // list can reload its favourites.
                context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("RECIPE_LIST_REFRESH")) }
            }
            else -> handleError(result?.first?.code)
        }
    }

    private fun removeFromFavourite(id: Int) = lifecycleScope.launch {
        showMessageDialog(getString(R.string.please_wait))
        var result: Pair<ApiError?, Any?>? = null
        withContext(Dispatchers.IO){ result = appManager.removeFromFavourite(id) }
        dismissDialog()
        when (result?.first?.code) {
            200 -> {
                isFavourite = false
                updateFavouriteButton()
                context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("RECIPE_LIST_REFRESH")) }
            }
            else -> handleError(result?.first?.code)
        }
    }

    /**
     * compareValues sorts a null position before any number.
     */
    private class IngredientOrderComparator: Comparator<RecipeIngredient> {
        override fun compare(o1: RecipeIngredient, o2: RecipeIngredient): Int {
            return compareValues(o1.position, o2.position)
        }
    }


    private class NutrientOrderComparator: Comparator<RecipeNutrient> {
        override fun compare(o1: RecipeNutrient, o2: RecipeNutrient): Int {
            return compareValues(o1.position, o2.position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button calls the activity's onBackPressed.
        binding?.header?.buttonBack?.setOnClickListener { activity?.onBackPressed() }
        // With no recipe passed to newInstance, the views stay unfilled.
        recipe?.let { bindRecipe(it) }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = RecipeDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references after the view is gone; late coroutine
        // results then touch no views.
        binding = null
    }

    companion object{
        /**
         * Writes both values straight into the new fragment's fields; either may be null.
         */
        fun newInstance(recipe: Recipe?, details: RecipeResponse?): RecipeDetailsFragment {
            return RecipeDetailsFragment().also {
                it.recipe = recipe
                it.details = details
            }
        }
    }
}
