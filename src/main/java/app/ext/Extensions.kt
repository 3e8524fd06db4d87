/*
 * Kotlin extension wrappers that forward to static Java helpers, plus a reified activity launcher.
 * awaitResponse turns a Java helper that takes a continuation into an ordinary suspend call.
 */
package app.ext

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.widget.EditText
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import pl.elnobex.naturalniebaltyckie.R

/** Kotlin extension forms of the helpers whose bodies are the Java *Kt classes beside this file. */
fun EditText.getString(): String = EditTextKt.getString(this)

fun EditText.isPasswordValid(): Boolean = EditTextKt.isPasswordValid(this)

fun String.htmlToSpannable(): Spannable = HtmlKt.htmlToSpannable(this)

fun File.deleteRecursive() = FileKt.deleteRecursive(this)

suspend fun Request.awaitResponse(): Triple<Request, Response, Result<ByteArray, FuelError>> =
    suspendCoroutineUninterceptedOrReturn { RequestKt.awaitResponse(this, it) }

/** Starts T with the slide animation; init configures the intent first. */
inline fun <reified T : Activity> Activity.startActivity(noinline init: Intent.() -> Unit = NoOpIntentConfigurer.INSTANCE) {
    // T is reified because the inline body needs T::class.java at run time to name the target
    // activity.
    val intent = Intent(this, T::class.java)
    // init runs after the intent is built and before it is sent, so any extras it adds reach the
    // new activity.
    init(intent)
    startActivityForResult(intent, Activity.RESULT_OK)
    // The transition override comes right after the start call so that it applies to this launch.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
}
