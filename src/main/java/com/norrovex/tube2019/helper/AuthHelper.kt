package com.norrovex.tube2019.helper

import com.norrovex.tube2019.App

/**
 * What follows a successful login: the signed-in user (already stored in the prefs by the login
 * screen) becomes the app's current user, and that user's pro status is fetched from the server.
 */
class AuthHelper private constructor() {

    fun onLoginSuccess() {
        // The current user is set before the pro status is requested.
        App.instance.setUserModel(App.instance.helper.user)
        AppBillingHelper.fetchPaymentStatus()
    }

    companion object {
        @JvmStatic
        val instance: AuthHelper by lazy { AuthHelper() }
    }
}
