/*
 * Application subclass that, on startup, builds three OkHttp client builders, registers with push
 * messaging and deep linking, and initializes the ad SDKs unless required splits are missing. Its
 * companion gives process-wide access to the instance set in onCreate, plus the config, database,
 * country code and a purchase check that decrypts a stored payment record and caches it in
 * payModel until clearPayModel. The builder made from the bundled certificate adds app, device,
 * locale, country and user headers to every request, and turns network exceptions into a synthetic
 * 503 response. The fetch downloader is built lazily from the no-SSL builder, so onCreate must run
 * before fetch is read.
 */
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
import com.norrovex.tube2019.network.ClientFactory
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import io.branch.referral.Branch
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import androidx.multidex.MultiDexApplication
import timber.log.Timber

class App : MultiDexApplication() {
    companion object {
        /**
         * lateinit, so any read before onCreate assigns it throws
         * UninitializedPropertyAccessException; the private setter means only App assigns it.
         */
        @get:JvmName("instance") @JvmStatic lateinit var instance: App
            private set

        @JvmStatic
        fun getConfig(): AppConfigModel {
            return Bdjfldjfkjsoiuer.appConfigOrDefault()
        }

        @JvmStatic
        fun resolveImageUrl(imagePath: String): String {
            // Empty paths and absolute http/https URLs pass through unchanged; anything else is
            // appended to the base URL with no separator added, e.g. "img/a.png" becomes base +
            // "img/a.png".
            return if (TextUtils.isEmpty(imagePath) || imagePath.startsWith("http")) {
                imagePath
            } else {
                ClientFactory.getBaseUrl() + imagePath
            }
        }

        @JvmStatic
        fun getDatabase(): AppDatabase {
            return AppDatabase.getInstance()
        }
        val database: AppDatabase @JvmName("database") get() = getDatabase()

        @JvmStatic
        fun isPremiumUser(): Boolean {
            // Reads only a preference flag, unlike hasActivePurchase, which also asks the billing
            // helper.
            return getInstance().getHelper().isAnime()
        }

        @JvmStatic
        fun getCountryCode(): String {
            val country = getInstance().getHelper().getSessionCountry()
            // The session country wins; the device locale is the fallback, and both are
            // lowercased, e.g. session "US" gives "us", an empty session with locale en_GB gives
            // "gb", and a locale with no country gives "".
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

        @JvmStatic
        fun getInstance(): App = synchronized(this) {
            instance
        }

        /**
         * Null means not yet loaded, cleared, or failed to decrypt, and each of these makes
         * hasActivePurchase read preferences again.
         */
        private var payModel: PayModel? = null

        @JvmStatic
        fun hasActivePurchase(): Boolean {
            // The whole cached-or-loaded check is ORed with the billing helper, so a billing
            // purchase counts even when the stored payment is missing, unreadable or inactive;
            // only a purchase-active value of 1 counts.
            return if (payModel == null) {
                val payment = getInstance().getHelper().getPayment()
                if (payment.isNullOrEmpty()) {
                    false
                } else {
                    try {
                        // The payment string is decrypted with cipherConfig and then parsed as
                        // JSON; an exception from either step returns false and leaves the cache
                        // null, so the next call tries again.
                        payModel = Gson()
                            .fromJson(
                                CryptoHelper.decrypt(
                                    Bdjfldjfkjsoiuer.cipherConfig,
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
            } || AppBillingHelper.instance.isUserPaid()
        }

        @JvmStatic
        fun getExpireDate(): String? {
            // Tries the tube expiry first, then the general expiry, then the formatted billing
            // purchase, and returns null if none exists; it never loads payModel itself, so it
            // depends on an earlier hasActivePurchase call.
            return payModel?.getTubeExpireDate() ?: payModel
                ?.getExpireDate()
                ?: AppBillingHelper.instance.getUserPurchase()?.let {
                    ExpiryDates.formatExpiryDate(it)
                }
        }

        @JvmStatic
        fun clearPayModel() {
            // Forces the next hasActivePurchase call to decrypt the stored payment again.
            payModel = null
        }
    }

    /**
     * In-memory override; getUserModel falls back to preferences while this is null.
     */
    private var userModel: UserModel? = null
    /**
     * These builders stay null until onCreate, and the members that use !! on them throw
     * NullPointerException if called earlier.
     */
    private var safeBuilder: OkHttpClient.Builder? = null
    private var builderWithoutSsl: OkHttpClient.Builder? = null
    /**
     * Built the same way as builderWithoutSsl, except that onCreate turns off connection-failure
     * retries.
     */
    private var trustAllBuilder: OkHttpClient.Builder? = null

    fun getHelper(): AppPrefs {
        return AppPrefs.getInstance()
    }
    val helper: AppPrefs @JvmName("helper") get() = getHelper()

    fun getBuilderWithoutSsl(): OkHttpClient.Builder? {
        return builderWithoutSsl
    }

    fun getTrustAllBuilder(): OkHttpClient.Builder? {
        return trustAllBuilder
    }
    /**
     * Every read builds a new client from the shared certificate builder, with its interceptor and
     * timeouts.
     */
    val safeClient: OkHttpClient
        get() = safeBuilder!!.build()

    /**
     * Changes the shared builder itself, replacing the 15/15/40 s timeouts with 20 s connect and
     * write and 50 s read, so later getBuilderWithoutSsl callers see these values too.
     */
    fun buildClientWithoutSsl(): OkHttpClient {
        builderWithoutSsl!!.connectTimeout(20L, TimeUnit.SECONDS)
        builderWithoutSsl!!.writeTimeout(20L, TimeUnit.SECONDS)
        builderWithoutSsl!!.readTimeout(50L, TimeUnit.SECONDS)
        return builderWithoutSsl!!.build()
    }

    /**
     * Installed only on the builder from loadCertBuilder.
     */
    private object PinnedHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            // Verifies the session against a fixed host name
            return HttpsURLConnection.getDefaultHostnameVerifier()
                .verify("media-api.example", session)
        }
    }

    fun getUserModel(): UserModel? {
        // The in-memory user wins; setUserModel(null) makes this fall back to preferences again.
        return userModel ?: getHelper().getUser()
    }
    private var retrofitHelper: RetrofitHelper? = null


    /**
     * Created on the first call and reused after that.
     */
    fun getRetrofitHelper(): RetrofitHelper {
        if (retrofitHelper == null) {
            this.retrofitHelper = RetrofitHelper()
        }
        return retrofitHelper as RetrofitHelper
    }

    fun setUserModel(userModel: UserModel?) {
        this.userModel = userModel
    }
    /**
     * Built on first access through instance, so it needs onCreate to have run.
     */
    val fetch: Fetch by lazy { buildFetch() }

    private fun buildFetch(): Fetch {
        val builder = FetchConfiguration.Builder(this)
        // At most 3 downloads run at once, progress is reported every 3.5 s, and a failed download
        // is retried up to 2 times.
        builder.setDownloadConcurrentLimit(3)
        builder.setProgressReportingInterval(3500L)
        builder.setAutoRetryMaxAttempts(2)
        // This call also sets the 20/20/50 s timeouts on the shared no-SSL builder.
        val okHttpClient = instance.buildClientWithoutSsl()
        builder.setHttpDownloader(OkHttpDownloader(okHttpClient))
        return Fetch.getInstance(builder.build())
    }

    private fun createOkHttpBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()

        // CLEARTEXT lets these clients make plain http requests.
        builder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))

        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.writeTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(40L, TimeUnit.SECONDS)

        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())

        try {
            // Initializing with a null KeyStore loads the system default trust store; first()
            // throws if there is no X509TrustManager, and the catch below handles that.
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            val defaultTrustManager = tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val trustManagers: Array<TrustManager> = arrayOf(defaultTrustManager)
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())
            val sslSocketFactory = sslContext.socketFactory

            // Set SSL Socket Factory with TrustManager
            builder.sslSocketFactory(sslSocketFactory, defaultTrustManager)

            // Add fallback for older devices (API 19 and below)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                // On API 19 and below, this replaces the earlier list and drops CLEARTEXT.
                builder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
            }

        } catch (e: Exception) {
            // After a failure the builder keeps OkHttp's default socket factory but still has the
            // specs, timeouts and verifier set above.
            Timber.e(e)
        }

        return builder
    }

    private fun subscribeToTopic() {
        try {
            // Any exception is swallowed, so a failed subscription does not stop startup.
            FirebaseMessaging.getInstance().subscribeToTopic("anime-en")
        } catch (exception: Exception) {

        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because loadCertBuilder and the helpers it calls reach the app through
        // instance.
        instance = this

        Branch.getAutoInstance(this)
        subscribeToTopic()
        // loadCertBuilder wraps any failure in RuntimeException, so a bad certificate stops
        // startup here.
        safeBuilder = loadCertBuilder(R.raw.norrovex)
        builderWithoutSsl = createOkHttpBuilder()
        trustAllBuilder = createOkHttpBuilder()
        // This is the only setting in which trustAllBuilder differs from builderWithoutSsl.
        trustAllBuilder?.retryOnConnectionFailure(false)


        // The HTTP builders are created before this check, so they exist even when the rest of
        // startup is skipped.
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

    private fun loadCertBuilder(certFile: Int): OkHttpClient.Builder {
        try {
            val appVer = 15.toString()
            // Stores version 15 in preferences; the same value is sent as the x-ap header.
            if (getHelper().getAppVersion() != 15) {
                instance.getHelper().setAppVersion(15)
            }
            // Loading CAs from an InputStream
            val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
            // One X.509 certificate is parsed from the raw resource passed in.
            val ca = cf.generateCertificate(instance.resources.openRawResource(certFile))

            // Creating a KeyStore containing our trusted CAs
            val keyStoreType: String = KeyStore.getDefaultType()
            val keyStore: KeyStore = KeyStore.getInstance(keyStoreType)
            keyStore.load(null, null)
            // The key store holds only this CA under the alias "ca", so the trust manager accepts
            // only chains that lead to it.
            keyStore.setCertificateEntry("ca", ca)

            // Creating a TrustManager that trusts the CAs in our KeyStore.
            val tmfAlgorithm: String = TrustManagerFactory.getDefaultAlgorithm()
            val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm)
            tmf.init(keyStore)

            val trustManagers = tmf.getTrustManagers()
            // Takes the first trust manager and casts it; a failed cast goes to the catch and is
            // rethrown.
            val defaultTrustManager = trustManagers[0] as X509TrustManager

            // Creating an SSLSocketFactory that uses our TrustManager
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(defaultTrustManager), SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
            // The local stand-in that ClientFactory's setting points the API at speaks plain http.
            if (ClientFactory.localBaseUrl() != null) clientBuilder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            clientBuilder.sslSocketFactory(sslSocketFactory, defaultTrustManager)
            clientBuilder.hostnameVerifier(PinnedHostnameVerifier)

            // Read and write may take up to 30 minutes; connecting is limited to 30 seconds.
            clientBuilder.readTimeout(30L, TimeUnit.MINUTES)
            clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
            clientBuilder.writeTimeout(30, TimeUnit.MINUTES)
            // Runs on every request, copying it and adding headers.
            clientBuilder.addInterceptor(Interceptor { chain ->
                val request1 = chain.request()
                val key = Bdjfldjfkjsoiuer.dfsldfjsjdfksecirjfret
                val builder: Request.Builder = request1.newBuilder()
                builder.header("x-st", key)
                builder.header("x-ap", appVer)
                builder.header("x-av", Build.VERSION.SDK_INT.toString())
                builder.header("x-pk", packageName)
                // Lowercased language code, e.g. "en".
                builder.header("language", Locale.getDefault().language.lowercase(Locale.getDefault()))
                // Keeps the original method and body on the copied request.
                builder.method(request1.method(), request1.body())

                try {
                    // Any exception while getting the country code only leaves out the x-c header.
                    builder.header("x-c", getCountryCode())
                } catch (exception: Exception) {
                }

                // User headers are sent only when a user is known; a missing auth token is sent as
                // an empty string.
                if (getUserModel() != null) {
                    builder.header("user-id", getUserModel()!!.getUserId().toString())
                    builder.header("auth-token", getUserModel()!!.getAuthToken() ?: "")
                }

                val request = builder.build()

                // Any exception from proceed becomes a 503 "Network error" response with body
                // "network error", so callers get an HTTP error instead of an exception; the
                // response carries the undecorated original request.
                val response = try {
                    chain.proceed(request)
                } catch (exception: Exception) {
                    Timber.d("internet connection error!")
                    val builder1: Response.Builder = Response.Builder()
                    builder1.code(503)
                    builder1.protocol(Protocol.HTTP_1_1)
                    builder1.message("Network error")
                    builder1.request(chain.request())
                    builder1.body(ResponseBody.create(null, "network error"))
                    builder1.build()
                }

                return@Interceptor response
            })

            return clientBuilder

        } catch (e: Exception) {
            // Rethrown unchecked, so onCreate fails instead of continuing with no certificate
            // builder.
            throw RuntimeException(e)
        }
    }
}
