/*
 * Tests what happens at start-up and in top-level navigation. It covers the services and
 * notification channels the application sets up, the tutorial shown only on the first run, the
 * home tiles and bottom tabs, and back handling with the exit question. It also covers the error
 * dialogs for each kind of error code and the logout and restart when the backend refuses a
 * session. One test builds a SmallItemAdapter in a bare RecyclerView to check the position its
 * click reports after an update. The tests follow where the app goes next through
 * `startedActivity()` and check the shown fragment and the selected bottom tab.
 */
package pl.elnobex.naturalnie_batyckie

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.acra.ACRA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalnie_batyckie.activity.RegisterPreviewActivity
import pl.elnobex.naturalnie_batyckie.activity.TutorialActivity
import pl.elnobex.naturalnie_batyckie.adapter.SmallItemAdapter
import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory
import pl.elnobex.naturalnie_batyckie.fragment.DieteticAdviceFragment
import pl.elnobex.naturalnie_batyckie.fragment.FavouriteFragment
import pl.elnobex.naturalnie_batyckie.fragment.FishFragment
import pl.elnobex.naturalnie_batyckie.fragment.NaturalBalticFragment
import pl.elnobex.naturalnie_batyckie.fragment.PurchasingAdviceFragment
import pl.elnobex.naturalnie_batyckie.fragment.RecipeFragment
import pl.elnobex.naturalnie_batyckie.fragment.SettingsFragment
import pl.elnobex.naturalnie_batyckie.fragment.StartFragment
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences
import pl.elnobex.naturalnie_batyckie.manager.SessionManager
import pl.elnobex.naturalniebaltyckie.R

class StartTest : AppTest() {

    @Test
    fun appStartUpPreparesServicesChannelsAndTimestamp() {
        assertTrue(ACRA.isInitialised())
        // Exactly one FirebaseApp must exist, so start-up initialises Firebase once.
        assertEquals(1, FirebaseApp.getApps(app).size)
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        // One channel per push action, and each channel id is the action's name; pushes are posted
        // on the channel named by their action.
        assertEquals(setOf("notification.VIEW", "recipe.VIEW", "consumer_advice.VIEW", "diet_advice.VIEW"), channels.toSet())
        val timestamp = AppPreferences(app).pushesTimestamp
        // Start-up stores the current time in seconds as the pushes timestamp; the check allows it
        // to be up to 60 seconds old.
        assertTrue(System.currentTimeMillis() / 1000 - timestamp in 0..60)
    }

    @Test
    fun theFirstRunShowsTheTutorialOnce() {
        // On the first run MainActivity starts TutorialActivity; once the tutorial has been
        // launched, a later MainActivity starts nothing.
        launch<MainActivity>().let { assertEquals(TutorialActivity::class.java.name, it.startedActivity()?.component?.className) }
        launch<TutorialActivity>()
        assertNull(launch<MainActivity>().startedActivity())
    }

    @Test
    fun tutorialGoesThroughItsPagesToRegister() {
        val tutorial = launch<TutorialActivity>()
        val pager = tutorial.findViewById<ViewPager>(R.id.viewPager)
        assertTrue(tutorial.has(string(R.string.tutorial_title_1)))
        tutorial.click(string(R.string.next))
        assertEquals(1, pager.currentItem)
        tutorial.click(string(R.string.next))
        assertEquals(2, pager.currentItem)
        assertTrue(tutorial.has(string(R.string.tutorial_title_3)))
        // The last of the three pages has no Next button, only register and skip.
        assertFalse(tutorial.has(string(R.string.next)))
        tutorial.click(string(R.string.register))
        assertEquals(RegisterPreviewActivity::class.java.name, tutorial.startedActivity()?.component?.className)
        // Skip leads to MainActivity even from the last page.
        tutorial.click(string(R.string.skip))
        assertEquals(MainActivity::class.java.name, tutorial.startedActivity()?.component?.className)
    }

    @Test
    fun homeShowsTheRecipeCardAndOpensEachTile() {
        val main = launch<MainActivity>()
        val tiles = mapOf("Buying fish" to PurchasingAdviceFragment::class, "Fish of the Baltic" to FishFragment::class,
            "Eating well" to DieteticAdviceFragment::class, "The Baltic coast" to NaturalBalticFragment::class)
        for ((tile, list) in tiles) {
            main.click(tile)
            waitUntil { list.isInstance(main.shown()) }
            // Every tile belongs to the More tab, which becomes selected when a tile opens.
            assertEquals(R.id.nav_more, main.binding.bottomNavigationView.selectedItemId)
            // NaturalBalticFragment is left with its own back button, the others with the system
            // back.
            if (list == NaturalBalticFragment::class) main.click(string(R.string.back)) else main.onBackPressed()
            waitUntil { main.shown() is StartFragment }
        }
        main.click(string(R.string.culinar_recipt))
        waitUntil { main.shown() is RecipeFragment }
        assertEquals(R.id.nav_recipe, main.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun aTileThatAnUpdateMovesReportsItsNewPlace() {
        val main = launch<MainActivity>()
        val clicked = mutableListOf<Any?>()
        // The callback records the clicked view's tag.
        val adapter = SmallItemAdapter(listOf(StaticPageCategory(null, 2, "Two", null, "two", 1))) { clicked += it.tag }
        main.setContentView(RecyclerView(main).apply { layoutManager = LinearLayoutManager(main); this.adapter = adapter })
        shadowOf(Looper.getMainLooper()).idle()
        // The inserted item moves "Two" from position 0 to 1, and the click must report 1; a value
        // kept from its first bind would be 0.
        adapter.updateItems(listOf(StaticPageCategory(null, 1, "One", null, "one", 1), StaticPageCategory(null, 2, "Two", null, "two", 1)))
        main.click("Two")
        assertEquals(listOf<Any?>(1), clicked)
    }

    @Test
    fun eachNavigationTabOpensItsScreen() {
        val main = launch<MainActivity>()
        // nav_home comes last: the app starts on home, so each selection is a change of tab.
        val tabs = mapOf(R.id.nav_recipe to RecipeFragment::class, R.id.nav_fish to FishFragment::class,
            R.id.nav_fav to FavouriteFragment::class, R.id.nav_more to SettingsFragment::class, R.id.nav_home to StartFragment::class)
        for ((tab, screen) in tabs) {
            main.binding.bottomNavigationView.selectedItemId = tab
            waitUntil { screen.isInstance(main.shown()) }
        }
    }

    @Test
    fun backReturnsHomeThenAsksBeforeExit() {
        val main = launch<MainActivity>()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_fish
        waitUntil { main.shown() is FishFragment }
        main.onBackPressed()
        waitUntil { main.shown() is StartFragment }
        // Back from another tab returns to home and checks the home item.
        assertTrue(main.binding.bottomNavigationView.menu.findItem(R.id.nav_home).isChecked)
        main.onBackPressed()
        // Back on home asks exit_dialog, and "yes" finishes the activity.
        waitUntil { main.dialogMessage() == string(R.string.exit_dialog) }
        main.click(string(R.string.yes))
        assertTrue(main.isFinishing)
    }

    @Test
    fun errorCodesShowTheirMessages() {
        val main = launch<MainActivity>()
        val home = main.shown() as StartFragment
        // -1 gives the no-connection message, 500 the server error, and a code with no message of
        // its own, such as 418, the general error.
        val messages = mapOf(-1 to R.string.error_internet_connection, 500 to R.string.server_error, 418 to R.string.undefinited_error)
        for ((code, message) in messages) {
            // The activity's and the home fragment's handleError must show the same dialog.
            for (handle in listOf<(Int) -> Unit>(main::handleError, home::handleError)) {
                handle(code)
                waitUntil { main.dialogMessage() == string(message) }
                main.click(string(R.string.ok))
                // Each dialog is closed before the next code is tried, so the message check always
                // reads the newest one.
                waitUntil { main.dialogMessage() == null }
            }
        }
    }

    @Test
    fun aRefusedSessionLogsOut() {
        logIn()
        // The account is removed before launch, so the app's first authorised call is refused; the
        // app logs out and restarts MainActivity with FLAG_ACTIVITY_CLEAR_TASK.
        runBlocking { MyApplication.managers.deleteUser() }
        val main = launch<MainActivity>()
        waitUntil { !SessionManager(app).isLoggedIn }
        val restart = main.startedActivity()!!
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
