/*
 * Shows a password-change form that takes a PIN and a new password entered twice, checks them
 * locally, and only then sends them through appManager.changePasswordWithToken on the IO
 * dispatcher while a wait dialog is shown. A 200 result opens LoginPreviewActivity as a fresh
 * task, 2001 marks the PIN field, and any other code, including a null result, goes to
 * handleError. Skip closes the screen without a request.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ext.getString
import app.ext.hideKeyboard
import app.ext.isPasswordValid
import app.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.binding.ChangePasswordBinding
import pl.elnobex.naturalnie_batyckie.manager.APIManager
import pl.elnobex.naturalnie_batyckie.manager.connection.ApiError
import pl.elnobex.naturalniebaltyckie.R

class ChangePasswordActivity :BaseActivity() {
    /**
     * Set in onCreate before any listener can fire; reading it earlier throws.
     */
    lateinit var binding: ChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.header.buttonNotification.visibility = View.GONE
        binding.header.iconPopup.visibility = View.GONE
        binding.header.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonSkip.setOnClickListener {
            finish()
        }
        binding.buttonChange.setOnClickListener {
            if (isFormValid()) {
                launchChangePassword()
            }
        }
    }

    //start change password
    private fun launchChangePassword(): Job {
        // Tied to lifecycleScope, so the coroutine is cancelled if the activity is destroyed; the
        // request runs on IO and control returns to the main thread before views are touched.
        return lifecycleScope.launch {
            showMessageDialog(getString(R.string.please_wait))
            val data =
                withContext(Dispatchers.IO) {
                    appManager.changePasswordWithToken(binding.editTextPin.getString(),
                        binding.editTextViewNewPassword.getString()
                    )
                }
            dismissMessageDialog()
            // A null result or null first makes every comparison false, so handleError receives
            // null.
            if (data?.first?.code == 200) {
                Intent(this@ChangePasswordActivity, LoginPreviewActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK drops this screen and the rest of the back stack,
                    // so Back cannot return to the form.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.also {
                    startActivity(it)
                }
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
            } else if (data?.first?.code == 2001) {
                // 2001: the server rejected the PIN
                binding.editTextPin.error = getString(R.string.invalid_pin)
            } else {
                handleError(data?.first?.code)
            }
        }
    }

    //validation form change password
    private fun isFormValid(): Boolean {
        // All three checks run instead of stopping at the first failure, so every bad field gets
        // its error; focus ends on the last failing field, e.g. with both PIN and new password
        // empty it lands on the new password.
        var correct = true
        hideKeyboard()
        if (binding.editTextPin.text.isNullOrEmpty()) {
            binding.editTextPin.error = getString(R.string.required_field)
            binding.editTextPin.requestFocus()
            correct = false
        } else if (binding.editTextPin.getString().length < 6) {
            binding.editTextPin.error = getString(R.string.pin_format_error)
            binding.editTextPin.requestFocus()
            correct = false
        }
        if (binding.editTextRepeatNewPassword.text.isNullOrEmpty()) {
            binding.editTextRepeatNewPassword.error = getString(R.string.required_field)
            binding.editTextRepeatNewPassword.requestFocus()
            correct = false
        } else if (binding.editTextViewNewPassword.getString() != binding.editTextRepeatNewPassword.getString()) {
            binding.editTextRepeatNewPassword.error = getString(R.string.password_is_not_same)
            binding.editTextRepeatNewPassword.requestFocus()
            correct = false
        }
        if (binding.editTextViewNewPassword.text.isNullOrEmpty()) {
            binding.editTextViewNewPassword.error = getString(R.string.required_field)
            binding.editTextViewNewPassword.requestFocus()
            correct = false
        } else if (!binding.editTextViewNewPassword.isPasswordValid()){
            binding.editTextViewNewPassword.error = getString(R.string.password_format_error)
            binding.editTextViewNewPassword.requestFocus()
            correct = false
        }


        return correct
    }
}
