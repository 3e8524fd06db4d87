/*
 * Checks how content pages from the test backend are listed, built and linked in MainActivity.
 * Lists are reached from the More tab, and a page opens as a DataDetailsFragment whose dataLayout
 * holds one child view per part. Links in a page lead to other pages, to recipes or to the
 * browser. Other tests cover video and YouTube parts, ContainerActivity showing a page passed as
 * JSON, and the HTML converter.
 */
package pl.elnobex.naturalnie_batyckie

import android.content.Intent
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import app.ext.HtmlKt
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import pl.elnobex.naturalnie_batyckie.activity.ContainerActivity
import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalnie_batyckie.activity.VideoActivity
import pl.elnobex.naturalnie_batyckie.dialog.MessageDialog
import pl.elnobex.naturalnie_batyckie.fragment.DataDetailsFragment
import pl.elnobex.naturalnie_batyckie.fragment.DieteticAdviceFragment
import pl.elnobex.naturalnie_batyckie.fragment.FishFragment
import pl.elnobex.naturalnie_batyckie.fragment.NaturalBalticFragment
import pl.elnobex.naturalnie_batyckie.fragment.PurchasingAdviceFragment
import pl.elnobex.naturalnie_batyckie.fragment.RecipeDetailsFragment
import pl.elnobex.naturalnie_batyckie.fragment.RecipeFragment
import pl.elnobex.naturalnie_batyckie.fragment.VideoFragment
import pl.elnobex.naturalniebaltyckie.R

class ContentTest : AppTest() {

    /** Opens a list from the More tab, and the page with this title from it. */
    private fun MainActivity.openPage(list: Int, title: String): DataDetailsFragment {
        binding.bottomNavigationView.selectedItemId = R.id.nav_more
        click(string(list))
        click(title)
        // Waits until the container shows the details fragment with its title, because the page
        // loads in the background after the click.
        waitUntil { (shown() as? DataDetailsFragment)?.view?.let { has(title) } == true }
        return shown() as DataDetailsFragment
    }

    /**
     * The container of the page's parts, one child view per part.
     */
    private fun DataDetailsFragment.parts() = requireView().findViewById<LinearLayout>(R.id.dataLayout)

    @Test
    fun eachListShowsItsOwnCategorysPages() {
        // An uncategorised page is added first. It must appear in none of the four lists and not
        // on the fish tab.
        backend.addPageWithoutCategory("A page not yet filed")
        val main = launch<MainActivity>()
        val lists = listOf(
            Triple(R.string.dietetic_advice, DieteticAdviceFragment::class, listOf("Fish twice a week", "Fish for children")),
            Triple(R.string.purchasing_advice, PurchasingAdviceFragment::class, listOf("Buying fresh fish", "Keeping fish cold")),
            Triple(R.string.natural_baltic, NaturalBalticFragment::class, listOf("The Baltic Sea")),
            Triple(R.string.video_material, VideoFragment::class, listOf("Filleting a fish")))
        for ((button, list, pages) in lists) {
            main.binding.bottomNavigationView.selectedItemId = R.id.nav_more
            main.click(string(button))
            waitUntil { list.isInstance(main.shown()) && pages.all { main.has(it) } }
            // Each list has one row more than it has pages; for example, dietetic advice with two
            // pages gives 3 rows.
            val rows = main.shown()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount
            assertEquals(pages.size + 1, rows)
        }
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_fish
        // The fish tab shows the fish but not the uncategorised page or the natural Baltic one.
        waitUntil { main.shown() is FishFragment && main.has("Cod") && main.has("Herring") && !main.has("The Baltic Sea") }
    }

    @Test
    fun pageDetailsBuildEachPartInPositionOrder() {
        val main = launch<MainActivity>()
        val page = main.openPage(R.string.dietetic_advice, "Fish twice a week").parts()
        // The dietetic page has five parts in position order, and the first of them is an image.
        assertEquals(5, page.childCount)
        assertTrue(page.getChildAt(0).findViewById<ImageView>(R.id.imageView) != null)
        assertTrue(main.has("Buying fresh fish") && main.has("Cod soup") && main.has("Read more"))
        // Two presses leave the page and then its list, so the next openPage starts from the tabs.
        main.onBackPressed()
        main.onBackPressed()
        val video = main.openPage(R.string.video_material, "Filleting a fish").parts()
        // The video page has two parts.
        assertEquals(2, video.childCount)
        main.onBackPressed()
        main.onBackPressed()
        val youtube = main.openPage(R.string.natural_baltic, "The Baltic Sea").parts()
        assertTrue(views(youtube).any { it is YouTubePlayerView })
    }

    @Test
    fun internalLinksOpenPagesAndAskToLogInForMembersRecipes() {
        val main = launch<MainActivity>()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_recipe
        waitUntil { main.has("Cod soup") }
        main.openPage(R.string.dietetic_advice, "Fish twice a week")
        main.click("Buying fresh fish")
        waitUntil { (main.shown() as? DataDetailsFragment)?.view?.let { main.has("Clear eyes and red gills.") } == true }
        main.onBackPressed()
        main.click("Cod soup")
        // While logged out, a link to a recipe opens a message dialog instead of the recipe.
        waitUntil { main.supportFragmentManager.all().any { it is MessageDialog } }
        assertTrue(main.has(string(R.string.recipt_not_found)))
    }

    @Test
    fun aLoggedInUserFollowsARecipeLink() {
        logIn()
        val main = launch<MainActivity>()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_recipe
        waitUntil { main.has("Cod soup") }
        main.openPage(R.string.dietetic_advice, "Fish twice a week")
        main.click("Cod soup")
        waitUntil { main.shown() is RecipeDetailsFragment }
    }

    @Test
    fun anExternalLinkGoesToTheBrowser() {
        val main = launch<MainActivity>()
        // Pops the tutorial intent from the launch, so the browser intent is the next one in the
        // queue.
        main.startedActivity()
        main.openPage(R.string.dietetic_advice, "Fish twice a week")
        main.click("Read more")
        val intent = main.startedActivity()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/more", intent.dataString)
    }

    @Test
    fun aFishPageOpensItsRecipes() {
        val main = launch<MainActivity>()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_fish
        main.click("Cod")
        // The button's text names the fish in lower case.
        main.click(string(R.string.show_recipies_for, "cod"))
        waitUntil { main.shown() is RecipeFragment && main.has("Cod cakes") }
        assertEquals(R.id.nav_recipe, main.binding.bottomNavigationView.selectedItemId)
        // The tab's own list, fading out beneath, may still show every recipe.
        val listed = views(main.shown()!!.requireView()).mapNotNull { (it as? TextView)?.text?.toString() }
        // Only the chosen fish's recipes are in the shown fragment's list.
        assertTrue("Cod soup" in listed)
        assertFalse("Herring on rye" in listed || "Baked salmon" in listed)
    }

    @Test
    fun aVideoPartPlaysInVideoActivity() {
        val main = launch<MainActivity>()
        main.startedActivity()
        // Robolectric's metadata retriever throws for this URL, so reading it fails as it would
        // for a source that is not a video. The part must still open the player.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("https://video.example/filleting.mp4", HashMap()), IllegalArgumentException("not a video"))
        val video = main.openPage(R.string.video_material, "Filleting a fish").parts()
        // Tapping the part's image starts VideoActivity with the URL in the url extra.
        video.getChildAt(0).findViewById<ImageView>(R.id.imageView).performClick()
        val intent = main.startedActivity()!!
        assertEquals(VideoActivity::class.java.name, intent.component?.className)
        assertEquals("https://video.example/filleting.mp4", intent.getStringExtra("url"))
        val player = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        // The player's VideoView is given the same URL.
        assertEquals(intent.getStringExtra("url"), shadowOf(player.findViewById<VideoView>(R.id.videoView)).videoURIString)
    }

    @Test
    fun containerActivityShowsTheGivenPage() {
        val terms = runBlocking { MyApplication.managers.getStaticPages() }.second!!.terms
        // ContainerActivity takes its page as JSON in the model extra.
        val intent = Intent(app, ContainerActivity::class.java).putExtra("model", Gson().toJson(terms))
        val activity = started<ContainerActivity>(intent)
        waitUntil { activity.get().has("Terms of use") && activity.get().has("Use the app for your own cooking.") }
        // The page is shown again after recreation.
        val rotated = activity.recreate().get()
        waitUntil { rotated.has("Terms of use") && rotated.has("Use the app for your own cooking.") }
    }

    @Test
    fun htmlKeepsListsQuotesAndLinks() {
        val html = "<p>Intro</p><ul><li>Cod</li><li>Herring</li></ul><ol><li>Buy</li><li>Cook</li></ol>" +
            "<blockquote>Eat fish</blockquote><a href=\"https://example.org/x\">link</a>"
        // Unordered list items become bullet lines and ordered ones numbered lines, the quote gets
        // one colour span and the link gets one URLSpan.
        val text = HtmlKt.htmlToSpannable(html)
        assertTrue(text.contains("\u2022 Cod") && text.contains("\u2022 Herring"))
        assertTrue(text.contains("1. Buy") && text.contains("2. Cook"))
        val quote = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("Eat fish", text.substring(text.getSpanStart(quote), text.getSpanEnd(quote)).trim())
        assertEquals("https://example.org/x", text.getSpans(0, text.length, URLSpan::class.java).single().url)
    }
}
