/*
 * Lets the user submit a new email address. The save button checks the field locally, then sends
 * the address to appManager on the IO dispatcher and turns the response code into a confirmation
 * alert, an inline field error, or the shared error handler. The binding is created in
 * onCreateView, used by the listeners set in onViewCreated and cleared in onDestroyView, so later
 * code reaches it only through safe calls.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ext.getString
import app.ext.hideKeyboard
import app.ext.showAlert
import app.ui.BaseFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.binding.ChangeEmailBinding
import pl.elnobex.naturalniebaltyckie.R

class ChangeEmailFragment : BaseFragment() {

    private var binding: ChangeEmailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChangeEmailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.header?.buttonBack?.setOnClickListener { activity?.onBackPressed() }
        binding?.header?.textViewHeaderName?.text = getString(R.string.change_email)

        binding?.buttonSave?.setOnClickListener {
            if (validateEmail()) {
                launchChangeEmail()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed views; a request still running afterwards finds null, so its
        // field updates do nothing and it passes an empty string.
        binding = null
    }

    private fun launchChangeEmail() = lifecycleScope.launch {
        this@ChangeEmailFragment.hideKeyboard()
        showMessageDialog(getString(R.string.please_wait))

        val result = withContext(Dispatchers.IO) {
            appManager.changeEmail(binding?.editTextEmail?.getString() ?: "")
        }
        // The wait dialog closes before branching, so it is dismissed for every outcome, a null
        // result included.
        dismissDialog()

        // A null result or null first yields a null code, which falls to handleError. 2001 and
        // 2002 are rejections shown on the input itself.
        when (val code = result?.first?.code) {
            200 -> {
                showAlert(
                    message = getString(R.string.link_active_email),
                    positiveText = getString(R.string.ok)
                )
                binding?.editTextEmail?.setText("")
            }
            2001 -> {
                binding?.editTextEmail?.error = getString(R.string.email_is_same)
                binding?.editTextEmail?.requestFocus()
            }
            2002 -> {
                binding?.editTextEmail?.error = getString(R.string.email_is_already_used)
                binding?.editTextEmail?.requestFocus()
            }
            else -> handleError(code)
        }
    }

    private fun validateEmail(): Boolean {
        // The emptiness check comes first so a blank field shows the required-field message, not
        // the invalid-format one.
        return if (binding?.editTextEmail?.text.isNullOrEmpty()) {
            binding?.editTextEmail?.error = getString(R.string.required_field)
            binding?.editTextEmail?.requestFocus()
            false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding?.editTextEmail?.text ?: "").matches()) {
            binding?.editTextEmail?.error = getString(R.string.invalid_e_mail)
            binding?.editTextEmail?.requestFocus()
            false
        } else {
            true
        }
    }

    companion object {
        fun newInstance() = ChangeEmailFragment()
    }
}
