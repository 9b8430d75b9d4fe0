/*
 * A Glide listener that hides the spinner when an episode image load finishes and, on failure,
 * clears the view and queues one load of a fallback URL.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.norrovex.tube2019.helper.AppHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The handler only carries the deferred fallback load; bar may be null when the group has no
 * spinner.
 */
class ImageLoadCallback internal constructor(
    private val view: ImageView,
    private val bar: ProgressBar?,
    private val handler: Handler,
    private val fallbackUrl: String?
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Clearing first leaves the view empty until the fallback arrives; the fallback load gets
        // no listener, so a second failure triggers no further retry.
        view.setImageDrawable(null)
        bar?.visibility = View.GONE
        // retry with the fallback image once the episode image failed
        handler.post { AppHelper.loadImage(view, fallbackUrl, null) }
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (bar != null) {
            bar.visibility = View.GONE
            return false
        }
        // Returning false lets Glide set the resource on the target.
        return false
    }
}
