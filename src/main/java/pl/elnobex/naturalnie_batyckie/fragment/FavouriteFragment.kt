/*
 * Shows the user's favourite recipes in a swipe-to-refresh list, with a separate layout for
 * anonymous users. Each load runs in the lifecycle scope. It fetches the secured recipes on the IO
 * dispatcher, keeps only those whose ids appear in the response's favourites, and passes them to
 * the adapter with the ids. Reloads happen on start, on pull-to-refresh, after a confirmed
 * removal, and when a local "RECIPE_LIST_REFRESH" broadcast arrives while the view exists. The
 * binding is nulled when the view is destroyed, so later updates to the view are skipped.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ext.showConfirmDialog
import app.ui.BaseActivity
import app.ui.openFragment
import app.ui.BaseFragment
import app.ui.ConfirmDialogFragment
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.activity.LoginPreviewActivity
import pl.elnobex.naturalnie_batyckie.adapter.FavouriteAdapter
import pl.elnobex.naturalnie_batyckie.binding.FavouriteBinding
import pl.elnobex.naturalnie_batyckie.api.Recipe
import pl.elnobex.naturalnie_batyckie.api.RecipeResponse

class FavouriteFragment : BaseFragment() {
    companion object {
        fun newInstance(): FavouriteFragment {
            val fragment = FavouriteFragment()
            return fragment
        }
    }

    private var binding: FavouriteBinding? = null
    private var adapter: FavouriteAdapter? = null
    /**
     * Holds the whole last successful response, which is passed to RecipeDetailsFragment together
     * with the clicked recipe.
     */
    private var recipeResponse: RecipeResponse? = null

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so broadcasts trigger a
     * reload only while the view exists.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            getRecipe()
        }
    }

    private fun getRecipe() = lifecycleScope.launch {
        val sessionManager = sessionManager
        // The check is "== false", so a null sessionManager still fetches. Only a definite
        // logged-out state stops here, and it also clears any spinner started by a pull.
        if (sessionManager?.isLoggedIn() == false) {
            binding?.swipeRefresh?.isRefreshing = false
            return@launch
        }

        binding?.swipeRefresh?.isRefreshing = true

        val result = withContext(Dispatchers.IO) {
            appManager.getSecuredRecipes()
        }

        // The spinner is cleared before the error check so that it stops on failed calls too.
        binding?.swipeRefresh?.isRefreshing = false

        val apiError = result?.first
        // A null result or null error also fails this check, since null != 200. The error goes to
        // handleError and the adapter keeps its previous data.
        if (apiError?.code != 200) {
            handleError(apiError?.code)
            return@launch
        }

        recipeResponse = result?.second

        val ids = recipeResponse?.favourites

        // Only the recipes marked as favourite are listed
        val recipes = recipeResponse?.recipes?.filter {
            // Written as "== true" because favourites may be null, which yields an empty list.
            // Example: favourites [3, 7] and recipe ids 1, 3, 5 leave only recipe 3.
            ids?.contains(it.id) == true
        }

        adapter?.updateData(recipes, ids)

        // The empty-state text follows the adapter's count after the update, not the size of the
        // filtered list.
        val itemCount = adapter?.itemCount ?: 0
        if (itemCount > 0) {
            binding?.textViewEmptyData?.visibility = View.GONE
        } else {
            binding?.textViewEmptyData?.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads every time the fragment starts, including on return from recipe details or login.
     */
    override fun onStart() {
        super.onStart()
        getRecipe()
    }

    private fun showRemoveDialog(recipeId: Int) {
        val message = getString(R.string.remove_recipe_question)

        showConfirmDialog(
            message,
            getString(R.string.no), getString(R.string.yes),
            confirmDialogListener = object : ConfirmDialogFragment.ConfirmDialogListener {
                // Removal runs only from the primary-click callback. The other button just closes
                // the dialog.
                override fun onPrimaryClick() {
                    super.onPrimaryClick()
                    removeFromFavourite(recipeId)
                }
            })
    }

    private fun removeFromFavourite(recipeId: Int) = lifecycleScope.launch {
        // The wait dialog is dismissed before the result is checked, so it closes on both success
        // and failure.
        showMessageDialog(getString(R.string.please_wait))

        val result = withContext(Dispatchers.IO) {
            appManager.removeFromFavourite(recipeId)
        }
        dismissDialog()

        val apiError = result?.first
        if (apiError?.code != 200) {
            handleError(apiError?.code)
            return@launch
        }

        // On success the full list is fetched again rather than the item being dropped locally.
        getRecipe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(refreshReceiver,
                    IntentFilter("RECIPE_LIST_REFRESH"))
        }

        // Both listeners cast the clicked view's tag to Recipe, so the adapter must tag each view
        // with its Recipe. Any other tag throws.
        adapter = FavouriteAdapter(
            emptyList(),
            emptyList(),
            View.OnClickListener { view ->
                val recipe = view.tag as Recipe

                // A recipe not explicitly open to everyone needs a logged-in user
                if (recipe.onlyForLoggedIn != false) {
                    // A null onlyForLoggedIn counts as restricted. Here a null sessionManager
                    // counts as logged out, unlike in getRecipe.
                    if (sessionManager?.isLoggedIn() != true) {
                        showLoginDialog(getString(R.string.recipt_not_found))
                    } else {
                        (activity as? BaseActivity)?.openFragment(RecipeDetailsFragment.newInstance(recipe,
                            recipeResponse), addToBackStack = true)
                    }
                } else {
                    (activity as? BaseActivity)?.openFragment(RecipeDetailsFragment.newInstance(recipe,
                        recipeResponse), addToBackStack = true)
                }
            },
            View.OnClickListener { view ->
                val recipe = view.tag as Recipe
                // Recipes without an id ignore the remove click.
                recipe.id?.let { showRemoveDialog(it) }
            }
        )

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        binding?.header?.buttonNotification?.setOnClickListener {
            (activity as? BaseActivity)?.showNotificationDialog()
        }

        binding?.swipeRefresh?.setOnRefreshListener {
            getRecipe()
        }

        binding?.buttonLogin?.setOnClickListener {
            val intent = Intent(requireContext(), LoginPreviewActivity::class.java)
            // A negative request code means no result is delivered back to this fragment.
            startActivityForResult(intent, -1, null)    // Start Activity

            // Add Transition Animation
            activity?.overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_from_center_to_left)
        }

        // The layout is chosen once, when the view is created. A null sessionManager shows the
        // logged-in layout.
        val sessionManager = sessionManager
        // Display or Hide Sections
        if (sessionManager?.isLoggedIn() == false) {
            binding?.anonimUserLayout?.visibility = View.VISIBLE
            binding?.loginUserLayout?.visibility = View.GONE
        } else {
            binding?.anonimUserLayout?.visibility = View.GONE
            binding?.loginUserLayout?.visibility = View.VISIBLE
        }


    }

    override fun onIconPopupRefresh() {
        if (cacheManager?.showPopup == true) {
            binding?.header?.iconPopup?.visibility = View.VISIBLE
        } else {
            binding?.header?.iconPopup?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FavouriteBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the previous line.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            // Mirrors the registration in onViewCreated, so the receiver is released with each
            // view.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver)
        }
        binding = null
    }
}
