/*
 * Signs a user in with email and password and routes the outcome to the matching screen or alert.
 * The login button first runs validateInput, which marks empty or malformed fields, and only then
 * calls launchLogin. launchLogin shows a wait dialog, runs appManager.login off the main thread,
 * dismisses the dialog and branches on the returned status code. A code of 200 opens MainActivity;
 * other codes show alerts or go to handleError.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ext.getString
import app.ext.hideKeyboard
import app.ext.showAlert
import app.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.binding.LoginBinding

class LoginActivity : BaseActivity() {

    lateinit var binding: LoginBinding

    /**
     * Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
     * mid-request.
     */
    private fun launchLogin() = lifecycleScope.launch {
        val activity = this@LoginActivity

        showMessageDialog(getString(R.string.please_wait))
        // The first element of the returned pair carries the status code; a null result reaches
        // the else branch as handleError(null).
        val error = withContext(Dispatchers.IO) {
            appManager.login(binding.editTextEmail.getString(), binding.editTextViewPassword.getString())?.first
        }
        dismissMessageDialog()

        when(error?.code){
            200 -> {
                // Stores the current time in whole seconds, e.g. 1700000000123 ms becomes
                // 1700000000.
                dataManager.setPushesTimestamp((System.currentTimeMillis() / 1000).toInt())
                val init: Intent.() -> Unit = {}
                val intent = Intent(activity, MainActivity::class.java)
                init(intent)
                // Start the main screen as a fresh task, dropping the login screen
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivityForResult(intent, RESULT_OK)
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
            }
            // 2001 and 2002 are the codes for a wrong password and an unknown user, each shown as
            // a simple alert.
            2001 -> {
                activity.showAlert(getString(R.string.wrong_password), positiveText = getString(R.string.ok))
            }
            2002 -> {
                activity.showAlert(getString(R.string.user_not_exist), positiveText = getString(R.string.ok))
            }
            else -> handleError(error?.code)
        }
    }

    /**
     * Checks every field rather than stopping at the first failure, so all errors are marked at
     * once; returns false if any check fails.
     */
    private fun validateInput(): Boolean {
        hideKeyboard()

        var isValid = true

        if (binding.editTextViewPassword.text.isNullOrEmpty()) {
            binding.editTextViewPassword.error = getString(R.string.required_field)
            binding.editTextViewPassword.requestFocus()
            isValid = false
        }
        // Email is checked after password, so when both are invalid, focus ends on the email
        // field.
        if (binding.editTextEmail.text.isNullOrEmpty()) {
            binding.editTextEmail.error = getString(R.string.required_field)
            binding.editTextEmail.requestFocus()
            isValid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.editTextEmail.text).matches()) {
            binding.editTextEmail.error = getString(R.string.invalid_e_mail)
            binding.editTextEmail.requestFocus()
            isValid = false
        }
        return isValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        binding.header.buttonNotification.visibility = View.GONE
        binding.header.iconPopup.visibility = View.GONE
        binding.header.buttonBack.setOnClickListener { onBackPressed() }

        // Closes the screen without logging in.
        binding.buttonSkip.setOnClickListener { finish() }

        binding.buttonLogin.setOnClickListener {
            if (validateInput()) {
                launchLogin()
            }
        }

        // Opens ResetPasswordActivity with the same slide animation used for the main screen.
        binding.buttonForgotPassword.setOnClickListener {
            val activity = this
            val init: Intent.() -> Unit = {}
            val intent = Intent(activity, ResetPasswordActivity::class.java)
            init(intent)
            activity.startActivityForResult(intent, RESULT_OK)
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
        }

    }
}
