/*
 * Activity that parses the model extra into a StaticPage with Gson and hosts a DataDetailsFragment
 * showing it.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.os.Bundle
import app.ui.BaseActivity
import app.ui.openFragment
import com.google.gson.Gson
import pl.elnobex.naturalnie_batyckie.api.StaticPage
import pl.elnobex.naturalnie_batyckie.binding.ContainerBinding
import pl.elnobex.naturalnie_batyckie.fragment.DataDetailsFragment

/**
 * Shows one page, given as JSON in the extra "model", such as the terms or the privacy policy.
 */
class ContainerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContainerBinding.inflate(layoutInflater).root)
        // A missing extra gives a null string, for which Gson returns null, and the elvis operator
        // then supplies a default StaticPage.
        val page = Gson().fromJson(intent.getStringExtra("model"), StaticPage::class.java) ?: StaticPage()
        // The fragment is added only when there is no saved state, so it does not stack a second
        // copy over the one the framework restores after recreation.
        if (savedInstanceState == null) openFragment(DataDetailsFragment.newInstance(page), animate = false)
    }
}
