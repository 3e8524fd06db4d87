/*
 * Draws each activity's window into a bitmap and writes it out as a PNG: first the home screen
 * once its content has loaded, then the tutorial built from the intent that MainActivity started.
 */
package pl.elnobex.naturalnie_batyckie

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalnie_batyckie.activity.TutorialActivity

/**
 * The start (README): the backend stand-in on a free localhost port, the app pointed at it, and
 * the launcher activity launched as a user starts the app. It saves what shows as
 * target/start-home.png, and the tutorial that the first run opens over it as
 * target/start-tutorial.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart : AppTest() {

    /**
     * Draws the laid-out decor view at its own size. The target directory must already exist,
     * because the output stream does not create it.
     */
    private fun Activity.saveScreen(name: String) {
        val view = window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/$name")
    }

    @Test
    fun start() {
        val main = launch<MainActivity>()
        waitUntil { main.has("Buying fish") }
        main.saveScreen("start-home.png")
        // The tutorial is built from the very intent that MainActivity started, not from a fresh
        // one.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, main.startedActivity()).setup().get()
        // An always-true condition just idles the main looper once, which runs the tutorial's
        // posted work before the tutorial is drawn.
        waitUntil { true }
        tutorial.saveScreen("start-tutorial.png")
    }
}
