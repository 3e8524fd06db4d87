/*
 * Shows a tutorial pager and, on creation, marks the tutorial as shown in dataManager and starts a
 * background fetch of static pages. The Next button moves the page indicator and the pager forward
 * together. Selecting index 2 swaps Next for the register button. Skip and register each open
 * their target, MainActivity or RegisterPreviewActivity, as a new task that clears the back stack.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.ui.BaseActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.adapter.TutorialPagerAdapter
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse
import pl.elnobex.naturalnie_batyckie.binding.ActivityTutorialBinding
import pl.elnobex.naturalniebaltyckie.R

class TutorialActivity : BaseActivity() {
    lateinit var binding: ActivityTutorialBinding
    /**
     * On code 200 the response is saved as JSON under "STATIC_PAGES", and its categories go into
     * dataManager.pageCategories, using an empty list when they are null. On any other code or a
     * null result, both are left as they were. onCreate starts this without waiting for it, so the
     * screen can be used while it runs.
     */
    private fun TutorialActivity.loadStaticPages() = lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            val result = appManager.getStaticPages()
            if (result?.first?.code == 200) {
                val prefs = dataManager
                val gson = Gson()
                val json = gson.toJson(result?.second, StaticPageResponse::class.java)
                prefs.saveString("STATIC_PAGES", json)
                dataManager.pageCategories = result?.second?.staticPageCategories ?: listOf()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dataManager.setShowTutorial(true)

        binding.header.buttonNotification.visibility = View.GONE
        binding.header.iconPopup.visibility = View.GONE
        binding.skipButton.setOnClickListener {
            val intent = Intent(this@TutorialActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityForResult(intent, -1, null)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
        }
        binding.buttonRegister.setOnClickListener {
            val intent = Intent(this@TutorialActivity, RegisterPreviewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityForResult(intent, -1, null)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only index 2, the third page, shows register in place of Next. Any other position,
            // including a swipe back from index 2, restores Next and hides register.
            override fun onPageSelected(position: Int) {
                when (position) {
                    2 -> {
                        binding.buttonNext.visibility = View.GONE
                        binding.buttonRegister.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.buttonNext.visibility = View.VISIBLE
                        binding.buttonRegister.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.viewPager.adapter = TutorialPagerAdapter(
                supportFragmentManager)

        binding.buttonNext.setOnClickListener {
            // The next index comes from the indicator's selection, not from viewPager.currentItem.
            // For example, selection 0 gives 1, and both the indicator and the pager move to page
            // 1. Next is hidden at index 2, so it cannot be pressed there.
            val nextPage = binding.pageIndicatorView.selection + 1
            binding.pageIndicatorView.selection = nextPage
            binding.viewPager.currentItem = nextPage
        }

        loadStaticPages()
    }
}
