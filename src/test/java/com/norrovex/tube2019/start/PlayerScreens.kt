package com.norrovex.tube2019.start

import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.norrovex.tube2019.activities.HomeActivity
import com.norrovex.tube2019.activities.VideoPlayerActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

/**
 * The device's H.264 decoder (Robolectric's codec list is empty; its codecs pass frames through):
 * the player then takes the stand-in's video tracks as playable.
 */
fun addH264Decoder() {
    // Drops codecs that an earlier test added.
    ShadowMediaCodecList.reset()
    // ExoPlayer keeps the decoders it found per type for the life of the process.
    MediaCodecUtil.clearDecoderInfoCache()
    // The capability keys ExoPlayer reads to check that a format fits this decoder.
    val format = MediaFormat().apply {
        setString(MediaFormat.KEY_MIME, "video/avc")
        setString("size-range", "16x16-1920x1088")
        setString("alignment", "2x2")
        setString("block-size", "16x16")
        setString("block-count-range", "1-8160")
        setString("blocks-per-second-range", "1-489600")
        setString("frame-rate-range", "1-60")
        setString("bitrate-range", "1-40000000")
    }
    // Baseline profile at level 5.1.
    val level = MediaCodecInfo.CodecProfileLevel().apply {
        profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
        level = MediaCodecInfo.CodecProfileLevel.AVCLevel51
    }
    // Registered as a decoder (setIsEncoder(false)), which is what playback looks up.
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.standin.avc.decoder").setIsEncoder(false)
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
            .setProfileLevels(arrayOf(level)).setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            .build())
        .build())
}

/**
 * Lets the screen run for this long: the clock moves on (the player plays, delayed work on the main
 * thread runs) while the network answers in real time.
 */
fun play(seconds: Double, step: Long = 100) {
    // The number of steps is seconds × 1000 / step, truncated: 1.0 second makes 10 steps, 0.2
    // makes 2, and 0.05 makes none.
    repeat((seconds * 1000 / step).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        // Each step moves the clock by step but sleeps at most 100 ms of real time, so network
        // threads get time to answer.
        Thread.sleep(minOf(step, 100))
    }
}

/**
 * Starts the home screen, taps the feed's entry at [index] and starts the player it asks for, as
 * Android would; gives the player's controller (to leave the screen as Android does).
 */
fun openPlayerFromFeed(index: Int): ActivityController<VideoPlayerActivity> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    settle()
    val feed = firstShownList(home.window.decorView)!!
    // The row at index may not be laid out until the list scrolls to it.
    feed.scrollToPosition(index)
    // Short idles let the list lay out and bind the scrolled-to holder.
    repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    feed.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    settle(1)
    // Robolectric only records the start, so the player is built from that intent.
    val intent = shadowOf(home).nextStartedActivity
    val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
    settle()
    return controller
}

/**
 * Depth-first. Hidden subtrees are skipped, and so is an empty list. Returns null when no list
 * qualifies.
 */
fun firstShownList(view: View): RecyclerView? {
    if (!view.isShown) return null
    if (view is RecyclerView && view.childCount > 0) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) firstShownList(view.getChildAt(i))?.let { return it }
    return null
}

/** One of the player's own controls (in the player view's controller). */
fun VideoPlayerActivity.control(id: Int): View = binding.playerView.findViewById(id)!!

/** The player that plays now (local or cast). */
val VideoPlayerActivity.player: Player get() = playerHelper.getPlayer()!!

/** The height of the video variant the player has selected, or -1. */
fun VideoPlayerActivity.selectedHeight(): Int {
    // Audio selections have no height, so only a positive height counts as the video's.
    val selections = player.currentTrackSelections
    for (i in 0 until selections.length) {
        // Empty slots and non-Exo selections are skipped.
        val selection = selections[i] as? ExoTrackSelection ?: continue
        if (selection.selectedFormat.height > 0) return selection.selectedFormat.height
    }
    return -1
}

/** Taps the entry of the shown list dialog that reads [label]. */
fun chooseInDialog(label: String) {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    val list = dialog.listView
    // Throws when no entry reads label.
    val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
    // A freshly made view stands in for the row, since the click only needs its position.
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
}

/** The entries of the shown list dialog. */
fun dialogItems(): List<String> {
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
}

/**
 * The device's media store (the "media" provider), as far as MediaStore.Images.Media.insertImage
 * uses it: it keeps each row's values and the file written to it. Android starts it with the
 * system; Robolectric has none, so a test starts it.
 */
class MediaStoreStandIn : ContentProvider() {
    companion object {
        /**
         * Shared by every instance. A row's id is its index + 1.
         */
        val rows = mutableListOf<Pair<ContentValues, File>>()

        fun start() {
            // Clearing the rows restarts the ids at 1 for each test.
            rows.clear()
            val provider = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
            // The files are written where the rows say (Robolectric's file descriptors cannot be closed on JDK 17).
            val resolver = shadowOf(provider.context!!.contentResolver)
            // Ids 1 to 9 are registered in advance, so a test can insert at most nine images. Each
            // row's file is looked up only when the stream is opened.
            for (id in 1L..9L) {
                resolver.registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)) {
                    FileOutputStream(rows[id.toInt() - 1].second)
                }
            }
        }
    }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Files go under cacheDir/Pictures, named by row number, such as 1.jpg.
        val dir = File(context!!.cacheDir, "Pictures").apply { mkdirs() }
        // Copies the values so that later changes by the caller do not reach the stored row.
        rows += ContentValues(values) to File(dir, "${rows.size + 1}.jpg")
        // The new id equals the row count, so rows[id - 1] is this row.
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(rows[ContentUris.parseId(uri).toInt() - 1].second, ParcelFileDescriptor.parseMode(mode))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // Merges the new values into the row; existing keys not in values are kept.
        rows[ContentUris.parseId(uri).toInt() - 1].first.putAll(values)
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri) = "image/jpeg"
}
