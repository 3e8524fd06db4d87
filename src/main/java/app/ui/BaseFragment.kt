/*
 * Gives fragments shared helpers: lazily built preference and session objects, error-code
 * messages, one tracked message dialog, a login prompt, and routing of in-app links to detail
 * screens. A local broadcast with action "ICON_POPUP_REFRESH" is registered when the view is
 * created and unregistered when it is destroyed. Each such broadcast, and each resume, calls the
 * overridable onIconPopupRefresh hook. openDetails parses cached JSON from AppPreferences with
 * Gson on the IO dispatcher, then asks the hosting BaseActivity to open the matching detail
 * fragment.
 */
package app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ext.showMessage
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.MyApplication
import pl.elnobex.naturalnie_batyckie.activity.LoginPreviewActivity
import pl.elnobex.naturalnie_batyckie.dialog.MessageDialog
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences
import pl.elnobex.naturalnie_batyckie.manager.SessionManager
import pl.elnobex.naturalnie_batyckie.api.RecipeResponse
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse

open class BaseFragment : Fragment() {

    /**
     * Does nothing by default; subclasses override it to refresh on every resume and every
     * matching broadcast.
     */
    open fun onIconPopupRefresh() {}

    protected val appManager by lazy { MyApplication.managers }
    /**
     * Null if no context is attached on first access, and because the delegate is lazy that null
     * is kept for the fragment's lifetime.
     */
    protected val cacheManager by lazy { context?.let { AppPreferences(it) } }
    protected val sessionManager by lazy { context?.let { SessionManager(it) } }
    protected val userType by lazy { cacheManager?.userType }
    /**
     * Defaults to true without a session manager; the value read on first access is cached, so a
     * later login or logout is not reflected here.
     */
    protected val isLoggedIn by lazy { sessionManager?.isLoggedIn ?: true }
    private var dialog: MessageDialogFragment? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onIconPopupRefresh()
        }
    }

    var job: Job? = null

    override fun onResume() {
        super.onResume()
        onIconPopupRefresh()
    }

    /**
     * 403 logs out without a message, -1 shows the connection message, 500 the server message;
     * null and every other code show the generic message.
     */
    fun handleError(code: Int?) {
        if (code == 403) {
            MyApplication.instance?.logout()
        } else if (code == -1) {
            showMessage(this.getString(R.string.error_internet_connection))
        } else if (code == 500) {
            showMessage(this.getString(R.string.server_error))
        } else {
            showMessage(this.getString(R.string.undefinited_error))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once per view creation and paired with the unregister in onDestroyView, so a
        // recreated view does not leave a second registration behind.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                receiver,
                IntentFilter("ICON_POPUP_REFRESH")
            )
        }
    }

    fun dismissDialog() {
        // Any exception from dismissing is swallowed, and the reference is cleared either way so a
        // new dialog can be created.
        try {
            dialog?.dismiss()
        } catch (_: Exception) {
        }
        dialog = null
    }

    // Links starting with open://page/ open a static page, any other link is treated as a recipe
    fun openDetails(data: String) = lifecycleScope.launch {
        if (data.startsWith("open://page/")) {
            // A non-numeric id falls back to 0; if nothing is cached or no page matches, the
            // coroutine returns without showing anything.
            val id = data.replace("open://page/", "").toIntOrNull() ?: 0
            val list = withContext(Dispatchers.IO) {
                Gson().fromJson(
                    cacheManager!!.getString("STATIC_PAGES"),
                    StaticPageResponse::class.java
                )
            }
            val page = list?.staticPages?.find { it.id == id } ?: return@launch
            (activity as? BaseActivity)?.openFragment(
                pl.elnobex.naturalnie_batyckie.fragment.DataDetailsFragment.newInstance(
                    page
                ), false, true
            )
        } else {
            val id = data.replace("open://recipe/", "").toIntOrNull() ?: 0
            val list = withContext(Dispatchers.IO) {
                Gson().fromJson(
                    cacheManager!!.getString("RECIPES"),
                    RecipeResponse::class.java
                )
            }
            val recipe = list?.recipes?.find { it.id == id } ?: return@launch
            // A null or true flag counts as restricted, and a missing session manager counts as
            // logged out here, unlike the cached isLoggedIn property.
            if (recipe.onlyForLoggedIn != false && !(sessionManager?.isLoggedIn ?: false)) {
                showLoginDialog(getString(R.string.recipt_not_found))
                return@launch
            }
            (activity as? BaseActivity)?.openFragment(
                pl.elnobex.naturalnie_batyckie.fragment.RecipeDetailsFragment.newInstance(
                    recipe,
                    list
                ), false, true
            )
        }
    }

    fun showMessageDialog(message: String) {
        dismissDialog()
        // dismissDialog has just cleared the field, so this branch is always taken and each call
        // replaces any earlier dialog.
        if (dialog == null) {
            dialog = MessageDialogFragment.Companion.newInstance(message).apply {
                isCancelable = false
                // Without an activity the dialog is still stored but never shown.
                this@BaseFragment.activity?.supportFragmentManager?.let { show(it, "Dialog") }
            }
        }
    }

    protected fun showLoginDialog(message: String) {
        MessageDialog.create(object : MessageDialog.Listener {
            override fun onConfirm() {
                val i = Intent(requireContext(), LoginPreviewActivity::class.java)
                startActivityForResult(i, -1)
                // Slides the login screen in from the right while the current screen moves out to
                // the left.
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
            }
        }, message).show(childFragmentManager, "dialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
    }

}
