/*
 * Plays one episode at a time. The episode is loaded from the local database and then from the
 * server. LinkHelper supplies candidate links one by one, and each is handed to VideoPlayerHelper,
 * which moves on to the next link when the player reports an error. Around playback it shows
 * comments and next episodes, auto-plays the first next episode at the end, and handles full
 * screen, quality choice, frame capture, sharing and Fetch downloads. The callbacks share state
 * through fields: episode and playUrl mark what plays, and qualities and selectedFormat drive the
 * quality list. On pause and on each episode switch, the watched seconds are stored, and the
 * companion encrypts and posts the unsent history. onCreate must create binding, playerHelper and
 * linkHelper before LoadFromDbCoroutine is launched.
 */
package com.norrovex.tube2019.activities

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.TextureView
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norrovex.tube2019.App
import com.norrovex.tube2019.BR
import com.norrovex.tube2019.R
import com.norrovex.tube2019.helper.AppHelper
import com.norrovex.tube2019.helper.CryptoHelper
import com.norrovex.tube2019.helper.LinkHelper
import com.norrovex.tube2019.helper.safeApi
import com.norrovex.tube2019.model.EpisodeBaseModel
import com.norrovex.tube2019.model.EpisodeWallModel
import com.norrovex.tube2019.model.TimerModel
import com.norrovex.tube2019.model.UserModel
import com.norrovex.tube2019.provider.Bdjfldjfkjsoiuer
import com.norrovex.tube2019.response.BaseResponse
import com.norrovex.tube2019.response.isSuccessful
import com.crashlytics.android.Crashlytics
import com.google.android.exoplayer2.ui.PlayerControlView
import com.norrovex.tube2019.helper.VideoPlayerHelper
import com.norrovex.tube2019.model.DownloaderModel
import com.norrovex.tube2019.model.EpisodeModel
import com.norrovex.tube2019.network.ClientFactory
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Func
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import io.branch.referral.Branch
import io.branch.referral.BranchError
import unnamed.BindingListAdapter
import unnamed.VideoPlayerBinding

class VideoPlayerActivity : AppCompatActivity(), VideoPlayerHelper.PlayerListener, PlayerControlView.VisibilityListener {

    /**
     * Passed to the intro sequence so its steps, cancel and finish do nothing.
     */
    class EmptyTargetListener : TapTargetSequence.Listener {
        override fun onSequenceStep(lastTarget: TapTarget, z: Boolean) {}
        override fun onSequenceCanceled(lastTarget: TapTarget) {}
        override fun onSequenceFinish() {}
    }

    /**
     * Installed only by setFullScreen(true), with the same flags it set, so the full-screen flags
     * are put back whenever the system shows the bars again.
     */
    class SystemUiVisibilityListener(private val decorView: View, private val systemUiVisibility: Int) :  View.OnSystemUiVisibilityChangeListener {
        override fun onSystemUiVisibilityChange(visibility: Int) {
            // A cleared SYSTEM_UI_FLAG_FULLSCREEN bit means the status bar is showing; only then
            // are the saved flags applied again.
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) decorView.systemUiVisibility = systemUiVisibility
        }
    }

    /**
     * One shared instance for the auto-play switch; each toggle is written to the app helper,
     * which onCreate and later reads use as the switch's state.
     */
    object CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            App.instance.helper.setAuto(isChecked)
        }
    }

    /** Shows the captured video frame with buttons to close it or save it. */
    class CaptureResultCallback(private val activity: VideoPlayerActivity, private val bitmap: Bitmap) : PermissionResultListener {
        /**
         * Called once with the permission outcome, either directly by captureFrame or from
         * onRequestPermissionsResult; on denial the captured bitmap is dropped and nothing is
         * shown.
         */
        override fun onPermissionsChecked(result: PermissionResult) {
            if (result.areAllPermissionsGranted()) activity.apply {
                binding.photoLayout.visibility = View.VISIBLE
                binding.photoView.setImageBitmap(bitmap)
                binding.photoCloseButton.setOnClickListener {
                    binding.photoLayout.visibility = View.GONE
                    // Resource 0 clears the view, so the captured bitmap is no longer displayed.
                    binding.photoView.setImageResource(0)
                }
                binding.photoSaveButton.setOnClickListener {
                    // The dialog is indeterminate and not cancelable, so the screen stays blocked
                    // while the save runs on the IO dispatcher.
                    val dialog: ProgressDialog? = ProgressDialog.show(activity, null, getString(R.string.please_wait), true, false)
                    lifecycleScope.launch {
                        // saveImageCoroutine returns Uri.EMPTY when saving fails; that value picks
                        // the message below.
                        val uri: Uri = withContext(Dispatchers.IO) { saveImageCoroutine(bitmap, false) }
                        Toast.makeText(App.instance.applicationContext, if (uri == Uri.EMPTY) getString(R.string.went_wrong) else "Image saved in Pictures folder", Toast.LENGTH_LONG).show()
                        dialog?.dismiss()
                        binding.photoView.setImageResource(0)
                        binding.photoLayout.visibility = View.GONE
                    }
                }
                // Same flow as the save button, but copy is true, so the saved image's uri is also
                // put on the clipboard.
                binding.photoSaveCopyButton.setOnClickListener {
                    val dialog = ProgressDialog.show(activity, null, getString(R.string.please_wait), true, false)
                    lifecycleScope.launch {
                        val uri = withContext(Dispatchers.IO) { saveImageCoroutine(bitmap, true) }
                        binding.photoView.setImageResource(0)
                        binding.photoLayout.visibility = View.GONE
                        AppHelper.showToastMessage(if (uri == Uri.EMPTY) getString(R.string.went_wrong) else "Image saved in Pictures folder")
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Each result goes to the delegate first (the share sheet for shareEpisode); only after that
     * is the activity's own state touched.
     */
    class ForwardingCallback(val activity: VideoPlayerActivity, private val delegate: Branch.BranchLinkCreateListener ?)
        : Branch.BranchLinkCreateListener {
        override fun onLinkCreate(value: String ?, no: BranchError ?) {
            delegate?.onLinkCreate(value, no)
            // A non-null BranchError means no link was made, so selectedFormat and playback stay
            // as they are.
            if (no == null) {
                activity.apply {
                    selectedFormat = value
                    if (!playUrl.isNullOrEmpty()) {
                        prepareExoPlayer(playUrl!!)
                    }
                }
            }
        }
    }

    lateinit var binding: VideoPlayerBinding
    var currentUser: UserModel? = null
    /**
     * deleteComment clears this when its request ends or when no user is signed in.
     */
    var isDeletingComment: Boolean = false
    /** The height picked in the quality list ("720p"); also what the share link's callback stores. */
    var selectedFormat: String? = null
    /**
     * The link currently given to the player. It is null while a new episode's extraction runs,
     * which also stops onResume from starting playback.
     */
    var playUrl: String? = null
        private set
    /**
     * Created in onCreate and added as a lifecycle observer, so every later use assumes onCreate
     * has run.
     */
    lateinit var playerHelper: VideoPlayerHelper
        private set
    /** The heights the playing link offers, lowest first, as VideoPlayerHelper reports them. */
    var qualities: List<Int> = emptyList()
        private set
    /**
     * Changed only through setFullScreen; Back and onVisibilityChange read it.
     */
    var isFullScreen: Boolean = false
        private set
    /**
     * The episode on screen. openEpisode resets it to null, and loadVideo starts the server's copy
     * only while it is still null.
     */
    private var episode: EpisodeBaseModel? = null
    /** The anime's title as the server gives it with the episode (a stored feed entry may lack it). */
    private var animeTitle: String? = null
    /**
     * Filled from the server response; onCompleted auto-plays its first entry.
     */
    private var nextEpisodes: List<EpisodeModel> = emptyList()
    /**
     * Either "sub" or "dub". It goes into each link request and is stored with the watched time
     * and with downloads.
     */
    private var videoType: String = "sub"
    private var linkHelper: LinkHelper? = null
    /**
     * A separate helper for downloads, so a download's extraction keeps its own sequence apart
     * from the playing one. It is made on the first download.
     */
    private var downloadLinkHelper: LinkHelper? = null
    private var commentAdapter: CommentAdapter? = null
    private var episodeAdapter: BindingListAdapter<EpisodeModel>? = null
    /**
     * Holds the capture callback while the storage permission dialog is open; it is cleared once
     * the answer arrives.
     */
    private var pendingCapture: PermissionResultListener? = null

    /** Plays the first valid link the extraction gives; asks again while a link is not playable. */
    private val linkCallback = object : LinkHelper.LinkInfoCallback {
        // Each getNextLink call delivers one candidate here; a null linkInfo is treated as the end
        // of the links.
        override fun onLinkInfo(linkInfo: LinkHelper.LinkInfoModel?) {
            if (linkInfo == null || (linkInfo.isLinkParseEnd && !linkInfo.isValidResult())) {
                // The extraction ended without a (further) playable link.
                binding.progressBar.visibility = View.GONE
                binding.videoPlayerOverlay.visibility = View.VISIBLE
            } else if (linkInfo.isValidResult() && linkInfo.linkRequest.videoId == episode?.getVideoId()) {
                playUrl = linkInfo.resultParsedLink
                prepareExoPlayer(playUrl!!)
            } else {
                // The candidate was not valid but extraction goes on, so the same callback asks
                // again until a valid link or the end arrives.
                linkHelper?.getNextLink(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every view used below comes from binding, so it must be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)
        currentUser = App.getInstance().getUserModel()
        // A dubbed entry from the feed plays its dub; otherwise the dub preference decides.
        if (intent.getBooleanExtra("is_dubbed", false)) videoType = "dub"
        // The helper receives the lifecycle and is also added as its observer, so it follows the
        // activity's lifecycle events.
        playerHelper = VideoPlayerHelper(this, lifecycle, binding.playerView)
        lifecycle.addObserver(playerHelper)
        try {
            playerHelper.setupCastPlayer(this)
        } catch (e: Exception) {
            // Without a cast framework to ask (Google Play services) the screen plays locally only.
            e.log()
        }
        commentAdapter = CommentAdapter(this, R.layout.comment_item, BR.comment)
        binding.playlistRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.playlistRecyclerview.adapter = commentAdapter
        episodeAdapter = BindingListAdapter<EpisodeModel>(R.layout.next_video_item, BR.model)
        episodeAdapter?.setItemClickListener(BindingListAdapter.ItemClickListener { _, item, _ -> openEpisode(item) })
        binding.episodesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.episodesRecyclerView.adapter = episodeAdapter
        // The saved state is set before the listener is attached, so restoring it does not write
        // the preference back.
        binding.repeatButton.isChecked = App.getInstance().getHelper().isAuto()
        binding.repeatButton.setOnCheckedChangeListener(CheckedChangeListener)
        binding.fullScreen.setOnClickListener { setFullScreen(!isFullScreen) }
        binding.videoPlayerOverlay.setOnClickListener { episode?.let { playEpisode(it) } }
        val controls = binding.playerView
        // These controls live inside the player's layout; the safe calls skip any the layout does
        // not have.
        controls.findViewById<View>(R.id.next_link_button)?.setOnClickListener { playNextLink() }
        controls.findViewById<View>(R.id.quality)?.setOnClickListener { showQualities() }
        controls.findViewById<View>(R.id.mute)?.setOnClickListener { playerHelper.toggleMute() }
        controls.findViewById<View>(R.id.capture)?.setOnClickListener { captureFrame() }
        controls.findViewById<View>(R.id.share)?.setOnClickListener { shareEpisode() }
        controls.findViewById<View>(R.id.download)?.setOnClickListener { startDownload() }
        controls.findViewById<View>(R.id.rewind)?.setOnClickListener { playerHelper.rewind() }
        controls.findViewById<View>(R.id.forward)?.setOnClickListener { playerHelper.fastForward() }
        linkHelper = LinkHelper.create(this)
        // Without a video_id there is nothing to load, so the screen closes and neither the load
        // nor the intro runs.
        if (intent.extras?.containsKey("video_id") != true) {
            finish()
            return
        }
        // Launched in lifecycleScope, so the load is cancelled if the activity is destroyed.
        lifecycleScope.launch { LoadFromDbCoroutine(this@VideoPlayerActivity, intent).run() }
        showNextLinkIntro()
    }

    /**
     * Shows the stored episode at once when [fromDb] finds it, then asks the server for the
     * episode with its comments and next episodes, stores it and plays it if nothing plays yet.
     */
    suspend fun loadVideo(videoId: Int, fromDb: Boolean) {
        // The progress bar stays visible until a link plays or loading fails.
        binding.progressBar.visibility = View.VISIBLE
        if (fromDb) {
            val stored: EpisodeBaseModel? = withContext(Dispatchers.IO) {
                // The episode table is looked up first, then the feed table, both on the IO
                // dispatcher.
                App.getDatabase().episodeDao().getById(videoId) ?: App.getDatabase().episodeWallDao().getById(videoId)
            }
            // Playing the stored copy first makes episode non-null, so the server copy below does
            // not restart playback.
            if (stored != null) playEpisode(stored)
        }
        val response = safeApi {
            // A user id of 0 is sent when no one is signed in.
            App.getInstance().getRetrofitHelper().api.getEpisode(videoId, currentUser?.getUserId() ?: 0)
        }
        if (response.isSuccess && response.episode != null) {
            withContext(Dispatchers.IO) { SaveEpisodeCoroutine(response).run() }
            // A blank title from the server keeps the title already held.
            response.episode?.getAnimeTitle()?.takeIf { it.isNotBlank() }?.let { animeTitle = it }
            commentAdapter?.replaceItems(response.comments)
            nextEpisodes = response.nextVideos ?: emptyList()
            episodeAdapter?.replaceItems(nextEpisodes)
            binding.noRelatedVideosText.visibility = if (nextEpisodes.isEmpty()) View.VISIBLE else View.GONE
            // The server's episode plays only when nothing from the database is already playing.
            if (episode == null) playEpisode(response.episode!!)
        } else if (episode == null) {
            binding.progressBar.visibility = View.GONE
            AppHelper.showToastMessage(response.msg ?: getString(R.string.went_wrong))
        }
    }

    /** Starts the link extraction of [model] and plays the first link it gives. */
    private fun playEpisode(model: EpisodeBaseModel) {
        episode = model
        binding.textView.text = model.getTitle()
        // When is_dubbed is set, onCreate already chose "dub". Otherwise the dub plays only when
        // the preference asks for it and getVideoDub() is 1.
        if (!intent.getBooleanExtra("is_dubbed", false)) {
            videoType = if (App.getInstance().getHelper().isDub() && model.getVideoDub() == 1) "dub" else "sub"
        }
        binding.videoPlayerOverlay.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // Cleared so onResume does not restart an old link before the first new one arrives.
        playUrl = null
        // With no link helper, playback cannot start and the progress bar stays on.
        val helper = linkHelper ?: return
        helper.startLinkExtract(LinkHelper.LinkRequest(model, videoType, App.getInstance().getHelper().getCurrentVideoQuality()))
        // Only the first candidate is asked for here; linkCallback keeps asking until it gets a
        // valid link.
        helper.getNextLink(linkCallback)
    }

    /** Leaves the playing link for the next one the extraction gives (the next-link button, a player error). */
    fun playNextLink() {
        // The bar shows until the player reports ready or playing, or until linkCallback shows the
        // overlay at the end of the links.
        binding.progressBar.visibility = View.VISIBLE
        linkHelper?.getNextLink(linkCallback)
    }

    /** Plays another episode on this screen: a next episode tapped, or auto-play at the end. */
    fun openEpisode(model: EpisodeBaseModel) {
        // Runs before release so the position is still read from the old player.
        saveWatchedTime()
        playerHelper.release()
        // Both are cleared so loadVideo treats the new episode as not playing yet, and stale links
        // fail the id check in linkCallback.
        episode = null
        playUrl = null
        // Keeps the intent naming the episode now on screen.
        intent.putExtra("video_id", model.getVideoId())
        lifecycleScope.launch { loadVideo(model.getVideoId(), true) }
    }

    /**
     * Plays [url] through VideoPlayerHelper: HLS or progressive as the link says, at the position
     * the player is at (a new link of the same episode, a chosen quality), picking the quality
     * nearest the chosen one or the preferred one.
     */
    fun prepareExoPlayer(url: String) {
        // Without an episode there is nothing to describe to the player, so the link is ignored.
        val model = episode ?: return
        val maxHeight = preferredHeight()
        // The old player's position carries over (0 when there is none), so a new link or quality
        // resumes where playback was.
        val position = playerHelper.getPlayer()?.currentPosition ?: 0L
        // The list is emptied until onQualitiesLoaded reports the new link's tracks; until then
        // the quality button does nothing.
        qualities = emptyList()
        binding.videoPlayerOverlay.visibility = View.GONE
        val video = VideoPlayerHelper.VideoModel(model.getVideoId(), model.getTitle() ?: "", animeTitleOf(model), model.getImage())
        playerHelper.initPlayer(video, url, maxHeight, position, this, this)
    }

    /** The height chosen in the quality list, else the preferred one. */
    private fun preferredHeight(): Int = selectedFormat?.removeSuffix("p")?.toIntOrNull() ?: App.getInstance().getHelper().getCurrentVideoQuality()

    override fun onQualitiesLoaded(tracks: Map<Int, Pair<Int, Int>>) {
        // Heights of 0 or less are dropped and the rest are sorted. For keys {0, 1080, 360, 720}
        // the list becomes [360, 720, 1080].
        qualities = tracks.keys.filter { it > 0 }.sorted()
        val preferred = preferredHeight()
        // The label shows the highest height not above the preferred one, or the lowest height
        // when all are above it. With [360, 720, 1080], a preference of 480 gives "360p" and a
        // preference of 240 gives "360p".
        binding.currentTextTime.text = if (qualities.isEmpty()) "" else "${qualities.lastOrNull { it <= preferred } ?: qualities.first()}p"
    }

    override fun onError(error: String?) {
        "onError: $error, link: $playUrl".log()
        // Every player error moves on to the next link; once the links run out, linkCallback shows
        // the overlay.
        playNextLink()
    }

    override fun onReady() {
        // The spinner hides when the player is ready, hides again on playing, and shows again
        // while it buffers.
        binding.progressBar.visibility = View.GONE
    }

    override fun onIdle() {}

    override fun onPlaying() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onBuffering() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onCastStarted() {
        // Only a toast is shown here; the cast session itself is handled by VideoPlayerHelper.
        AppHelper.showToastResource(R.string.player_casting)
    }

    /** At the end of an episode the next one plays when the auto-play switch is on. */
    override fun onCompleted() {
        // The first next episode plays only when the auto-play switch is on and such an episode
        // exists.
        val next = nextEpisodes.firstOrNull()
        if (binding.repeatButton.isChecked && next != null) openEpisode(next)
    }

    /** In full screen the title bar shows and hides with the player's controls; otherwise it stays. */
    override fun onVisibilityChange(visibility: Int) {
        // The title bar follows the controls only in full screen; otherwise it always shows.
        binding.controllerTop.visibility = if (isFullScreen) visibility else View.VISIBLE
    }

    /** The quality list of the playing link; a choice replays the link at the same position. */
    private fun showQualities() {
        // The list is empty until tracks load, so no dialog opens before then.
        if (qualities.isEmpty()) return
        val labels = qualities.map { "${it}p" }.toTypedArray()
        AlertDialog.Builder(this)
                .setTitle(R.string.player_quality)
                .setItems(labels) { _, which -> selectQuality(qualities[which]) }
                .show()
    }

    /**
     * The height becomes the stored preference, so later episodes start at it, and the current
     * link replays at the same position. For example, 480 gives selectedFormat "480p", which
     * preferredHeight reads back as 480.
     */
    fun selectQuality(height: Int) {
        App.getInstance().getHelper().setCurrentVideoQuality(height)
        selectedFormat = "${height}p"
        playUrl?.let { prepareExoPlayer(it) }
    }

    /** Full screen: the player alone, in landscape, with the system bars hidden while it lasts. */
    fun setFullScreen(on: Boolean) {
        isFullScreen = on
        val decorView = window.decorView
        // Full screen hides both the status and navigation bars, lays content out behind them, and
        // keeps them hidden after a swipe; leaving clears all flags.
        val flags = if (on) View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE else View.SYSTEM_UI_FLAG_VISIBLE
        decorView.systemUiVisibility = flags
        // The listener reapplies these flags when the bars come back, and passing null removes it
        // when full screen ends.
        decorView.setOnSystemUiVisibilityChangeListener(if (on) SystemUiVisibilityListener(decorView, flags) else null)
        requestedOrientation = if (on) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Outside full screen the player is 220 dp tall, converted to pixels for the current
        // display.
        binding.videoView.layoutParams.height = if (on) ViewGroup.LayoutParams.MATCH_PARENT
                else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220f, resources.displayMetrics).toInt()
        binding.videoView.requestLayout()
        binding.nestedScrollView.visibility = if (on) View.GONE else View.VISIBLE
        binding.fullScreen.setImageResource(if (on) R.drawable.exo_icon_fullscreen_exit else R.drawable.exo_icon_fullscreen_enter)
        // The title bar is shown on every switch; in full screen, onVisibilityChange then hides it
        // with the controls.
        binding.controllerTop.visibility = View.VISIBLE
    }

    /** The episode's Branch link, handed to the share sheet. */
    fun shareEpisode() {
        // Nothing is shared until an episode is set.
        val model = episode ?: return
        // Through ForwardingCallback, the lambda below runs first with the url or error, and then
        // the activity's own handling runs.
        AppHelper.shareContent(this, model.getVideoId(), model.getTitle() ?: "", model.getImage(), animeTitleOf(model),
                ForwardingCallback(this, Branch.BranchLinkCreateListener { url, error ->
                    if (error == null && url != null) AppHelper.shareText(this, url) else AppHelper.showToastResource(R.string.player_share_failed)
                }))
    }

    /**
     * Downloads the episode: a link in download mode (plain media files only), a DownloaderModel
     * row for the Downloads screen and a Fetch request that saves the file.
     */
    fun startDownload() {
        val model = episode ?: return
        // The download helper is created once and reused for later downloads on this screen.
        val helper = downloadLinkHelper ?: LinkHelper.create(this).also { downloadLinkHelper = it }
        val quality = App.getInstance().getHelper().getCurrentVideoQuality()
        // The last argument asks for the download mode described above, at the preferred quality.
        helper.startLinkExtract(LinkHelper.LinkRequest(model, videoType, quality, true))
        // Steps through candidates like linkCallback, but without the video id check, and the
        // first valid one is enqueued.
        helper.getNextLink(object : LinkHelper.LinkInfoCallback {
            override fun onLinkInfo(linkInfo: LinkHelper.LinkInfoModel?) {
                if (linkInfo != null && linkInfo.isValidResult()) {
                    enqueueDownload(model, linkInfo, quality)
                } else if (linkInfo == null || linkInfo.isLinkParseEnd) {
                    AppHelper.showToastResource(R.string.player_no_download_link)
                } else {
                    helper.getNextLink(this)
                }
            }
        })
    }

    private fun enqueueDownload(model: EpisodeBaseModel, linkInfo: LinkHelper.LinkInfoModel, quality: Int) {
        // The resolved url is used by both the Downloads row and the Fetch request.
        val url = ClientFactory.resolve(linkInfo.resultParsedLink!!)
        val type = linkInfo.linkRequest.videoType
        // Files go to the app's own Movies folder; the internal files folder is used when external
        // storage is unavailable and that call returns null.
        val dir = (getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: filesDir).path + "/"
        // The name is built from the id and type, so id 1234 as "dub" gives "1234-dub.mp4", and
        // the same episode and type always give the same path.
        val fileName = "${model.getVideoId()}-$type.mp4"
        val row = DownloaderModel(model.getVideoId(), type, url, dir, animeTitleOf(model), model.getTitle(), fileName, quality)
        val request = Request(url, dir + fileName)
        request.priority = Priority.HIGH
        request.networkType = NetworkType.ALL
        App.getInstance().fetch.enqueue(request, object : Func<Request> {
            // The row is stored only after Fetch accepts the request, carrying its id so the
            // Downloads screen can match the row to the download.
            override fun call(result: Request) {
                row.downloadId = result.id
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) { App.getDatabase().downloaderDao().insert(row) }
                    AppHelper.showToastResource(R.string.player_download_started)
                }
            }
        }, object : Func<Error> {
            override fun call(result: Error) {
                // On error the request is not stored as a row; only a toast reports the Fetch
                // error.
                AppHelper.showToastMessage("Download failed: $result")
            }
        })
    }

    /**
     * The model's own anime title wins; a blank title counts as missing and falls back to the one
     * kept from the server.
     */
    private fun animeTitleOf(model: EpisodeBaseModel): String? = when (model) {
        is EpisodeModel -> model.getAnimeTitle()
        is EpisodeWallModel -> model.getAnimeTitle()
        else -> null
    }?.takeIf { it.isNotBlank() } ?: animeTitle

    /** The first run points at the next-link button. */
    private fun showNextLinkIntro() {
        val prefs = App.getInstance().getHelper()
        if (!prefs.isNextLinkFirstIntro()) return
        // The flag is cleared before the button lookup, so the intro is offered once even if the
        // button is absent.
        prefs.setNextLinkFirstIntro(false)
        val button = binding.playerView.findViewById<View>(R.id.next_link_button) ?: return
        TapTargetSequence(this)
                .targets(TapTarget.forView(button, getString(R.string.player_next_link), getString(R.string.player_next_link_intro)))
                .listener(EmptyTargetListener())
                .start()
    }

    /** Asks the server to delete a comment of the signed-in user and drops it from the list. */
    fun deleteComment(commentId: Int, position: Int) {
        val user = currentUser
        // With no signed-in user, nothing is sent and the flag is released.
        if (user == null) {
            isDeletingComment = false
            return
        }
        lifecycleScope.launch {
            val response = safeApi {
                // An empty token is sent when the user has none.
                App.getInstance().getRetrofitHelper().api.deleteComment(user.getUserId(), user.getAuthToken() ?: "", commentId)
            }
            if (response.isSuccess) {
                // The position comes from the caller and is removed only after the server confirms
                // the delete.
                commentAdapter?.removeAt(position)
            } else {
                AppHelper.showToastMessage(response.msg ?: getString(R.string.went_wrong))
            }
            // Cleared on both outcomes, so another delete can start.
            isDeletingComment = false
        }
    }

    /** Saves the frame to the Pictures folder; [copy] also puts the saved image on the clipboard. */
    fun saveImageCoroutine(bitmap: Bitmap, copy: Boolean): Uri {
        // The callers run this on the IO dispatcher.
        val uri = AppHelper.saveImageToGallery(this, bitmap)
        if (copy && uri != Uri.EMPTY) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clipboard is set inside lifecycleScope, which runs on the main thread.
            lifecycleScope.launch { clipboard.setPrimaryClip(ClipData.newUri(contentResolver, "image", uri)) }
        }
        return uri
    }

    /**
     * Grabs the current video frame (the player's texture; drawn from the view when the texture
     * gives none) and shows it once writing to storage is allowed.
     */
    private fun captureFrame() {
        val view = binding.playerView
        // A TextureView can give its frame directly. Otherwise the whole player view is drawn into
        // a new bitmap, and a view not laid out yet (0 width or height) captures nothing.
        val bitmap = (view.videoSurfaceView as? TextureView)?.bitmap
                ?: if (view.width > 0 && view.height > 0) Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) } else return
        val callback = CaptureResultCallback(this, bitmap)
        // On Android 10 (Q) and above the write permission is not checked; below that, the
        // callback runs at once only if the permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionsChecked(PermissionResult(true))
        } else {
            // Kept until onRequestPermissionsResult hands it the answer.
            pendingCapture = callback
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), RC_STORAGE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RC_STORAGE) {
            // Permission counts as granted only for a non-empty result with every entry granted,
            // so a cancelled request (empty result) is a denial.
            pendingCapture?.onPermissionsChecked(PermissionResult(grantResults.isNotEmpty()
                    && grantResults.all { it == PackageManager.PERMISSION_GRANTED }))
            // Cleared after use, so a later result with the same code finds nothing to run.
            pendingCapture = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when a link has already been given to the player.
        if (playUrl != null) playerHelper.playPlayer()
    }

    override fun onPause() {
        super.onPause()
        // A cast session keeps playing while the activity is paused.
        if (!playerHelper.isCastPlaying()) playerHelper.pausePlayer()
        saveWatchedTime()
    }

    /** Stores the watched seconds of this episode and sends the unsent watch history. */
    private fun saveWatchedTime() {
        val model = episode ?: return
        // The position is converted from milliseconds to whole seconds, so 95400 ms becomes 95.
        val seconds = (playerHelper.getPlayer()?.currentPosition ?: 0L) / 1000
        // A position under one second stores nothing and sends nothing.
        if (seconds <= 0) return
        // The type is captured now, because the background work runs after later changes to
        // videoType.
        val type = videoType
        // Runs outside the activity's scope, so storing and sending can finish after the screen
        // closes.
        GlobalScope.launch(Dispatchers.IO) {
            UpdateWatchedTimeCoroutine(model.getVideoId(), seconds.toString(), type).run()
            // The send starts only while the shared flag is clear.
            if (!isSendingHistory) {
                isSendingHistory = true
                try {
                    sendUserHistory()
                } finally {
                    // The finally block clears the flag even when sending throws.
                    isSendingHistory = false
                }
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The volume keys set the cast device's volume while a session plays.
        return playerHelper.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        // Both link helpers are released before the activity itself is torn down.
        linkHelper?.release()
        downloadLinkHelper?.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back leaves full screen first and only closes the screen on the next press.
        if (isFullScreen) {
            setFullScreen(false)
            return
        }
        // Opened from a notification, Back leads to the home screen instead of closing the app.
        if (intent.hasExtra("back_to_home")) startActivity(HomeActivity.createIntent(this))
        // The normal Back handling runs in both cases.
        super.onBackPressed()
    }

    companion object {
        /**
         * The request code matched in onRequestPermissionsResult.
         */
        private const val RC_STORAGE = 71
        /**
         * Volatile because the flag is read and written on background threads from any instance.
         */
        @Volatile
        var isSendingHistory: Boolean = false

        /**
         * The video_id extra is the one onCreate requires.
         */
        fun createIntent(context: Context, videoId: Int): Intent =
                Intent(context, VideoPlayerActivity::class.java).putExtra("video_id", videoId)

        /** Opens a feed entry; a dubbed entry plays its dub. [position] is the entry's place in the feed. */
        fun createIntent(context: Context, model: EpisodeWallModel, position: Int, isDubbed: Boolean): Intent =
                createIntent(context, model.getVideoId()).putExtra("position", position).putExtra("is_dubbed", isDubbed)

        /**
         * Every start and startPlayer overload ends here with only the video id.
         */
        fun start(context: Context, videoId: Int) {
            context.startActivity(createIntent(context, videoId))
        }

        fun start(context: Context, episode: EpisodeBaseModel) = start(context, episode.getVideoId())

        fun startPlayer(context: Context, videoId: Int) = start(context, videoId)

        fun startPlayer(context: Context, episode: EpisodeBaseModel) = start(context, episode)

        suspend fun sendUserHistory() {
            // Waits one second before reading the unsent entries.
            delay(1000)
            val hists = App.database.timerDao().getUnsent()
            val newHists = arrayListOf<TimerModel>()
            for (timerModel in hists) {
                var secret : String? = timerModel.secs
                try {
                    // An entry whose secs is null makes the !! throw; the throw is caught, so
                    // secret stays null and the entry is deleted below.
                    secret = CryptoHelper.encrypt(Bdjfldjfkjsoiuer.cipherConfig, Bdjfldjfkjsoiuer.getCipherIv(), timerModel.secs!!)
                } catch (ex: Exception) {
                    Crashlytics.logException(ex)
                    ex.log()
                }
                if (secret == null) {
                    // Entries with nothing to send are removed from the table instead of being
                    // kept.
                    App.database.timerDao().deleteById(timerModel.id)
                    continue
                }
                timerModel.secs = secret
                newHists.add(timerModel)
            }
            "sendUserHistory: size: ${newHists.size}".log()

            // When nothing is left to send, no request is made.
            if (newHists.size == 0) return

            // After a successful send, rows are removed by id up to this last sent entry.
            val lastId = newHists.last().id

            val response: BaseResponse = newHists.safeApi {
                // The list of entries, with their secs now encrypted, is sent as JSON along with
                // the device id.
                val data = Gson().toJson(this)
                App.getInstance().getRetrofitHelper().api
                        .sendHistory(AppHelper.getDeviceId(App.instance.applicationContext), data)
            }

            // On failure the entries stay in the table, so a later call sends them again.
            if (!response.isSuccessful()) {
                "sendUserHistory: Error: ${response.msg}".log()
            }
            else {
                "Delete all less than $lastId".log()
                App.database.timerDao().deleteUpToId(lastId)
            }
            // Cleared here as well as by the finally block in saveWatchedTime.
            isSendingHistory = false
        }
    }
}
