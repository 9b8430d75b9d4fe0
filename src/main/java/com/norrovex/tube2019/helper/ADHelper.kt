package com.norrovex.tube2019.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.norrovex.tube2019.App

/**
 * Ads for users without the pro purchase: Audience Network interstitials and banners, and the
 * app's own "house" ads (an image that opens the advertised app in the Play Store). The timing
 * intervals come from the app config, in minutes.
 */
object ADHelper {

    private var interstitialAd: InterstitialAd? = null
    /**
     * Set when a show is asked for before the ad has loaded. A successful load shows the ad and
     * clears the flag, and a load error also clears it.
     */
    private var showWhenLoaded = false

    @JvmStatic
    fun init(activity: Activity) {
        // Pro users never get ads, and every public entry point repeats this check.
        if (App.hasActivePurchase()) return
        if (!AudienceNetworkAds.isInitialized(activity)) {
            AudienceNetworkAds.initialize(activity.applicationContext)
        }
        loadInterstitial(activity)
    }

    /** Time for the interstitial that the home screen shows on start. */
    @JvmStatic
    fun canShowAd(): Boolean = !App.hasActivePurchase() &&
            AppHelper.minutesSince(App.instance.helper.lastAdTime) >= App.getConfig().appStartAdTimeInterval

    /** Time to download the list of house ads again. */
    @JvmStatic
    fun canFetchAds(): Boolean = !App.hasActivePurchase() &&
            AppHelper.minutesSince(App.instance.helper.lastAdLoadTime) >= App.getConfig().fleekAdLoadTimeInterval

    /** Time to show the next house ad. */
    @JvmStatic
    fun canShowHouseAds(): Boolean = !App.hasActivePurchase() &&
            AppHelper.minutesSince(App.instance.helper.adTimer) >= App.getConfig().fleekAdTimeInterval

    /** Shows the interstitial now if one is loaded, or as soon as it has loaded. */
    @JvmStatic
    fun showInterstitial(activity: Activity) {
        if (App.hasActivePurchase()) return
        val ad = interstitialAd
        if (ad != null && ad.isAdLoaded && !ad.isAdInvalidated) {
            ad.show()
        } else {
            showWhenLoaded = true
            loadInterstitial(activity)
        }
    }

    /** Shows the interstitial when the app is left, but only one that is ready: no waiting. */
    @JvmStatic
    fun showExitAd(activity: Activity) {
        if (App.hasActivePurchase() || activity.isFinishing) return
        val ad = interstitialAd
        if (ad != null && ad.isAdLoaded && !ad.isAdInvalidated) {
            ad.show()
        }
    }

    /** An interstitial on a content screen, no more often than the configured interval. */
    @JvmStatic
    fun showAd(activity: Activity) {
        if (canShowAd()) {
            showInterstitial(activity)
            // The timer restarts even when no ad was ready yet, so a failed load still waits a
            // full interval.
            App.instance.helper.updateLastAdTime()
        }
    }

    /** A full-screen dialog with the house ad's image; a tap opens the app's store page. */
    @JvmStatic
    fun showHouseAd(activity: Activity, url: String, pkg: String): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(activity)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setOnClickListener {
            AppHelper.openPlayStore(activity, pkg)
            dialog.dismiss()
        }
        dialog.setContentView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.setCancelable(true)
        AppHelper.loadImage(image, url, null)
        // The dialog is returned even when the activity is finishing and it was never shown.
        if (!activity.isFinishing) dialog.show()
        return dialog
    }

    private fun loadInterstitial(context: Context) {
        val current = interstitialAd
        // A live ad, loading or loaded, is kept, so no second request starts while one is in
        // flight.
        if (current != null && !current.isAdInvalidated) {
            if (current.isAdLoaded && showWhenLoaded) {
                showWhenLoaded = false
                current.show()
            }
            return
        }
        current?.destroy()
        // The application context keeps the static ad from holding an activity. Without an ad id
        // in the config nothing is loaded.
        val ad = InterstitialAd(context.applicationContext, App.getConfig().adId ?: return)
        ad.setAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(loaded: Ad) {
                if (showWhenLoaded) {
                    showWhenLoaded = false
                    ad.show()
                }
            }

            override fun onError(failed: Ad, error: AdError) {
                showWhenLoaded = false
                ad.destroy()
                // The field is cleared only if no newer ad has replaced this one.
                if (interstitialAd === ad) interstitialAd = null
            }

            override fun onInterstitialDismissed(dismissed: Ad) {
                // Loads the next one, so it is ready the next time.
                ad.destroy()
                // With the field cleared, the next loadInterstitial builds a fresh ad instead of
                // returning early.
                interstitialAd = null
                loadInterstitial(context.applicationContext)
            }

            override fun onInterstitialDisplayed(shown: Ad) {}
            override fun onAdClicked(clicked: Ad) {}
            override fun onLoggingImpression(impression: Ad) {}
        })
        // The ad is stored before loadAd, so a call during loading finds it and does not start
        // another request.
        interstitialAd = ad
        ad.loadAd()
    }

    /**
     * A banner in [container] that lives as long as [lifecycle]: it loads at once (for users
     * without pro, when the screen has the container) and is destroyed with the screen.
     */
    class BannerAd(
        activity: Activity,
        lifecycle: Lifecycle,
        placementId: String,
        adSize: AdSize,
        container: LinearLayout?
    ) {
        private var adView: AdView? = null

        init {
            // No banner for pro users or when the layout has no container, and then no observer is
            // added.
            if (!App.hasActivePurchase() && container != null) {
                val view = AdView(activity, placementId, adSize)
                container.addView(view)
                adView = view
                view.loadAd()
                lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        adView?.destroy()
                        adView = null
                    }
                })
            }
        }
    }
}
