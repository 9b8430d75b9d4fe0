package com.norrovex.tube2019

import android.os.Build
import android.text.TextUtils
import com.norrovex.tube2019.helper.AppBillingHelper
import com.norrovex.tube2019.helper.AppPrefs
import com.norrovex.tube2019.helper.CryptoHelper
import com.norrovex.tube2019.helper.ExpiryDates
import com.norrovex.tube2019.helper.RetrofitHelper
import com.norrovex.tube2019.model.AppConfigModel
import com.norrovex.tube2019.model.PayModel
import com.norrovex.tube2019.model.UserModel
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import com.norrovex.tube2019.room.AppDatabase
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import unnamed.d81
import unnamed.e81
import unnamed.ed1
import unnamed.g81
import unnamed.i81
import unnamed.j81
import unnamed.lo0
import unnamed.p71
import unnamed.ym0
import unnamed.z71
import unnamed.y7

class App : y7() {
    companion object {
        private lateinit var instance: App

        fun getConfig(): AppConfigModel {
            return Bdjfldjfkjsoiuer.f()
        }

        fun resolveImageUrl(imagePath: String): String {
            // An empty path, or one that is already absolute ("http..." also covers "https..."),
            // is returned as it is; otherwise the base URL is prepended, e.g. "img/a.png" becomes
            // base + "img/a.png".
            return if (TextUtils.isEmpty(imagePath) || imagePath.startsWith("http")) {
                imagePath
            } else {
                ClientFactory.getBaseUrl() + imagePath
            }
        }

        fun getDatabase(): AppDatabase {
            return AppDatabase.instance
        }

        fun isPremiumUser(): Boolean {
            return getInstance().getHelper().isAnime()
        }

        fun getCountryCode(): String {
            val country = getInstance().getHelper().getSessionCountry()
            // The stored session country takes precedence; if it is absent, the device locale's
            // country is used, which may be an empty string. The result is always lowercase.
            return if (country.isNullOrEmpty()) {
                var country2 = Locale.getDefault().country
                if (country2 == null) {
                    country2 = ""
                }
                country2.lowercase(Locale.getDefault())
            } else {
                country.lowercase(Locale.getDefault())
            }
        }

        fun getInstance(): App = synchronized(this) {
            instance
        }

        private var payModel: PayModel? = null

        /**
         * The decrypted payment record is parsed once and cached in payModel; after that, the
         * cached value is used until clearPayModel is called. A missing, undecryptable or
         * unparsable record counts as not purchased, and the billing helper is always asked as a
         * fallback.
         */
        fun hasActivePurchase(): Boolean {
            return if (payModel == null) {
                val payment = getInstance().getHelper().getPayment()
                if (payment.isNullOrEmpty()) {
                    false
                } else {
                    try {
                        payModel = Gson()
                            .fromJson(
                                CryptoHelper.decrypt(
                                    Bdjfldjfkjsoiuer.c(),
                                    payment
                                ),
                                PayModel::class.java
                            )
                        payModel?.getPurchaseActive() == 1
                    } catch (exception: Exception) {
                        false
                    }
                }
            } else {
                payModel?.getPurchaseActive() == 1
            } || AppBillingHelper.getInstance().isUserPaid2()
        }

        fun getExpireDate(): String? {
            // The tube expiry date is preferred over the general one; the billing purchase is used
            // only when neither is present, for example when nothing has been cached yet.
            return payModel?.getTubeExpireDate() ?: payModel
                ?.getExpireDate()
                ?: AppBillingHelper.getInstance().getUserPurchase()?.let {
                    ExpiryDates.formatExpiryDate(it)
                }
        }

        fun clearPayModel() {
            payModel = null
        }
    }

    private var userModel: UserModel? = null
    private var safeBuilder: d81.b? = null
    private var builderWithoutSsl: d81.b? = null
    private var trustAllBuilder: d81.b? = null

    fun getHelper(): AppPrefs {
        return AppPrefs.getInstance()
    }

    fun getBuilderWithoutSsl(): d81.b? {
        return builderWithoutSsl
    }

    fun getTrustAllBuilder(): d81.b? {
        return trustAllBuilder
    }
    val safeClient: d81
        get() = safeBuilder!!.a()

    fun buildClientWithoutSsl(): d81 {
        // These calls change the shared builder in place, so later users of getBuilderWithoutSsl
        // see 20/20/50-second timeouts and not the 15/15/40 set at creation.
        builderWithoutSsl!!.a(20L, TimeUnit.SECONDS)
        builderWithoutSsl!!.c(20L, TimeUnit.SECONDS)
        builderWithoutSsl!!.b(50L, TimeUnit.SECONDS)
        return builderWithoutSsl!!.a()
    }

    private object PinnedHostnameVerifier : HostnameVerifier {
        /**
         * The hostname the connection asked for is ignored; the session is always checked against
         * the one fixed name, so this verifier only suits a client that talks to that single host.
         */
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            // Verifies the session against a fixed host name
            return HttpsURLConnection.getDefaultHostnameVerifier()
                .verify("media-api.example", session)
        }
    }

    fun getUserModel(): UserModel? {
        // An in-memory model set through setUserModel takes precedence over the one kept in
        // preferences.
        return userModel ?: getHelper().getUser()
    }
    private var retrofitHelper: RetrofitHelper? = null


    fun getRetrofitHelper(): RetrofitHelper {
        // The helper is created lazily and is not synchronized, so two threads calling at the same
        // moment could each build one.
        if (retrofitHelper == null) {
            this.retrofitHelper = RetrofitHelper()
        }
        return retrofitHelper as RetrofitHelper
    }

    fun setUserModel(userModel: UserModel?) {
        this.userModel = userModel
    }
    val fetch: Fetch by lazy { buildFetch() }

    private fun buildFetch(): Fetch {
        val builder = FetchConfiguration.Builder(this)
        builder.b(3)
        builder.a(3500L)
        builder.a(2)
        // The download client reuses the shared builder, so fetch must not be touched before
        // onCreate has set builderWithoutSsl.
        val okHttpClient = instance.buildClientWithoutSsl()
        builder.a(ym0(okHttpClient))
        return Fetch.getInstance(builder.build())
    }

    private fun createOkHttpBuilder(): d81.b {
        val builder = d81.b()

        builder.a(listOf(p71.g, p71.h, p71.i))

        builder.a(15L, TimeUnit.SECONDS)
        builder.c(15L, TimeUnit.SECONDS)
        builder.b(40L, TimeUnit.SECONDS)

        builder.a(HttpsURLConnection.getDefaultHostnameVerifier())

        try {
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            // This uses the platform default trust store; the first X509 manager is chosen, and if
            // there is none, first throws and the catch below returns the builder without a custom
            // socket factory.
            val defaultTrustManager = tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val trustManagers: Array<TrustManager> = arrayOf(defaultTrustManager)
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            // Set SSL Socket Factory with TrustManager
            builder.a(sslSocketFactory, defaultTrustManager)

            // Add fallback for older devices (API 19 and below)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                // On API 19 and below this replaces the three connection specs set earlier with
                // only the first two.
                builder.a(listOf(p71.g, p71.h))
            }

        } catch (e: Exception) {
            // Errors are only logged; the builder is still returned with its timeouts and default
            // hostname verifier.
            ed1.a(e)
        }

        return builder
    }

    private fun subscribeToTopic() {
        try {
            FirebaseMessaging.getInstance().a("anime-en")
        } catch (exception: Exception) {

        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        lo0.a(this)
        subscribeToTopic()
        // The order matters: instance must be set before this call, because loadCertBuilder and
        // the other builders reach the app through instance.
        safeBuilder = loadCertBuilder(R.raw.norrovex)
        builderWithoutSsl = createOkHttpBuilder()
        trustAllBuilder = createOkHttpBuilder()
        // The only thing that sets this builder apart from builderWithoutSsl is this flag.
        trustAllBuilder?.a(false)


        val manager = MissingSplitsManagerFactory.create(this)
        // Skip the remaining initialization when required splits are missing
        if (manager.isMissingRequiredSplits()) {
            return
        }

        val firebaseInAppMessaging = FirebaseInAppMessaging.getInstance()
        // Enable automatic data collection
        firebaseInAppMessaging.setAutomaticDataCollectionEnabled(true)


        MobileAds.initialize(this)
        // Initialize the Audience Network SDK
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                .buildInitSettings(this)
                .initialize()
        }
    }

    private fun loadCertBuilder(certFile: Int): d81.b {
        try {
            val appVer = 15.toString()
            if (getHelper().getAppVersion() != 15) {
                instance.getHelper().setAppVersion(15)
            }
            // Loading CAs from an InputStream
            val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
            // Only the first certificate in the raw resource is read, and it becomes the sole
            // trust anchor, so server chains that do not lead to it are rejected.
            val ca = cf.generateCertificate(instance.resources.openRawResource(certFile))

            // Creating a KeyStore containing our trusted CAs
            val keyStoreType: String = KeyStore.getDefaultType()
            val keyStore: KeyStore = KeyStore.getInstance(keyStoreType)
            keyStore.load(null, null)
            keyStore.setCertificateEntry("ca", ca)

            // Creating a TrustManager that trusts the CAs in our KeyStore.
            val tmfAlgorithm: String = TrustManagerFactory.getDefaultAlgorithm()
            val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm)
            tmf.init(keyStore)

            val trustManagers = tmf.getTrustManagers()
            val defaultTrustManager = trustManagers[0] as X509TrustManager

            // Creating an SSLSocketFactory that uses our TrustManager
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(defaultTrustManager), SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            val clientBuilder = d81.b()
            clientBuilder.a(listOf(p71.g, p71.h))
            clientBuilder.a(sslSocketFactory, defaultTrustManager)
            clientBuilder.a(PinnedHostnameVerifier)

            clientBuilder.b(30L, TimeUnit.MINUTES)
            clientBuilder.a(30, TimeUnit.SECONDS)
            clientBuilder.c(30, TimeUnit.MINUTES)
            clientBuilder.a(z71 { chain ->
                val request1 = chain.J()
                val key = Bdjfldjfkjsoiuer.b()
                val builder: g81.a = request1.f()
                builder.b("x-st", key)
                builder.b("x-ap", appVer)
                builder.b("x-av", Build.VERSION.SDK_INT.toString())
                builder.b("x-pk", packageName)
                builder.b("language", Locale.getDefault().language.lowercase(Locale.getDefault()))
                builder.a(request1.e(), request1.a())

                try {
                    // A failure while resolving the country only drops the "x-c" header; the
                    // request still goes out.
                    builder.b("x-c", getCountryCode())
                } catch (exception: Exception) {
                }

                // The user headers are sent only when a user model exists, either in memory or
                // stored in preferences; a null auth token is sent as an empty string.
                if (getUserModel() != null) {
                    builder.b("user-id", getUserModel()!!.getUserId().toString())
                    builder.b("auth-token", getUserModel()!!.getAuthToken() ?: "")
                }

                val request = builder.a()

                // A failure to reach the server never propagates to the caller; it is turned into
                // a synthetic 503 response with body "network error", so callers must check the
                // status code rather than rely on an exception.
                val response = try {
                    chain.a(request)
                } catch (exception: Exception) {
                    ed1.a("internet connection error!")
                    val builder1: i81.a = i81.a()
                    builder1.a(503)
                    builder1.a(e81.HTTP_1_1)
                    builder1.a("Network error")
                    builder1.a(chain.J())
                    builder1.a(j81.a(null, "network error"))
                    builder1.a()
                }

                return@z71 response
            })

            return clientBuilder

        } catch (e: Exception) {
            // Any failure while loading the certificate is rethrown, which stops onCreate, so a
            // missing or unreadable resource keeps the app from starting.
            throw RuntimeException(e)
        }
    }
}
