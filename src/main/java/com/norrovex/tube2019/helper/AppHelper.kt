/*
 * Gathers app-wide helpers in one singleton object: date parsing and formatting, toasts, and
 * intents for sharing, links, store pages and feedback email. It also covers image loading with
 * Glide, share links built through Branch, and a login prompt dialog. Most date helpers use
 * SimpleDateFormat to convert between UTC and the device zone, and several build on parseDate,
 * parseServerDateTime and truncateToDay. Methods that take no Context get one from App.instance,
 * so App must be initialised before they run. Two pieces of mutable state are shared across calls:
 * a cached device id, and the last login dialog, which showLoginDialog sets and which
 * dismissDialog, getDialog and the click listeners read.
 */
package com.norrovex.tube2019.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import com.crashlytics.android.Crashlytics
import de.hdodenhof.circleimageview.CircleImageView
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import io.branch.referral.Branch
import org.apache.commons.lang3.StringEscapeUtils
import timber.log.Timber

/**
 * Because this is a Kotlin object, one shared instance holds deviceId and dialog for the whole
 * process.
 */
object AppHelper {
    /**
     * Exposes the object itself as a static field, so Java callers can write AppHelper.instance.
     */
    @JvmField val instance: AppHelper = this
    /**
     * Filled by getDeviceId on its first successful lookup; it stays empty when the lookup throws,
     * so a later call retries.
     */
    private var deviceId = ""
    private val months = arrayOf("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December")
    private val monthAbbreviations = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    /**
     * True exactly when the system reports a non-null active NetworkInfo, read through the
     * application context of App.instance.
     */
    val isNetworkAvailable: Boolean
        get() {
            val connectivityManager = App.instance.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null
        }

    /**
     * Null or empty input gives an empty string; otherwise a yyyy-MM-dd value is parsed and only
     * its four-digit year is returned.
     */
    @JvmStatic
    fun extractYear(dateString: String?): String? {
        var dateString = dateString
        if (dateString == null || dateString.length == 0) {
            return ""
        }
        val input = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val output = SimpleDateFormat("yyyy", Locale.ENGLISH)
        try {
            val oneWayTripDate = input.parse(dateString)
            dateString = output.format(oneWayTripDate)
        } catch (e: Exception) {

        }

        // Holds the formatted year, or the untouched input when parsing failed, so callers can get
        // back text that is not a year.
        return dateString
    }

    /**
     * Keeps past or present timestamps and replaces future ones with the current time; the
     * difference is in milliseconds and only its sign is used, e.g. with now at 10000, an input of
     * 12000 returns 10000 and 8000 returns 8000.
     */
    fun clampToNow(time: Long): Long {
        val timeDifferenceInMin = System.currentTimeMillis() - time

        return if (timeDifferenceInMin < 0) System.currentTimeMillis() else time
    }

    /**
     * Reads a yyyy-MM-dd HH:mm:ss string as UTC, writes that instant as text in the device zone,
     * then parses the text back in the device zone, so the Date is the UTC instant; e.g. 12:00:00
     * becomes 14:00:00 text in a UTC+2 zone and parses back to the same moment. Any failure,
     * including a ParseException, is rethrown wrapped in a plain Exception.
     */
    fun parseServerDateTime(ourDate: String): Date {
        var ourDate = ourDate
        try {
            var formatter: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            formatter!!.timeZone = TimeZone.getTimeZone("UTC")
            val value = formatter.parse(ourDate)

            formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            formatter.timeZone = TimeZone.getDefault()
            ourDate = formatter.format(value)

            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(ourDate)
        } catch (e: Exception) {
            throw Exception(e)
        }

    }

    /**
     * Accepts only the ISO form with milliseconds and a literal trailing Z, read as UTC, and
     * converts it by the same device-zone round trip as parseServerDateTime. Unlike that method it
     * never throws: any failure yields the current time.
     */
    fun parseIsoDateTime(ourDate: String): Date {
        var dateValue: Date
        try {
            val isoFormatWithMs = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            isoFormatWithMs.timeZone = TimeZone.getTimeZone("UTC")

            dateValue = isoFormatWithMs.parse(ourDate)

            val localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            localFormat.timeZone = TimeZone.getDefault()

            val localDate = localFormat.format(dateValue)
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(localDate)
        } catch (e: Exception) {
            dateValue = Date()
        }

        return dateValue
    }

    /**
     * Null or empty links and any link starting with http are returned as given; other values are
     * treated as encrypted and passed to CryptoHelper.decrypt with the cipher configuration from
     * Bdjfldjfkjsoiuer. A decryption exception is reported to Crashlytics, and the original text
     * is then returned.
     */
    fun decryptLink(videoUrl: String?): String? {
        var link = videoUrl
        if (!(videoUrl != null && !videoUrl.isEmpty())) {
            return videoUrl
        }
        if (!videoUrl.startsWith("http")) {
            try {
                link = CryptoHelper.decrypt(Bdjfldjfkjsoiuer.cipherConfig, videoUrl)
            } catch (ex: Exception) {
                Crashlytics.logException(ex)
                Crashlytics.log("AppHelper#decryptLink:Exception")
            }

        }
        // an empty decryption result falls back to the original link
        return if (link != null && !link.isEmpty()) link else videoUrl
    }

    /**
     * Turns Java escape sequences into the characters they stand for, e.g. a backslash followed by
     * n becomes a newline; if unescaping throws, the input is returned unchanged.
     */
    fun unescapeText(text: String): String? {
        var text = text
        text = try {
            StringEscapeUtils.unescapeJava(text)
        } catch (e: Exception) {
            return text
        }

        return text
    }

    /**
     * Compares the episode day, read through parseDate, with local midnight today and counts whole
     * days between them; TimeUnit.convert truncates toward zero, so partial days are dropped. A
     * count of 0 gives the today string and 1 the tomorrow string. Any other count up to 6,
     * negatives included, gives the upper-cased weekday name, e.g. 3 days ahead. Larger counts,
     * e.g. 10, give the two-digit day, a space and the upper-cased month name. Any exception is
     * logged through Timber and yields an empty string.
     */
    fun getRelativeDate(episodeDate: String): String {
        return try {
            val cal = Calendar.getInstance()
            val maxDays = cal.getActualMaximum(Calendar.DATE)

            val date = parseDate(episodeDate)
            val today = truncateToDay(Date())
            val diff = date.time - today.time
            val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)

            if (days == 0L) {
                App.instance.getString(R.string.today)
            } else if (days == 1L) {
                App.instance.getString(R.string.tomorrow)
            } else if (days <= 6) {
                val format = SimpleDateFormat("EEEE", Locale.getDefault())
                format.format(date).toUpperCase()
            } else {
                val formatDate = SimpleDateFormat("MMMM", Locale.getDefault())
                val formatMonth = SimpleDateFormat("dd", Locale.getDefault())

                formatMonth.format(date) + " " + formatDate.format(date).toUpperCase()
            }
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }

    }

    /**
     * Treats the package as installed if any of three lookups succeeds: getApplicationInfo, then
     * getPackageInfo with GET_ACTIVITIES, then getPackageInfo with no flags. It returns false only
     * when all three throw. The first lookup catches only NameNotFoundException, so other errors
     * from it propagate to the caller.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val pm = App.instance.packageManager
        try {
            pm.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            } catch (e1: Exception) {
                try {
                    pm.getPackageInfo(packageName, 0)
                } catch (e2: Exception) {
                    return false
                }

                return true
            }

            return true
        }

        return true
    }

    /**
     * Writes at error level under the tag default with a "log: ->" prefix, so the message appears
     * even when lower log levels are filtered out.
     */
    fun logMessage(message: String) {
        Log.e("default", "log: ->$message")
    }

    /**
     * Reads the date through parseDate and returns the two-digit day, a space and the full month
     * name, upper-cased in the device locale; errors are logged through Timber and give an empty
     * string.
     */
    fun formatMonthDay(serverDate: String): String {
        return try {
            val date = parseDate(serverDate)
            val formatMonth = SimpleDateFormat("MMMM", Locale.getDefault())
            val formatDate = SimpleDateFormat("dd", Locale.getDefault())

            formatDate.format(date) + " " + formatMonth.format(date).toUpperCase()

        } catch (e: Exception) {
            Timber.e(e)
            ""
        }

    }

    /**
     * Returns two strings built from a yyyy-MM-dd date parsed in the device zone: day, abbreviated
     * month and year, then HH:mm. A ParseException is rethrown wrapped in Exception; other
     * exceptions pass through unwrapped.
     */
    fun formatDateAndTime(dateStr: String): ArrayList<String> {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = format.parse(dateStr)

            val year = SimpleDateFormat("yyyy", Locale.getDefault())
            val month = SimpleDateFormat("MM", Locale.getDefault())
            val day = SimpleDateFormat("dd", Locale.getDefault())
            val time = SimpleDateFormat("HH:mm", Locale.getDefault())

            val yearString = year.format(date)
            // MM runs from 01 to 12, so subtracting one indexes monthAbbreviations from 0 to 11,
            // e.g. 03 gives Mar; the name therefore stays English whatever the device locale.
            val month_name = monthAbbreviations[Integer.parseInt(month.format(date)) - 1]
            val dayString = day.format(date)
            val timeString = time.format(date)

            val dateTime = ArrayList<String>()
            dateTime.add(dayString + " " + month_name + " " + yearString)
            dateTime.add(timeString)

            return dateTime
        } catch (e: ParseException) {
            throw Exception(e)
        }

    }

    /**
     * Skips null or empty messages; otherwise shows a short toast on the application context, so
     * no activity is needed.
     */
    fun showToastMessage(message: String?) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(App.instance.applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * string_resource must be a string resource id, which Toast resolves to text.
     */
    fun showToastResource(string_resource: Int) {
        Toast.makeText(App.instance.applicationContext, string_resource, Toast.LENGTH_SHORT).show()
    }

    /**
     * Unlike the two helpers above, this one uses the caller's context and duration, and it shows
     * empty text too.
     */
    fun showToast(context: Context, message: String, toastDuration: Int) {
        Toast.makeText(context, message, toastDuration).show()
    }

    /**
     * Reads yyyy-MM-dd as midnight UTC, formats that instant as a day in the device zone, and
     * parses that day back as local midnight. In zones behind UTC the formatted day is the
     * previous one; e.g. at UTC-5, midnight UTC is 19:00 local on the day before. In zones ahead
     * of UTC the day is kept. Failures are rethrown wrapped in Exception.
     */
    fun parseDate(ourDate: String): Date {
        var ourDate = ourDate
        try {
            var formatter: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            formatter!!.timeZone = TimeZone.getTimeZone("UTC")
            val value = formatter.parse(ourDate)

            formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            formatter.timeZone = TimeZone.getDefault()
            ourDate = formatter.format(value)

            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(ourDate)
        } catch (e: Exception) {
            throw Exception(e)
        }

    }

    /**
     * Multiplies the seconds by 1000 to get milliseconds (e.g. 60 gives 60000), formats the
     * instant as UTC text, and reads it back through parseServerDateTime, which treats that text
     * as UTC, so the result is the same instant. Any failure returns null instead of throwing.
     */
    fun fromUnixSeconds(timestampSeconds: Long): Date? {
        try {
            val datetime = Date(timestampSeconds * 1000)
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            val dateFormatted = format.format(datetime)
            return parseServerDateTime(dateFormatted)
        } catch (e: Exception) {

        }

        return null
    }

    /**
     * Uses the same UTC-to-device-zone day round trip as parseDate and likewise wraps failures in
     * Exception.
     */
    fun normalizeDate(ourDate: String): Date {
        var ourDate = ourDate
        try {
            var formatter: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            formatter!!.timeZone = TimeZone.getTimeZone("UTC")
            val value = formatter.parse(ourDate)

            formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            formatter.timeZone = TimeZone.getDefault()
            ourDate = formatter.format(value)

            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(ourDate)
        } catch (e: Exception) {
            throw Exception(e)
        }

    }

    /**
     * Sends plain text with a fixed subject through the system chooser titled with the share_link
     * string; if the chooser cannot be started, the failure is ignored.
     */
    fun shareText(context: Context, text: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Anime Fanz Tube App - Free Watch Anime")

        try {
            context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_link)))
        } catch (ex: Exception) {

        }

    }

    /**
     * Clears the current bitmap first, so the view shows nothing until Glide delivers;
     * requestListener may be null. Exceptions from building the request are only logged.
     */
    fun loadImage(imageView: ImageView, image: String?, requestListener: RequestListener<Drawable>?) {
        imageView.setImageBitmap(null)

        try {
            val request = Glide.with(imageView.context).load(image)
            request.listener(requestListener)
            request.into(imageView)
        } catch (e: Exception) {
            Log.e("this", "setImage: ")
        }

    }

    /**
     * Tries the market: URI first, which opens an installed store app. When no activity handles
     * it, it falls back to the https store web page, and if that also fails it shows a toast.
     */
    fun openPlayStore(context: Context, appPackage: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage")))
        } catch (anfe: android.content.ActivityNotFoundException) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")))
            } catch (ex: Exception) {
                showToastMessage("No Launcher App found try install manually.")
            }

        }

    }

    /**
     * Gives the whole minutes between timeMilis and now, truncated by integer division, e.g.
     * 150000 ms ago gives 2; a time in the future gives zero or a negative value.
     */
    fun minutesSince(timeMilis: Long): Long {
        return (Date().time - timeMilis) / 1000 / 60
    }

    /**
     * Expired means more than 200 whole minutes since lastSessionTime on App.instance.helper;
     * exactly 200 still counts as active.
     */
    fun isSessionExpired(): Boolean {
        val lastSessionMilis = App.instance.helper.lastSessionTime
        val expired = minutesSince(lastSessionMilis) > 200

        return expired
    }

    /**
     * Formats the date as yyyy-MM-dd and parses it back in the device zone, which drops the time
     * and gives local midnight of the same day; failures are wrapped in Exception.
     */
    fun truncateToDay(date: Date): Date {
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val value = formatter.format(date)
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(value)
        } catch (e: Exception) {
            throw Exception(e)
        }

    }

    /**
     * When neither of the two listed packages is installed, it opens the feedback email with
     * send_error false and returns true whatever that call returns. Otherwise it views a fixed web
     * link. If starting that throws, it returns sendFeedbackEmail's result, and a second web link
     * is tried only if that call throws.
     */
    fun openMessenger(context: Context): Boolean {
        if (!(isPackageInstalled("com.facebook.orca") || isPackageInstalled("com.facebook.mlite"))) {
            sendFeedbackEmail(context, false)
            return true
        }

        val facebookIntent = Intent()
        facebookIntent.action = Intent.ACTION_VIEW
        try {
            facebookIntent.data = Uri.parse("http://m.me/samplepage")
            context.startActivity(facebookIntent)
            return true
        } catch (e: Exception) {
            try {
                return sendFeedbackEmail(context)
            } catch (ex: Exception) {
                try {
                    facebookIntent.data = Uri.parse("https://www.facebook.com/samplepage/")
                    context.startActivity(facebookIntent)
                    return true
                } catch (e2: Exception) {

                }

            }

        }

        return false
    }

    /**
     * Builds a Branch universal object keyed content/<contentId>, with the title, an optional
     * image and a description that is empty when null, marked for public indexing. Its link
     * properties carry contentId as the video_id control parameter. generateShortUrl works
     * asynchronously and hands the short link or an error to callback, so nothing is returned
     * here.
     */
    fun shareContent(context: Context, contentId: Int, title: String, imageUrl: String?, imageSubText: String?, callback: Branch.BranchLinkCreateListener) {
        val share = BranchUniversalObject()
        share.setCanonicalIdentifier("content/" + contentId)
        share.setTitle(title)
        if (imageUrl != null) share.setContentImageUrl(imageUrl)
        share.setContentDescription(imageSubText ?: "")
        share.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        val linkProperties = LinkProperties()
        linkProperties.setChannel("animetube")
        linkProperties.setFeature("sharing")
        linkProperties.setCampaign("share video")
        linkProperties.addControlParameter("video_id", contentId.toString())

        share.generateShortUrl(context, linkProperties, callback)
    }

    /**
     * Shows an install prompt inflated from second_app_install_dialog, with the message set in
     * code and the installer_app button hidden. The social_app button, held in the variable
     * cancel, opens the store page through SocialAppClickListener. This dialog is not stored in
     * the dialog field, so dismissDialog does not close it.
     */
    fun showSocialAppDialog(activity: Activity) {
        val dialog = AlertDialog.Builder(activity)
        val dialogInflater = activity.layoutInflater
        val dialogView = dialogInflater.inflate(R.layout.second_app_install_dialog, null)
        val cancel = dialogView.findViewById<Button>(R.id.social_app)!!
        val txtMessage = dialogView.findViewById<TextView>(R.id.message)!!
        txtMessage.text = "To Share content on wall you need to install NorroVex Social App"
        val openPlayStore = dialogView.findViewById<Button>(R.id.installer_app)!!
        openPlayStore.visibility = View.GONE
        cancel.setOnClickListener(SocialAppClickListener(activity))
        dialog.setView(dialogView)
        dialog.create().show()
    }

    /**
     * Builds the link the same way as shareContent, but keys it by the string videoId, sets no
     * image, uses a different campaign and puts the id under the youtube_video_id control
     * parameter.
     */
    fun shareYoutubeVideo(context: Context, videoId: String, title: String, imageSubText: String?, callback: Branch.BranchLinkCreateListener) {
        val share = BranchUniversalObject()
        share.setCanonicalIdentifier("content/" + videoId)
        share.setTitle(title)
        share.setContentDescription(imageSubText ?: "")
        share.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        val linkProperties = LinkProperties()
        linkProperties.setChannel("animetube")
        linkProperties.setFeature("sharing")
        linkProperties.setCampaign("share youtube")
        linkProperties.addControlParameter("youtube_video_id", videoId)

        share.generateShortUrl(context, linkProperties, callback)
    }

    /**
     * Returns the cached ANDROID_ID once a read has succeeded. If reading throws, it returns an
     * empty string and leaves the cache empty, so the next call tries again.
     */
    fun getDeviceId(context: Context): String {

        if (deviceId != null && !deviceId.isEmpty()) {
            return deviceId
        }

        try {
            deviceId = Settings.Secure.getString(context.contentResolver,
                    Settings.Secure.ANDROID_ID)
            return deviceId
        } catch (ex: Exception) {

        }

        return ""
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the chooser to email apps, and send_error picks the
     * start-issue subject over the feedback one. It returns true once the chooser is started and
     * false if that throws, so openMessenger never receives an exception from it.
     */
    fun sendFeedbackEmail(context: Context, send_error: Boolean = false): Boolean {
        var send_error = send_error
        try {
            val email = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@example.com", null))
            if (send_error) {
                email.putExtra(Intent.EXTRA_SUBJECT, "AnimeTube App Start Issue v15")
            } else {
                email.putExtra(Intent.EXTRA_SUBJECT, "AnimeTube App Feedback v15")
            }
            email.putExtra(Intent.EXTRA_TEXT, "Your feedback here!")
            context.startActivity(Intent.createChooser(email, "Send email..."))

            return true
        } catch (ex: Exception) {

        }

        return false
    }

    /**
     * Opens any URI with ACTION_VIEW; only a missing handler is caught and reported with a toast,
     * and other exceptions reach the caller.
     */
    fun openLink(context: Context, link: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (anfe: android.content.ActivityNotFoundException) {
            showToastMessage("No Launcher App found try open manually.")
        }

    }

    /**
     * Builds the BigDecimal from the float's decimal string, so it sees 1.231 rather than a binary
     * approximation, then rounds toward positive infinity. For example, roundFloat(1.231f, 2)
     * gives 1.24, and roundFloat(-1.239f, 2) gives -1.23.
     */
    fun roundFloat(value: Float, decimalPlaces: Int): Float {
        val bigDecimal = BigDecimal(value.toString())
        val rounded = bigDecimal.setScale(decimalPlaces, BigDecimal.ROUND_CEILING)
        return rounded.toFloat()
    }

    /**
     * userType 3 gets a width-4 border in colorThemeDarkRed, 4 gets a width-4 border in
     * colorGolden, and every other value gets a width-2 border in colorIcon.
     */
    fun setBorderStyle(context: Context, imageView: CircleImageView, userType: Int) {
        when (userType) {
            3 -> {
                imageView.borderWidth = 4
                imageView.borderColor = ContextCompat.getColor(context, R.color.colorThemeDarkRed)
            }
            4 -> {
                imageView.borderWidth = 4
                imageView.borderColor = ContextCompat.getColor(context, R.color.colorGolden)
            }
            else -> {
                imageView.borderWidth = 2
                imageView.borderColor = ContextCompat.getColor(context, R.color.colorIcon)
            }
        }

    }

    /**
     * An empty url clears the view and returns at once. Otherwise the url goes through
     * App.resolveImageUrl and Glide loads it as a bitmap; submit().get() blocks until the load
     * ends, so this must run off the main thread, and the result reaches the caller only through
     * listener. Exceptions, including a failed get, are logged and swallowed.
     */
    fun loadBitmap(imageView: ImageView, url: String, listener: RequestListener<Bitmap>) {

        if (TextUtils.isEmpty(url)) {
            imageView.setImageBitmap(null)
            return
        }
        var image = App.resolveImageUrl(url)

        try {
            val request = Glide.with(imageView.context).asBitmap()
            request.load(image)
            request.listener(listener)
            request.submit().get()
        } catch (e: Exception) {
            Log.e("this", "setImage: ")
        }

    }

    /**
     * Inserts the bitmap into the MediaStore images collection, titled with a fixed prefix plus
     * the current time in milliseconds; a null path from the insert gives Uri.EMPTY instead of
     * throwing.
     */
    fun saveImageToGallery(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "NorroVexTubePics-" + System.currentTimeMillis(), null)
        return if (path != null) Uri.parse(path) else Uri.EMPTY
    }

    /**
     * Reads the private dialog field of the instance passed in; since AppHelper is a single
     * object, the listeners get the last dialog showLoginDialog created, or null before any was
     * created.
     */
    fun getDialog(appHelper: AppHelper): AppCompatAlertDialog? {
        return appHelper.dialog
    }

    /**
     * Worked through with widthParam 1000 and heightParam 50: a 1200-pixel screen gives extra 200,
     * 20 percent, width 1200, position 60 and isLeft true. An 800-pixel screen gives width 800,
     * position 40 and isLeft false.
     */
    fun computeLayout(context: Context, widthParam: Float, heightParam: Float): LayoutResult {
        val actualCanvasWidth = context.resources.displayMetrics.widthPixels

        val result = LayoutResult()

        // shifts the position by the percentage the screen width differs from widthParam
        if (actualCanvasWidth > widthParam) {
            val extra = actualCanvasWidth - widthParam
            val extraPercent = (extra / widthParam) * 100
            result.width = widthParam + extra
            result.position = (extraPercent * heightParam / 100) + heightParam
            result.isLeft = true
        } else if (actualCanvasWidth <= widthParam) {
            val extra = widthParam - actualCanvasWidth
            val extraPercent = (extra / widthParam) * 100
            // In this branch the width is widthParam minus the shortfall, which matches the
            // screen.
            result.width = widthParam - extra
            result.position = heightParam - (extraPercent * heightParam / 100)
            result.isLeft = false
        }

        return result
    }

    /**
     * Holds the last login dialog from showLoginDialog and is read by getDialog and dismissDialog.
     * Nothing here sets it back to null, so it can refer to a dialog that has already closed.
     */
    private var dialog: AppCompatAlertDialog? = null

    /**
     * Returns true when App.instance has a user model. Otherwise it builds and shows the login
     * dialog, wires its login and close buttons to the two listeners, stores it in dialog and
     * returns false. Each call made without a user creates a new dialog and overwrites the stored
     * one.
     */
    fun showLoginDialog(activity: Activity): Boolean {

        if (App.instance.getUserModel() == null) {
            val alertDialog = AppCompatAlertDialog.Builder(activity)
            val alertDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_login, null)
            val saveButton = alertDialogView.findViewById<Button>(R.id.login)!!
            val skipLogin = alertDialogView.findViewById<Button>(R.id.close)!!
            saveButton.setOnClickListener(LoginClickListener(activity))
            skipLogin.setOnClickListener(CloseClickListener)
            alertDialog.setView(alertDialogView)
            dialog = alertDialog.create()
            dialog!!.show()
            return false
        }

        return true
    }

    /**
     * Uses cancel, which also fires any cancel listener set on the dialog before closing it; the
     * field keeps its reference afterwards.
     */
    fun dismissDialog() {
        if (dialog != null) {
            dialog!!.cancel()
        }
    }

    /**
     * Mutable holder that computeLayout fills: width and position are in the same units as its
     * inputs, and isLeft is true only when the screen is wider than widthParam.
     */
    class LayoutResult {
        var position: Float = 0.toFloat()
        var width: Float = 0.toFloat()
        var isLeft: Boolean = false
    }

}
