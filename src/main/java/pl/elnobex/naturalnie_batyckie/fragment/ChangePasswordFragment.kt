/*
 * Lets the user change their password. onViewCreated wires the back button and the save button,
 * and the save button starts changePassword only when validateForm passes. changePassword reads
 * the current and new password fields and calls appManager.changePassword on the IO dispatcher
 * while a wait dialog is shown. It then routes the returned code to a success message, a field
 * error or handleError. The binding is the shared state: it exists only between onCreateView and
 * onDestroyView, so every use goes through safe calls.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ext.getString
import app.ext.hideKeyboard
import app.ext.isPasswordValid
import app.ext.showMessage
import app.ui.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.binding.FragmentChangePasswordBinding
import pl.elnobex.naturalniebaltyckie.R

class ChangePasswordFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after its
     * view is gone; it is null outside that window.
     */
    private var binding: FragmentChangePasswordBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChangePasswordBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.header?.buttonBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        binding?.header?.textViewHeaderName?.text = getString(R.string.change_password)

        binding?.buttonSave?.setOnClickListener {
            if(validateForm()) {
                changePassword()
            }
        }
    }

    /**
     * Launched in lifecycleScope, so the coroutine ends with the fragment's lifecycle. The wait
     * dialog is dismissed after the IO call returns and before the result is examined.
     */
    private fun changePassword() = lifecycleScope.launch {
        hideKeyboard()
        showMessageDialog(getString(R.string.please_wait))
        val result = withContext(Dispatchers.IO) {
            // A missing binding or field gives an empty string instead of null, so the manager
            // always receives two non-null strings.
            val oldPassword = binding?.editTextViewPassword?.getString()?:""
            val newPassword = binding?.editTextViewNewPassword?.getString()?:""
            appManager.changePassword(oldPassword, newPassword)
        }
        dismissDialog()
        // Only the first element of the result pair is read. A null result or a null code falls to
        // the else branch, where handleError receives null.
        val errorResult = result?.first
        when(errorResult?.code) {
            200 -> {
                showMessage(getString(R.string.password_has_been_changed))
                // Clearing all three fields after success leaves an empty form for another change.
                binding?.editTextViewPassword?.setText("")
                binding?.editTextViewNewPassword?.setText("")
                binding?.editTextRepeatNewPassword?.setText("")
            }
            // the current password was rejected
            2001 -> {
                binding?.editTextViewPassword?.error = getString(R.string.invalid_password)
                binding?.editTextViewPassword?.requestFocus()
            }
            else -> {
                handleError(errorResult?.code)
            }
        }
    }

    /**
     * No check returns early, so every invalid field gets its error in one pass. Checks run in
     * this order: repeat field, new password, current password. The last failing field in that
     * order keeps focus. Example: with all three empty, three required-field errors are set, focus
     * ends on the current password and the result is false.
     */
    private fun validateForm(): Boolean {
        var validForm = true
        if (binding?.editTextRepeatNewPassword?.text.isNullOrEmpty()) {
            validForm = false
            binding?.editTextRepeatNewPassword?.error = getString(R.string.required_field)
            binding?.editTextRepeatNewPassword?.requestFocus()
        } else {
            val password = binding?.editTextViewNewPassword?.getString()
            val passwordAgain = binding?.editTextRepeatNewPassword?.getString()
            // This comparison runs only when the repeat field is non-empty; an empty repeat field
            // gets the required-field error instead.
            if (password != passwordAgain) {
                validForm = false
                binding?.editTextRepeatNewPassword?.error = getString(R.string.password_is_not_same)
                binding?.editTextRepeatNewPassword?.requestFocus()
            }
        }

        if (binding?.editTextViewNewPassword?.text.isNullOrEmpty()) {
            validForm = false
            binding?.editTextViewNewPassword?.error = getString(R.string.required_field)
            binding?.editTextViewNewPassword?.requestFocus()
        } else {
            // Because the comparison is against true, a null from the safe-call chain also counts
            // as invalid.
            if (binding?.editTextViewNewPassword?.isPasswordValid() != true) {
                validForm = false
                binding?.editTextViewNewPassword?.error = getString(R.string.password_format_error)
                binding?.editTextViewNewPassword?.requestFocus()
            }
        }

        if (binding?.editTextViewPassword?.text.isNullOrEmpty()) {
            validForm = false
            binding?.editTextViewPassword?.error = getString(R.string.required_field)
            binding?.editTextViewPassword?.requestFocus()
        }

        return validForm
    }

    companion object {
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }
}
