/*
 * Pre-registration entry screen that lets the user skip to the main screen, open registration,
 * follow a login link, or sign in with Facebook or Google. onCreate wires every button. Facebook
 * results return through the CallbackManager and Google results through onActivityResult with
 * RC_SIGN_IN. Both then run a coroutine that sends the provider's user id and token to appManager
 * off the main thread. A response code of 200 clears the task and opens MainActivity, and anything
 * else goes to handleError. Any existing Facebook and Google sessions are signed out on creation,
 * so each press starts a fresh provider sign-in.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.BaseActivity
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.binding.RegisterPreviewBinding
import pl.elnobex.naturalniebaltyckie.R

class RegisterPreviewActivity : BaseActivity() {

    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Created in onCreate. While it is null, non-Google activity results forwarded by
     * onActivityResult are simply dropped.
     */
    private var callbackManager: CallbackManager? = null

    lateinit var binding: RegisterPreviewBinding

    /**
     * Shows a wait dialog, runs loginFb on the IO dispatcher, then dismisses the dialog back on
     * the lifecycle scope's main thread. Only a non-null result whose first element has code 200
     * counts as success. A null result or null first element sends null to handleError.
     */
    private fun loginWithFacebook(id: String, token: String) = lifecycleScope.launch {
        showMessageDialog(getString(R.string.please_wait))
        val result = withContext(Dispatchers.IO) {
            appManager.loginFb(id, token)
        }
        dismissMessageDialog()
        if (result?.first?.code == 200) {
            val intent = Intent(this@RegisterPreviewActivity, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK wipes this screen and everything beneath it, so Back from
            // MainActivity cannot return here. The negative request code means no result is
            // delivered back.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivityForResult(intent, -1, null)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
        } else {
            handleError(result?.first?.code)
        }
    }

    /**
     * Same flow as the Facebook path, but it calls loginGoogle with the Google account id and ID
     * token.
     */
    private fun loginWithGoogle(id: String, token: String) = lifecycleScope.launch {
        showMessageDialog(getString(R.string.please_wait))
        val result = withContext(Dispatchers.IO) {
            appManager.loginGoogle(id, token)
        }
        dismissMessageDialog()
        if (result?.first?.code == 200) {
            val intent = Intent(this@RegisterPreviewActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivityForResult(intent, -1, null)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
        } else {
            handleError(result?.first?.code)
        }
    }

    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. A null account
            // skips the login silently, while a missing id or idToken is sent on as an empty
            // string.
            val account = completedTask.getResult(ApiException::class.java)
            account?.let {
                val id = it.id.orEmpty()
                val token = it.idToken.orEmpty()
                loginWithGoogle(id, token)
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e("TAG", "signInResult:failed code=" + e.statusCode)
        }
    }

    private fun setupLoginLink() {
        val part1 = SpannableStringBuilder(getString(R.string.login_question))
        part1.append(" ")
        // The span stops one character short so the appended space keeps default styling. For
        // example, a 16-character question becomes 17 characters and is styled over 0..16.
        part1.setSpan(TextAppearanceSpan(this, R.style.TextRegularStyle), 0, part1.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val part2 = SpannableStringBuilder(getString(R.string.login_3))
        part2.setSpan(TextAppearanceSpan(this, R.style.TextRegularStyle2),
            0, part2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Opens LoginPreviewActivity without clearing the task, so Back returns to this screen.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent = Intent(this@RegisterPreviewActivity, LoginPreviewActivity::class.java)
                startActivityForResult(intent, -1, null)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Replaces the default link look with the accent colour and no underline.
                ds.color = ContextCompat.getColor(this@RegisterPreviewActivity, R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }
        part2.setSpan(clickableSpan, 0, part2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textViewLogin.text = part1.append(part2)
        binding.textViewLogin.linksClickable = true
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        binding.textViewLogin.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RC_SIGN_IN marks the Google sign-in intent. Every other request code goes to the
        // Facebook callback manager, which finishes the Facebook flow and calls the registered
        // callback.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.header.apply {
            buttonNotification.visibility = View.GONE
            iconPopup.visibility = View.GONE
        }
        setupLoginLink()

        binding.buttonSkip.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivityForResult(intent, -1, null)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
        }

        binding.buttonRegister.setOnClickListener {
            val intent = Intent(this, RegisterActivity::class.java)
            startActivityForResult(intent, -1, null)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
        }

        if (AccessToken.getCurrentAccessToken() != null) {
            // Logs out a cached Facebook session so the button always runs a new login and yields
            // a fresh token.
            LoginManager.getInstance().logOut()
        }

        callbackManager = CallbackManager.Factory.create()
        binding.buttonFacebook.setOnClickListener {
            // The callback is registered again on the shared LoginManager each time the button is
            // clicked.
            LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

                override fun onError(exception: FacebookException) {
                    exception.printStackTrace()
                    this@RegisterPreviewActivity.showToast(getString(R.string.error_login_fb))
                }

                override fun onSuccess(loginResult: LoginResult) {
                    val id = loginResult.accessToken.userId
                    val token = loginResult.accessToken.token
                    loginWithFacebook(id, token)
                }

                override fun onCancel() {}
            })
            // A throwaway LoginButton asking for the email permission is clicked in code to start
            // the Facebook login UI. Its result comes back through onActivityResult.
            LoginButton(this).apply {
                setPermissions("email")
                performClick()
            }
        }

        // Configure Google sign-in with the server client id.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_server_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options above.
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions)
        // Signing out means the account chooser appears again rather than reusing the last Google
        // account.
        googleSignInClient.signOut()

        binding.buttonGoogle.setOnClickListener {
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }

    }

    companion object {
        /**
         * Request code matched in onActivityResult to route the Google sign-in result to
         * handleGoogleSignInResult.
         */
        const val RC_SIGN_IN = 9001
    }
}
