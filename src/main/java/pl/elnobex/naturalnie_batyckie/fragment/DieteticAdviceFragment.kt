/*
 * Shows a list of dietetic advice pages under a header, fed by two coroutines started together
 * when the view is created: one reads the last saved response from cacheManager, the other fetches
 * fresh pages through appManager. Both paths hand a StaticPageResponse to renderResponse, which
 * keeps only the pages in the category with slug diet_advice and pushes them into two adapters
 * joined by a ConcatAdapter. A successful fetch stores its JSON in the cache and cancels the cache
 * load through the shared job field, so an older cached result cannot overwrite newer data. An
 * optional page id passed to newInstance opens that page's details once.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.adapter.DietAdviceAdapter
import pl.elnobex.naturalnie_batyckie.adapter.HeaderAdapter
import pl.elnobex.naturalnie_batyckie.api.Category
import pl.elnobex.naturalnie_batyckie.api.Header
import pl.elnobex.naturalnie_batyckie.api.StaticPage
import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse
import pl.elnobex.naturalnie_batyckie.binding.DieteticAdviceBinding
import pl.elnobex.naturalnie_batyckie.manager.connection.ApiError
import app.ui.BaseActivity
import app.ui.openFragment
import app.ui.BaseFragment

class DieteticAdviceFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through safe calls.
     */
    private var binding: DieteticAdviceBinding? = null
    private var headerAdapter: HeaderAdapter? = null
    private var staticPagesAdapter: DietAdviceAdapter? = null
    /**
     * Id of a page to open directly; it is set only by newInstance.
     */
    private var selectedPageId: Int? = null
    /**
     * Set once the selected page has been opened, so whichever of the cache and network renders
     * comes second does not open it again.
     */
    private var pageOpened = false

    companion object {
        fun newInstance(id: Int? = null): DieteticAdviceFragment {
            val fragment = DieteticAdviceFragment()
            fragment.selectedPageId = id
            return fragment
        }
    }

    /**
     * The request runs on the IO dispatcher and the rendering on the lifecycle scope. Only a code
     * of 200 counts as success. Any other code, or a null response, goes to handleError and leaves
     * the current list as it is.
     */
    private fun getStaticPage() = lifecycleScope.launch {
        binding?.swipeRefresh?.isRefreshing = true
        val response: Pair<ApiError?, StaticPageResponse?>? = withContext(Dispatchers.IO) {
            val _response = appManager.getStaticPages()
            // The cache is written only on success, under the same key that loadCache reads.
            if (_response?.first?.code == 200) {
                cacheManager?.saveString("STATIC_PAGES", Gson().toJson(_response?.second, StaticPageResponse::class.java))
            }
            _response
        }

        binding?.swipeRefresh?.isRefreshing = false
        if (response?.first?.code != 200) {
            handleError(response?.first?.code)
            return@launch
        }

        // Cancelling the cache load here stops it from rendering after the fresh data. If it has
        // already finished, its result is simply replaced.
        job?.cancel()
        job = null
        renderResponse(response?.second)
    }

    private fun loadCache() = lifecycleScope.launch {
        val response: StaticPageResponse? = withContext(Dispatchers.IO) {
            Gson().fromJson(cacheManager!!.getString("STATIC_PAGES"), StaticPageResponse::class.java)
        }

        renderResponse(response)
    }

    private fun renderResponse(response: StaticPageResponse?) {
        // Without a diet_advice category the list is emptied, but the header is still shown with
        // the default name and background.
        val category = response?.staticPageCategories?.firstOrNull { it.slug == "diet_advice" }
        if (category == null) {
            staticPagesAdapter?.updateItems(emptyList())
        } else {
            val filteredPages = response?.staticPages?.filter {
                // Matching uses contains with a Category built from the id and slug, so it depends
                // on how Category compares. Pages whose categories are null are dropped.
                it.categories?.contains(Category(category.id, category.slug)) == true
            } ?: emptyList()

            staticPagesAdapter?.updateItems(filteredPages)
        }
        showHeader(category)
        // For example, newInstance(5) opens page 5 on the first render whose response contains it,
        // from either the cache or the network. The page is searched among all pages, not only the
        // filtered ones.
        if (selectedPageId != null && !pageOpened) {
            val stronaStatyczna = response?.staticPages?.firstOrNull { it.id == selectedPageId }
            if (stronaStatyczna != null) {
                pageOpened = true
                (activity as? BaseActivity?)?.openFragment(
                    DataDetailsFragment.newInstance(stronaStatyczna), addToBackStack = true
                )
            }
        }
    }

    private fun showHeader(category: StaticPageCategory?) {
        val name: String = getString(R.string.dietetic_advice)

        val header = Header(null, null, category?.description, name, category?.photo, R.drawable.dietetic_backgroud, false, true, false, 10)
        headerAdapter?.updateItems(listOf(header))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.header?.buttonNotification?.setOnClickListener {
            (activity as? BaseActivity?)?.showNotificationDialog()
        }

        val _headerAdapter = HeaderAdapter()
        // The click handler reads the page from the clicked view's tag, so the tag must hold a
        // StaticPage or the cast throws.
        val _staticPagesAdapter = DietAdviceAdapter(emptyList()) {
            val stronaStatyczna = it.tag as StaticPage
            (activity as? BaseActivity?)?.openFragment(
                DataDetailsFragment.newInstance(stronaStatyczna), addToBackStack = true
            )
        }

        headerAdapter = _headerAdapter
        staticPagesAdapter = _staticPagesAdapter

        val layoutManager = LinearLayoutManager(context)
        layoutManager.initialPrefetchItemCount = 4
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = ConcatAdapter(_headerAdapter, _staticPagesAdapter)
        binding?.swipeRefresh?.setOnRefreshListener {
            getStaticPage()
        }
        // The network request starts before the cache load, and the cache job is kept so that
        // getStaticPage can cancel it.
        getStaticPage()
        job = loadCache()
    }

    override fun onIconPopupRefresh() {
        // The icon is visible only when showPopup is true; a null cacheManager hides it.
        binding?.header?.iconPopup?.visibility = if (cacheManager?.showPopup == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DieteticAdviceBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
}
