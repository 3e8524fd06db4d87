/*
 * Lets a user ask for a password reset by email. The reset button first runs validateEmail, and
 * only on true does launchResetPassword send the address on the IO dispatcher while a wait dialog
 * is shown. Code 200 opens ChangePasswordActivity in a new, cleared task. Code 2001 shows a
 * user-not-found alert. Any other code, or a null result, goes to handleError.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.lifecycle.lifecycleScope
import app.ext.getString
import app.ext.hideKeyboard
import app.ext.showAlert
import app.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.binding.ResetPasswordBinding
import pl.elnobex.naturalniebaltyckie.R

class ResetPasswordActivity : BaseActivity() {
    lateinit var binding: ResetPasswordBinding

    /**
     * Returns false after setting an error on the field and focusing it. The empty check runs
     * first, so an empty field gets the required message; text such as "abc" is not empty but
     * fails Patterns.EMAIL_ADDRESS, so it gets the invalid e-mail message.
     */
    private fun ResetPasswordActivity.validateEmail(): Boolean {
        hideKeyboard()
        when {
            binding.editTextEmail.text.isNullOrEmpty() -> {
                binding.editTextEmail.error = this.getString(R.string.required_field)
                binding.editTextEmail.requestFocus()
            }
            !Patterns.EMAIL_ADDRESS.matcher(binding.editTextEmail.text).matches() -> {
                binding.editTextEmail.error = this.getString(R.string.invalid_e_mail)
                binding.editTextEmail.requestFocus()
            }
            else -> return true
        }
        return false
    }

    private fun ResetPasswordActivity.launchResetPassword() = lifecycleScope.launch {
        showMessageDialog(getString(R.string.please_wait))
        // The dialog is dismissed only after the IO call returns, back on the lifecycleScope's
        // main context.
        val result = withContext(Dispatchers.IO) {
            appManager.resetPassword(binding.editTextEmail.getString())
        }
        dismissMessageDialog()
        when {
            result?.first?.code == 200 -> {
                val intent = Intent(this@launchResetPassword, ChangePasswordActivity::class.java)
                // Clearing the task means pressing back on the next screen does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivityForResult(intent, -1, null)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
            }
            result?.first?.code == 2001 -> {
                this@launchResetPassword.showAlert(getString(R.string.user_not_exist_2), positiveText = getString(R.string.ok))
            }
            else -> {
                handleError(result?.first?.code)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.header.textViewHeaderName.text = getString(R.string.reset_password)
        binding.header.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonResetPassword.setOnClickListener { if (validateEmail()) launchResetPassword() }
    }
}
