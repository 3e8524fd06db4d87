/*
 * A bottom-sheet dialog that shows a message with one button and reports either a confirm or a
 * cancel to an optional listener. create() sets the listener and text straight on the instance's
 * fields. onCreateView inflates the binding, and onViewCreated fills in the text and wires the
 * button. onCreateDialog registers a show listener that lays out the sheet. The binding is
 * released in onDestroyView, so every later use goes through safe calls.
 */
package pl.elnobex.naturalnie_batyckie.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pl.elnobex.naturalniebaltyckie.R
import pl.elnobex.naturalnie_batyckie.binding.LoginDialogBinding

class MessageDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * A null listener is accepted, and then confirm and cancel simply reach nobody.
         */
        fun create(listener: Listener?, message: String?): MessageDialog {
            val instance = MessageDialog()
            instance.listener = listener
            instance.message = message
            return instance
        }
    }

    interface Listener {
        /**
         * Has an empty default body, so implementers only have to supply onConfirm.
         */
        fun onCancel() {}
        fun onConfirm()
    }

    private var binding: LoginDialogBinding? = null
    private var listener: Listener? = null
    /**
     * Null or empty leaves whatever text the inflated layout already holds, because onViewCreated
     * only overwrites it for a non-empty message.
     */
    private var message: String? = ""

    // arkusz na pełną szerokość, od razu rozwinięty
    private fun initBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheetInternal =
            dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetInternal?.let {
            // The result is null if the fragment is no longer attached to a context.
            it.background = context?.let { it1 ->
                ContextCompat.getDrawable(
                    it1,
                    android.R.color.transparent
                )
            }
            val bottomSheetBehaviour = BottomSheetBehavior.from<View>(it)
            val layoutParams = it.layoutParams
            layoutParams?.let { it.width = ViewGroup.LayoutParams.MATCH_PARENT }
            // The params object is assigned back so that the view applies the changed width.
            it.layoutParams = layoutParams
            // Without this the sheet could first open partly collapsed instead of fully shown.
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press or a touch outside cancels the dialog, which runs onCancel below and notifies
        // the listener.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)


        if(!message.isNullOrEmpty()) {
            binding?.messageText?.text = message
        }

        // dismiss() does not trigger onCancel, so a confirm never also reports onCancel.
        binding?.loginButton?.setOnClickListener {
            listener?.onConfirm()
            dialog?.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState).apply {
            // The sheet's container view is looked up only once the dialog is shown, which is why
            // the layout step runs in this listener.
            setOnShowListener { dI: DialogInterface ->
                val bottomSheetDialog = dI as BottomSheetDialog
                initBottomSheet(bottomSheetDialog)
            }
        }
        return dialog
    }

    // ta metoda tworzy widok dialogu
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the base class handling, only for cancellation (back press or touch outside).
        listener?.onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the safe calls on the binding do nothing if they run late.
        binding = null
    }




}
