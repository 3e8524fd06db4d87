/*
 * Runs the registration screen. The form's email, password and two acceptance switches are
 * validated, then appManager.register runs on the IO dispatcher and the screen reacts to the
 * returned status code. On start the static pages are fetched and, on code 200, cached as JSON
 * under "STATIC_PAGES". The two switch labels then open ContainerActivity with the terms or the
 * privacy policy. Until that fetch succeeds, tapping a label shows a wait dialog and retries it.
 */
package pl.elnobex.naturalnie_batyckie.activity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ext.getString
import app.ext.hideKeyboard
import app.ext.isPasswordValid
import app.ext.showConfirmDialog
import app.ext.showMessage
import app.ui.BaseActivity
import app.ui.ConfirmDialogFragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse
import pl.elnobex.naturalnie_batyckie.binding.RegisterBinding
import pl.elnobex.naturalniebaltyckie.R

class RegisterActivity: BaseActivity() {

    lateinit var binding: RegisterBinding

    /**
     * Shows a wait dialog and dismisses it once the IO call returns. A null pair or null status
     * gives a null code, which falls through to handleError like any code other than 200 or 2001.
     */
    private fun getRegister() {
        lifecycleScope.launch {
            showMessageDialog(getString(R.string.please_wait))
            val responsePair = withContext(Dispatchers.IO) {
                appManager.register(
                    binding.editTextEmail.getString(),
                    binding.editTextViewPassword.getString()
                )
            }
            dismissMessageDialog()
            val statusModel = responsePair?.first
            when {
                statusModel?.code == 200 -> {
                    showConfirmDialog(getString(R.string.link_active), null, getString(R.string.ok),
                        confirmDialogListener = object :ConfirmDialogFragment.ConfirmDialogListener {
                            override fun onPrimaryClick() {
                                super.onPrimaryClick()
                                // The login screen opens only when the user taps the dialog's
                                // primary button, not as soon as registration succeeds.
                                openActivity(LoginActivity::class.java)
                            }
                        })
                }
                // A 2001 code is shown on the email field itself rather than as a dialog.
                statusModel?.code == 2001 -> {
                    binding.editTextEmail.error = getString(R.string.email_is_not_uniqe)
                    binding.editTextEmail.requestFocus()
                }
                else -> {
                    handleError(statusModel?.code)
                }
            }
        }
    }

    private fun getStaticPage() {
        lifecycleScope.launch {
            val responsePair = withContext(Dispatchers.IO) {
                // The cache is written inside the IO block, so only a 200 response is stored and a
                // failed fetch leaves the previous value alone.
                appManager.getStaticPages().apply {
                    if (this?.first?.code == 200) {
                        val gson = Gson()
                        dataManager.saveString(
                            "STATIC_PAGES",
                            gson.toJson(
                                this.second,
                                StaticPageResponse::class.java
                            )
                        )
                    }
                }
            }
            // When a label tap triggered the fetch, this closes the wait dialog that tap opened.
            dismissMessageDialog()
            val statusModel = responsePair?.first
            when {
                statusModel?.code == 200 -> {

                    // These listeners replace the retry listeners set in onCreate, so later taps
                    // open the page directly without fetching again.
                    binding.textViewSwitch1.setOnClickListener {
                        val bundle = Bundle()
                        val gson = Gson()
                        // The chosen section is passed as a JSON string under the "model" key.
                        bundle.putString("model", gson.toJson(responsePair?.second?.terms) ?: "{}")
                        openActivity(ContainerActivity::class.java, bundle)
                    }
                    binding.textViewSwitch2.setOnClickListener {
                        val bundle = Bundle()
                        val gson = Gson()
                        bundle.putString("model", gson.toJson(responsePair?.second?.privacyPolicy) ?: "{}")
                        openActivity(ContainerActivity::class.java, bundle)
                    }

                }
                else -> {
                    handleError(statusModel?.code)
                }
            }
        }
    }

    /**
     * Every check runs, with no early return, so all field errors appear at once. Email is checked
     * after password, so the email field takes focus when both fail.
     */
    private fun validateForm(): Boolean {
        this.hideKeyboard()
        var result = true

        if (binding.editTextViewPassword.text.isNullOrEmpty()) {
            binding.editTextViewPassword.error = getString(R.string.required_field)
            binding.editTextViewPassword.requestFocus()
            result = false

        } else if (!binding.editTextViewPassword.isPasswordValid()) {
            binding.editTextViewPassword.error = getString(R.string.password_format_error)
            binding.editTextViewPassword.requestFocus()
            result = false
        }
        if (binding.editTextEmail.text.isNullOrEmpty()) {
            binding.editTextEmail.error = getString(R.string.required_field)
            binding.editTextEmail.requestFocus()
            result = false

        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.editTextEmail.text).matches()) {
            binding.editTextEmail.error = getString(R.string.invalid_e_mail)
            binding.editTextEmail.requestFocus()
            result = false
        }
        // Both switches must be on; either one off blocks registration.
        if(!binding.switch1.isChecked || !binding.switch2.isChecked) {
            showMessage(getString(R.string.terms_is_not_accepted))
            result = false
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.header.buttonNotification.visibility = View.GONE
        binding.header.iconPopup.visibility = View.GONE

        binding.buttonSkip.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // start the main screen as a fresh task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // A negative request code means no result is delivered, so this acts as a plain start
            // of MainActivity.
            startActivityForResult(intent, -1, null)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_from_center_to_left)
        }

        // Registration is attempted only when validateForm passes; otherwise its field errors stay
        // visible.
        binding.buttonRegister.setOnClickListener {
            val valid = validateForm()
            if (valid) {
                getRegister()
            }
        }

        // First fetch, without a wait dialog, so the labels usually get their page-opening
        // listeners before the user taps them.
        getStaticPage()

        // Retry path for when the first fetch failed or hasn't finished yet.
        binding.textViewSwitch1.setOnClickListener {
            showMessageDialog(getString(R.string.please_wait))
            getStaticPage()
        }

        binding.textViewSwitch2.setOnClickListener {
            showMessageDialog(getString(R.string.please_wait))
            getStaticPage()
        }

    }

}
