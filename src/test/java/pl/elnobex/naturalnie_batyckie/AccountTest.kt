/*
 * Drives the account screens through Robolectric against the shared test backend. Each test
 * launches an activity, types into fields by id and clicks views found by their visible text. It
 * then checks field errors, the message of the app's confirm dialog, the next started activity or
 * the backend's records. Form checks that run locally are asserted as soon as the click returns,
 * while answers that need the backend are awaited with waitUntil, because those requests finish
 * off the main thread. E-mails made unique with System.nanoTime keep accounts apart on the backend
 * that every test shares, and several tests recreate the activity, as a rotation does, to check
 * which dialogs survive.
 */
package pl.elnobex.naturalnie_batyckie

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.Switch
import app.ui.MessageDialogFragment
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.elnobex.naturalnie_batyckie.activity.ChangePasswordActivity
import pl.elnobex.naturalnie_batyckie.activity.ContainerActivity
import pl.elnobex.naturalnie_batyckie.activity.LoginActivity
import pl.elnobex.naturalnie_batyckie.activity.LoginPreviewActivity
import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalnie_batyckie.activity.RegisterActivity
import pl.elnobex.naturalnie_batyckie.activity.RegisterPreviewActivity
import pl.elnobex.naturalnie_batyckie.activity.ResetPasswordActivity
import pl.elnobex.naturalnie_batyckie.fragment.AppSettingsFragment
import pl.elnobex.naturalnie_batyckie.fragment.SettingsFragment
import pl.elnobex.naturalnie_batyckie.fragment.StartFragment
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences
import pl.elnobex.naturalnie_batyckie.manager.SessionManager
import pl.elnobex.naturalniebaltyckie.R

class AccountTest : AppTest() {

    /** The screen in front: the top fragment's view in MainActivity, or the whole activity. */
    private fun Activity.screen() = (this as? MainActivity)?.shown()?.requireView() ?: window.decorView

    /**
     * Sets the text directly, with no key events. The field is looked up in the front screen, so
     * on MainActivity only the shown fragment's copy of an id is found.
     */
    private fun Activity.type(id: Int, text: String) = screen().findViewById<EditText>(id).setText(text)

    /**
     * The field's error as a string, or null when none is set; the form checks in these screens
     * report here rather than in dialogs.
     */
    private fun Activity.error(id: Int) = screen().findViewById<EditText>(id).error?.toString()

    /**
     * Pops the next started intent and returns its class name, or null when nothing was started.
     * Each call consumes one intent, so the order of calls matters.
     */
    private fun androidx.fragment.app.FragmentActivity.started() = startedActivity()?.component?.className

    /**
     * Builds a new SessionManager on each read rather than keeping one from the start of the test.
     */
    private val loggedIn get() = SessionManager(app).isLoggedIn

    /**
     * Creates the account through the app's API manager, blocking until the backend answers,
     * without logging the app in. The default password is the one the tests later log in with.
     */
    private fun register(email: String, password: String = "Secret1!") = runBlocking { MyApplication.managers.register(email, password) }

    @Test
    fun emailLogInChecksTheFormAndTheAccount() {
        val email = "login${System.nanoTime()}@example.org"
        register(email)
        val activity = started<LoginActivity>()
        var login = activity.get()
        // An ill-formed e-mail and an empty password fail locally: both errors are set once the
        // click has run, with no wait.
        login.type(R.id.editTextEmail, "not-an-email")
        login.click(string(R.string.login))
        assertEquals(string(R.string.invalid_e_mail), login.error(R.id.editTextEmail))
        assertEquals(string(R.string.required_field), login.error(R.id.editTextViewPassword))

        login.type(R.id.editTextEmail, email)
        login.type(R.id.editTextViewPassword, "Wrong1!x")
        login.click(string(R.string.login))
        // The wrong password goes to the backend, so its answer is awaited. The dialog must then
        // still be on screen after recreation.
        waitUntil { login.dialogMessage() == string(R.string.wrong_password) }
        login = activity.recreate().get()
        assertEquals(string(R.string.wrong_password), login.dialogMessage())
        login.click(string(R.string.ok))
        assertNull(login.dialogMessage())
        // A please-wait dialog shown by hand must not come back after recreation. Once the main
        // looper is idle, neither its text nor any MessageDialogFragment remains.
        login.showMessageDialog(string(R.string.please_wait))
        login = activity.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.has(string(R.string.please_wait)) || login.supportFragmentManager.all().any { it is MessageDialogFragment })
        login.type(R.id.editTextEmail, "nobody@example.org")
        login.click(string(R.string.login))
        // An unknown e-mail is also rejected by the backend, with its own message.
        waitUntil { login.dialogMessage() == string(R.string.user_not_exist) }
        login.click(string(R.string.ok))

        login.type(R.id.editTextEmail, email)
        login.type(R.id.editTextViewPassword, "Secret1!")
        login.click(string(R.string.login))
        // The right password starts MainActivity once the log-in request has finished, and the
        // session is saved.
        assertEquals(MainActivity::class.java.name, login.nextStarted().component?.className)
        assertTrue(loggedIn)
        // The screen still answers afterwards: the forgotten-password link opens
        // ResetPasswordActivity and back finishes the activity.
        login.click(string(R.string.forgot_password))
        assertEquals(ResetPasswordActivity::class.java.name, login.started())
        login.click(string(R.string.back))
        assertTrue(login.isFinishing)
    }

    @Test
    fun theLogInChoiceOffersEachWayAndLogsInWithFacebook() {
        val choice = launch<LoginPreviewActivity>()
        choice.click(string(R.string.skip))
        assertEquals(MainActivity::class.java.name, choice.started())
        choice.click(string(R.string.login))
        assertEquals(LoginActivity::class.java.name, choice.started())
        // The register link is the text's single ClickableSpan, so its onClick is called directly
        // rather than through click().
        choice.findViewById<android.widget.TextView>(R.id.textViewLogin).let { text ->
            val link = (text.text as android.text.Spanned).getSpans(0, text.length(), android.text.style.ClickableSpan::class.java).single()
            link.onClick(text)
        }
        assertEquals(RegisterPreviewActivity::class.java.name, choice.started())

        // Facebook's part: its activity answers the log-in with an access token.
        choice.click(string(R.string.login_facebook))
        // The Facebook SDK starts its own activity for a result. Popping the same start from the
        // plain queue means nextStarted() below finds only what the app starts after the log-in.
        val facebook = shadowOf(choice).nextStartedActivityForResult.also { choice.startedActivity() }
        // The request read back from the intent supplies the application id and the permissions
        // that the token is built with.
        val request = facebook.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token", request.applicationId, "fb-user-7", request.permissions, null, null, null, null, null, null)
        val answer = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        // Delivering the token result as that activity's answer completes the log-in. MainActivity
        // then starts, and the backend holds an account keyed facebook: plus the token's user id,
        // here facebook:fb-user-7.
        shadowOf(choice).receiveResult(facebook.intent, Activity.RESULT_OK, answer)
        assertEquals(MainActivity::class.java.name, choice.nextStarted().component?.className)
        assertTrue(loggedIn && backend.account("facebook:fb-user-7") != null)
    }

    @Test
    fun registerChoiceLogsInWithGoogleAndAFailedSignInSaysSo() {
        val choice = launch<RegisterPreviewActivity>()
        choice.click(string(R.string.register))
        assertEquals(RegisterActivity::class.java.name, choice.started())

        // Google's part: its sign-in activity answers with the account.
        choice.click(string(R.string.login_google))
        val google = shadowOf(choice).nextStartedActivityForResult.also { choice.startedActivity() }
        // The sign-in must be started for a result with request code 9001.
        assertEquals(9001, google.requestCode)
        // zaa builds the signed-in account from its id, token and e-mail. The id g-42 becomes the
        // backend key google:g-42.
        val account = GoogleSignInAccount.zaa("g-42", "g-id-token", "g@example.org", null, null, null, null, 0L, "g-42", emptySet())
        shadowOf(choice).receiveResult(google.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertEquals(MainActivity::class.java.name, choice.nextStarted().component?.className)
        assertTrue(loggedIn && backend.account("google:g-42") != null)

        val login = launch<LoginPreviewActivity>()
        login.click(string(R.string.login_google))
        // A cancelled sign-in with an empty intent is reported by a toast, not by a dialog.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent())
        assertEquals(string(R.string.google_login_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun registrationChecksTheFormAndTheEmail() {
        val taken = "taken${System.nanoTime()}@example.org"
        register(taken)
        val form = launch<RegisterActivity>()
        // The terms link opens ContainerActivity rather than a screen of the form.
        form.click(string(R.string.terms))
        val terms = form.nextStarted()
        assertEquals(ContainerActivity::class.java.name, terms.component?.className)
        // The terms page travels as JSON in the model extra, so its title is part of that string.
        assertTrue(terms.getStringExtra("model")!!.contains("Terms of use"))

        form.type(R.id.editTextEmail, taken)
        // With a weak password and both switches off, one click reports both local checks: the
        // error on the password field and the terms dialog.
        form.type(R.id.editTextViewPassword, "weak")
        form.click(string(R.string.register))
        assertEquals(string(R.string.password_format_error), form.error(R.id.editTextViewPassword))
        assertEquals(string(R.string.terms_is_not_accepted), form.dialogMessage())
        form.click(string(R.string.ok))

        form.type(R.id.editTextViewPassword, "Secret1!")
        // Both switches must be on before the form is sent.
        form.findViewById<Switch>(R.id.switch1).isChecked = true
        form.findViewById<Switch>(R.id.switch2).isChecked = true
        form.click(string(R.string.register))
        // Only now does the e-mail reach the backend, which refuses the taken one.
        waitUntil { form.error(R.id.editTextEmail) == string(R.string.email_is_not_uniqe) }

        val email = "new${System.nanoTime()}@example.org"
        form.type(R.id.editTextEmail, email)
        form.click(string(R.string.register))
        // A new e-mail creates the account on the backend and shows the activation message.
        waitUntil { form.dialogMessage() == string(R.string.link_active) }
        assertTrue(backend.account(email) != null)
        form.click(string(R.string.ok))
        // Confirming that dialog opens LoginActivity.
        assertEquals(LoginActivity::class.java.name, form.started())
    }

    @Test
    fun aForgottenPasswordIsChangedWithThePinSentByMail() {
        val email = "reset${System.nanoTime()}@example.org"
        register(email)
        val reset = launch<ResetPasswordActivity>()
        reset.type(R.id.editTextEmail, "nobody@example.org")
        reset.click(string(R.string.reset_password))
        // An unknown e-mail is refused by the backend before any pin is sent.
        waitUntil { reset.dialogMessage() == string(R.string.user_not_exist_2) }
        reset.click(string(R.string.ok))
        reset.type(R.id.editTextEmail, email)
        reset.click(string(R.string.reset_password))
        // A known e-mail leads on to ChangePasswordActivity once the request finishes.
        assertEquals(ChangePasswordActivity::class.java.name, reset.nextStarted().component?.className)

        val change = launch<ChangePasswordActivity>()
        // Five digits fail the local format check at once. A six-digit guess gets past that check
        // and is refused by the backend as invalid_pin.
        change.type(R.id.editTextPin, "12345")
        change.type(R.id.editTextViewNewPassword, "Newpass1!")
        change.type(R.id.editTextRepeatNewPassword, "Newpass1!")
        change.click(string(R.string.change))
        assertEquals(string(R.string.pin_format_error), change.error(R.id.editTextPin))
        val pin = backend.pinFor(email)!!
        // Picks a six-digit guess that cannot equal the real pin: 999999, or 999998 when 999999 is
        // the pin.
        change.type(R.id.editTextPin, if (pin == "999999") "999998" else "999999")
        change.click(string(R.string.change))
        waitUntil { change.error(R.id.editTextPin) == string(R.string.invalid_pin) }
        change.type(R.id.editTextPin, pin)
        change.click(string(R.string.change))
        // The right pin changes the password and opens LoginPreviewActivity.
        assertEquals(LoginPreviewActivity::class.java.name, change.nextStarted().component?.className)
        // The new password now works against the backend, which is checked through the API manager
        // directly.
        assertEquals(200, runBlocking { MyApplication.managers.login(email, "Newpass1!") }.first?.code)
        change.click(string(R.string.back))
        assertTrue(change.isFinishing)
    }

    @Test
    fun theMoreTabLogsInAndOutAndShowsTheVersion() {
        val main = launch<MainActivity>()
        // Pops the tutorial intent that MainActivity starts on launch, so that started() below
        // sees the log-in screen.
        main.startedActivity()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_more
        waitUntil { main.shown() is SettingsFragment }
        // While logged out, the More tab shows version 1.0.5 and no log-out button.
        assertTrue(main.has(string(R.string.version, "1.0.5")))
        assertFalse(main.has(string(R.string.logout)))
        main.click(string(R.string.login))
        assertEquals(LoginPreviewActivity::class.java.name, main.started())
        // The back button on the More tab leads to StartFragment.
        main.click(string(R.string.back))
        waitUntil { main.shown() is StartFragment }

        logIn()
        // A controller rather than a bare activity, so the test can recreate it below.
        val activity = started<MainActivity>()
        activity.get().binding.bottomNavigationView.selectedItemId = R.id.nav_more
        activity.get().click(string(R.string.logout))
        waitUntil { activity.get().dialogMessage() == string(R.string.logout_question) }
        // Unlike the wrong-password dialog, the log-out question is gone after recreation.
        val member = activity.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(member.dialogMessage())
        // Drops the pending start left by the recreated activity's launch, so started() at the end
        // returns the MainActivity that log-out starts.
        member.startedActivity()
        member.binding.bottomNavigationView.selectedItemId = R.id.nav_more
        member.click(string(R.string.logout))
        waitUntil { member.dialogMessage() == string(R.string.logout_question) }
        // Answering yes ends the session and restarts MainActivity.
        member.click(string(R.string.yes))
        assertFalse(loggedIn)
        assertEquals(MainActivity::class.java.name, member.started())
    }

    /** Opens app settings from the More tab, then the screen behind the button with this label. */
    private fun settings(screen: Int?): MainActivity {
        val main = launch<MainActivity>()
        main.startedActivity()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_more
        main.click(string(R.string.app_settings))
        waitUntil { main.shown() is AppSettingsFragment }
        // A null label stays on the app settings screen itself.
        screen?.let { main.click(string(it)) }
        return main
    }

    @Test
    fun changingTheEmailChecksItAgainstTheAccounts() {
        val other = "other${System.nanoTime()}@example.org"
        register(other)
        val email = logIn()
        val main = settings(R.string.change_email)
        main.type(R.id.editTextEmail, email)
        main.click(string(R.string.save))
        // Each of these checks is the backend's. The account's own e-mail is refused as the same
        // one, and another account's e-mail as already used.
        waitUntil { main.error(R.id.editTextEmail) == string(R.string.email_is_same) }
        main.type(R.id.editTextEmail, other)
        main.click(string(R.string.save))
        waitUntil { main.error(R.id.editTextEmail) == string(R.string.email_is_already_used) }
        val changed = "changed${System.nanoTime()}@example.org"
        main.type(R.id.editTextEmail, changed)
        main.click(string(R.string.save))
        waitUntil { main.dialogMessage() == string(R.string.link_active_email) }
        // A successful change empties the field, and the backend holds an account under the new
        // address.
        assertEquals("", main.screen().findViewById<EditText>(R.id.editTextEmail).text.toString())
        assertTrue(backend.account(changed) != null)
    }

    @Test
    fun changingThePasswordChecksTheOldOne() {
        val email = logIn()
        val main = settings(R.string.change_password)
        main.type(R.id.editTextViewPassword, "Wrong1!x")
        main.type(R.id.editTextViewNewPassword, "Newpass1!")
        main.type(R.id.editTextRepeatNewPassword, "Newpass2!")
        main.click(string(R.string.save))
        // A differing repeat fails locally, with no wait. The old password is only checked by the
        // backend once the two new ones match.
        assertEquals(string(R.string.password_is_not_same), main.error(R.id.editTextRepeatNewPassword))
        main.type(R.id.editTextRepeatNewPassword, "Newpass1!")
        main.click(string(R.string.save))
        waitUntil { main.error(R.id.editTextViewPassword) == string(R.string.invalid_password) }
        main.type(R.id.editTextViewPassword, "Secret1!")
        main.click(string(R.string.save))
        waitUntil { main.dialogMessage() == string(R.string.password_has_been_changed) }
        // The backend's record for the account now holds the new password.
        assertEquals("Newpass1!", backend.account(email)!!.password)
    }

    @Test
    fun deletingTheAccountAsksFirstThenLogsOut() {
        val email = logIn()
        val main = settings(R.string.delete_account)
        main.click(string(R.string.delete_account))
        waitUntil { main.dialogMessage() == string(R.string.delete_question) }
        main.click(string(R.string.yes))
        // The account is removed on the backend before the info dialog appears, and the session
        // ends only once that dialog is confirmed.
        waitUntil { main.dialogMessage() == string(R.string.account_deleted_info) }
        assertNull(backend.account(email))
        main.click(string(R.string.ok))
        assertFalse(loggedIn)
    }

    @Test
    fun theNewsletterNeedsTheConsentToSubscribe() {
        val main = settings(R.string.newsletter)
        val email = "news${System.nanoTime()}@example.org"
        main.type(R.id.editTextEmail, email)
        main.click(string(R.string.save))
        // Without the consent switch, the dialog appears at once, before any request.
        assertEquals(string(R.string.term_is_not_accepted), main.dialogMessage())
        main.click(string(R.string.ok))
        main.screen().findViewById<Switch>(R.id.switch1).isChecked = true
        main.click(string(R.string.save))
        waitUntil { main.dialogMessage() == string(R.string.newsletter_correct) }
        assertTrue(email in backend.newsletter)
        main.click(string(R.string.ok))
        main.type(R.id.editTextEmail, email)
        // Removal takes the address from the same field and drops it from the backend's newsletter
        // list.
        main.click(string(R.string.newsletter_remove))
        waitUntil { main.dialogMessage() == string(R.string.newsletter_correct_removed) }
        assertFalse(email in backend.newsletter)
    }

    @Test
    fun marketingTermsShowTheirTextAndGoBack() {
        val main = settings(R.string.marketing_term)
        waitUntil { main.has(string(R.string.marketing_terms_text)) }
        main.click(string(R.string.back))
        waitUntil { main.shown() is AppSettingsFragment }
    }

    @Test
    fun theNotificationSwitchesChooseTheTopics() {
        val main = settings(null)
        // Reads Firebase Messaging's pending topic operations, kept in shared preferences as one
        // string of S!topic and U!topic entries, each followed by a comma.
        val queue = { app.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "")!! }
        // Opening the settings queues a subscription to recipe.
        waitUntil { queue().contains("S!recipe") }
        main.screen().findViewById<Switch>(R.id.switch1).isChecked = false
        main.screen().findViewById<Switch>(R.id.switch3).isChecked = false
        // After switch1 and switch3 are turned off, the queue ends with recipe unsubscribed,
        // consumer_advice subscribed and diet_advice unsubscribed, in that order.
        waitUntil { queue().endsWith("U!recipe,S!consumer_advice,U!diet_advice,") }
        // The saved preferences match the switches: the first and third are off and the consumer
        // one stays on.
        assertFalse(AppPreferences(app).isRecipeNotificationEnabled)
        assertTrue(AppPreferences(app).isConsumerNotificationEnabled)
        assertFalse(AppPreferences(app).isCulinarNotificationEnabled)
    }
}
