package app.ui

import androidx.fragment.app.Fragment

/** showFragment with the defaults of showFragmentWithDefaults, for Kotlin callers. */
fun BaseActivity.openFragment(fragment: Fragment?, animate: Boolean = true, addToBackStack: Boolean = false, fade: Boolean = false) =
    showFragment(fragment, animate, addToBackStack, fade)
