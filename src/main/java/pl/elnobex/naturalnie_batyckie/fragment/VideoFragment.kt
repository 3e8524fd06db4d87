/*
 * Shows a list of video pages under one header card, using two adapters joined in a ConcatAdapter.
 * Opening the view starts a network fetch of the static pages and, at the same time, a load of the
 * JSON copy saved under "STATIC_PAGES", so saved data can appear while the request is running. A
 * successful fetch stores fresh JSON, cancels the cache load and shows the server data. Tapping an
 * item opens its details fragment.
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
import pl.elnobex.naturalnie_batyckie.adapter.HeaderAdapter
import pl.elnobex.naturalnie_batyckie.adapter.VideoItemAdapter
import pl.elnobex.naturalnie_batyckie.binding.VideoFragmentBinding
import pl.elnobex.naturalnie_batyckie.api.Category
import pl.elnobex.naturalnie_batyckie.api.Header
import pl.elnobex.naturalnie_batyckie.api.StaticPage
import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse
import pl.elnobex.naturalniebaltyckie.R
import app.ui.BaseActivity
import app.ui.openFragment
import app.ui.BaseFragment

class VideoFragment : BaseFragment() {

    companion object {
        fun newInstance() = VideoFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every later access uses ?. so work that
     * ends after the view is gone changes nothing.
     */
    private var binding: VideoFragmentBinding? = null
    private var infoAdapter: HeaderAdapter? = null
    private var pagesAdapter: VideoItemAdapter? = null

    private fun fetchStaticPage() = lifecycleScope.launch {
        binding?.swipeRefresh?.isRefreshing = true
        val response = withContext(Dispatchers.IO) {
            val result = appManager.getStaticPages()
            // Cache the pages only when the server answered successfully
            if (result?.first?.code == 200) {
                cacheManager?.saveString("STATIC_PAGES", Gson().toJson(result?.second, StaticPageResponse::class.java))
            }
            result
        }
        binding?.swipeRefresh?.isRefreshing = false
        // A null result counts as a failure, and so does any code other than 200, such as 500. The
        // cache load is not cancelled here, so saved pages can still be shown.
        if (response?.first?.code != 200) {
            handleError(response?.first?.code)
        } else {
            // Cancelling the cache load stops it from replacing fresh server data with older
            // cached data if it finishes later.
            job?.cancel()
            job = null
            showVideoPages(response?.second)
        }
    }

    private fun showVideoPages(response: StaticPageResponse?) {
        // Only the first category whose slug is "video" is used. If there is none, the list is
        // cleared and the header gets no photo.
        val category = response?.staticPageCategories?.firstOrNull { it.slug == "video" }
        val pages = when {
            category == null -> emptyList()
            else -> response?.staticPages?.filter { it.categories?.contains(Category(category.id, category.slug)) == true } ?: emptyList()
        }
        pagesAdapter?.updateItems(pages)
        bindInfoHeader(category)
    }

    private fun loadCache() = lifecycleScope.launch {
        val cached = withContext(Dispatchers.IO) { Gson().fromJson(cacheManager!!.getString("STATIC_PAGES"), StaticPageResponse::class.java) }
        showVideoPages(cached)
    }

    private fun bindInfoHeader(category: StaticPageCategory?) {
        infoAdapter?.updateItems(
            listOf(
                Header(
                    null,
                    null,
                    null,
                    getString(R.string.video_material),
                    category?.photo,
                    R.drawable.video_background,
                    false,
                    true,
                    false,
                    10
                )
            )
        )
    }

    /**
     * The adapters are created before the fetch and the cache load start, so updateItems always
     * has a target when data arrives.
     */
    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)

        binding?.headerBinding?.buttonNotification?.setOnClickListener {
            (activity as? BaseActivity)?.showNotificationDialog()
        }

        infoAdapter = HeaderAdapter()
        pagesAdapter = VideoItemAdapter(emptyList()) { view ->
            val selected = view.tag as StaticPage
            (activity as? BaseActivity)?.openFragment(
                DataDetailsFragment.newInstance(selected),
                animate = true
            )
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context).apply { initialPrefetchItemCount = 4 }
        binding?.recyclerView?.adapter = ConcatAdapter(infoAdapter, pagesAdapter)
        binding?.swipeRefresh?.setOnRefreshListener { fetchStaticPage() }
        fetchStaticPage()
        // Keeping the cache coroutine in job lets fetchStaticPage cancel it.
        job = loadCache()
    }

    override fun onIconPopupRefresh() {
        // The icon shows only when showPopup is exactly true. A null cacheManager hides it.
        binding?.headerBinding?.iconPopup?.visibility = if (cacheManager?.showPopup == true) View.VISIBLE else View.GONE
    }

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, b: Bundle?): View {
        binding = VideoFragmentBinding.inflate(i, c, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
