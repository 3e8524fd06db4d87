/*
 * Shows a recipe list with a header card for one highlighted recipe, filtered by meal type and
 * fish species. When the view is created, a cached JSON response is loaded. The list is then
 * fetched from the network on every resume, swipe refresh or "RECIPE_LIST_REFRESH" local
 * broadcast. A successful fetch is cached, cancels the pending cache load and goes through
 * openRecipeById, which reapplies the filters and can open one preselected recipe a single time.
 * The filter values live in mealId and fishId, are persisted through cacheManager and are
 * rewritten by the picker dialog. Recipes marked onlyForLoggedIn open only for a logged-in user;
 * otherwise a login dialog is shown.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.adapter.HeaderAdapter
import pl.elnobex.naturalnie_batyckie.adapter.ReceiptAdapter
import pl.elnobex.naturalnie_batyckie.binding.RecipeBinding
import pl.elnobex.naturalnie_batyckie.dialog.FishMealPickerFragment
import pl.elnobex.naturalnie_batyckie.manager.connection.ApiError
import pl.elnobex.naturalnie_batyckie.api.Header
import pl.elnobex.naturalnie_batyckie.api.Recipe
import pl.elnobex.naturalnie_batyckie.api.RecipeResponse
import app.ui.BaseActivity
import app.ui.openFragment
import app.ui.BaseFragment

class RecipeFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so coroutine results
     * that arrive later reach the views through safe calls.
     */
    private var binding: RecipeBinding? = null

    private var summaryAdapter: HeaderAdapter? = null
    private var recipeAdapter: ReceiptAdapter? = null

    /**
     * Holds the last cached or network response, shared by the click handlers, applyFilters and
     * the filter dialog.
     */
    private var recipeResponse: RecipeResponse? = null

    /**
     * Holds the first highlighted recipe of the filtered list, which is shown in the header and
     * not in the list.
     */
    private var selectedRecipe: Recipe? = null

    // When set, overrides the fish filter restored from the cache
    private var savedMealId: Int? = null

    /**
     * Names a recipe to open automatically once data arrives.
     */
    private var recipeId: Int? = null

    /**
     * Keeps the details screen for recipeId from reopening each time openRecipeById runs after a
     * cache load, resume or refresh; it is set only when the recipe is found and is never reset.
     */
    private var dialogOpened = false

    companion object {
        /**
         * Sets the fields directly on the new instance; fishId becomes savedMealId, which
         * onViewCreated applies as the fish filter.
         */
        fun newInstance(
            recipeId: Int? = null,
            fishId: Int? = null,
        ): RecipeFragment =
            RecipeFragment().apply {
                this.recipeId = recipeId
                this.savedMealId = fishId
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so the list is current when the user returns from the details
        // screen.
        getRecipe()
    }

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            getRecipe()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so the receiver lives exactly as long as
        // the view.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver) }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                refreshReceiver,
                IntentFilter("RECIPE_LIST_REFRESH")
            )
        }

        summaryAdapter = HeaderAdapter({
            // Searches the whole response, not the filtered list. Only an explicit onlyForLoggedIn
            // of false opens without login; null is treated as restricted.
            val selectedRecipe = recipeResponse?.recipes?.firstOrNull { recipe -> recipe.id == it }
            if (selectedRecipe?.onlyForLoggedIn == false || sessionManager?.isLoggedIn() == true) {
                (activity as? BaseActivity)?.openFragment(
                    RecipeDetailsFragment.newInstance(selectedRecipe, recipeResponse), false, true
                )
            } else {
                showLoginDialog(getString(R.string.recipt_not_found))
            }
        }, {
            // The second lambda handles the header's filter action.
            showFilterDialog(recipeResponse)
        })
        recipeAdapter = ReceiptAdapter {
            it.tag.let {
                // The tapped view's tag carries its Recipe.
                val recipe = it as Recipe
                if (recipe.onlyForLoggedIn == false || sessionManager?.isLoggedIn() == true) {
                    (activity as? BaseActivity)?.openFragment(
                        RecipeDetailsFragment.newInstance(recipe, recipeResponse),
                        false,
                        true
                    )
                } else {
                    showLoginDialog(getString(R.string.recipt_not_found))
                }
            }
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.initialPrefetchItemCount = 6

        binding?.recyclerView?.layoutManager = layoutManager
        // Header row first, then the recipe rows.
        binding?.recyclerView?.adapter = ConcatAdapter(
            summaryAdapter,
            recipeAdapter
        )

        binding?.buttonNotification?.setOnClickListener {
            (activity as? BaseActivity)?.showNotificationDialog()
        }

        binding?.swipeRefresh?.setOnRefreshListener {
            getRecipe()
        }

        // The cache load starts first; a successful getRecipe cancels it, so cached data cannot be
        // applied after fresh data.
        job = loadCache()

        // -1 means no filter and is also the value when cacheManager is null.
        mealId = cacheManager?.getInt("mealId") ?: -1
        fishId = cacheManager?.getInt("fishId") ?: -1

        savedMealId?.let {
            // The fish id passed to newInstance wins over the cached fish filter but is not saved
            // back to the cache.
            fishId = it
        }
        if (mealId != -1 || fishId != -1) {
            // Shows the header with filter details before any data loads. For example, mealId 3
            // and fishId -1 gives showDetails true.
            updateHeader(selectedRecipe, mealId != -1 || fishId != -1)
        }

    }

    override fun onIconPopupRefresh() {
        if (cacheManager?.getShowPopup() == true) binding?.iconPopup?.visibility = VISIBLE
        else binding?.iconPopup?.visibility = GONE
    }

    private var mealId = -1

    private var fishId = -1

    private fun getRecipe() = lifecycleScope.launch {
        binding?.swipeRefresh?.isRefreshing = true

        var r: Pair<ApiError?, RecipeResponse?>? = null
        withContext(Dispatchers.IO) {
            // A null sessionManager counts as logged in here and uses the secured endpoint.
            r = if (sessionManager?.isLoggedIn() != false) appManager.getSecuredRecipes()
            else appManager.getRecipes()
            // Only a 200 response is cached, as JSON under "RECIPES", the key that loadCache
            // reads.
            if (r?.first?.code == 200) cacheManager?.saveString(
                "RECIPES",
                Gson().toJson(
                    r?.second,
                    RecipeResponse::class.java
                )
            )
        }
        binding?.swipeRefresh?.isRefreshing = false
        when (r?.first?.code) {
            200 -> {
                job?.cancel()
                job = null
                recipeResponse = r?.second
                openRecipeById(recipeResponse)
            }
            else -> {
                // Every other result goes to handleError, including a null code when no pair came
                // back.
                handleError(r?.first?.code)
            }
        }
    }

    private fun loadCache() = lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            // Parsed on the IO dispatcher; openRecipeById then runs back on the main thread.
            recipeResponse =
                Gson().fromJson(cacheManager!!.getString("RECIPES"), RecipeResponse::class.java)
        }
        openRecipeById(recipeResponse)
    }

    private fun openRecipeById(recipeResponse: RecipeResponse?) {
        applyFilters()
        if (recipeId != null && !dialogOpened) {
            val selectedRecipe =
                recipeResponse?.recipes?.firstOrNull { recipe -> recipe.id == recipeId }
            if (selectedRecipe != null) {
                dialogOpened = true
                // Sprawdzenie: jeśli przepis dla zalogowanych i nie jesteśmy zalogowani, zawsze odmawiamy dostępu
                if (selectedRecipe.onlyForLoggedIn == false || sessionManager?.isLoggedIn() == true) {
                    (activity as? BaseActivity)?.openFragment(
                        RecipeDetailsFragment.newInstance(
                            selectedRecipe,
                            recipeResponse
                        ), false, true
                    )
                } else {
                    showLoginDialog(getString(R.string.recipt_not_found))
                }
            }
        }
    }

    private fun applyFilters() {
        var filtered = recipeResponse?.recipes?.toMutableList()
        // Both filters combine. With mealId 2 and fishId 5, only recipes whose mealTypes contain 2
        // and whose fishSpecies contain 5 remain.
        if (mealId > -1) filtered = filtered?.filter { recipe ->
            recipe.mealTypes!!.contains(
                mealId
            )
        }?.toMutableList()
        if (fishId > -1) filtered = filtered?.filter { recipe ->
            recipe.fishSpecies!!.contains(
                fishId
            )
        }?.toMutableList()

        // Only the first highlighted match moves to the header and is removed from the list.
        selectedRecipe = filtered?.firstOrNull { recipe -> recipe.highlighted == true }
        selectedRecipe?.let {
            filtered?.remove(it)
        }

        recipeAdapter?.setItems(filtered)

        updateHeader(selectedRecipe, mealId != -1 || fishId != -1)
        // The empty message depends on the list alone. If filtering leaves only the highlighted
        // recipe, the message shows while the header still displays that recipe.
        binding?.textViewEmptyData?.visibility =
            if (filtered.isNullOrEmpty()) VISIBLE else GONE
    }

    private fun updateHeader(recipe: Recipe?, showDetails: Boolean) {
        // The title is always the culinary_recipes string; the recipe fields are null when nothing
        // is highlighted.
        val headerItem = Header(
            recipe?.id,
            recipe?.name,
            recipe?.preparation,
            getString(R.string.culinary_recipes),
            recipe?.photo,
            null,
            true,
            showDetails,
            recipe != null,
            2
        )
        // Replaces the header adapter's content with this single item.
        summaryAdapter?.updateItems(listOf(headerItem))
    }

    private fun showFilterDialog(recipeResponse: RecipeResponse?) {
        val dialog = FishMealPickerFragment.Companion.invoke(object :
            FishMealPickerFragment.OnSelectionListener {
            override fun onSelection(selectedMealId: Int, selectedFishId: Int) {
                mealId = selectedMealId
                fishId = selectedFishId
                // Persisted so the next onViewCreated restores the choice. applyFilters redraws
                // the header again with the newly filtered recipe.
                cacheManager?.saveInt("mealId", selectedMealId)
                cacheManager?.saveInt("fishId", selectedFishId)
                updateHeader(selectedRecipe, mealId != -1 || fishId != -1)
                applyFilters()
            }
        }, recipeResponse, mealId, fishId)
        // Added over R.id.container and put on the back stack, so Back removes the picker.
        this.activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_from_right_to_center, 0, 0, R.anim.slide_out_left)
            ?.addToBackStack("stack")
            ?.add(R.id.container, dialog, "FilterDialog")
            ?.commit()
    }
}
