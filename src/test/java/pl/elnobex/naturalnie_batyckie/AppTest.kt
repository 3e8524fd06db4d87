/*
 * Gives every Robolectric test the same backend, started once per JVM, with its URL published in
 * the backend.url property before the app reads it. Helpers find views by their visible text,
 * click them, wait on the main looper and read started intents. Around each test, the Facebook
 * init provider is started and uncaught exceptions on the test thread are collected, and the test
 * then fails with the first of them. Firebase statics are also cleared, so the next test's app
 * builds them anew.
 */
package pl.elnobex.naturalnie_batyckie

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ConfirmDialogFragment
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.elnobex.naturalniebaltyckie.R

/** The tests' base: the backend stand-in, started before the app reads its address, and helpers. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /**
         * Lazy, so the backend starts once per JVM and the property is set before anything reads
         * it.
         */
        val backend by lazy { BackendStandIn().start().also { System.setProperty("backend.url", it.url) } }

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reading the lazy value starts the backend before any test in the class builds the
            // app.
            backend
        }
    }

    val app get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Android runs the manifest's content providers at start-up; Robolectric leaves that to tests. */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "pl.elnobex.naturalniebaltyckie.FacebookInitProvider")
    }

    private val crashes = mutableListOf<Throwable>()

    /** An exception that nothing catches on the main thread ends the app on Android, and so the test here. */
    @Before
    fun catchCrashes() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }

    @After
    fun failOnCrash() {
        // The handler is removed before rethrowing, so the next test starts without it; only the
        // first crash is thrown.
        Thread.currentThread().uncaughtExceptionHandler = null
        crashes.firstOrNull()?.let { throw it }
    }

    /** Firebase keeps its app and topic store in statics, which outlive Robolectric's app. */
    @After
    fun forgetFirebase() {
        FirebaseApp.clearInstancesForTest()
        // Clears the weak reference by reflection, so that the next test's Firebase builds a new
        // topic store.
        Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    fun waitUntil(condition: () -> Boolean) {
        // Gives up after ten seconds with an IllegalStateException from check.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling runs every task posted to the main looper, and the sleep below gives
            // background threads time to finish their requests.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    inline fun <reified T : Activity> launch(intent: Intent? = null): T = started<T>(intent).get()

    /** The started activity's controller, which can recreate it as a rotation does. */
    inline fun <reified T : Activity> started(intent: Intent? = null) = Robolectric.buildActivity(T::class.java, intent).setup()

    /**
     * Lists the root first and then each child's subtree in child order, so views that are drawn
     * later come later in the list.
     */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The screen that MainActivity shows in its container. */
    fun pl.elnobex.naturalnie_batyckie.activity.MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Includes child fragments nested to any depth.
     */
    fun FragmentManager.all(): List<androidx.fragment.app.Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** Every shown view, the dialogs' too, with this text. */
    fun FragmentActivity.withText(text: String): List<View> =
        (listOf(window.decorView) + supportFragmentManager.all().mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView })
            .flatMap { views(it) }.filter { it is TextView && it.text.toString() == text && it.isShown }

    fun FragmentActivity.has(text: String) = withText(text).isNotEmpty()

    fun FragmentActivity.click(text: String) {
        // Waits for the text to appear, so callers need no separate wait before clicking.
        waitUntil { has(text) }
        // As a tap does, the click goes to the topmost such view, or its nearest parent, that takes clicks.
        withText(text).reversed().firstNotNullOf { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
            .performClick()
        // Runs whatever the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message of the app's dialog on screen, if one is. */
    fun FragmentActivity.dialogMessage(): String? = supportFragmentManager.all().filterIsInstance<ConfirmDialogFragment>()
        .firstNotNullOfOrNull { it.view?.findViewById<TextView>(R.id.textViewMessage)?.text?.toString() }

    /** A pull to refresh: the listener that the gesture would call. */
    fun SwipeRefreshLayout.pull() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    /**
     * Removes the next started intent from Robolectric's queue, or returns null when none is left.
     */
    fun FragmentActivity.startedActivity(): Intent? = shadowOf(this).nextStartedActivity

    /** The activity this one starts once its background work is done. */
    fun FragmentActivity.nextStarted(): Intent {
        // Peeks without removing, so the intent is still there for startedActivity().
        waitUntil { shadowOf(this).peekNextStartedActivity() != null }
        return startedActivity()!!
    }

    /** Registers a new account on the stand-in and logs the app in with it. */
    fun logIn(email: String = "user${System.nanoTime()}@example.org", password: String = "Secret1!"): String {
        // The register result is ignored, so an e-mail that is already registered still goes on to
        // log in.
        runBlocking {
            MyApplication.managers.register(email, password)
            MyApplication.managers.login(email, password)
        }
        return email
    }
}
