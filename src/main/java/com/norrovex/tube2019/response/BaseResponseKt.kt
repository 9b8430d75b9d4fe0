/*
 * Extension helpers that judge a BaseResponse that may be null, and report its failures to the
 * user as long toasts. The aliases all route to isSuccessful or showResponseError, so changes in
 * behaviour belong in those two.
 */
package com.norrovex.tube2019.response

import android.widget.Toast
import com.norrovex.tube2019.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A null response counts as failure, and only an isSuccess of exactly true passes.
 */
fun BaseResponse?.isSuccessful(): Boolean {
    return this?.isSuccess == true
}

/** Plain-call forms of the extensions, for callers that pass the response as an argument. */
@JvmName("isSuccessfulOf")
fun isSuccessful(response: BaseResponse?): Boolean = response.isSuccessful()

@JvmName("showResponseErrorOf")
fun showResponseError(response: BaseResponse?, msg: String? = null) = response.showResponseError(msg)

/** Further names callers use for isSuccessful and showResponseError. */
fun BaseResponse?.isRequestSuccessful(): Boolean = this.isSuccessful()
fun BaseResponse?.isSuccess(): Boolean = this.isSuccessful()
fun BaseResponse?.showError(msg: String? = null) = this.showResponseError(msg)

fun BaseResponse?.showResponseError(msg: String? = null) {
    // Toasts need the UI thread; immediate runs the block at once when the caller is already on
    // it, so any thread may call this.
    GlobalScope.launch(Dispatchers.Main.immediate) {
        when {
            // errorCode 1 is checked first and wins; it shows the server msg if one is present,
            // else the session text.
            this@showResponseError?.errorCode == 1 -> {
                Toast.makeText(
                    App.getInstance().applicationContext,
                    this@showResponseError?.msg
                        ?: "Invalid session please logout and login again!", Toast.LENGTH_LONG
                ).show()
            }
            // A null response or an empty msg lands here, and only then is the caller's msg shown.
            this@showResponseError?.msg.isNullOrEmpty() -> {
                Toast.makeText(
                    App.getInstance().applicationContext,
                    msg ?: "Something went wrong! Please try again later!", Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                Toast.makeText(
                    App.getInstance().applicationContext,
                    this@showResponseError?.msg, Toast.LENGTH_LONG
                ).show()
            }
        }
    }

}
