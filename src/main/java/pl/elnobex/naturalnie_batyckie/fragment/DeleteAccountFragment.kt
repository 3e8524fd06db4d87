/*
 * Shows a delete-account screen whose button asks for confirmation. Only onPrimaryClick of that
 * dialog starts deleteAccount. deleteAccount shows a wait dialog and runs appManager.deleteUser on
 * the IO dispatcher. Code 200 leads to a notice whose button logs out through
 * MyApplication.instance, and any other code goes to handleError. As with the other screen, the
 * binding exists only between onCreateView and onDestroyView.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ext.showConfirmDialog
import app.ui.BaseFragment
import app.ui.ConfirmDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.MyApplication
import pl.elnobex.naturalnie_batyckie.binding.DeleteAccountBinding
import pl.elnobex.naturalniebaltyckie.R

class DeleteAccountFragment : BaseFragment() {

    private var binding: DeleteAccountBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeleteAccountBinding.inflate(inflater,container,false)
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
        binding?.header?.textViewHeaderName?.text = getString(R.string.delete_account)
        // The color is resolved only while a context is attached; otherwise null is passed to
        // setTextColor.
        binding?.header?.textViewHeaderName?.setTextColor(context?.let { ContextCompat.getColorStateList(it, R.color.colorRed) })

        binding?.buttonDeleteAccount?.setOnClickListener {
            // The labels are passed in the order no, then yes. deleteAccount is reached only
            // through the onPrimaryClick override below.
            showConfirmDialog(
                getString(R.string.delete_question),
                getString(R.string.no),
                getString(R.string.yes),
                confirmDialogListener = object: ConfirmDialogFragment.ConfirmDialogListener {
                    override fun onPrimaryClick() {
                        super.onPrimaryClick()
                        deleteAccount()
                    }

                }
            )
        }
    }

    private fun deleteAccount() = lifecycleScope.launch {
        showMessageDialog(getString(R.string.please_wait))
        val result = withContext(Dispatchers.IO) {
            appManager.deleteUser()
        }
        dismissDialog()
        val errorResult = result?.first
        // Only 200 counts as success; a null result or null code reaches handleError with null.
        when(errorResult?.code) {
            200 -> {
                showConfirmDialog(
                    getString(R.string.account_deleted_info),
                    confirmButtonLabel = getString(R.string.ok),
                    cancelable = false,
                    confirmDialogListener = object: ConfirmDialogFragment.ConfirmDialogListener {
                        override fun onPrimaryClick() {
                            // The safe call means nothing happens here if MyApplication.instance
                            // is null.
                            MyApplication.instance?.logout()
                        }

                    }
                )

            }
            else -> {
                handleError(errorResult?.code)
            }
        }
    }

    companion object {
        fun newInstance(): DeleteAccountFragment {
            return DeleteAccountFragment()
        }
    }
}
