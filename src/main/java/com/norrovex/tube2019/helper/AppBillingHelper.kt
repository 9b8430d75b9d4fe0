/*
 * Wraps a Play Billing client for one subscription product: it connects when constructed, launches
 * the purchase flow, reports purchase history to the app's server and shows a daily upgrade
 * prompt. A purchase runs from startPurchase through startPurchaseProcess and
 * purchaseSubscription. The result comes back in onPurchasesUpdated, then goes through
 * handlePurchase and queryPurchases to PurchaseUpdateListener, which posts the newest history
 * record to the server. Connection state lives in mBillingState, and the last cached subscription
 * lives in userPurchase, which isUserPaid fills. fetchPaymentStatus reads the server's view back
 * and stores it encrypted.
 */
package com.norrovex.tube2019.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import com.norrovex.tube2019.response.BaseResponse
import com.norrovex.tube2019.response.isSuccessful
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.Logger
import java.util.Date

class AppBillingHelper(context: Context) : PurchasesUpdatedListener {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so one helper is built per process, on first
         * access, from the application context.
         */
        val instance: AppBillingHelper by lazy {
            AppBillingHelper(App.instance.applicationContext)
        }

        /**
         * Loads the payment status of the current user from the server and stores it encrypted.
         */
        fun fetchPaymentStatus() {
            // With no signed-in user nothing is fetched; the request runs on GlobalScope, so it is
            // not tied to any screen's lifecycle.
            val user = App.instance.getUserModel() ?: return
            GlobalScope.launch {
                try {
                    val response = App.instance.getRetrofitHelper()
                        .api
                        .getPaymentStatus(user.userId, user.authToken ?: "")
                    // Storage happens only when the call succeeds and carries a pay object, which
                    // is serialized to JSON, encrypted and saved before App.clearPayModel runs.
                    if (response.isSuccessful() && response.pay != null) {
                        App.instance.getHelper().setPayment(
                            CryptoHelper.encrypt(
                                Bdjfldjfkjsoiuer.cipherConfig,
                                Bdjfldjfkjsoiuer.getCipherIv(),
                                Gson().toJson(response.pay)
                            )
                        )
                        App.clearPayModel()
                    }
                } catch (e: Exception) {
                    // Network and decryption exceptions are logged and swallowed, so the stored
                    // payment is left unchanged.
                    Logger.e(e)
                }
            }
        }
    }

    private var userPurchase: Purchase? = null

    /**
     * The current state of the billing connection
     * Default is [0] (not connected yet)
     * [2] Setup failed
     * [3] Setup succeeded
     * [4] Disconnected
     */
    private var mBillingState = 0

    private val billingClient: BillingClient?

    init {
        Logger.d("AppBillingHelper() called")
        // This helper is registered as the purchase listener, so results of every billing flow
        // reach onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        // Connecting starts during construction, so creating the helper is enough to trigger a
        // first purchase-history sync once setup succeeds.
        startConnection(null)
    }

    fun startPurchase(activity: Activity) {
        val helper2 = instance
        // Readiness is checked on the shared instance's client rather than this object's own
        // field.
        val client = helper2.billingClient
        if (client?.isReady == true) {
            // Users who already have an active purchase get a message instead of a second purchase
            // flow.
            val isPro = App.hasActivePurchase()
            val flag = !isPro
            if (flag) {
                startPurchaseProcess(activity)
            } else {
                Toast.makeText(activity, activity.getString(R.string.error_subscription_already_purchased), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_start_purchase), Toast.LENGTH_SHORT).show()
        }
    }

    fun getUserPurchase(): Purchase? {
        return userPurchase
    }

    private fun startConnection(listener: BillingClientStateListener?) {
        return billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val billingResponseCode = billingResult.responseCode
                Logger.d("onBillingSetupFinished() called with: billingResponseCode = [$billingResponseCode]")
                // Only an OK setup queries purchases and sets state 3; any other code sets 2.
                // Nothing here reconnects after state 4.
                mBillingState = if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                    3
                } else 2
                // The caller's listener is notified after the state has been updated, so it sees
                // the new value.
                listener?.onBillingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                mBillingState = 4
                Logger.d("onBillingServiceDisconnected() called")
                listener?.onBillingServiceDisconnected()
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        Logger.d("onPurchasesUpdated() called with: responseCode = [$responseCode], purchases = [$purchases]")
        // Cancelled or failed flows, and OK with a null list, fall through silently.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            if (purchases.isNotEmpty()) {
                // Only the first purchase is passed on.
                handlePurchase(purchases[0])
            }
            Toast.makeText(App.instance.applicationContext, "Thanks for purchasing pro version!", Toast.LENGTH_SHORT).show()
        }
    }

    fun showProDialog(activity: Activity): AlertDialog {
        var messageView = activity.layoutInflater.inflate(R.layout.pro_prompt_dialog, null)
        var dialog =  AlertDialog.Builder(activity).setView(messageView).create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With outside touches ignored, the dialog closes only through its two buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false)
        // Both buttons are expected in the layout; the non-null assertions throw if either id is
        // missing.
        messageView.findViewById<View>(R.id.buy_button)!!.setOnClickListener({
            // The dialog is cancelled before the purchase starts, so an error toast from
            // startPurchase appears over the underlying activity.
            dialog.cancel()
            startPurchase(activity)
        })
        messageView.findViewById<View>(R.id.later_button)!!.setOnClickListener(DismissListener(dialog))
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        return dialog
    }

    private fun handlePurchase(purchase: Purchase) {
        // The purchase object is not used; instead the whole history is re-queried, and the server
        // is updated from its newest record.
        queryPurchases(false)
    }


    private fun purchaseSubscription(activity: Activity, skuDetails: SkuDetails) {

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // The returned result only says whether the flow launched; the purchase outcome arrives
        // later in onPurchasesUpdated.
        val responseCode = billingClient!!.launchBillingFlow(
            activity,
            billingFlowParams
        )
        Logger.d("purchaseSubscription() called with: responseCode = [$responseCode], skuDetails = [$skuDetails]")
    }

    /**
     * executeDelta marks a retry. The first call on an unready client schedules one retry 5000 ms
     * later, and that retry does not reschedule, so there are at most two attempts.
     */
    private fun queryPurchases(executeDelta: Boolean = false) {
        val client = billingClient
        if (client != null && client.isReady) {
            client.queryPurchaseHistoryAsync("subs", PurchaseUpdateListener)
        } else if (!executeDelta) {
            // Handler() binds to the calling thread's looper, so this path needs a thread that has
            // one, such as the main thread.
            Handler().postDelayed(Runnable {
                queryPurchases(true)
            }, 5000)
        }
    }

    private fun startPurchaseProcess(activity: Activity) {
        Logger.d("startPurchaseProcess() called ")
        val exampleList: MutableList<String> = arrayListOf("pro_subscription")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(exampleList).setType(BillingClient.SkuType.SUBS)
        billingClient!!
            .querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                val responseCode = billingResult.responseCode
                Logger.d("startPurchaseProcess:querySku() called with: responseCode: $responseCode, skuDetailsList: $skuDetailsList")
                // When the query fails or returns no details, nothing is shown to the user and no
                // flow is launched.
                if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size > 0)
                    purchaseSubscription(activity, skuDetailsList[0])
            }
    }

    fun promptIfDue(activity: Activity) {
        val user = App.instance
        // Paid users and users who disabled the prompt never see it.
        if (!App.hasActivePurchase()) {
            if (!user.getHelper().isProPromptDisabled()) {
                val getLastShownTime = user.getHelper().getLastProPromptTime()
                // A stored time of 0 means the prompt has never been timed. The first call only
                // records the time, so the dialog first appears a day later.
                if (getLastShownTime != 0L) {
                    // The threshold is 86,400,000 ms: if the prompt was last shown at 10:00, a
                    // call at 09:59 the next day is skipped and a call at 10:00 shows it.
                    val shouldShowPrompt = Date().time - getLastShownTime >= 24 * 60 * 60 * 1000

                    if (shouldShowPrompt) {
                        user.getHelper().updateLastProPromptTime()
                        showProDialog(activity)
                    }
                } else
                    user.getHelper().updateLastProPromptTime()
            }
        }
    }

    fun isUserPaid(): Boolean {
        Logger.d("isUserPaid() called")
        // This reads the client's local purchase cache synchronously, so no callback is involved.
        val purchases = billingClient!!.queryPurchases(BillingClient.SkuType.SUBS)
        val userPurchaseList = purchases.purchasesList

        Logger.d("userPurchaseList: $userPurchaseList")
        val isPaid = (userPurchaseList != null && userPurchaseList.size > 0)
        // The first cached subscription, or null when there is none, becomes what getUserPurchase
        // returns afterwards.
        userPurchase = userPurchaseList?.firstOrNull()

        Logger.d("isUserPaid: $isPaid")
        return isPaid
    }

    private class DismissListener(private val dialog: DialogInterface) : View.OnClickListener {
        override fun onClick(p0: View?) {
            dialog.cancel()
        }
    }

    /**
     * The billing result code is not checked; an empty or null history is reported the same way as
     * having no purchase.
     */
    private object PurchaseUpdateListener : PurchaseHistoryResponseListener {
        override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchases: MutableList<PurchaseHistoryRecord>?) {

            (App.instance.getUserModel() ?: return)
                .run {
                    // The first record's time and token are sent; with no records, -1 and an empty
                    // token are sent instead.
                    if (purchases != null && purchases.size > 0) purchases.first().let {
                        App.instance.getRetrofitHelper()
                            .api
                            .updatePaymentStatus(userId, authToken ?: "", it.purchaseTime, it.purchaseToken)
                    }
                    else App.instance.getRetrofitHelper()
                        .api
                        .updatePaymentStatus(userId, authToken ?: "", -1L, "")
                }
                .run {
                    // The second run's receiver is the Call built above, so enqueue sends it
                    // asynchronously.
                    enqueue(PaymentStatusCallback())
                }
        }
    }

    /**
     * Both outcomes are only logged, so a failed server update is not retried.
     */
    private class PaymentStatusCallback : Callback<BaseResponse> {
        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            Logger.d("onResponse() called with: response = [${response.body()}]")
        }

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            Logger.d("onFailure() called with:, t = [$t]")
        }

    }

}
