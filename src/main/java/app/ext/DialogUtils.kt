/*
 * Extension helpers that show the app's confirm dialog, alerts, messages and toasts, and hide the
 * soft keyboard, each callable from an activity or a fragment. Every Fragment form forwards to its
 * FragmentActivity form. The activity forms narrow down in a chain: showMessage passes the ok
 * string resource to showAlert, which calls showConfirmDialog with only a confirm label and every
 * other argument left at its default.
 */
@file:JvmName("DialogUtils")

package app.ext

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.ConfirmDialogFragment
import pl.elnobex.naturalniebaltyckie.R

/**
 * The app's dialogs and messages. The confirm label drives the dialog's OK button and
 * onPrimaryClick, the cancel label its second button and onSecondaryClick.
 */
fun FragmentActivity.showConfirmDialog(
    message: String,
    cancelButtonLabel: String? = null,
    confirmButtonLabel: String? = null,
    cancelable: Boolean = true,
    confirmDialogListener: ConfirmDialogFragment.ConfirmDialogListener? = null
) {
    // isCancelable is set before show, so the dialog is added already configured. Every dialog
    // opened here is shown under the same tag, ConfirmDialog.
    ConfirmDialogFragment.Companion.newInstance(message, cancelButtonLabel, confirmButtonLabel, confirmDialogListener)
        .apply { isCancelable = cancelable }
        .show(supportFragmentManager, "ConfirmDialog")
}

/**
 * requireActivity throws IllegalStateException when the fragment is not attached, so this and the
 * other Fragment forms that use it must run while attached.
 */
fun Fragment.showConfirmDialog(
    message: String,
    cancelButtonLabel: String? = null,
    confirmButtonLabel: String? = null,
    cancelable: Boolean = true,
    confirmDialogListener: ConfirmDialogFragment.ConfirmDialogListener? = null
) = requireActivity().showConfirmDialog(message, cancelButtonLabel, confirmButtonLabel, cancelable, confirmDialogListener)

/** A dialog with one button that only closes it. */
fun FragmentActivity.showAlert(message: String, positiveText: String) =
    showConfirmDialog(message, confirmButtonLabel = positiveText)

fun Fragment.showAlert(message: String, positiveText: String) = requireActivity().showAlert(message, positiveText)

fun FragmentActivity.showMessage(message: String) = showAlert(message, getString(R.string.ok))

fun Fragment.showMessage(message: String) = requireActivity().showMessage(message)

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun Activity.hideKeyboard() {
    // With no focused view the decor view's window token is used, so the hide request still
    // targets this activity's window.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // activity is null once the fragment is detached, so this quietly does nothing then, unlike
    // the Fragment helpers above that call requireActivity.
    activity?.hideKeyboard()
}
