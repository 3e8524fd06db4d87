/*
 * Shows a list of fish pages: a header row, then the static pages that belong to the category with
 * slug "fishes", each opening a details screen when tapped. When the view is created it starts a
 * network fetch and a cache load in parallel coroutines, and both feed setPageData, which filters
 * the pages and rebuilds the header. A successful fetch stores the response as JSON under
 * "STATIC_PAGES" and cancels the cache job, so older cached data cannot overwrite fresh data.
 * Swipe-to-refresh runs the fetch again, and the binding is dropped in onDestroyView.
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
import app.ui.BaseActivity
import app.ui.openFragment
import app.ui.BaseFragment
import java.net.HttpURLConnection
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.adapter.FishAdapter
import pl.elnobex.naturalnie_batyckie.adapter.HeaderAdapter
import pl.elnobex.naturalnie_batyckie.api.Category
import pl.elnobex.naturalnie_batyckie.api.Header
import pl.elnobex.naturalnie_batyckie.api.StaticPage
import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse
import pl.elnobex.naturalnie_batyckie.binding.FishBinding

class FishFragment : BaseFragment() {

    private var retry: Boolean = false
    private var binding: FishBinding? = null

    private var listAdapter: FishAdapter? = null
    private var headerAdapter: HeaderAdapter? = null
    companion object {
        fun newInstance() = FishFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = FishBinding.inflate(inflater, group, false)
        // The binding stays non-null until onDestroyView clears it. Later code reaches views
        // through binding?., so it does nothing once the view is gone.
        return binding!!.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super<BaseFragment>.onViewCreated(view, bundle)

        binding?.header?.buttonNotification?.setOnClickListener {
            (activity as? BaseActivity)?.showNotificationDialog()
        }

        headerAdapter = HeaderAdapter()

        listAdapter = FishAdapter(listOf()) {
            // The click gets a view whose tag must hold a StaticPage; any other tag makes this
            // cast throw.
            val staticPage = it.tag as StaticPage

            (activity as? BaseActivity)?.openFragment(
                DataDetailsFragment.newInstance(staticPage),
                addToBackStack = true,
            )
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.setInitialPrefetchItemCount(4)

        binding?.recyclerView?.layoutManager = layoutManager
        // The header adapter comes first, so its single row sits above the fish list.
        binding?.recyclerView?.adapter = ConcatAdapter(
            headerAdapter,
            listAdapter,
        )

        binding?.swipeRefresh?.setOnRefreshListener {
            fetchStaticPage()
        }

        fetchStaticPage()

        // This is assigned after the fetch is launched. The fetch can only resume on the main
        // thread after this method returns, so job is already set when a successful fetch cancels
        // it.
        job = loadCache()

    }

    override fun onIconPopupRefresh() {
        this.binding?.header?.iconPopup?.visibility = if (cacheManager?.showPopup == true) View.VISIBLE else View.GONE
    }

    private fun fetchStaticPage() = lifecycleScope.launch {
        binding?.swipeRefresh?.isRefreshing = true

        val result = withContext(Dispatchers.IO) {
            val response = appManager.getStaticPages()

            // Only an HTTP 200 response is cached; any other result leaves the stored JSON
            // unchanged.
            if (response?.first?.code == HttpURLConnection.HTTP_OK) {
                cacheManager?.apply {
                    val json = Gson().toJson(response?.second, StaticPageResponse::class.java)
                    saveString("STATIC_PAGES", json)
                }
            }
            response
        }
        // This runs back on the main thread after withContext, whatever the outcome.
        binding?.swipeRefresh?.isRefreshing = false
        when (result?.first?.code) {
            HttpURLConnection.HTTP_OK -> {
                job?.cancel()
                job = null

                setPageData(result?.second)
            }

            else -> {
                handleError(result?.first?.code)

                if (!this@FishFragment.retry) {
                    this@FishFragment.retry = true
                }
            }
        }
    }

    private fun setPageData(response: StaticPageResponse?) {
        // Without a "fishes" category the list is emptied, but the header is still bound, with a
        // null description and photo.
        val category = response?.staticPageCategories?.find { c ->
            c.slug == "fishes"
        }

        if (category == null) {
            listAdapter?.updateItems(listOf())
        } else {
            // A page qualifies when its categories contain a Category equal to one built from this
            // category's id and slug. Pages with null categories are dropped, and a null page list
            // yields an empty list.
            listAdapter?.updateItems(
                response?.staticPages?.filter { p ->
                    p.categories?.contains(
                        Category(
                            category.id,
                            category.slug,
                        )
                    ) == true
                } ?: listOf()
            )
        }

        bindHeader(category)
    }

    private fun loadCache() = lifecycleScope.launch {
        val response = withContext(Dispatchers.IO) {
            // cacheManager must be set here. If getString returns null, Gson returns null, and
            // setPageData then shows an empty list.
            Gson().fromJson(cacheManager!!.getString("STATIC_PAGES"), StaticPageResponse::class.java)
        }

        setPageData(response)
    }

    private fun bindHeader(category: StaticPageCategory?) {
        val items = listOf(
            Header(
                null,
                getString(R.string.baltic_fish),
                category?.description,
                null,
                category?.photo,
                R.drawable.fishes_background,
                false,
                true,
                false,
                10,
            )
        )

        headerAdapter?.updateItems(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
}
