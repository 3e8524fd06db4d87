/*
 * Shows the static pages that belong to the "consumer_advice" category, under a single header row
 * built from that category. On view creation it starts a network load and a cache load side by
 * side, and both feed applyPages. A successful network response cancels the cache job, so a cache
 * read still running cannot overwrite fresh data. Each 200 response is also saved as JSON under
 * "STATIC_PAGES" for later cache loads. A page id given to newInstance opens that page's detail
 * screen once.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.adapter.HeaderAdapter
import pl.elnobex.naturalnie_batyckie.adapter.PurchasingAdviceAdapter
import pl.elnobex.naturalnie_batyckie.binding.PurchasingAdviceBinding
import pl.elnobex.naturalnie_batyckie.api.Category
import pl.elnobex.naturalnie_batyckie.api.Header
import pl.elnobex.naturalnie_batyckie.api.StaticPage
import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse
import app.ui.BaseActivity
import app.ui.openFragment
import app.ui.BaseFragment

class PurchasingAdviceFragment : BaseFragment() {

    private var binding: PurchasingAdviceBinding? = null
    private var adapter: HeaderAdapter? = null
    private var pagesAdapter: PurchasingAdviceAdapter? = null
    private var pageId: Int? = null
    /**
     * Guards the page-id auto-open, because applyPages runs for the cache load, the network load
     * and every swipe refresh.
     */
    private var pageOpened = false

    companion object {
        fun newInstance(pageId: Int? = null): PurchasingAdviceFragment {
            val fragment = PurchasingAdviceFragment()
            fragment.pageId = pageId
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.header?.buttonNotification?.setOnClickListener {
            (activity as? BaseActivity)?.showNotificationDialog()
        }
        adapter = HeaderAdapter()
        // The click handler expects the clicked view's tag to hold a StaticPage.
        pagesAdapter = PurchasingAdviceAdapter(emptyList()) {
            val page = it.tag as StaticPage
            (activity as? BaseActivity)?.openFragment(DataDetailsFragment.newInstance(page), addToBackStack = true)
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.initialPrefetchItemCount = 4
        binding?.recyclerView?.layoutManager = layoutManager
        // ConcatAdapter places the header adapter's rows before the page rows.
        binding?.recyclerView?.adapter = ConcatAdapter(adapter, pagesAdapter)
        binding?.swipeRefresh?.setOnRefreshListener { loadStaticPage() }
        loadStaticPage()
        // launch in lifecycleScope runs loadStaticPage until its IO switch before this line, so
        // job is set before the network result can cancel it.
        job = loadCache()
    }

    private fun loadStaticPage() = lifecycleScope.launch {
        binding?.swipeRefresh?.isRefreshing = true
        val response = withContext(Dispatchers.IO) {
            val result = appManager.getStaticPages()
            // Only responses with code 200 are cached.
            if (result?.first?.code == 200) cacheManager?.saveString("STATIC_PAGES", Gson().toJson(result?.second, StaticPageResponse::class.java))
            result
        }
        binding?.swipeRefresh?.isRefreshing = false
        // On a null or non-200 response the list keeps whatever the cache load already showed.
        if (response?.first?.code != 200) handleError(response?.first?.code) else {
            job?.cancel()
            job = null
            applyPages(response?.second)
        }
    }

    private fun applyPages(r: StaticPageResponse?) {
        // A page matches when its categories contain a Category built from this category's id and
        // slug, so the check relies on Category equality.
        val category = r?.staticPageCategories?.find { it.slug == "consumer_advice" }
        if (category == null) pagesAdapter?.setItems(emptyList())
        else pagesAdapter?.setItems(r?.staticPages?.filter { it.categories?.contains(Category(category.id, category.slug)) == true } ?: emptyList())
        updateToolbar(category)
        // Open the page requested at creation, only once
        if (pageId != null && !pageOpened) {
            // If the requested page is absent, returning before pageOpened is set lets a later
            // load still open it.
            val page = r?.staticPages?.find { it.id == pageId } ?: return
            pageOpened = true
            (activity as? BaseActivity)?.openFragment(DataDetailsFragment.newInstance(page), addToBackStack = true)
        }
    }

    private fun loadCache() = lifecycleScope.launch {
        val r = withContext(Dispatchers.IO) {
            // The !! throws if cacheManager is null.
            Gson().fromJson(cacheManager!!.getString("STATIC_PAGES"), StaticPageResponse::class.java)
        }
        applyPages(r)
    }

    private fun updateToolbar(category: StaticPageCategory?) {
        // The title is fixed, while description and photo come from the category and are null when
        // it is missing.
        val name = getString(R.string.purchasing_advice)
        val toolbar = Header(
            null,
            name,
            category?.description,
            null,
            category?.photo,
            R.drawable.purchasing_background,
            false,
            true,
            false,
            10
        )
        adapter?.updateItems(listOf(toolbar))
    }

    override fun onIconPopupRefresh() {
        binding?.header?.iconPopup?.isVisible = cacheManager?.showPopup == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PurchasingAdviceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding makes later coroutine updates through binding?. do nothing once the
        // view is gone.
        binding = null
    }
}
