/*
 * Lets a user sign in with Google, Facebook or Account Kit email, then trades the provider's
 * identity for an app user from the backend. Google and Account Kit results come back through
 * onActivityResult, and Facebook results come back through its CallbackManager and a Graph "me"
 * request. A successful result is passed to loginApiCall with the email, provider id, name, photo
 * and a login-type string. loginApiCall shows a progress dialog and sends these along with device
 * details. On success it stores the user and finishes with RESULT_OK; on some error codes it opens
 * a rename dialog that calls loginApiCall again. isStopped, toggled by lifecycle callbacks, stops
 * loginApiCall from starting while the activity is stopped, and after loginApiCall returns the
 * provider session is logged out.
 */
package com.norrovex.tube2019.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.AuthHelper
import com.norrovex.tube2019.helper.ErrorReporter
import com.norrovex.tube2019.helper.getJsonString
import com.norrovex.tube2019.helper.safeApi
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.accountkit.Account
import com.facebook.accountkit.AccountKit
import com.facebook.accountkit.AccountKitCallback
import com.facebook.accountkit.AccountKitError
import com.facebook.accountkit.AccountKitLoginResult
import com.facebook.accountkit.ui.AccountKitActivity
import com.facebook.accountkit.ui.AccountKitConfiguration
import com.facebook.accountkit.ui.LoginType
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import unnamed.ActivityLoginBinding
import unnamed.Logger
import unnamed.Repository

class LoginActivity : CoroutineActivity(), View.OnClickListener {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Built in onCreate with email requested; startGoogleSignIn and signOutGoogle use it and do
     * nothing useful while it is null.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Created in onCreate before setupFacebookLogin registers the Facebook callback on it;
     * onActivityResult forwards unmatched request codes here.
     */
    private var callbackManager: CallbackManager? = null
    private var facebookLoginButton: LoginButton? = null
    /**
     * Only overwritten when the Google account has a photo, so a photo from an earlier sign-in in
     * this activity is kept when the next account has none.
     */
    private var photoUrl = ""
    /**
     * Kept so the confirm handler can dismiss the rename dialog it belongs to.
     */
    private var nameDialog: AlertDialog? = null
    /**
     * Replaced on every loginApiCall; onDestroy dismisses it, which also covers the success path,
     * where the code only finishes the activity.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * True between onStop and the next onResume, and after onDestroy; loginApiCall checks it
     * before showing any UI.
     */
    private var isStopped: Boolean = false
    /**
     * The toolbar and, on Lollipop and later, the status bar get black in dark theme and dark red
     * otherwise.
     */
    private fun applyThemeColors() {
        if (App.getInstance().helper.isDarkTheme) {
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeBlack))
        } else {
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorThemeDarkRed))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            if (App.getInstance().helper.isDarkTheme)
                window.statusBarColor = resources.getColor(R.color.colorThemeBlack)
            else
                window.statusBarColor = resources.getColor(R.color.colorThemeDarkRed)
        }
    }

    private fun dismissProgressDialog() {
        progressDialog?.run {
            if (isShowing) dismiss()
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled or failed result for any request code,
     * including those meant for the Facebook CallbackManager, is dropped here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_SIGN_IN_GOOGLE -> {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
                    handleSignInResult(task)
                }
                CUSTOM_ACCOUNT_KIT_ACTIVITY_REQUEST_CODE -> {
                    // The result is read from a fixed extra key; a missing result shows a toast
                    // and stops, without calling loginApiCall.
                    val loginResult: AccountKitLoginResult? = intent?.getParcelableExtra("account_kit_log_in_result")
                    if (loginResult == null) {
                        Toast.makeText(this, "Error login with email please try again later!", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Checks run in order: error first, then cancellation, then token, so a result
                    // with an error never reaches the account lookup even if it has a token.
                    if (loginResult.error != null) {
                        val error: AccountKitError? = loginResult.error
                        val errorInfo = error?.errorType
                        AppHelper.instance.showToastMessage(errorInfo?.message)
                    } else if (loginResult.wasCancelled()) {
                        AppHelper.instance.showToastMessage("Login Cancelled")
                    } else if (loginResult.accessToken != null) {
                        AccountKit.getCurrentAccount(object : AccountKitCallback<Account> {
                            override fun onSuccess(account: Account?) {
                                // A null account is silently ignored. The Account Kit id is used
                                // as the user id with empty name and photo, and "email" as the
                                // login type.
                                account?.run {
                                    lifecycleScope.launch(dispatcher) {
                                        loginApiCall(email, id, "", "", "email")
                                        // Runs only after loginApiCall returns, so the Account Kit
                                        // session lasts just for this one backend login.
                                        AccountKit.logOut()
                                    }
                                }
                            }

                            override fun onError(error: AccountKitError) {
                                Toast.makeText(
                                    this@LoginActivity,
                                    "Error login with email please try again later!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        })
                    }
                }
                else -> callbackManager?.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun onClick(v: View) {
        when {
            v.id == R.id.back_btn -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An already logged-in user gets a toast and RESULT_OK, and the activity is finished.
        if (App.getInstance().getUserModel() != null) {
            AppHelper.instance.showToastMessage(getString(R.string.already_login))
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        applyThemeColors()
        binding.run {
            back.setOnClickListener(this@LoginActivity)
            // The same view also has its own click listener below, which logs out of Facebook
            // first and then clicks this button, so each Facebook login starts without a cached
            // session.
            facebookLoginButton = findViewById(R.id.facebook_login)

            callbackManager = CallbackManager.Factory.create()
            googleLogin.setOnClickListener {
                startGoogleSignIn()
            }
            facebookLogin.setOnClickListener {
                LoginManager.getInstance().logOut()
                facebookLoginButton!!.performClick()
            }
            accountKitLogin.setOnClickListener {
                startAccountKitLogin()
            }
        }
        // Must come after callbackManager is created, because the Facebook button registers its
        // callback against it.
        setupFacebookLogin()
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        googleSignInClient = GoogleSignIn.getClient(this, gso.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set here as well as in onStop so a late loginApiCall does nothing after the activity is
        // gone.
        isStopped = true
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    /**
     * getResult throws ApiException when sign-in failed; the catch reports only the exception
     * message and shows nothing to the user.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            // A missing display name becomes an empty string, while a null email or id is left for
            // loginApiCall to turn into an empty string.
            val name = account?.displayName ?: ""
            if (account?.photoUrl != null) {
                photoUrl = account.photoUrl!!.toString()
            }
            val email = account?.email
            val id = account?.id
            lifecycleScope.launch(dispatcher) {
                loginApiCall(email, id, name, photoUrl, "google")
                // Signing out after the backend call means the next Google click shows the account
                // chooser again.
                signOutGoogle()
            }
        } catch (ex: Exception) {
            ex.message?.run {
                ErrorReporter.getInstance().log(this)
            }
        }

    }

    private fun startAccountKitLogin() {
        val intent = Intent(this, AccountKitActivity::class.java)
        // Requests email login with a TOKEN response, which is why onActivityResult checks
        // loginResult.accessToken before fetching the account.
        val configurationBuilder = AccountKitConfiguration.AccountKitConfigurationBuilder(
            LoginType.EMAIL,
            AccountKitActivity.ResponseType.TOKEN
        )
        intent.putExtra(
            AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
            configurationBuilder.build()
        )
        startActivityForResult(intent, CUSTOM_ACCOUNT_KIT_ACTIVITY_REQUEST_CODE)
    }

    private fun startGoogleSignIn() {
        try {
            // Any failure to start the sign-in intent, such as a missing Play Services setup,
            // shows the play_services message instead of crashing.
            startActivityForResult(googleSignInClient?.signInIntent, RC_SIGN_IN_GOOGLE)
        } catch (e: Exception) {
            AppHelper.instance.showToastResource(R.string.play_services)
        }
    }

    private fun setupFacebookLogin() {
        facebookLoginButton?.run {
            setReadPermissions(listOf("public_profile", "email"))
            registerCallback(callbackManager, object :
                FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // The callback runs after the Graph request finishes; a null result means the
                    // profile could not be read.
                    val request = GraphRequest.newMeRequest(loginResult.accessToken) { result, response ->
                        Log.v("LoginActivity", response.toString())
                        try {
                            if (result == null) {
                                AppHelper.instance.showToastMessage("Failed to login")
                                return@newMeRequest
                            }
                            // getString throws JSONException when the profile has no email, which
                            // the catch below turns into a logged error and a toast; name falls
                            // back to an empty string.
                            val email: String? = result.getString("email")
                            val name = getJsonString(result, "name") ?: ""
                            val accessToken = loginResult.accessToken
                            val userId = accessToken.userId
                            // The profile picture URL is built from the Facebook user id, for
                            // example id 42 gives ".../42/picture?type=large".
                            val profilePic = "http://graph.facebook.com/$userId/picture?type=large"
                            lifecycleScope.launch(dispatcher) {
                                loginApiCall(email, userId, name, profilePic, "facebook")
                                LoginManager.getInstance().logOut()
                            }
                        } catch (e: JSONException) {
                            Logger.logError(e)
                            ErrorReporter.getInstance().log("error: $e, json: $result")
                            AppHelper.instance.showToastMessage("Failed to get login data! Please try again. If error persist then contact with support!")
                        }

                    }
                    val parameters = Bundle()
                    // Only id, name and email are requested, which matches what the callback
                    // reads.
                    parameters.putString("fields", "id,name,email")
                    request.parameters = parameters
                    request.executeAsync()
                }

                override fun onCancel() {
                    AppHelper.instance.showToastResource(R.string.cancel)
                }

                override fun onError(error: FacebookException) {
                    // Facebook errors are only logged; the user gets no toast.
                    Log.e("", "onError: $error")
                }
            })
        }
    }

    private fun signOutGoogle() {
        try {
            googleSignInClient?.signOut()
        } catch (ignored: Exception) {
        }

    }

    /**
     * One backend login for every provider and for the rename retry. Null email, photo, user id,
     * device id and token become empty strings, while displayName and loginType are passed
     * unchanged.
     */
    suspend fun loginApiCall(email: String?, userId: String?, displayName: String?, photo: String?, loginType: String?) =
        withContext(dispatcher) {
            // Leaves without a dialog or network call while the activity is stopped or destroyed.
            if (isStopped) return@withContext
            // Not cancelable and with an indeterminate spinner; error branches dismiss it, and the
            // success path relies on onDestroy after finish.
            progressDialog = ProgressDialog.show(
                this@LoginActivity,
                null,
                getString(R.string.please_wait),
                true,
                false
            )
            var androidId: String? = null
            // A failure to read ANDROID_ID is ignored and sent as an empty string.
            try {
                androidId = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (e: Exception) {
            }
            // Manufacturer and model are joined with a dash, for example "Acme" and "X1" give
            // "Acme-X1".
            val deviceModel = "${Build.MANUFACTURER}-${Build.MODEL}"
            val deviceVersion = Build.VERSION.RELEASE
            val response =
                safeApi {
                    App.getInstance().getRetrofitHelper().api.login(
                        email ?: "",
                        displayName,
                        photo ?: "",
                        loginType,
                        userId ?: "",
                        deviceModel,
                        deviceVersion,
                        androidId ?: "",
                        App.getInstance().helper.animeToken ?: ""
                    )
                }
            when {
                !response.isSuccess -> {
                    // Error codes 10 and 11 both lead to the rename dialog with different
                    // messages, and 7 means the account is blocked. Any other code shows the
                    // server message.
                    when (response.errorCode) {
                        ERROR_LOGIN_CHANGE_USERNAME -> {
                            dismissProgressDialog()
                            AppHelper.instance.showToastResource(R.string.user_name_already_taken)
                            showChangeNameDialog(email, userId, displayName, photo, loginType)
                        }
                        ERROR_LOGIN_FORCE_CHANGE_USERNAME -> {
                            dismissProgressDialog()
                            AppHelper.instance.showToastResource(R.string.error_login_set_username)
                            showChangeNameDialog(email, userId, displayName, photo, loginType)
                        }
                        ERROR_LOGIN_BLOCKED -> {
                            dismissProgressDialog()
                            AppHelper.instance.showToastResource(R.string.account_blocked)
                        }
                        else -> {
                            dismissProgressDialog()
                            AppHelper.instance.showToastMessage(response.msg)
                        }
                    }
                }
                else -> {
                    // The stored user is read back from the helper, not from the response, so the
                    // search query uses whatever name the helper now holds.
                    App.getInstance().helper.user = response.user
                    val name = App.getInstance().helper.user?.name
                    if (name.isNullOrEmpty().not()) {
                        HomeActivity.setSearchQuery(name!!)
                    }
                    // This sets RESULT_OK and finishes the activity before onLoginSuccess runs;
                    // finish does not stop this coroutine, so onLoginSuccess is still called.
                    refreshAnimeSubscribers()
                    AuthHelper.instance.onLoginSuccess()
                }
            }
        }


    /**
     * Lets the user pick a new name after the backend rejects or requires one; the confirm image
     * retries loginApiCall with the typed text and the same provider data.
     */
    private fun showChangeNameDialog(email: String?, userId: String?, name: String?, photo: String?, loginType: String?) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val alertView = inflater.inflate(R.layout.change_name_dialog, null)
        val editText = alertView.findViewById<EditText>(R.id.name)
        editText.setText(name)
        val deleteDId = alertView.findViewById<ImageView>(R.id.goo)
        deleteDId.setOnClickListener {
            val text = editText.text.toString()
            // A name must have at least 5 characters, so "abcd" gets the incorrect_name toast.
            if (!TextUtils.isEmpty(text) && text.length >= 5) {
                // A name equal to the rejected one, ignoring case, is refused before any network
                // call.
                if (text.equals(name!!, true)) {
                    AppHelper.instance.showToastResource(R.string.user_name_already_taken)
                    return@setOnClickListener
                }
                //Check invalid names
                for (badWord in "arse,arsehole,ass,asshole,pussy,boob,nipple,badass,bastard,beaver,bitch,bollock,bollocks,boner,bugger,bullshit,bum,cock,crap,creampie,cunt,dick,dickhead,dumbass,dyke,fag,faggot,fart,fatass,fuck,fucked,fucker,fucking,Greek,holy shit,jackass,jerk,kick ass,kick-ass,kike,kikes,nigga,nigger,piss,pissed,pissed off,pizza nigger,prick,semi,shit,shittier,shittiest,shitty,slope,bitch,bitches,STFU,suck,tit,trap,turd,twat,wank,admin,anime fanz,norrovex".split(",")) {
                    // The lowercased text is matched with contains, so any name with a listed
                    // entry inside it, even as part of a longer word, is refused.
                    if (text.toLowerCase().contains(badWord)) {
                        AppHelper.instance.showToastMessage("This name not allowed. Please change it")
                        return@setOnClickListener
                    }
                }

                //hide keyboard
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
                // The dialog is closed before the retry; a further rename error from the backend
                // opens a new dialog.
                nameDialog?.dismiss()
                lifecycleScope.launch(dispatcher) {
                    loginApiCall(email, userId, text, photo, loginType)
                }
            } else {
                AppHelper.instance.showToastMessage(getString(R.string.incorrect_name))
            }
        }
        try {
            // The field is then overwritten with the stored user's name, replacing the provider
            // name set above, and the cursor goes to its end.
            val userModel = App.getInstance().getUserModel()
            val userName = userModel?.name
            editText.setText(userName)
            if (userName != null) editText.setSelection(userName.length)
            editText.requestFocus()
        } catch (e: Exception) {
            Log.e("error", "changeNameDialog: ")
        }

        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard open so the user can type at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        alertDialogBuilder.setView(alertView)
        nameDialog = alertDialogBuilder.create()
        nameDialog?.show()
    }

    /**
     * Repository.refreshSubscribers is called first, and only after it returns is the result set
     * and the activity finished.
     */
    suspend fun refreshAnimeSubscribers() {
        Logger.log("refreshAnimeSubscribers")
        Repository.refreshSubscribers()
        withContext(dispatcher) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Request codes tell the result handlers in onActivityResult apart; the Google code is
         * public while the rest are private.
         */
        const val RC_SIGN_IN_GOOGLE = 56
        private const val CUSTOM_ACCOUNT_KIT_ACTIVITY_REQUEST_CODE = 59
        /**
         * These values are compared with response.errorCode in loginApiCall.
         */
        private const val ERROR_LOGIN_CHANGE_USERNAME = 10
        private const val ERROR_LOGIN_FORCE_CHANGE_USERNAME = 11
        private const val ERROR_LOGIN_BLOCKED = 7
    }
}
