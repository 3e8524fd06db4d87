/*
 * Hosts the main screen, where a bottom navigation bar swaps fragments and notification actions
 * route to a recipe or advice screen. onCreate inflates the binding, opens the start fragment,
 * adjusts tab labels, installs the tab listener, then reads launch extras. Launch extras and
 * onNotification both route through handleAction, which shows a dialog for any action it does not
 * recognise. Each onResume fetches notifications on a background coroutine, caches the response
 * and raises a popup flag when new ones arrive.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ext.showConfirmDialog
import app.ui.BaseActivity
import app.ui.openFragment
import app.ui.ConfirmDialogFragment
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.MyApplication
import pl.elnobex.naturalnie_batyckie.binding.MainActivityBinding
import pl.elnobex.naturalnie_batyckie.fragment.DieteticAdviceFragment
import pl.elnobex.naturalnie_batyckie.fragment.FavouriteFragment
import pl.elnobex.naturalnie_batyckie.fragment.FishFragment
import pl.elnobex.naturalnie_batyckie.fragment.PurchasingAdviceFragment
import pl.elnobex.naturalnie_batyckie.fragment.RecipeFragment
import pl.elnobex.naturalnie_batyckie.fragment.SettingsFragment
import pl.elnobex.naturalnie_batyckie.fragment.StartFragment
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences
import pl.elnobex.naturalnie_batyckie.api.Notification
import pl.elnobex.naturalnie_batyckie.api.NotificationResponse

@Suppress("unused")
class MainActivity  : BaseActivity() {

    lateinit var binding: MainActivityBinding


    /**
     * Runs on the IO dispatcher inside lifecycleScope, so the request is cancelled with the
     * activity, and works only with a 200 response.
     */
    private fun getNotification() = lifecycleScope.launch {
        withContext(Dispatchers.IO){
            val fetchNotificationResult = MyApplication.managers.getNotifications(
                pushesTimestamp = dataManager.getPushesTimestamp()
            )
            if (fetchNotificationResult.first?.code==200){
                val data = fetchNotificationResult.second
                // Keeps notifications dated at or after the stored "notifiTime" value, or 0 when
                // it is absent. For example, with notifiTime 1000, dates 900 and 1200 leave one
                // item, so the popup flag is set and listeners are told to refresh.
                val list = data?.notifications?.filter {notification ->
                    notification.notificationDate >= (dataManager.getInt("notifiTime") ?: 0)
                }
                if (!list.isNullOrEmpty()) {
                    AppPreferences(this@MainActivity).setShowPopup(true);
                    LocalBroadcastManager.getInstance(this@MainActivity)
                        .sendBroadcast(Intent("ICON_POPUP_REFRESH"))
                }
                // The whole response is cached as JSON on every 200 response, even when nothing
                // passed the filter.
                dataManager.saveString(
                    "NOTIFICATIONS",
                    Gson().toJson(fetchNotificationResult.second, NotificationResponse::class.java)
                )


            }
        }

    }

    private fun handleIntentExtras() {
        intent.extras?.let { extras ->
            val action = extras.getString("action")
            // A missing or non-numeric action_id becomes 0. For example, "abc" gives 0.
            val actionId = extras.getString("action_id")?.toIntOrNull() ?: 0
            if (!action.isNullOrEmpty()) {
                handleAction(action, actionId)
            }
            // Empties the extras, so a later read of this intent finds no action to handle again.
            intent.replaceExtras(Bundle())
        }
    }

    private fun handleAction(action: String, actionId: Int) {
        when (action) {
            "recipe.VIEW" -> {
                // Setting selectedItemId fires the tab listener, which would open a plain
                // RecipeFragment. So the listener is detached first and reinstalled by
                // initNavigation after the requested recipe opens.
                binding.bottomNavigationView.setOnNavigationItemSelectedListener(null)
                binding.bottomNavigationView.selectedItemId = R.id.nav_recipe
                openFragment(RecipeFragment.newInstance(actionId))
                initNavigation()
                return
            }

            "diet_advice.VIEW" -> {
                // Here the listener stays attached, so selecting nav_more can first open
                // SettingsFragment, and the advice fragment is then opened over it.
                binding.bottomNavigationView.selectedItemId = R.id.nav_more
                openFragment(DieteticAdviceFragment.newInstance(actionId))
                return
            }

            "consumer_advice.VIEW" -> {
                binding.bottomNavigationView.selectedItemId = R.id.nav_more
                openFragment(PurchasingAdviceFragment.newInstance(actionId))
                return
            }

        }

        // Reached only when no branch above returned, that is, for any unrecognised action.
        showNotificationDialog()
    }

    override fun onNotification(notification: Notification) {
        // Notifications that arrive while the activity runs use the same routing as launch extras.
        handleAction(notification.action, notification.actionId)
    }

    fun initNavigation(){
        binding.bottomNavigationView.setOnNavigationItemSelectedListener (object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            // Each known tab opens a new fragment instance and returns true, so the tab is marked
            // selected.
            override fun onNavigationItemSelected(p0: MenuItem): Boolean {
                when(p0.itemId){
                    R.id.nav_fav -> {
                        openFragment(FavouriteFragment.newInstance(), true, false, true)
                        return true
                    }
                    R.id.nav_fish -> {
                        openFragment(FishFragment.newInstance(), true, false, true)
                        return true
                    }
                    R.id.nav_home -> {
                        openFragment(StartFragment.newInstance(), true, false, true)
                        return true
                    }
                    R.id.nav_more -> {
                        openFragment(SettingsFragment.Companion.invoke(), true, false, true)
                        return true
                    }
                    R.id.nav_recipe -> {
                        openFragment(RecipeFragment.newInstance(), true, false, true)
                        return true
                    }
                }
                // For an unknown id the start fragment is shown, but false keeps the previous tab
                // highlighted.
                openFragment(StartFragment.newInstance(), true, false, true)
                return false}
        })
    }

    fun openRecipe(id: Int) {
        // The active tab listener already opens an unfiltered RecipeFragment here. The one
        // carrying fishId is then opened above it.
        binding.bottomNavigationView.selectedItemId = R.id.nav_recipe
        openFragment(RecipeFragment.newInstance(fishId = id), true, false, true)
    }

    override fun onBackPressed() {
        // The lookup depends on StartFragment having been added with its simple class name as the
        // tag.
        val startFragment = supportFragmentManager.findFragmentByTag(StartFragment::class.java.simpleName)
        val num : Int = supportFragmentManager.backStackEntryCount

        // With an empty back stack and no start fragment, back returns to the start screen and
        // checks the home tab. With an empty stack and the start fragment present, the app
        // finishes only after the confirm button is pressed. Otherwise, the back stack is popped.
        if (num == 0 && startFragment == null){
            openFragment(StartFragment.newInstance(), true, false, true)
            binding.bottomNavigationView.menu.findItem(R.id.nav_home).isChecked = true
        } else if (num==0){
            showConfirmDialog(
                getString(R.string.exit_dialog),
                getString(R.string.no),
                getString(R.string.yes),
                confirmDialogListener = object : ConfirmDialogFragment.ConfirmDialogListener{
                    override fun onPrimaryClick() {
                        super.onPrimaryClick()
                        finish()
                    }
                }
            )

        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The start fragment opens before the tab listener exists, so no tab callback fires for
        // it.
        openFragment(StartFragment.newInstance())

        // Pad and ellipsize the tab labels so long titles fit
        with(binding.bottomNavigationView) {
            // The casts assume the first child is the menu view and that every item is an item
            // view. Any other layout throws a ClassCastException.
            val childView = getChildAt(0) as BottomNavigationMenuView
            for (i in 0 until childView.childCount) {
                val itemView = childView.getChildAt(i) as BottomNavigationItemView
                val largeLabel = itemView.findViewById<TextView>(R.id.largeLabel)
                val smallLabel = itemView.findViewById<TextView>(R.id.smallLabel)
                // The padding is in raw pixels, not dp. The safe calls skip items that lack a
                // label with that id.
                largeLabel?.setPadding(8, 0, 8, 0)
                largeLabel?.ellipsize = TextUtils.TruncateAt.MIDDLE

                smallLabel?.setPadding(8, 0, 8, 0)
                smallLabel?.ellipsize = TextUtils.TruncateAt.MIDDLE
            }
        }
        initNavigation()
        // Extras are handled after the listener is installed, because the advice branches rely on
        // it being attached.
        handleIntentExtras()
        // The tutorial has not been shown yet on the first run.
        if (!dataManager.shouldShowTutorial()) startActivity(Intent(this, TutorialActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Notifications are fetched again every time the activity returns to the foreground.
        getNotification()
    }
}
