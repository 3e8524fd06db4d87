/*
 * Login entry screen that lets the user skip to the main screen, open email login, follow a
 * registration link, or sign in with Facebook or Google. onCreate signs out of both providers,
 * builds the styled register link and wires every button. Provider results return through
 * onActivityResult: Google results are matched by RC_SIGN_IN and unpacked by
 * handleGoogleSignInResult, and all other results go to facebookCallbackManager, which must
 * already exist before the Facebook button registers its callback. Both providers end in a
 * coroutine that shows a wait dialog, calls appManager on the IO dispatcher and, on code 200,
 * stores a timestamp and opens MainActivity as a fresh task.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import app.ext.showToast
import app.ext.startActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.binding.LoginPreviewBinding
import pl.elnobex.naturalniebaltyckie.R
import app.ui.BaseActivity

class LoginPreviewActivity : BaseActivity() {

    /**
     * Null until onCreate creates it, which is why onActivityResult reaches it through a safe
     * call.
     */
    private var facebookCallbackManager: CallbackManager? = null
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Inflated in onCreate before any view access; setupRegisterLink relies on it already being
     * set.
     */
    lateinit var binding: LoginPreviewBinding

    private fun setupRegisterLink() {
        val question = SpannableStringBuilder(getString(R.string.register_question))
        question.append(" ")
        // The span stops at length - 1 so the trailing space just appended stays unstyled; a
        // 10-character question becomes 11 long and is styled over 0..10.
        question.setSpan(
            TextAppearanceSpan(this, R.style.TextRegularStyle),
            0, question.length - 1, SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val registerLink = SpannableStringBuilder(getString(R.string.register))

        registerLink.setSpan(
            TextAppearanceSpan(this, R.style.TextRegularStyle2),
            0, registerLink.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The click only fires because the TextView is given LinkMovementMethod below.
        registerLink.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                startActivity<RegisterPreviewActivity>()
            }

            // Replaces the default link look with the accent colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginPreviewActivity, R.color.colorAccent)
                ds.isUnderlineText = false
            }

        }, 0, registerLink.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        // Spans are set on registerLink before appending because append carries them into question
        // at shifted offsets.
        question.append(registerLink)

        binding.textViewLogin.apply {
            text = question
            setLinksClickable(true)
            // Without a LinkMovementMethod, taps on the ClickableSpan are ignored.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RC_SIGN_IN must match the request code passed to startActivityForResult for Google
        // sign-in; every other result goes to the Facebook callback manager.
        if (requestCode == RegisterPreviewActivity.RC_SIGN_IN) {
            // A failed or cancelled sign-in yields a failed task, which getResult turns into the
            // ApiException caught below.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        } else
            facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            if (account != null) {
                // A missing id or token is sent to the server as an empty string.
                getLoginGoogle(account.id ?: "", account.idToken ?: "")
            }
        } catch (e: ApiException) {
            Log.e("TAG", "signInResult: failed code=" + e.statusCode)
            showToast(getString(R.string.google_login_error))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears any Facebook session left from earlier so each login begins signed out.
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut()


        // These header controls are hidden on this screen.
        binding.header.buttonNotification.visibility = View.GONE
        binding.header.iconPopup.visibility = View.GONE

        setupRegisterLink()

        // Skipping clears the back stack so Back from MainActivity does not return here.
        binding.buttonSkip.setOnClickListener {
            startActivity<MainActivity> {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        binding.buttonLogin.setOnClickListener {
            startActivity<LoginActivity>()
        }

        // Created once per activity; onActivityResult forwards every non-Google result to it.
        facebookCallbackManager = CallbackManager.Factory.create()

        binding.buttonFacebook.setOnClickListener {
            // The callback is registered on each click, before the flow starts, so the result
            // routed through facebookCallbackManager reaches it.
            LoginManager.getInstance().registerCallback(
                facebookCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        getLoginFb(
                            loginResult.accessToken.userId,
                            loginResult.accessToken.token
                        )
                    }

                    override fun onCancel() {
                    }

                    override fun onError(exception: FacebookException) {
                        exception.printStackTrace()
                        showToast(getString(R.string.error_login_fb))
                    }
                })

            // Starts the Facebook login flow through a temporary login button
            val btn = LoginButton(this@LoginPreviewActivity).apply {
                this.setPermissions("email")
            }

            // The button's click launches the Facebook login with the email permission; its result
            // comes back through onActivityResult.
            btn.performClick()
        }

        val googleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_server_client_id))
                .requestEmail()
                .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)
        // Signing out here makes the next sign-in intent ask for an account again.
        mGoogleSignInClient.signOut()

        binding.buttonGoogle.setOnClickListener {
            val signInIntent: Intent = mGoogleSignInClient.signInIntent
            // The result arrives in onActivityResult under RC_SIGN_IN.
            startActivityForResult(signInIntent, RegisterPreviewActivity.RC_SIGN_IN)
        }
    }

    /**
     * Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed.
     */
    private fun getLoginGoogle(id: String, idToken: String) = lifecycleScope.launch {
        showMessageDialog(getString(R.string.please_wait))

        // The network call runs off the main thread; only the first element of the returned pair
        // is used.
        val response = withContext(Dispatchers.IO) {
            appManager.loginGoogle(id, idToken)
        }

        dismissMessageDialog()
        val resp = response?.first
        // Both a null response and any code other than 200 go to handleError, which receives null
        // in the first case.
        if (resp == null || resp.code != 200) {
            handleError(resp?.code)
        } else {
            // Milliseconds are turned into whole seconds as an Int, e.g. 12,345,678 ms becomes
            // 12,345.
            dataManager.pushesTimestamp = (System.currentTimeMillis() / 1000).toInt()
            // Opening MainActivity as a new task removes the login screens from the back stack.
            startActivity<MainActivity> {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    /**
     * Follows the same steps as getLoginGoogle, but calls the Facebook endpoint with the user id
     * and access token.
     */
    private fun getLoginFb(id: String, token: String) =
        lifecycleScope.launch {
            showMessageDialog(getString(R.string.please_wait))

            val response = withContext(Dispatchers.IO) {
                appManager.loginFb(id, token)
            }

            dismissMessageDialog()
            val resp = response?.first
            if (resp == null || resp.code != 200) {
                handleError(resp?.code)
            } else {
                dataManager.pushesTimestamp = (System.currentTimeMillis() / 1000).toInt()
                startActivity<MainActivity> {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }
}
