/*
 * Lets a user subscribe an email address to the newsletter, or remove it, using one text field and
 * two buttons. onCreateView inflates the binding, onViewCreated wires the back, save and remove
 * buttons, and onDestroyView clears the binding. Each button first runs its validator on the main
 * thread. Only if that passes does it launch a coroutine that hides the keyboard, shows a wait
 * dialog, calls appManager on the IO dispatcher, dismisses the dialog, and then shows a success
 * alert or passes the code to handleError.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ext.getString
import app.ext.hideKeyboard
import app.ext.showAlert
import app.ext.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.binding.NewsletterBinding
import pl.elnobex.naturalniebaltyckie.R
import app.ui.BaseFragment

class NewsletterFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code reaching it outside that window
     * must go through safe calls.
     */
    private var binding: NewsletterBinding? = null

    private fun sendNewsletter(): Job {
        // Launched in lifecycleScope, so the request coroutine is cancelled together with the
        // fragment's lifecycle.
        return lifecycleScope.launch {
            hideKeyboard()
            showMessageDialog(getString(R.string.please_wait))
            // The blocking call runs on Dispatchers.IO. The coroutine resumes on the main thread,
            // so the dialog and view updates below run on the UI thread.
            val response = withContext(Dispatchers.IO) {
                appManager.newsletter(binding?.editTextEmail?.getString() ?: "")
            }
            dismissDialog()
            // first element of the response pair carries the HTTP status code
            val code = response?.first?.code
            // Only exactly 200 counts as success. A missing code or any other status, such as 201
            // or 500, goes to handleError.
            if (code == null || code != 200) {
                handleError(response?.first?.code)
            } else {
                showAlert(
                    getString(R.string.newsletter_correct),
                    positiveText = getString(R.string.ok)
                )
                // The field is cleared only on success, so after a failure the user can retry
                // without retyping.
                binding?.editTextEmail?.setText("")
            }
        }
    }

    /**
     * Same flow as sendNewsletter, but it calls newsletterRemove and shows the removal
     * confirmation instead.
     */
    private fun sendNewsletterRemove(): Job {
        return lifecycleScope.launch {
            hideKeyboard()
            showMessageDialog(getString(R.string.please_wait))
            val response = withContext(Dispatchers.IO) {
                appManager.newsletterRemove(binding?.editTextEmail?.getString() ?: "")
            }
            dismissDialog()
            // first element of the response pair carries the HTTP status code
            val code = response?.first?.code
            if (code == null || code != 200) {
                handleError(response?.first?.code)
            } else {
                showAlert(
                    getString(R.string.newsletter_correct_removed),
                    positiveText = getString(R.string.ok)
                )
                binding?.editTextEmail?.setText("")
            }
        }
    }

    /**
     * Checks run in order: empty email, then email pattern, each setting the field error and
     * focus. Then switch1 must be checked. For example, a valid email with the switch off shows
     * the terms message and returns false.
     */
    private fun validateSubscribeForm(): Boolean {
        var valid = true
        if (binding?.editTextEmail?.text.isNullOrEmpty()) {
            binding?.editTextEmail?.error = getString(R.string.required_field)
            binding?.editTextEmail?.requestFocus()
            valid = false
        } else {
            val email: CharSequence = binding?.editTextEmail?.text ?: ""
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding?.editTextEmail?.error = getString(R.string.invalid_e_mail)
                binding?.editTextEmail?.requestFocus()
                valid = false
            }
        }
        // Comparing with true treats a null binding the same as an unchecked switch.
        if (binding?.switch1?.isChecked == true) {
            return valid
        } else {
            val message = getString(R.string.term_is_not_accepted)
            showMessage(message)
            return false
        }
    }

    /**
     * Same email checks as validateSubscribeForm but with no switch requirement, so removal needs
     * no accepted terms.
     */
    private fun validateRemoveForm(): Boolean {
        var valid = true

        if (binding?.editTextEmail?.text.isNullOrEmpty()) {
            binding?.editTextEmail?.error = getString(R.string.required_field)
            binding?.editTextEmail?.requestFocus()
            valid = false
        } else {
            val email: CharSequence = binding?.editTextEmail?.text ?: ""
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding?.editTextEmail?.error = getString(R.string.invalid_e_mail)
                binding?.editTextEmail?.requestFocus()
                valid = false
            }
        }

        return valid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was assigned in onCreateView, which runs before this callback, so this block
        // normally executes.
        binding?.let { binding ->
            binding.header.buttonBack.setOnClickListener {
                activity?.onBackPressed()
            }

            binding.header.textViewHeaderName.text = getString(R.string.newsletter)

            binding.buttonSave.setOnClickListener {
                if (validateSubscribeForm()) {
                    sendNewsletter()
                }
            }

            binding.buttonRemove.setOnClickListener {
                if (validateRemoveForm()) {
                    sendNewsletterRemove()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = NewsletterBinding.inflate(inflater, container, false)

        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment instance
        // itself may still exist.
        binding = null
    }

    companion object {
        /**
         * Takes no arguments, so no Bundle is attached to the new fragment.
         */
        fun newInstance() = NewsletterFragment()
    }
}
