/*
 * Shows the start screen, with a fixed recipe card and a two-column grid of four category tiles
 * filled from cached categories and refreshed from the network. onViewCreated builds the adapter
 * and its click routing, draws cached or placeholder tiles at once, then calls fetchStaticPage.
 * That fetch loads pages on the IO dispatcher, stores them in cacheManager on a 200 code and
 * redraws the tiles from the cache. binding is set in onCreateView and cleared in onDestroyView,
 * so later view access goes through null-safe calls.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalnie_batyckie.adapter.SmallItemAdapter
import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse
import pl.elnobex.naturalnie_batyckie.binding.StartBinding
import pl.elnobex.naturalnie_batyckie.manager.connection.ApiError
import app.ui.BaseActivity
import app.ui.BaseFragment
import app.ui.openFragment

class StartFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: StartBinding? = null
    /**
     * Created in onViewCreated before the first populateCategories call, which would otherwise
     * update nothing.
     */
    private var adapter: SmallItemAdapter? = null

    companion object {
        fun newInstance() = StartFragment()
    }

    /**
     * Runs in the fragment's lifecycleScope, so the coroutine can still finish after the view is
     * gone; the null-safe binding calls then skip the UI updates.
     */
    private fun fetchStaticPage() = lifecycleScope.launch {
        binding?.swipeRefresh?.isRefreshing = true

        // Declared outside withContext so the IO result can be read back on the main thread after
        // the block returns.
        var response: Pair<ApiError?, StaticPageResponse?>? = null

        withContext(Dispatchers.IO) {
            response = appManager.getStaticPages()
            response?.let {
                // Only a 200 code touches the cache, so a failed request leaves the last good
                // categories in place.
                if (it.first?.code == 200) {
                    cacheManager?.saveString("STATIC_PAGES", Gson().toJson(it.second, StaticPageResponse::class.java))
                    // A 200 with a null body stores an empty list, which makes all four tiles
                    // placeholders.
                    cacheManager?.pageCategories = it.second?.staticPageCategories.orEmpty()
                }
            }
        }

        binding?.swipeRefresh?.isRefreshing = false

        val errorCode = response?.first?.code

        // A null code, from no response or no error object, counts as failure too, so handleError
        // can receive null; 500 gives handleError(500), and 200 skips it.
        if (errorCode == null || errorCode != 200) {
            handleError(errorCode)
        }

        // Also runs after a failure, redrawing the grid from whatever the cache holds.
        populateCategories()
    }

    private fun populateCategories() {
        // A null cacheManager or list gives an empty list, so every tile becomes a placeholder;
        // with duplicate slugs, firstOrNull takes the first.
        val categories = cacheManager?.pageCategories.orEmpty()
        val filteredCategories = mutableListOf<StaticPageCategory>()

        // The slug order here fixes the tile positions. Positions 0 to 3 in the click handler open
        // consumer advice, fishes, diet advice and Baltic naturally, in that order. A missing slug
        // keeps its place with a placeholder tile.
        filteredCategories.add(categories.firstOrNull { it.slug == "consumer_advice" } ?: placeholder(pl.elnobex.naturalniebaltyckie.R.string.consumer_advice))
        filteredCategories.add(categories.firstOrNull { it.slug == "fishes" } ?: placeholder(pl.elnobex.naturalniebaltyckie.R.string.baltic_fish))
        filteredCategories.add(categories.firstOrNull { it.slug == "diet_advice" } ?: placeholder(pl.elnobex.naturalniebaltyckie.R.string.dietetic_advice))
        filteredCategories.add(categories.firstOrNull { it.slug == "baltic_naturally" } ?: placeholder(pl.elnobex.naturalniebaltyckie.R.string.natural_baltic))

        bindRecipeCard()

        // Slugs that are not cached show as placeholders, as before the first fetch.
        adapter?.updateItems(filteredCategories)
    }

    /**
     * Only the third constructor argument is set, from a string resource; every other field is
     * null.
     */
    private fun placeholder(name: Int) = StaticPageCategory(null, null, getString(name), null, null, null)

    private fun bindRecipeCard() {
        binding?.bigItem?.image?.let { image ->
            Glide.with(this)
                .load(pl.elnobex.naturalniebaltyckie.R.drawable.recipt_background)
                .into(image)
        }

        binding?.bigItem?.titleText?.text = getString(pl.elnobex.naturalniebaltyckie.R.string.culinar_recipt)
        binding?.bigItem?.descriptionText?.text = getString(pl.elnobex.naturalniebaltyckie.R.string.culinar_recipt_description)

        // The card only switches the bottom navigation to the recipe tab.
        binding?.bigItem?.root?.setOnClickListener {
            val mainActivity = activity as? MainActivity
            mainActivity?.binding?.bottomNavigationView?.selectedItemId = pl.elnobex.naturalniebaltyckie.R.id.nav_recipe
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tile index is read from item.tag; a missing or non-Int tag makes the cast throw.
        adapter = SmallItemAdapter(emptyList()) { item ->
            val position = item.tag as Int
            (activity as? MainActivity)?.binding?.bottomNavigationView?.setOnNavigationItemSelectedListener(null)
            // The listener is cleared just above so that setting nav_more only highlights the tab
            // without running its handler; an index outside 0 to 3 opens nothing, and
            // initNavigation still runs afterwards.
            when (position) {
                // Each branch highlights the More tab and opens that tile's screen on the back
                // stack.
                0 -> {
                    (activity as? MainActivity)?.binding?.bottomNavigationView?.selectedItemId = pl.elnobex.naturalniebaltyckie.R.id.nav_more
                    (activity as? BaseActivity)?.openFragment(PurchasingAdviceFragment.newInstance(), true, addToBackStack = true)
                }
                1 -> {
                    (activity as? MainActivity)?.binding?.bottomNavigationView?.selectedItemId = pl.elnobex.naturalniebaltyckie.R.id.nav_more
                    (activity as? BaseActivity)?.openFragment(FishFragment.newInstance(), true, addToBackStack = true)
                }
                2 -> {
                    (activity as? MainActivity)?.binding?.bottomNavigationView?.selectedItemId = pl.elnobex.naturalniebaltyckie.R.id.nav_more
                    (activity as? BaseActivity)?.openFragment(DieteticAdviceFragment.newInstance(), true, addToBackStack = true)
                }
                3 -> {
                    (activity as? MainActivity)?.binding?.bottomNavigationView?.selectedItemId = pl.elnobex.naturalniebaltyckie.R.id.nav_more
                    (activity as? BaseActivity)?.openFragment(NaturalBalticFragment.create(), true, addToBackStack = true)
                }
            }
            (activity as? MainActivity)?.initNavigation()
        }

        // Two columns lay the four tiles out as a 2 by 2 grid.
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
        binding?.recyclerView?.adapter = adapter

        // Cached categories, or placeholder tiles while none are cached, are shown at once, and
        // the network refresh then replaces them.
        bindRecipeCard()
        populateCategories()
        fetchStaticPage()

        // Each pull starts a new fetch, which turns the spinner on and then off again.
        binding?.swipeRefresh?.setOnRefreshListener {
            fetchStaticPage()
        }

        binding?.headerBinding?.buttonNotification?.setOnClickListener {
            (activity as? BaseActivity)?.showNotificationDialog()
        }
    }

    override fun onIconPopupRefresh() {
        // A null cacheManager fails the true check and hides the icon.
        if (cacheManager?.showPopup == true) {
            binding?.headerBinding?.iconPopup?.visibility = View.VISIBLE
        } else {
            binding?.headerBinding?.iconPopup?.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StartBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view be collected while the fragment itself
        // lives on.
        binding = null
    }
}
