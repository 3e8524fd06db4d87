/*
 * Tests the recipe list, its meal-and-fish filter, the details screen, favourites and
 * HeaderAdapter's image handling against the recipes served by `backend`. `recipes()` switches to
 * the recipe tab and waits until every name in `all` is on screen. `showing()` reports which of
 * them are visible, in `all`'s order, so assertions compare whole lists. `filter()` drives
 * FishMealPickerFragment through `pick()`, which types into a picker dialog's search and taps its
 * one remaining row, so each search text must match exactly one name. Choices left null in
 * `filter()` keep their earlier value, so successive calls narrow or change the filter step by
 * step.
 */
package pl.elnobex.naturalnie_batyckie

import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TableLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.elnobex.naturalnie_batyckie.activity.LoginPreviewActivity
import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalnie_batyckie.adapter.HeaderAdapter
import pl.elnobex.naturalnie_batyckie.api.Header
import pl.elnobex.naturalnie_batyckie.dialog.FishMealPickerFragment
import pl.elnobex.naturalnie_batyckie.dialog.MessageDialog
import pl.elnobex.naturalnie_batyckie.dialog.NotificationDialog
import pl.elnobex.naturalnie_batyckie.fragment.RecipeDetailsFragment
import pl.elnobex.naturalnie_batyckie.fragment.RecipeFragment
import pl.elnobex.naturalnie_batyckie.view.FishesSpinnerEditText
import pl.elnobex.naturalnie_batyckie.view.MealsSpinnerEditText
import pl.elnobex.naturalniebaltyckie.R
import java.io.File

class RecipeTest : AppTest() {
    /**
     * The order matters: `showing()` keeps it, and the tests compare with `all` itself or with
     * ordered sublists of it.
     */
    private val all = listOf("Herring on rye", "Cod soup", "Baked salmon", "Cod cakes")

    private fun MainActivity.recipes(): MainActivity = apply {
        binding.bottomNavigationView.selectedItemId = R.id.nav_recipe
        // Waits for all four names, so that later `has` checks don't run while the list is still
        // loading.
        waitUntil { shown() is RecipeFragment && all.all { has(it) } }
    }

    private fun MainActivity.showing() = all.filter { has(it) }

    /** Picks in the filter dialog by typing in the picker's search and tapping the one row left. */
    private fun pick(spinner: android.view.View, search: String) {
        spinner.performClick()
        // The dialog the spinner click opened, which is the most recent one.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editText).setText(search)
        val list = dialog.findViewById<ListView>(R.id.listView)
        // Fails when the search matches no row or several, e.g. "break" must match one meal only.
        assertEquals(1, list.adapter.count)
        // Taps the first and only row; the view and id arguments are not needed here.
        list.performItemClick(null, 0, 0)
    }

    private fun MainActivity.filter(meal: String?, fish: String?) {
        click(string(R.string.filter))
        waitUntil { shown() is FishMealPickerFragment }
        val picker = shown()!!.requireView()
        meal?.let { pick(picker.findViewById<MealsSpinnerEditText>(R.id.mealsSpinner), it) }
        fish?.let { pick(picker.findViewById<FishesSpinnerEditText>(R.id.fishesSpinner), it) }
        click(string(R.string.confirm))
        waitUntil { shown() is RecipeFragment }
    }

    @Test
    fun theListIsPublicLoggedOutAndHasFavouritesLoggedIn() {
        val main = launch<MainActivity>().recipes()
        assertEquals(all, main.showing())
        main.click("Cod soup")
        waitUntil { main.supportFragmentManager.all().any { it is MessageDialog } }
        main.click(string(R.string.login))
        assertEquals(LoginPreviewActivity::class.java.name, main.startedActivity()?.component?.className)
        main.click("Cod cakes")
        waitUntil { main.shown() is RecipeDetailsFragment }

        logIn()
        val member = launch<MainActivity>().recipes()
        member.click("Cod soup")
        waitUntil { member.shown() is RecipeDetailsFragment && member.has(string(R.string.add_to_favourite_2)) }
    }

    @Test
    fun theFilterPicksByMealAndFishAndClears() {
        val main = launch<MainActivity>().recipes()
        // "break" leaves only Herring on rye.
        main.filter("break", null)
        assertEquals(listOf("Herring on rye"), main.showing())
        // The meal chosen before stays, so this fish together with it matches nothing and no_data
        // is shown.
        main.filter(null, "cod")
        assertEquals(emptyList<String>(), main.showing())
        assertTrue(main.has(string(R.string.no_data)))
        // Changing the meal while "cod" stays chosen leaves Cod soup.
        main.filter("din", null)
        assertEquals(listOf("Cod soup"), main.showing())

        main.click(string(R.string.filter))
        waitUntil { main.shown() is FishMealPickerFragment }
        for (id in listOf(R.id.mealsSpinner, R.id.fishesSpinner)) {
            val spinner = main.shown()!!.requireView().findViewById<EditText>(id)
            val time = SystemClock.uptimeMillis()
            // 4 px left of the right padding, where a right-hand compound drawable is drawn; an
            // ACTION_DOWN there must clear both the text and the tag that holds the choice.
            val x = spinner.width - spinner.paddingRight - 4f
            spinner.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, spinner.height / 2f, 0))
            assertEquals("", spinner.text.toString())
            assertNull(spinner.tag)
        }
        main.click(string(R.string.confirm))
        waitUntil { main.shown() is RecipeFragment }
        // With both spinners cleared and confirmed, all four recipes show again.
        assertEquals(all, main.showing())
    }

    @Test
    fun theSearchMatchesNamesOnly() {
        val main = launch<MainActivity>().recipes()
        main.click(string(R.string.filter))
        waitUntil { main.shown() is FishMealPickerFragment }
        main.shown()!!.requireView().findViewById<MealsSpinnerEditText>(R.id.mealsSpinner).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Only the names are searched: "a" leaves one of the three meals, and an empty search
        // brings all three back.
        dialog.findViewById<EditText>(R.id.editText).setText("a")
        assertEquals(1, dialog.findViewById<ListView>(R.id.listView).adapter.count)
        dialog.findViewById<EditText>(R.id.editText).setText("")
        assertEquals(3, dialog.findViewById<ListView>(R.id.listView).adapter.count)
    }

    @Test
    fun theDetailsShowTheRecipeAndItsNutrients() {
        val main = launch<MainActivity>().recipes()
        // findViewById gives the first card in the list, whose details the checks below expect.
        main.shown()!!.requireView().findViewById<android.view.View>(R.id.materialCardView).performClick()
        waitUntil { main.shown() is RecipeDetailsFragment }
        assertTrue(main.has("30 min") && main.has("dinner, supper") && main.has("salmon") && main.has("2 portions"))
        // The ingredients are shown one per line.
        assertTrue(main.has("fish fillet\nsalt"))
        val table = main.shown()!!.requireView().findViewById<TableLayout>(R.id.tableLayout)
        assertEquals(2, table.childCount)
        // Two nutrient rows; the value and the unit are joined with two spaces.
        assertTrue(main.has("Energy") && main.has("250  kcal") && main.has("20  g"))
        // Logged out, adding a favourite brings up a MessageDialog instead.
        main.click(string(R.string.add_to_favourite_2))
        waitUntil { main.supportFragmentManager.all().any { it is MessageDialog } }
    }

    @Test
    fun theDetailsTakeTheTapsOverTheListBeneath() {
        val main = launch<MainActivity>().recipes()
        // These views are kept before the details open, so their window positions can be tapped
        // once the details cover them.
        val beneath = listOf(main.withText("Herring on rye").single(), main.shown()!!.requireView().findViewById<android.view.View>(R.id.buttonNotification))
        main.click("Cod cakes")
        waitUntil { main.shown() is RecipeDetailsFragment }
        for (view in beneath) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // The touch goes through the activity, so it reaches whatever is on top at that
                // point, not the view itself.
                main.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
            }
        }
        waitUntil { true }
        // Still one back-stack entry, the details: taps at the row and at the bell button must not
        // open another details screen or the sheet.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        assertTrue(main.supportFragmentManager.all().none { it is NotificationDialog })
    }

    @Test
    fun aFavouriteAddedInTheDetailsIsListedAndRemovedAfterTheConfirm() {
        val email = logIn()
        val main = launch<MainActivity>().recipes()
        main.click("Cod cakes")
        main.click(string(R.string.add_to_favourite_2))
        waitUntil { main.has(string(R.string.delete_from_favourite_2)) }
        // The account's favourites on `backend` now hold 104, the id of Cod cakes.
        assertEquals(setOf(104), backend.account(email)!!.favourites)

        main.binding.bottomNavigationView.selectedItemId = R.id.nav_fav
        waitUntil { main.has("Cod cakes") && !main.has("Baked salmon") }
        main.click(string(R.string.delete_from_favourite))
        // Removing from favourites first asks remove_recipe_question; only "yes" removes it, both
        // on screen and on `backend`.
        waitUntil { main.dialogMessage() == string(R.string.remove_recipe_question) }
        main.click(string(R.string.yes))
        waitUntil { !main.has("Cod cakes") && main.has(string(R.string.no_data)) }
        assertTrue(backend.account(email)!!.favourites.isEmpty())
    }

    @Test
    fun favouritesAskALoggedOutUserToLogIn() {
        val main = launch<MainActivity>()
        main.startedActivity()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_fav
        waitUntil { main.has(string(R.string.favourites_login)) }
        // Logged out, the favourites tab asks the user to log in instead of showing the no-data
        // text.
        assertFalse(main.has(string(R.string.no_data)))
        main.click(string(R.string.login))
        assertEquals(LoginPreviewActivity::class.java.name, main.startedActivity()?.component?.className)
    }

    @Test
    fun aHeaderWithoutAPhotoGetsNoPictureFromTheOneBefore() {
        val main = launch<MainActivity>()
        // Writes an 8x8 PNG into the cache directory and takes its file URI, so Glide loads it
        // without a network.
        val photo = File(app.cacheDir, "cod.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.toURI().toString()
        val adapter = HeaderAdapter()
        // Without an item animator the update rebinds the same row view, rather than a separate
        // copy made for a change animation.
        val list = RecyclerView(main).apply { layoutManager = LinearLayoutManager(main); itemAnimator = null; this.adapter = adapter }
        main.setContentView(list)
        adapter.updateItems(listOf(Header(1, "Recipes", null, "Cod soup", photo, null, true, false, true, 2)))
        // Runs the first bind, which starts the Glide load for the photo.
        shadowOf(Looper.getMainLooper()).idle()
        val image = list.getChildAt(0).findViewById<ImageView>(R.id.imageView)
        // Same header id, now with no photo: the rebind must leave the row without any picture.
        adapter.updateItems(listOf(Header(1, "Recipes", null, "Cod soup", null, null, true, false, true, 2)))
        // The same picture at the same size: Glide ends this load with, or after, the header's first one.
        val same = ImageView(main)
        Glide.with(same).load(photo).format(DecodeFormat.PREFER_ARGB_8888).centerCrop().override(image.width, image.height).into(same)
        waitUntil { same.drawable != null }
        // By the time the second load has finished, the first one would have finished too, so a
        // drawable here could only come from the earlier header.
        assertNull(image.drawable)
    }
}
