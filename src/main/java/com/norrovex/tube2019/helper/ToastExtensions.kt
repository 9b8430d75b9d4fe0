package com.norrovex.tube2019.helper

import androidx.fragment.app.Fragment

/** A short toast from a fragment (the app context's toast, so it also works while detaching). */
fun Fragment.showToast(message: String) = AppHelper.showToastMessage(message)

/**
 * Both functions compile to showToast(Fragment, String), and the JvmName avoids that clash.
 */
@JvmName("showToastIn")
fun showToast(fragment: Fragment, message: String) = fragment.showToast(message)
