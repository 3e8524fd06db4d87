/*
 * Shows the static pages of the "baltic_naturally" category as a list under a single header row,
 * with both rows fed into one RecyclerView. On view creation it starts a network load and a cache
 * load together. The network load stores a successful response in the cache, and its arrival
 * cancels the cache load so older data cannot overwrite it. Swipe-to-refresh repeats the network
 * load. The binding exists only between onCreateView and onDestroyView, so every view access is
 * null-safe and does nothing once the view is gone.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.adapter.HeaderAdapter
import pl.elnobex.naturalnie_batyckie.adapter.NaturalBalticAdapter
import pl.elnobex.naturalnie_batyckie.binding.NaturalBalticBinding
import pl.elnobex.naturalnie_batyckie.api.Category
import pl.elnobex.naturalnie_batyckie.api.Header
import pl.elnobex.naturalnie_batyckie.api.StaticPage
import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse
import app.ui.BaseActivity
import app.ui.openFragment
import app.ui.BaseFragment

class NaturalBalticFragment : BaseFragment() {

    /**
     * Every access to this field goes through ?., so a coroutine that finishes after onDestroyView
     * touches no views.
     */
    private var binding: NaturalBalticBinding? = null
    private var pagesAdapter: NaturalBalticAdapter? = null
    private var headerAdapter: HeaderAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.header?.buttonBack?.setOnClickListener { activity?.onBackPressed() }
        binding?.header?.buttonNotification?.setOnClickListener {
            (activity as? BaseActivity)?.showNotificationDialog()
        }

        headerAdapter = HeaderAdapter()

        // The list starts empty and is filled later by applyStaticPage. The clicked view's tag
        // must hold the StaticPage that is opened in the details screen.
        pagesAdapter = NaturalBalticAdapter(emptyList()) {
            val page = it.tag as StaticPage
            (activity as? BaseActivity)?.openFragment(
                DataDetailsFragment.newInstance(page),
                addToBackStack = true
            )
        }

        // The header adapter's items come first, followed by the page rows, in one scrolling list.
        val concatAdapter = ConcatAdapter(headerAdapter, pagesAdapter)

        val layoutManager = LinearLayoutManager(context).apply {
            initialPrefetchItemCount = 4
        }

        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = concatAdapter

        binding?.swipeRefresh?.setOnRefreshListener {
            loadStaticPage()
        }

        // The network load is launched first. It suspends at withContext, so job below is assigned
        // before its result can arrive and try to cancel the cache load.
        loadStaticPage()

        // If the cache load finishes first, the network result later replaces its list. If the
        // network finishes first, this job is cancelled and the cached copy is never applied.
        job = loadCache()
    }

    override fun onIconPopupRefresh() {
        // When cacheManager is null, the popup icon stays hidden.
        val showIconPopup = cacheManager?.showPopup ?: false
        binding?.header?.iconPopup?.visibility =
            if (showIconPopup) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NaturalBalticBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    companion object {
        fun create(): NaturalBalticFragment {
            return NaturalBalticFragment()
        }
    }

    private fun loadStaticPage() = lifecycleScope.launch {
        // The spinner is shown for the first load as well as for pull-to-refresh.
        binding?.swipeRefresh?.isRefreshing = true

        val res = withContext(Dispatchers.IO) {
            appManager.getStaticPages().also {
                // Only a response with code 200 is cached, stored as StaticPageResponse JSON under
                // "STATIC_PAGES".
                if (it?.first?.code == 200) {
                    cacheManager?.saveString(
                        "STATIC_PAGES",
                        Gson().toJson(it?.second, StaticPageResponse::class.java)
                    )
                }
            }
        }

        binding?.swipeRefresh?.isRefreshing = false

        // A null response or any code other than 200 goes to handleError and leaves the current
        // list as it is.
        if (res?.first?.code != 200) {
            handleError(res?.first?.code)
        } else {
            // Fresh data arrived, so the cached copy is no longer applied
            job?.cancel()
            // A later refresh then calls cancel on null, which does nothing.
            job = null
            applyStaticPage(res?.second)
        }
    }

    private fun applyStaticPage(data: StaticPageResponse?) {
        // If no category has this slug, the list is cleared and the header keeps its previous
        // content.
        val category = data?.staticPageCategories?.find { category ->
            category.slug == "baltic_naturally"
        }
        if (category == null) {
            pagesAdapter?.setItems(emptyList())
            return
        }

        showHeader(category)

        // A page without categories is left out.
        val pages = data?.staticPages?.filter { page ->
            page.categories?.contains(Category(category.id, category.slug)) == true
        } ?: emptyList()

        pagesAdapter?.apply {
            setItems(pages)
        }
    }

    private fun loadCache() = lifecycleScope.launch {
        val staticPages = withContext(Dispatchers.IO) {
            // If nothing is stored under the key, Gson returns null, and applyStaticPage(null)
            // clears the list.
            Gson().fromJson(
                cacheManager!!.getString("STATIC_PAGES"),
                StaticPageResponse::class.java
            )
        }

        applyStaticPage(staticPages)
    }

    private fun showHeader(category: StaticPageCategory?) {
        headerAdapter?.updateItems(
            listOf(
                Header(
                    null,
                    getString(R.string.natural_baltic),
                    category?.description,
                    null,
                    category?.photo,
                    R.drawable.baltic_background,
                    false,
                    true,
                    false,
                    10
                )
            )
        )
    }
}
