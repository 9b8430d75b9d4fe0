/*
 * Formats counts, durations, relative times and season or episode labels into TextViews, and loads
 * image URLs into ImageViews that may sit beside a progress spinner. Most text setters first
 * switch the text to white when the prefs report dark mode, then write the formatted value. The
 * image loaders scan a ViewGroup's children for an image view and a ProgressBar, then show and
 * tint the spinner. They start the load through AppHelper.loadImage and hide the spinner again
 * from the Glide listener. Both episode loaders can fall back to the anime's image when the
 * episode has none, or when the episode thumbnail fails through ImageLoadCallback;
 * loadEpisodeImage gets that image from a database lookup run in a coroutine.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norrovex.tube2019.App
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.AppPrefs
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.model.EpisodeWallModel
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as Target2
import com.facebook.login.widget.ProfilePictureView
import com.github.curioustechizen.ago.RelativeTimeTextView
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import java.util.Locale
import java.util.Random

object BindingAdapterMethods {
    @JvmStatic
    fun loadTintedImage(view: ImageView, image: String?) {
        // A null or empty URL skips loading and goes straight to a random tint.
        if (image != null && image.isNotEmpty()) {
            // Tint is applied only when the load fails; on success any earlier filter is cleared.
            AppHelper.loadImage(view, image, object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target2<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The random tint keeps red at 255 and draws green and blue from 0 to 255, so
                    // draws of 10 and 200 give rgb(255, 10, 200); every failure draws a new
                    // colour.
                    val rnd = Random()
                    val color = Color.rgb(
                        255,
                        rnd.nextInt(256),
                        rnd.nextInt(256)
                    )
                    view.setColorFilter(color)
                    // Returning false lets Glide still pass the failure on to the target after the
                    // tint is set.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target2<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Without this, a view reused after a failed or empty load would keep its tint
                    // over a real image.
                    view.clearColorFilter()
                    return false
                }
            })
        } else {
            // Same tint rule as the failure path; the image content itself is left as it was.
            val rnd = Random()
            val color = Color.rgb(
                255,
                rnd.nextInt(256),
                rnd.nextInt(256)
            )
            view.setColorFilter(color)
        }
    }

    @JvmStatic
    fun setYoutubeTimeAgo(mRelativeTimeTextView: RelativeTimeTextView, mTimeDate: String?) {
        // Dark mode forces white text; there is no else branch, so in light mode the view keeps
        // the colour it already had.
        if (App.getInstance().getHelper().isDarkMode()) {
            mRelativeTimeTextView.setTextColor(
                ContextCompat.getColor(
                    App.getInstance().getApplicationContext(),
                    R.color.white
                )
            )
        }
        try {
            if (mTimeDate != null && mTimeDate.isNotEmpty()) {
                // The string is parsed as an ISO date-time, and the result goes through
                // AppHelper.clampToNow before it becomes the reference time the view counts from.
                val date = AppHelper.parseIsoDateTime(mTimeDate)
                mRelativeTimeTextView.setReferenceTime(AppHelper.clampToNow(date.time))
            }
        } catch (exception: Exception) {
            // Any parse error is logged, and the view keeps its previous reference time and text.
            Timber.tag(ProfilePictureView.TAG).e("setYoutubeTimeAgo: %s", exception.message)
        }
    }

    @JvmStatic
    fun setTimeAgoOrToday(mRelativeTimeTextView: RelativeTimeTextView, mTimeDate: String?) {
        if (App.getInstance().getHelper().isDarkMode()) {
            mRelativeTimeTextView.setTextColor(
                ContextCompat.getColor(
                    App.getInstance(),
                    R.color.white
                )
            )
        }
        try {
            if (mTimeDate != null && mTimeDate.isNotEmpty()) {
                // A value containing a space goes to parseServerDateTime; any other value goes to
                // normalizeDate.
                val date =
                    if (mTimeDate.contains(" ")) AppHelper.parseServerDateTime(mTimeDate)
                    else AppHelper.normalizeDate(mTimeDate)
                // DateUtils.isToday compares against the device's current day, so any time on that
                // day shows the fixed word Today instead of a relative time.
                if (DateUtils.isToday(date.time)) {
                    mRelativeTimeTextView.text = "Today"
                } else {
                    mRelativeTimeTextView.setReferenceTime(AppHelper.clampToNow(date.time))
                }
            }
        } catch (exception: Exception) {
            Timber.tag(ProfilePictureView.TAG).e("setTimeAgo: %s", exception.message)
        }
    }

    @JvmStatic
    fun setTimeAgo(mRelativeTimeTextView: RelativeTimeTextView, mTimeDate: String?) {
        if (App.getInstance().getHelper().isDarkMode()) {
            mRelativeTimeTextView.setTextColor(
                ContextCompat.getColor(
                    App.getInstance(),
                    R.color.white
                )
            )
        }
        try {
            if (mTimeDate != null && mTimeDate.isNotEmpty()) {
                // Unlike setTimeAgoOrToday, this tests for any whitespace, so a tab or newline
                // also selects parseServerDateTime; there is no Today special case.
                if (StringUtils.containsWhitespace(mTimeDate)) {
                    mRelativeTimeTextView.setReferenceTime(
                        AppHelper.clampToNow(
                            AppHelper.parseServerDateTime(mTimeDate).time
                        )
                    )
                } else {
                    mRelativeTimeTextView.setReferenceTime(
                        AppHelper.clampToNow(AppHelper.normalizeDate(mTimeDate).time)
                    )
                }
            }
        } catch (exception: Exception) {
            // Errors here go to Log rather than Timber, under the same tag.
            Log.e(ProfilePictureView.TAG, "setTimeAgo: " + exception.message)
        }
    }

    @JvmStatic
    fun setLikesCount(view: TextView, likes: Long) {
        if (App.getInstance().getHelper().isDarkMode()) {
            view.setTextColor(
                ContextCompat.getColor(
                    App.getInstance(),
                    R.color.white
                )
            )
        }
        when {
            // Exactly 1 takes the singular string; 0 and negative counts fall to the else branch
            // with the plural.
            likes == 1.toLong() -> {
                view.setText(likes.toString() + " " + App.getInstance().getString(R.string.like))
            }
            // Millions are tested before thousands, so 2,500,000 becomes 2.5M rather than matching
            // the K branch.
            likes >= 1000000 -> {
                // The count divided by 1,000,000 is passed to AppHelper.roundFloat with 1 and then
                // turned into text.
                var formattedVal = AppHelper.roundFloat(likes.toFloat() / 1000000, 1).toString()
                // A trailing .0 is cut, so 3,000,000 gives the text 3.0, trimmed to 3, and shows
                // as 3M likes, while 3,400,000 keeps 3.4M.
                if (formattedVal.endsWith(".0")) {
                    formattedVal = formattedVal.substring(0, formattedVal.length - 2)
                }
                view.setText(formattedVal + "M" + " " + App.getInstance().getString(R.string.likes))
            }
            likes >= 1000 -> {
                // Same scheme with 1000: 1500 gives 1.5K likes, and 2000 gives 2.0, trimmed to 2K
                // likes.
                var formattedVal = AppHelper.roundFloat(likes.toFloat() / 1000, 1).toString()
                if (formattedVal.endsWith(".0")) {
                    formattedVal = formattedVal.substring(0, formattedVal.length - 2)
                }
                view.setText(formattedVal + "K" + " " + App.getInstance().getString(R.string.likes))
            }
            else -> {
                // Below 1000 the raw number is shown, for example 0 likes or 999 likes.
                view.setText(likes.toString() + " " + App.getInstance().getString(R.string.likes))
            }
        }
    }

    @JvmStatic
    fun setViewsCount(view: TextView, views: Long) {
        if (App.getInstance().getHelper().isDarkMode()) {
            view.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
        }
        when {
            // Same order of thresholds and same .0 trimming as setLikesCount, using the View and
            // Views strings.
            views == 1.toLong() -> {
                view.setText(views.toString() + " " + App.getInstance().getString(R.string.View))
            }
            views >= 1000000 -> {
                var formattedVal = AppHelper.roundFloat(views.toFloat() / 1000000, 1).toString()
                if (formattedVal.endsWith(".0")) {
                    formattedVal = formattedVal.substring(0, formattedVal.length - 2)
                }
                view.setText(formattedVal + "M" + " " + App.getInstance().getString(R.string.Views))
            }
            views >= 1000 -> {
                var formattedVal = AppHelper.roundFloat(views.toFloat() / 1000, 1).toString()
                if (formattedVal.endsWith(".0")) {
                    formattedVal = formattedVal.substring(0, formattedVal.length - 2)
                }
                view.setText(formattedVal + "K" + " " + App.getInstance().getString(R.string.Views))
            }
            else -> {
                view.setText(views.toString() + " " + App.getInstance().getString(R.string.Views))
            }
        }
    }

    @JvmStatic
    fun setDuration(view: TextView, seconds: Long) {
        if (App.getInstance().getHelper().isDarkMode()) {
            view.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
        }
        // Hours are whole 3600-second blocks, and mins comes from the remainder, so it stays below
        // 60; seco is the last 0 to 59 seconds. For example, 3725 gives 1 hour, a remainder of
        // 125, 2 minutes and 5 seconds, printed as 01:02:05.
        val hours = seconds / 3600
        val secs = seconds % 3600
        val mins = secs / 60
        val seco = seconds % 60
        // Hours appear only when non-zero, so 125 seconds prints 02:05; Locale.US keeps ASCII
        // digits whatever the device language, and %02d prints more digits above 99 hours.
        val value =
            if (hours == 0.toLong()) String.format(Locale.US, "%02d:%02d", mins, seco)
            else String.format(Locale.US, "%02d:%02d:%02d", hours, mins, seco)
        view.setText(value)
    }

    @JvmStatic
    fun setVisibilityFromInt(v: TextView, isPlayed: Int) {
        // Only the value 1 shows the view; 0, 2 or any other value hides it with GONE, which also
        // frees its layout space.
        if (isPlayed == 1) {
            v.visibility = View.VISIBLE
        } else {
            v.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setTruncatedText(mTextView: TextView, mText: String?) {
        var text = mText
        if (App.getInstance().getHelper().isDarkMode()) {
            mTextView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
        }

        // Null or empty text is passed through unchanged, so null clears the view.
        if (text != null && text.isNotEmpty()) {
            // More than 25 characters keeps the first 25 plus three dots, so the result is at most
            // 28 characters; text of exactly 25 is left whole.
            if (text.length > 25) {
                text = text.substring(0, 25) + "..."
            }
        }

        mTextView.text = text
    }

    @JvmStatic
    fun setEpisodeLabel(textView: TextView, model: EpisodeModel?) {
        // A null model leaves the view untouched; otherwise the short Ep form is used.
        if (model == null) return
        formatEpisodeLabel(textView, model.seasonType, model.seasonNumber, model.episode, false)
    }

    @JvmStatic
    fun setPreviewText(mTextView: TextView, mText: String?) {
        var text = mText
        if (App.getInstance().getHelper().isDarkMode()) {
            mTextView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
        }
        if (text != null && text.isNotEmpty()) {
            // Same truncation as setTruncatedText but at 50 characters, giving at most 53.
            if (text.length > 50) {
                text = text.substring(0, 50) + "..."
            }
        }
        mTextView.setText(text)
    }

    @JvmStatic
    fun setEpisodeLabel(textView: TextView, model: EpisodeWallModel?) {
        if (model == null) return
        // Same short-form label as the EpisodeModel overload.
        formatEpisodeLabel(textView, model.seasonType, model.seasonNumber, model.episode, false)
    }

    @JvmStatic
    fun formatEpisodeLabel(
        textView: TextView,
        seasonType: Int?,
        seasonNumber: Int,
        episode: Int,
        alwaysUseFullEpisodeWord: Boolean
    ) {
        /*
         * SeasonType=1 means Tv series and there is no seasonType for movie
         */
        if (seasonType == null || seasonType != 1) {
            // Any seasonType other than 1, null included, gives Movie followed by seasonNumber, so
            // 2 gives Movie 2; visibility is not changed on this path.
            var label = "Movie"
            label = "$label $seasonNumber"
            textView.text = label
            return
        }

        // Series labels force the view visible.
        textView.visibility = View.VISIBLE

        // The alwaysUseFullEpisodeWord flag has no effect in season 0; episodes below 10 get a
        // leading zero, so 7 gives Episode 07 and 12 gives Episode 12.
        if (seasonNumber == 0) {
            /*
             * S0 => always display Episode (full word)
             * Ex: Episode 01
             */
            val dispEpisodes =
                if (episode < 10) "Episode 0$episode" else "Episode $episode"
            textView.text = dispEpisodes
        } else {
            /*
             * S1+
             * -> short word -> Ex: S01 Ep01
             * -> full word -> Ex: S01 Episode 01
             */
            var eWord = "Episode "
            if (!alwaysUseFullEpisodeWord) {
                eWord = "Ep" // no space between Ep and the episode number
            }

            // Season and episode are zero-padded below 10, so season 3, episode 4 gives S03 Ep04
            // in short form, season 12, episode 15 gives S12 Ep15, and numbers of 100 or more
            // print in full.
            val displayEpisodes1 =
                if (seasonNumber < 10) "S0$seasonNumber" else "S$seasonNumber"
            val displayEpisodes2 =
                if (episode < 10) "$eWord" + "0" + episode else "$eWord$episode"

            val str = "$displayEpisodes1 $displayEpisodes2"
            textView.text = str
        }
    }

    @JvmStatic
    fun loadImageIntoGroup(viewGroup: ViewGroup, image: String?) {
        val childCount = viewGroup.childCount
        var view: ImageView? = null
        var viewC: CircleImageView? = null
        var progressBar: ProgressBar? = null

        loop@ for (i in 0 until childCount) {
            when {
                // CircleImageView extends ImageView, so it must be tested before the plain
                // ImageView branch or it would be taken as the plain image; a second
                // CircleImageView still lands in view through that later branch.
                viewGroup.getChildAt(i) is CircleImageView && viewC == null -> {
                    val v = viewGroup.getChildAt(i)
                    viewC = v as CircleImageView
                }
                // Each ProgressBar found replaces the previous one, so the last one seen before
                // the loop stops is used.
                viewGroup.getChildAt(i) is ProgressBar -> {
                    val v = viewGroup.getChildAt(i)
                    progressBar = v as ProgressBar
                }
                viewGroup.getChildAt(i) is ImageView && view == null -> {
                    val v = viewGroup.getChildAt(i)
                    view = v as ImageView
                }
            }
            // The scan stops once a progress bar and either image view are known, and without a
            // progress bar it reads every child; children before that point can fill both view and
            // viewC, and both are then loaded.
            if (view != null && progressBar != null) {
                break@loop
            } else if (viewC != null && progressBar != null) {
                break@loop
            }
        }
        // TextUtils.isEmpty treats null and an empty string alike.
        if (!TextUtils.isEmpty(image)) {
            if (progressBar != null) {
                progressBar.visibility = View.VISIBLE
                // SRC_IN recolours the spinner's indeterminate drawable with colorGoogle while
                // keeping its shape.
                progressBar.indeterminateDrawable.setColorFilter(
                    App.getInstance().resources.getColor(R.color.colorGoogle),
                    PorterDuff.Mode.SRC_IN
                )
            }
            if (view != null) {
                val progressChild: ProgressBar? = progressBar
                val imageChild: ImageView = view
                AppHelper.loadImage(imageChild, image, object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target2<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The drawable is cleared before the placeholder is set, and the spinner
                        // is hidden so it does not keep spinning after a failure.
                        imageChild.setImageDrawable(null)
                        progressChild?.visibility = View.GONE
                        imageChild.setImageResource(R.drawable.comment_placeholder)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target2<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the resource on the target, with or
                        // without a progress bar.
                        if (progressChild != null) {
                            progressChild.visibility = View.GONE
                            return false
                        }
                        return false
                    }
                })
            }
            // The circular view loads with its own listener; both listeners hide the same spinner,
            // so whichever load finishes first hides it.
            if (viewC != null) {
                val progressChild: ProgressBar? = progressBar
                val circleImageView: CircleImageView = viewC
                AppHelper.loadImage(circleImageView, image, object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target2<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressChild?.visibility = View.GONE
                        // Unlike the plain image path, this failure path does not clear the
                        // drawable before setting the placeholder.
                        circleImageView.setImageResource(R.drawable.comment_placeholder)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target2<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (progressChild != null) {
                            progressChild.visibility = View.GONE
                            return false
                        }
                        return false
                    }
                })
            }
        } else {
            // With no URL the spinner is hidden and only the circular view gets the placeholder; a
            // plain ImageView child keeps whatever image it had.
            if (progressBar != null) {
                progressBar.visibility = View.GONE
            }

            if (viewC != null) {
                viewC.setImageResource(R.drawable.comment_placeholder)
            }
        }

    }

    @JvmStatic
    fun setAnimeTitleById(tvTitle: TextView, animeId: Int) {
        // The lookup runs in a coroutine on the main dispatcher, so the title appears after this
        // method returns; GlobalScope ties the job to no view or screen lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            val model = App.getDatabase().animeDao().findAnimeById(animeId)
            if (model != null) {
                val animeName = model.title
                if (App.getInstance().getHelper().isDarkMode()) {
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            App.getInstance(),
                            R.color.white
                        )
                    )
                }
                tvTitle.text = animeName
            } else {
                // No matching record hides the title view.
                tvTitle.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    fun setColoredText(textView: TextView, mText: String?) {
        if (App.getInstance().getHelper().isDarkMode()) {
            textView.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
        }
        textView.text = mText
    }

    @JvmStatic
    fun loadEpisodeWallImage(viewGroup: ViewGroup, model: EpisodeWallModel?) {
        if (model == null) return
        // A null or empty episode image loads the anime image directly; otherwise the episode
        // thumbnail loads, with the anime image as its failure fallback.
        if (model.image.isNullOrEmpty()) {
            loadImageWithProgress(viewGroup, model.animeImage)
        } else {
            // The !! cannot throw here because isNullOrEmpty was false.
            loadEpisodeThumbnail(viewGroup, model.image!!, model.animeImage)
        }
    }

    @JvmStatic
    fun loadEpisodeImage(viewGroup: ViewGroup, episodeModel: EpisodeModel?) {
        // A binding runs once before its episode is set; there is nothing to load then.
        if (episodeModel == null) return
        GlobalScope.launch(Dispatchers.Main) {
            // There are four cases. Without an episode image, a found record loads the anime image
            // and a missing record loads nothing. With an episode image, a found record loads it
            // with the anime image as fallback, and a missing record loads it with no fallback.
            val model = App.getDatabase().animeDao().findAnimeById(episodeModel.animeId)
            if (TextUtils.isEmpty(episodeModel.image)) {
                if (model != null) {
                    loadImageWithProgress(viewGroup, model.image)
                }
            } else {
                if (model != null) {
                    loadEpisodeThumbnail(viewGroup, episodeModel.image!!, model.image)
                } else {
                    loadImageWithProgress(viewGroup, episodeModel.image)
                }
            }
        }
    }
    /**
     * Loads the episode image into the group's first ImageView and, through ImageLoadCallback,
     * retries with fallbackUrl if that load fails.
     */
    fun loadEpisodeThumbnail(
        viewGroup: ViewGroup,
        episode: String,
        fallbackUrl: String?
    ) {
        val childCount = viewGroup.childCount
        var view: ImageView? = null
        var progressBar: ProgressBar? = null

        loop@ for (i in 0 until childCount) {
            // Any ImageView subclass, a CircleImageView included, counts as the image here, and
            // only the first one found is kept.
            if (viewGroup.getChildAt(i) is ImageView) {
                if (view == null) {
                    val v = viewGroup.getChildAt(i)
                    view = v as ImageView
                }
            } else if (viewGroup.getChildAt(i) is ProgressBar) {
                val v = viewGroup.getChildAt(i)
                progressBar = v as ProgressBar
            }
            if (view != null && progressBar != null) {
                break@loop
            }
        }

        // Without an ImageView child nothing is loaded and the spinner is left as it was.
        if (view != null) {
            if (progressBar != null) {
                progressBar.visibility = View.VISIBLE
                progressBar.indeterminateDrawable.setColorFilter(
                    App.getInstance().resources.getColor(R.color.colorGoogle),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // Handler() binds to the calling thread's looper; the callback posts the fallback load
            // through it, so the new load starts after Glide's failure callback returns, since
            // Glide rejects starting loads from inside listener callbacks.
            val handler = Handler()
            AppHelper.loadImage(view, episode, ImageLoadCallback(view, progressBar, handler, fallbackUrl))
        }
    }

    @JvmStatic
    fun loadImageWithProgress(viewGroup: ViewGroup, image: String?) {
        val childCount = viewGroup.childCount
        var view: ImageView? = null
        var progressBar: ProgressBar? = null

        loop@ for (i in 0 until childCount) {
            if (viewGroup.getChildAt(i) is ImageView) {
                if (view == null) {
                    val v = viewGroup.getChildAt(i)
                    view = v as ImageView
                }
            } else if (viewGroup.getChildAt(i) is ProgressBar) {
                val v = viewGroup.getChildAt(i)
                progressBar = v as ProgressBar
            }
            if (view != null && progressBar != null) {
                break@loop
            }
        }

        // Same as loadEpisodeThumbnail, except that a failure only clears the image and hides the
        // spinner, with no fallback or placeholder.
        if (view != null) {
            if (progressBar != null) {
                progressBar.visibility = View.VISIBLE
                progressBar.indeterminateDrawable.setColorFilter(
                    App.getInstance().resources.getColor(R.color.colorGoogle),
                    PorterDuff.Mode.SRC_IN
                )
            }
            val progressChild: ProgressBar? = progressBar
            val imageChild: ImageView = view
            AppHelper.loadImage(imageChild, image, object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target2<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    imageChild.setImageDrawable(null)
                    progressChild?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target2<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (progressChild != null) {
                        progressChild.visibility = View.GONE
                        return false
                    }
                    return false
                }
            })
        }
    }


}

/** The prefs' dark-theme flag under the name this file reads it by. */
private fun AppPrefs.isDarkMode() = isDarkTheme()

/**
 * Loads an image into a group's image view, as [BindingAdapterMethods.loadImageIntoGroup] does.
 */
fun ViewGroup.loadImageIntoGroup(image: String?) = BindingAdapterMethods.loadImageIntoGroup(this, image)
