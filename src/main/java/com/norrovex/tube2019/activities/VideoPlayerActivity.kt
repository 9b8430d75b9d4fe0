package com.norrovex.tube2019.activities

import android.Manifest
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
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
import com.norrovex.tube2019.response.hasErrors
import com.crashlytics.android.Crashlytics
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.MimeTypes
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
import unnamed.ActivityVideoPlayerBinding

class VideoPlayerActivity : AppCompatActivity() {

    /**
     * All callbacks are no-ops, for use where a listener must be supplied.
     */
    class EmptyTargetListener : TapTargetSequence.Listener {
        override fun onSequenceStep(lastTarget: TapTarget, z: Boolean) {}
        override fun onSequenceCanceled(lastTarget: TapTarget) {}
        override fun onSequenceFinish() {}
    }

    class SystemUiVisibilityListener(private val decorView: View, private val systemUiVisibility: Int) :  View.OnSystemUiVisibilityChangeListener {
        override fun onSystemUiVisibilityChange(visibility: Int) {
            // Restores the saved flags once the fullscreen flag is cleared, e.g. when the system
            // bars come back, so the player returns to its chosen UI mode.
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) decorView.systemUiVisibility = systemUiVisibility
        }
    }

    object CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Stores the checkbox state on every toggle.
            App.instance.helper.setAuto(isChecked)
        }
    }

    /** Shows the captured video frame with buttons to close it or save it. */
    class CaptureResultCallback(private val activity: VideoPlayerActivity, private val bitmap: Bitmap) : PermissionResultListener {
        override fun onPermissionsChecked(result: PermissionResult) {
            // The preview opens only when the result reports success.
            if (result.areAllPermissionsGranted()) activity.apply {
                binding.photoLayout.visibility = View.VISIBLE
                binding.photoView.setImageBitmap(bitmap)
                binding.photoCloseButton.setOnClickListener {
                    binding.photoLayout.visibility = View.GONE
                    // Setting resource 0 clears the image so the view no longer holds the captured
                    // bitmap.
                    binding.photoView.setImageResource(0)
                }
                binding.photoSaveButton.setOnClickListener {
                    // The dialog cannot be cancelled, so it blocks input until the save finishes.
                    val dialog: ProgressDialog? = ProgressDialog.show(activity, null, getString(R.string.please_wait), true, false)
                    lifecycleScope.launch {
                        // The file write runs on the IO dispatcher, and the UI updates that follow
                        // run back on the main thread.
                        val uri: Uri = withContext(Dispatchers.IO) { saveImageCoroutine(bitmap, false) }
                        Toast.makeText(App.instance.applicationContext, "Image saved in Pictures folder", Toast.LENGTH_LONG).show()
                        dialog?.dismiss()
                        binding.photoView.setImageResource(0)
                        binding.photoLayout.visibility = View.GONE
                    }
                }
                binding.photoSaveCopyButton.setOnClickListener {
                    val dialog = ProgressDialog.show(activity, null, getString(R.string.please_wait), true, false)
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) { saveImageCoroutine(bitmap, true) }
                        binding.photoView.setImageResource(0)
                        binding.photoLayout.visibility = View.GONE
                        AppHelper.showToastMessage("Image saved in Pictures folder")
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    class ForwardingCallback(val activity: VideoPlayerActivity, private val delegate: Branch.BranchLinkCreateListener ?)
        : Branch.BranchLinkCreateListener {
        override fun onLinkCreate(value: String ?, no: BranchError ?) {
            delegate?.onLinkCreate(value, no)
            // The delegate is always called first; only when no0 is null does this also switch the
            // selected format and re-prepare playback.
            if (no == null) {
                activity.apply {
                    selectedFormat = value
                    // Re-prepares only when a play URL is already known; otherwise the new format
                    // is just stored for the next prepare.
                    if (!playUrl.isNullOrEmpty()) {
                        prepareExoPlayer(playUrl!!)
                    }
                }
            }
        }
    }

    lateinit var binding: ActivityVideoPlayerBinding
    var currentUser: UserModel? = null
    var isDeletingComment: Boolean = false
    var selectedFormat: String? = null
    var playUrl: String? = null
        private set
    private var player: SimpleExoPlayer? = null
    private var episode: EpisodeBaseModel? = null
    private var videoType: String = "sub"
    private var linkHelper: LinkHelper? = null
    private var commentAdapter: CommentAdapter? = null
    private var pendingCapture: PermissionResultListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)
        currentUser = App.getInstance().getUserModel()
        // A dubbed entry from the feed plays its dub; otherwise the dub preference decides.
        if (intent.getBooleanExtra("is_dubbed", false)) videoType = "dub"
        player = SimpleExoPlayer.Builder(this).build()
        binding.playerView.player = player
        commentAdapter = CommentAdapter(this, R.layout.comment_item, BR.comment)
        binding.commentsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.commentsRecyclerView.adapter = commentAdapter
        binding.captureButton.setOnClickListener { captureFrame() }
        linkHelper = LinkHelper.create(this)
        if (intent.extras?.containsKey("video_id") != true) {
            finish()
            return
        }
        lifecycleScope.launch { LoadFromDbCoroutine(this@VideoPlayerActivity, intent).run() }
    }

    /**
     * Shows the stored episode at once when [fromDb] finds it, then asks the server for the
     * episode with its comments, stores it and plays it if nothing plays yet.
     */
    suspend fun loadVideo(videoId: Int, fromDb: Boolean) {
        binding.progress.visibility = View.VISIBLE
        if (fromDb) {
            val stored: EpisodeBaseModel? = withContext(Dispatchers.IO) {
                App.getDatabase().episodeDao().getById(videoId) ?: App.getDatabase().episodeWallDao().getById(videoId)
            }
            if (stored != null) playEpisode(stored)
        }
        val response = safeApi {
            App.getInstance().getRetrofitHelper().api.getEpisode(videoId, currentUser?.getUserId() ?: 0)
        }
        if (response.isSuccess && response.episode != null) {
            withContext(Dispatchers.IO) { SaveEpisodeCoroutine(response).run() }
            commentAdapter?.replaceItems(response.comments)
            if (episode == null) playEpisode(response.episode!!)
        } else if (episode == null) {
            binding.progress.visibility = View.GONE
            AppHelper.showToastMessage(response.msg ?: getString(R.string.went_wrong))
        }
    }

    private fun playEpisode(model: EpisodeBaseModel) {
        episode = model
        binding.title.text = model.getTitle()
        if (!intent.getBooleanExtra("is_dubbed", false)) {
            videoType = if (App.getInstance().getHelper().isDub() && model.getVideoDub() == 1) "dub" else "sub"
        }
        val helper = linkHelper ?: return
        helper.startLinkExtract(LinkHelper.LinkRequest(model, videoType, App.getInstance().getHelper().getCurrentVideoQuality()))
        helper.getNextLink(object : LinkHelper.LinkInfoCallback {
            override fun onLinkInfo(linkInfo: LinkHelper.LinkInfoModel?) {
                if (linkInfo == null || (linkInfo.isLinkParseEnd && !linkInfo.isValidResult())) {
                    // The extraction ended without a playable link.
                    binding.progress.visibility = View.GONE
                    if (playUrl == null) AppHelper.showToastResource(R.string.went_wrong)
                } else if (linkInfo.isValidResult() && playUrl == null) {
                    playUrl = linkInfo.resultParsedLink
                    prepareExoPlayer(playUrl!!)
                } else if (playUrl == null) {
                    // This source gave nothing playable: ask for the next one.
                    helper.getNextLink(this)
                }
            }
        })
    }

    /** Plays [url]; an HLS link, or the "hls" format chosen by the user, is played as HLS. */
    fun prepareExoPlayer(url: String) {
        val exoPlayer = player ?: return
        val builder = MediaItem.Builder().setUri(url)
        if (selectedFormat == "hls" || url.contains(".m3u8")) builder.setMimeType(MimeTypes.APPLICATION_M3U8)
        val position = exoPlayer.currentPosition
        exoPlayer.setMediaItem(builder.build())
        exoPlayer.prepare()
        if (position > 0) exoPlayer.seekTo(position)
        exoPlayer.playWhenReady = true
        binding.progress.visibility = View.GONE
    }

    /** Asks the server to delete a comment of the signed-in user and drops it from the list. */
    fun deleteComment(commentId: Int, position: Int) {
        val user = currentUser
        if (user == null) {
            isDeletingComment = false
            return
        }
        lifecycleScope.launch {
            val response = safeApi {
                App.getInstance().getRetrofitHelper().api.deleteComment(user.getUserId(), user.getAuthToken() ?: "", commentId)
            }
            if (response.isSuccess) {
                commentAdapter?.removeAt(position)
            } else {
                AppHelper.showToastMessage(response.msg ?: getString(R.string.went_wrong))
            }
            isDeletingComment = false
        }
    }

    /** Saves the frame to the Pictures folder; [copy] also puts the saved image on the clipboard. */
    fun saveImageCoroutine(bitmap: Bitmap, copy: Boolean): Uri {
        val uri = AppHelper.saveImageToGallery(this, bitmap)
        if (copy) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newUri(contentResolver, "image", uri))
        }
        return uri
    }

    /** Grabs the current video frame and shows it once writing to storage is allowed. */
    private fun captureFrame() {
        val bitmap = (binding.playerView.videoSurfaceView as? TextureView)?.bitmap ?: return
        val callback = CaptureResultCallback(this, bitmap)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionsChecked(PermissionResult(true))
        } else {
            pendingCapture = callback
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), RC_STORAGE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RC_STORAGE) {
            pendingCapture?.onPermissionsChecked(PermissionResult(grantResults.isNotEmpty()
                    && grantResults.all { it == PackageManager.PERMISSION_GRANTED }))
            pendingCapture = null
        }
    }

    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
        saveWatchedTime()
    }

    /** Stores the watched seconds of this episode and sends the unsent watch history. */
    private fun saveWatchedTime() {
        val model = episode ?: return
        val seconds = (player?.currentPosition ?: 0L) / 1000
        if (seconds <= 0) return
        val type = videoType
        GlobalScope.launch(Dispatchers.IO) {
            UpdateWatchedTimeCoroutine(model.getVideoId(), seconds.toString(), type).run()
            if (!isSendingHistory) {
                isSendingHistory = true
                try {
                    sendUserHistory()
                } finally {
                    isSendingHistory = false
                }
            }
        }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        linkHelper?.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Opened from a notification, Back leads to the home screen instead of closing the app.
        if (intent.hasExtra("back_to_home")) startActivity(HomeActivity.createIntent(this))
        super.onBackPressed()
    }

    companion object {
        private const val RC_STORAGE = 71
        @Volatile
        var isSendingHistory: Boolean = false

        fun createIntent(context: Context, videoId: Int): Intent =
                Intent(context, VideoPlayerActivity::class.java).putExtra("video_id", videoId)

        /** Opens a feed entry; a dubbed entry plays its dub. [position] is the entry's place in the feed. */
        fun createIntent(context: Context, model: EpisodeWallModel, position: Int, isDubbed: Boolean): Intent =
                createIntent(context, model.getVideoId()).putExtra("position", position).putExtra("is_dubbed", isDubbed)

        fun start(context: Context, videoId: Int) {
            context.startActivity(createIntent(context, videoId))
        }

        fun start(context: Context, episode: EpisodeBaseModel) = start(context, episode.getVideoId())

        fun startPlayer(context: Context, videoId: Int) = start(context, videoId)

        fun startPlayer(context: Context, episode: EpisodeBaseModel) = start(context, episode)

        suspend fun sendUserHistory() {
            // Waits one second before reading the unsent rows.
            delay(1000)
            val hists = App.database.timerDao().getUnsent()
            val newHists = arrayListOf<TimerModel>()
            for (timerModel in hists) {
                var secret : String? = timerModel.secs
                try {
                    secret = CryptoHelper.encrypt(Bdjfldjfkjsoiuer.cipherConfig, Bdjfldjfkjsoiuer.getCipherIv(), timerModel.secs!!)
                } catch (ex: Exception) {
                    Crashlytics.logException(ex)
                    ex.log()
                }
                // A row with null secs makes the !! throw, which leaves secret null, so the row is
                // deleted instead of being sent.
                if (secret == null) {
                    App.database.timerDao().deleteById(timerModel.id)
                    continue
                }
                timerModel.secs = secret
                newHists.add(timerModel)
            }
            "sendUserHistory: size: ${newHists.size}".log()

            // An empty batch returns here, before isSendingHistory is reset below.
            if (newHists.size == 0) return

            // After a send, rows with ids up to this value are removed, so this must be the id of
            // the last row actually put in the batch.
            val lastId = newHists.last().id

            // The whole batch goes in one request as a JSON array, together with the device id.
            val response: BaseResponse = newHists.safeApi {
                val data = Gson().toJson(this)
                App.getInstance().getRetrofitHelper().api
                        .sendHistory(AppHelper.getDeviceId(App.instance.applicationContext), data)
            }

            if (!response.hasErrors()) {
                "sendUserHistory: Error: ${response.msg}".log()
            }
            else {
                "Delete all less than $lastId".log()
                App.database.timerDao().deleteUpToId(lastId)
            }
            isSendingHistory = false
        }
    }
}
