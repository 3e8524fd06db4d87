/*
 * Tests the notification features of the main screen: the bell dot on the shown fragment, the
 * notification sheet (NotificationDialog), and pushes delivered through FirebaseMessagingService.
 * Most tests first set the pushes timestamp in AppPreferences and then add notifications to
 * `backend`. That order decides whether a fetch counts a notification as new, since
 * `addNotification` dates it at the current second. The private extensions read the dot, find the
 * open sheet, open it from the shown fragment's button and count its rows. `openSheet` waits for
 * the dialog's view, so its callers can query the sheet at once.
 */
package pl.elnobex.naturalnie_batyckie

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalnie_batyckie.dialog.NotificationDialog
import pl.elnobex.naturalnie_batyckie.fragment.DataDetailsFragment
import pl.elnobex.naturalnie_batyckie.fragment.RecipeDetailsFragment
import pl.elnobex.naturalnie_batyckie.fragment.VideoFragment
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences
import pl.elnobex.naturalnie_batyckie.manager.FirebaseMessagingService
import pl.elnobex.naturalnie_batyckie.manager.SessionManager
import pl.elnobex.naturalniebaltyckie.R

class NotificationTest : AppTest() {
    /**
     * Whole seconds since the epoch, computed again on every read; it is compared with the pushes
     * timestamp and the saved "notifiTime", which use the same unit.
     */
    private val now get() = (System.currentTimeMillis() / 1000).toInt()

    /**
     * Looks up R.id.iconPopup in the currently shown fragment's view; it throws when no fragment
     * or view is there yet, so callers that may run during launch first wait for `shown()?.view`.
     */
    private fun MainActivity.bellDot() = shown()!!.requireView().findViewById<View>(R.id.iconPopup).visibility

    /**
     * Null both when no NotificationDialog is among the fragments and when more than one is.
     */
    private fun MainActivity.sheet() = supportFragmentManager.all().filterIsInstance<NotificationDialog>().singleOrNull()

    private fun MainActivity.openSheet(): NotificationDialog {
        shown()!!.requireView().findViewById<View>(R.id.buttonNotification).performClick()
        // The click only schedules the dialog, and `sheet()` can return it before its view exists,
        // so this waits for the view before `rows()` or `requireView()` are used on it.
        waitUntil { sheet()?.view != null }
        return sheet()!!
    }

    /**
     * Counts the adapter's items rather than laid-out rows, so the count changes as soon as the
     * adapter's data does.
     */
    private fun NotificationDialog.rows() = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @Test
    fun aFetchWithNewNotificationsRaisesTheBellsDot() {
        // Two seconds ahead of now, so this first launch finds nothing new and the dot must stay
        // GONE.
        AppPreferences(app).setPushesTimestamp(now + 2)
        val quiet = launch<MainActivity>()
        waitUntil { quiet.has("Buying fish") }
        assertEquals(View.GONE, quiet.bellDot())

        backend.addNotification("Fresh herring", "Herring is in season.", "notification.VIEW", 0)
        // Set after the notification is added: it is dated at the current second, e.g. 1000, and
        // the timestamp becomes 999, so the next fetch counts it as new.
        AppPreferences(app).setPushesTimestamp(now - 1)
        val main = launch<MainActivity>()
        waitUntil { main.shown()?.view != null && main.bellDot() == View.VISIBLE }
        assertTrue(AppPreferences(app).showPopup)
        // The fetch also sets showPopup and stores the fetched list as text under "NOTIFICATIONS".
        assertTrue(AppPreferences(app).getString("NOTIFICATIONS").contains("Fresh herring"))
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_more
        // The dot is also checked on VideoFragment, reached through the More tab, not only on the
        // home screen.
        main.click(string(R.string.video_material))
        waitUntil { main.shown() is VideoFragment && main.bellDot() == View.VISIBLE }
    }

    @Test
    fun theSheetListsMarksRefreshesAndSavesWhenItWasSeen() {
        // Set before the notification is added, so "Smoked sprats" is dated at or after it and
        // counts as new.
        AppPreferences(app).setPushesTimestamp(now - 1)
        backend.addNotification("Smoked sprats", "A new recipe.", "notification.VIEW", 0)
        val main = launch<MainActivity>()
        waitUntil { main.bellDot() == View.VISIBLE }
        val sheet = main.openSheet()
        waitUntil { main.has("Smoked sprats") }
        val title = main.withText("Smoked sprats").single() as TextView
        // An unseen row has its title in colorPrimary and a leading drawable, and opening the
        // sheet hides the bell dot.
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), title.currentTextColor)
        assertNotNull(title.compoundDrawables[0])
        assertEquals(View.GONE, main.bellDot())

        backend.addNotification("Cod is back", "Cod fishing has reopened.", "notification.VIEW", 0)
        val rows = sheet.rows()
        // A notification added while the sheet is open shows up only after the swipe-to-refresh
        // pull, and the count must grow by exactly one.
        sheet.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).pull()
        waitUntil { sheet.rows() == rows + 1 }

        // Waits past a whole second, so the "notifiTime" saved on closing falls in a later second
        // than the date of "Cod is back"; the gray, icon-less row checked below depends on that.
        Thread.sleep(1100)
        main.click(string(R.string.cancel))
        waitUntil { main.sheet() == null }
        // "notifiTime" is stored in seconds and must be between 0 and 5 seconds old after the
        // sheet is cancelled.
        assertTrue(now - AppPreferences(app).getInt("notifiTime") in 0..5)
        main.openSheet()
        waitUntil { main.has("Cod is back") }
        val seen = main.withText("Cod is back").single() as TextView
        assertEquals(ContextCompat.getColor(app, R.color.colorGray), seen.currentTextColor)
        assertNull(seen.compoundDrawables[0])
    }

    @Test
    fun anEmptySheetSaysSo() {
        AppPreferences(app).setPushesTimestamp(now + 2)
        val sheet = launch<MainActivity>().openSheet()
        // With the timestamp in the future no notification is fetched, and the sheet shows its
        // empty-data text.
        waitUntil { sheet.requireView().findViewById<View>(R.id.textViewEmptyData).visibility == View.VISIBLE }
    }

    @Test
    fun tappingANotificationOpensWhatItNames() {
        AppPreferences(app).setPushesTimestamp(now - 1)
        // Each action names its target: recipe.VIEW with recipe id 104, and diet_advice.VIEW and
        // consumer_advice.VIEW with page ids 11 and 22; the expected texts belong to those
        // targets' content served by `backend`.
        backend.addNotification("Cod cakes", "Tonight's supper.", "recipe.VIEW", 104)
        backend.addNotification("Fish twice a week", "Why it matters.", "diet_advice.VIEW", 11)
        backend.addNotification("Keeping fish cold", "At home too.", "consumer_advice.VIEW", 22)
        val main = launch<MainActivity>()
        for ((notification, shows) in listOf("Cod cakes" to "Cod cakes in a few steps.",
                "Fish twice a week" to "Fresh fish on ice.", "Keeping fish cold" to "Keep fish at 0 to 2 degrees.")) {
            // Returns home each time because `openSheet` clicks the button in the shown fragment's
            // view, and a tap leaves a details screen shown.
            main.binding.bottomNavigationView.selectedItemId = R.id.nav_home
            waitUntil { main.shown()?.view != null }
            main.openSheet()
            main.click(notification)
            // A tapped row must dismiss the sheet as well as open the content it names.
            waitUntil { main.sheet() == null && main.has(shows) }
            assertTrue(main.shown() is RecipeDetailsFragment || main.shown() is DataDetailsFragment)
        }
    }

    @Test
    fun theSheetLogsOutWhenTheSessionIsRefused() {
        logIn()
        val main = launch<MainActivity>()
        main.startedActivity()
        waitUntil { main.has("Buying fish") }
        // Removes the account and its sessions on `backend`, so the sheet's fetch with the old
        // token is answered 403 and the app logs out and starts MainActivity again.
        runBlocking { MyApplication.managers.deleteUser() }
        main.openSheet()
        waitUntil { !SessionManager(app).isLoggedIn }
        assertEquals(MainActivity::class.java.name, main.startedActivity()?.component?.className)
    }

    @Test
    fun aPushPostsANotificationThatOpensItsRecipe() {
        // The gcm.n.* keys give the RemoteMessage a notification title and body, while "action"
        // and "action_id" travel as data, as a push from the backend would.
        val push = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Cod cakes")
            putString("gcm.n.body", "Tonight's supper.")
            putString("action", "recipe.VIEW")
            putString("action_id", "104")
        })
        // Calls onMessageReceived directly on a service created by Robolectric; no Firebase
        // connection is involved.
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        assertTrue(AppPreferences(app).showPopup)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The channel id is the push's action, one of the four channels created at app start.
        assertEquals("recipe.VIEW", posted.channelId)
        assertEquals("Cod cakes", shadowOf(posted).contentTitle)
        assertEquals("Tonight's supper.", shadowOf(posted).contentText)
        assertEquals(R.drawable.ic_push, posted.smallIcon.resId)

        // The content PendingIntent's saved intent must target MainActivity; launching with it
        // opens recipe 104 and selects the recipe tab.
        val open: Intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        val main = launch<MainActivity>(open)
        waitUntil { main.shown() is RecipeDetailsFragment && main.has("Cod cakes in a few steps.") }
        assertEquals(R.id.nav_recipe, main.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun anUnknownActionOpensTheSheet() {
        // "notification.VIEW" names no recipe or page, so MainActivity opens the sheet rather than
        // a details screen; action_id is sent as a string, as in a push's data.
        val intent = Intent(app, MainActivity::class.java).putExtra("action", "notification.VIEW").putExtra("action_id", "0")
        val main = launch<MainActivity>(intent)
        waitUntil { main.sheet() != null }
        assertFalse(main.shown() is RecipeDetailsFragment)
    }
}
