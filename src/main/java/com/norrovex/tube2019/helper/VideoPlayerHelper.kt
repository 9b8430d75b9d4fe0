/*
 * Drives video playback for one PlayerView, switching between a local ExoPlayer and a Cast
 * session. initPlayer stores the video, listeners and quality cap, arms a timeout, and calls
 * startPlayVideo2. That method builds a fresh local player, chooses which player the view shows
 * and attaches a state listener. It then either loads a Cast queue or prepares a media source from
 * buildMediaSource. The listener fills qualityMap from the video tracks, picks a starting quality
 * once per initPlayer, and forwards state changes to PlayerListener. setupCastPlayer must run
 * before any casting, and onDestroy ends playback and blocks later initPlayer calls.
 */
package com.norrovex.tube2019.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.mediarouter.app.MediaRouteButton

import com.norrovex.tube2019.App
import com.norrovex.tube2019.network.ClientFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.common.images.WebImage

import java.io.IOException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import androidx.appcompat.view.ContextThemeWrapper
import com.norrovex.tube2019.helper.ErrorReporter
import com.norrovex.tube2019.helper.ErrorReporter as LogHelper
import timber.log.Timber

import com.norrovex.tube2019.R

/**
 * Registered as a LifecycleObserver so onDestroy runs with the host's ON_DESTROY. The lifecycle is
 * also read in playPlayer, so local playback only starts while the host is at least STARTED.
 */
class VideoPlayerHelper(private val context: Context, private val lifecycle: Lifecycle, private val playerView: PlayerView) : LifecycleObserver {

    /**
     * Preferred video height in pixels for the first automatic quality pick; -1 turns that pick
     * off.
     */
    private var maxHeight: Int = 480
    private var videoLink: String? = null
    private var videoModel: VideoModel? = null
    private var visibilityListener: PlayerControlView.VisibilityListener? = null
    private var playerListener: PlayerListener? = null
    private var castActive: Boolean = false
    /**
     * The helper's own record of whether play was requested. It is kept apart from the player's
     * flag, and playPlayer and pausePlayer only act when the two disagree in the way they expect.
     */
    private var playWhenReady: Boolean = false
    /**
     * Set once by onDestroy; after that initPlayer returns at once.
     */
    private var destroyed: Boolean = false
    private var player: SimpleExoPlayer? = null
    /**
     * Only echoed back by getSourceType and written into the error message in onPlayerError.
     */
    private var sourceType: Int = 0
    /**
     * Set by buildMediaSource from the link; C.TYPE_OTHER skips the automatic quality pick.
     */
    private var contentType: Int = C.TYPE_OTHER
    private var castPlayer: CastPlayer? = null
    private var muted: Boolean = false
    private var prepared: Boolean = false
    /**
     * Becomes true only when the player reports READY while playing. canSeek depends on it, and
     * startCastPlayback uses it to decide whether to carry the local position over.
     */
    private var resumeRequested: Boolean = false
    /**
     * Set by the timeout job so a later onPlayerError does not report a second error.
     */
    private var errored: Boolean = false
    private var timeoutJob: Job? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Last TrackGroupArray seen in onTracksChanged, compared by identity so the quality map is
     * only rebuilt when the groups really change.
     */
    private var trackGroups: TrackGroupArray? = null
    private var selectableTrackGroups: TrackGroupArray? = null
    /**
     * Index of the video renderer in the mapped track info; stays -1 until a track change finds
     * one.
     */
    private var rendererIndex: Int = -1
    /**
     * Maps a video height to (track group index, track index) inside selectableTrackGroups. When
     * two tracks share a height, the first one found is kept.
     */
    val qualityMap: MutableMap<Int, Pair<Int, Int>> = HashMap()
    /**
     * Reset to true by each initPlayer so the automatic quality pick runs once per video.
     */
    private var firstTrackSelection: Boolean = true
    private var mediaRouteButton: MediaRouteButton? = null
    private var castContext: CastContext? = null
    private var castStateListener: CastStateListener? = null
    /**
     * Kept so the listener added to the long-lived castPlayer can be removed before a new one is
     * added on each restart.
     */
    private var castEventListener: Player.EventListener? = null

    /**
     * Callbacks through which the host learns about playback progress, failures, the start of
     * casting and the available qualities.
     */
    interface PlayerListener {
        fun onCompleted()

        fun onError(error: String?)

        fun onReady()

        fun onIdle()

        fun onPlaying()

        fun onBuffering()

        fun onCastStarted()

        fun onQualitiesLoaded(tracks: Map<Int, Pair<Int, Int>>)
    }

    /**
     * Metadata for the current video, used in the Cast queue item and as the id in error reports.
     */
    class VideoModel(val id: Int, val title: String, val artist: String?, val imageUrl: String?)

    @Throws(Exception::class)
    fun setupCastPlayer(context: Context) {
        /**
         * Sets up the Cast route button and the CastPlayer. It must run before cast playback can
         * start, because startPlayVideo2 only uses the cast player when castPlayer is not null.
         */
        LogHelper.log("VideoPlayerHelper#setupCastPlayer")
        /**
         * The resource id is looked up only so it can be logged.
         */
        val drawableId = context.resources.getIdentifier("mr_button_light", "drawable", context.packageName)
        LogHelper.log("VideoPlayerHelper#setupCastPlayer: mr_button_light exits: $drawableId")
        mediaRouteButton = playerView.findViewById(R.id.media_route_button)
        /**
         * Styled attributes are read through the MediaRouter theme so the route button's drawable
         * matches that theme.
         */
        val darkContext = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
        val typedArray = darkContext.obtainStyledAttributes(null, R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0)
        // Drawable attribute at index 2 of the MediaRouteButton styleable, used as the remote indicator
        val drawable: Drawable? = typedArray.getDrawable(2)
        if (drawable != null) {
            // Tint and drawable failures are ignored, so the button keeps its default look.
            try {
                DrawableCompat.setTint(drawable, Color.parseColor("#FFFFFF"))
                mediaRouteButton?.setRemoteIndicatorDrawable(drawable)
            } catch (e: Exception) {
            }
        }

        CastButtonFactory.setUpMediaRouteButton(context.applicationContext, mediaRouteButton)
        castContext = CastContext.getSharedInstance(context)
        /**
         * The button is shown unless the cast context reports state 1. The listener below keeps it
         * that way as the state changes.
         */
        if (castContext == null || castContext?.castState != 1) {
            mediaRouteButton?.visibility = View.VISIBLE
        }
        /**
         * Removing any listener left from an earlier call keeps repeated calls from stacking
         * listeners on the shared CastContext.
         */
        castStateListener?.let { castContext!!.removeCastStateListener(it) }
        castStateListener = object : CastStateListener {
            override fun onCastStateChanged(state: Int) {
                if (state == 1) {
                    mediaRouteButton?.visibility = View.GONE
                } else {
                    if (mediaRouteButton != null && mediaRouteButton?.visibility == View.GONE) {
                        mediaRouteButton?.visibility = View.VISIBLE
                    }
                }
            }
        }
        castContext!!.addCastStateListener(castStateListener)
        castPlayer = CastPlayer(castContext!!)
        /**
         * When a session connects or drops, playback is restarted on the other player, starting
         * from the current position.
         */
        castPlayer?.setSessionAvailabilityListener(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                Timber.d("onCastSessionAvailable: ")
                startCastPlayback()
            }

            override fun onCastSessionUnavailable() {
                Timber.d("onCastSessionUnavailable: ")
                startLocalPlayback()
            }
        })
    }

    /**
     * Starts a new video. It resets the quality state and the error and resume flags, and arms a
     * timeout. The timeout reports an error unless the player reaches READY, fails, or is released
     * first.
     */
    fun initPlayer(videoModel: VideoModel, videoLink: String?, maxHeight: Int, position: Long, visibilityListener: PlayerControlView.VisibilityListener, playerListener: PlayerListener) {
        Timber.d("initPlayer() called with: videoModel = [$videoModel], videoLink = [$videoLink], position = [$position]")
        if (destroyed) {
            Timber.d("initPlayer() return destroyed")
            return
        }

        // Clearing the map here means the map only gathers qualities from the current video.
        firstTrackSelection = true
        qualityMap.clear()

        timeoutJob?.cancel()
        // Runs on the main thread after the configured timeout. It is cancelled by READY,
        // onPlayerError, release, or the next initPlayer. If it fires, it marks the helper as
        // errored first, so a later onPlayerError does not call onError again.
        timeoutJob = GlobalScope.launch(Dispatchers.Main) {
            delay(App.getConfig().videoPlayTimeout)
            if (isActive) {
                Timber.d("Media player timeout: ${getVideoLink()}")
                setErrored(true)
                playerListener.onError("timeout: ${getVideoLink()}")
            }
        }
        this.maxHeight = maxHeight
        this.videoLink = videoLink
        this.videoModel = videoModel
        this.visibilityListener = visibilityListener
        this.playerListener = playerListener
        resumeRequested = false
        errored = false
        startPlayVideo2(position)
    }

    /**
     * Rebuilds playback from scratch at the given position in milliseconds. The old local player
     * is always released and replaced, even when casting, so a local player exists to fall back
     * to.
     */
    private fun startPlayVideo2(position: Long) {
        Timber.d("startPlayVideo() called with: position = [$position]")
        player?.release()
        player = null
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        // With the retain-buffer setting on, the load control keeps 60000 ms of back buffer, which
        // lets short backward seeks skip a new download.
        player = if (App.getInstance().getHelper().isRetainBuffer()) {
            val loadControl = DefaultLoadControl.Builder()
                    .setBackBuffer(60000, true).build()
            SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
                    .setTrackSelector(trackSelector!!).setLoadControl(loadControl).build()
        } else {
            SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector!!).build()
        }
        // The cast player is shown only when casting is flagged and the view already had a player.
        // Even then, the local player is used if the cast player exists but has no session.
        playerView.player = if (playerView.player != null && castActive) {
            if (castPlayer != null && !castPlayer!!.isCastSessionAvailable()) {
                player
            } else {
                castPlayer
            }
        } else {
            player
        }
        playerView.setControllerVisibilityListener(visibilityListener)
        val currentPlayer = getPlayer()
        if (currentPlayer != null) {
            // The local player is new on every call, so only the reused cast player can carry an
            // old listener that must come off first.
            if (currentPlayer === castPlayer) {
                castEventListener?.let { currentPlayer.removeListener(it) }
            }
            currentPlayer.addListener(object : Player.EventListener {
                override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                    Timber.d("group: $trackGroups, trackSelections: $trackSelections")
                    // An identity check, not an equality check. The same array instance arriving
                    // again skips both the rebuild and the onQualitiesLoaded call.
                    if (trackGroups !== this@VideoPlayerHelper.trackGroups) {
                        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
                        if (mappedTrackInfo != null) {
                            // 3: the video renderer has playable tracks
                            if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == 3) {
                                // Every video renderer is scanned, so rendererIndex and
                                // selectableTrackGroups end up pointing at the last one found.
                                for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                                    if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                                        this@VideoPlayerHelper.rendererIndex = rendererIndex
                                        selectableTrackGroups = mappedTrackInfo.getTrackGroups(this@VideoPlayerHelper.rendererIndex)
                                        for (i in 0 until selectableTrackGroups!!.length) {
                                            for (j in 0 until selectableTrackGroups!!.get(i).length) {
                                                if (!qualityMap.containsKey(selectableTrackGroups!!.get(i).getFormat(j).height)) {
                                                    qualityMap[selectableTrackGroups!!.get(i).getFormat(j).height] = Pair(i, j)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                Timber.d("Unsupported track")
                            }
                        }
                        this@VideoPlayerHelper.trackGroups = trackGroups
                        // Hosts get the live map, which is also the one cleared by initPlayer and
                        // filled here.
                        playerListener?.onQualitiesLoaded(qualityMap)

                        // On the first track change pick the quality matching maxHeight, or the closest one below it
                        if (firstTrackSelection) {
                            firstTrackSelection = false
                            // The pick starts from the first entry in HashMap order and keeps
                            // either the exact height or the tallest height below maxHeight. If
                            // the current best is above the cap, any lower entry replaces it.
                            // Example with maxHeight 480 and the order 720, 360, 240: the pick
                            // starts at 720, 360 replaces it because 720 is above the cap, and 240
                            // does not replace it because it is below 360, so 360 is selected.
                            if (contentType != C.TYPE_OTHER && qualityMap.size > 1 && this@VideoPlayerHelper.maxHeight != -1) {
                                var maxQualityMap = qualityMap.entries.first()
                                for (entry in qualityMap.entries) {
                                    if (entry.key == this@VideoPlayerHelper.maxHeight) {
                                        maxQualityMap = entry
                                        break
                                    } else if (maxQualityMap.key < this@VideoPlayerHelper.maxHeight && entry.key > maxQualityMap.key && entry.key < this@VideoPlayerHelper.maxHeight || maxQualityMap.key > this@VideoPlayerHelper.maxHeight && entry.key < maxQualityMap.key) {
                                        maxQualityMap = entry
                                    }
                                }
                                selectQuality(maxQualityMap)
                            }
                        }
                    }
                }

                override fun onPlayerError(error: ExoPlaybackException) {
                    // A failure ends the wait, so the timeout can no longer fire on top of it.
                    timeoutJob?.cancel()
                    if (!hasErrored()) {
                        playerListener?.onError(error?.message)
                    }
                    val msg = "onPlayerError() called with: error = [${error.message}], type: $sourceType, link: $videoLink"
                    Timber.d(msg)
                    // The error is only sent to ErrorReporter when debug is enabled and a video
                    // model is set.
                    if (videoModel != null && App.getConfig().debugEnabled)
                        ErrorReporter.report(videoModel?.id!!, msg)
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    Timber.d("onPlayerStateChanged() called with: playWhenReady = [$playWhenReady], playbackState = [$playbackState]")
                    if (playerListener != null) {
                        if (playbackState == Player.STATE_ENDED) {
                            setResumeRequested(false)
                            playerListener?.onCompleted()
                        } else if (playbackState == Player.STATE_IDLE && this@VideoPlayerHelper.playWhenReady) {
                            playerListener?.onIdle()
                        } else if (playbackState == Player.STATE_BUFFERING) {
                            playerListener?.onBuffering()
                        } else if (playbackState == Player.STATE_READY) {
                            playerListener?.onReady()
                            timeoutJob?.cancel()
                            // If play was requested but the player reports READY while paused, the
                            // helper's flag is set to false. playPlayer then requests play again,
                            // as long as the host is STARTED or casting. If the player is already
                            // playing, the flag stays true and playPlayer does nothing.
                            if (this@VideoPlayerHelper.playWhenReady) {
                                this@VideoPlayerHelper.playWhenReady = playWhenReady
                                playPlayer()
                            }
                            // The first READY while playing marks the video as resumable, which
                            // enables canSeek and keeps the position when switching to cast.
                            if (playWhenReady) {
                                setResumeRequested(true)
                                playerListener?.onPlaying()
                            }
                        }
                    }
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                }

            }.also { if (currentPlayer === castPlayer) castEventListener = it })
        }

        val castPlayer = castPlayer
        // This branch is taken when the view now shows a CastPlayer. The cast player is given a
        // one-item queue starting at the given position, and nothing is prepared locally.
        if (playerView.player is CastPlayer && castPlayer != null) {
            castActive = true
            playerView.player = castPlayer
            castPlayer.loadItems(buildQueueItems(), 0, position, Player.REPEAT_MODE_OFF)
        } else {
            castActive = false
            // A null or empty link becomes an empty string before it is resolved.
            if (TextUtils.isEmpty(videoLink))
                videoLink = ""
            // A link's host goes through the one base-URL setting (the stand-in's media in tests).
            videoLink = ClientFactory.resolve(videoLink ?: "")
            val uri = Uri.parse(videoLink)
            val mediaSource = buildMediaSource(uri)
            // The player's position and state are reset on prepare, so the seek below must come
            // after this call.
            player?.prepare(mediaSource, true, true)
        }
        // Positions of 5 ms or less are treated as the start, and no seek is made.
        if (position > 5) {
            getPlayer()?.seekTo(position)
        }
        playPlayer()
        // The mute is applied again because the new player starts at full volume.
        if (muted) {
            mute()
        }
    }

    /**
     * Builds a media source for the link and records its content type. Certain hosts get fixed
     * Origin and Referer headers, one gets none, and any other link sends its own full URI as both
     * headers.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
        // The final true lets redirects switch between http and https.
        val dataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSourceFactory(userAgent,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true)
        contentType = Util.inferContentType(uri, null)
        when {
            uri.toString().contains("FunimationStoreFront") -> {
                dataSourceFactory.getDefaultRequestProperties().set("Origin", "https://www.funimation.com")
                dataSourceFactory.getDefaultRequestProperties().set("Referer", uri.toString())
            }
            uri.toString().contains("cdnfile.info") -> {
                dataSourceFactory.getDefaultRequestProperties().set("Origin", "http://vidstreaming.io")
                dataSourceFactory.getDefaultRequestProperties().set("Referer", "http://vidstreaming.io")
            }
            uri.toString().contains("cizgifilmlerizle.com") -> {
            }
            else -> {
                dataSourceFactory.getDefaultRequestProperties().set("Origin", uri.toString())
                dataSourceFactory.getDefaultRequestProperties().set("Referer", uri.toString())
            }
        }
        // HLS links use an HLS source with a custom extractor factory. Other http(s) links go
        // through the header-carrying HTTP factory, and any other scheme (for example a local
        // file) uses DefaultDataSourceFactory without those headers.
        return if (contentType == C.TYPE_HLS) {
            val hlsMediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory).setExtractorFactory(DefaultHlsExtractorFactory(1, false))
            hlsMediaSourceFactory.createMediaSource(uri)
        } else if (uri.toString().startsWith("http:") || uri.toString().startsWith("https:")) {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        } else {
            ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, userAgent)).createMediaSource(uri)
        }
    }

    /**
     * Forces one video track by its (group, track) indices in selectableTrackGroups on
     * rendererIndex. Nothing is applied when no track groups have been found yet, because the
     * elvis return leaves before setParameters.
     */
    fun selectQuality(quality: Map.Entry<Int, Pair<Int, Int>>) {
        val parameters = trackSelector?.buildUponParameters()
        parameters?.setRendererDisabled(rendererIndex, false)
        val selectionOverride = DefaultTrackSelector.SelectionOverride(quality.value.first, quality.value.second)
        parameters?.setSelectionOverride(rendererIndex, selectableTrackGroups ?: return, selectionOverride)
        parameters?.let { trackSelector?.setParameters(it) }
    }

    /**
     * Whatever the view currently shows, local or cast. Most controls below act on this rather
     * than on the player field.
     */
    fun getPlayer(): Player? {
        return playerView.player
    }

    /**
     * Builds the single queue item for the cast player from the link and the video model. The
     * content type is always sent as video/mp4, and an empty array is returned if anything throws,
     * including a null link.
     */
    private fun buildQueueItems(): Array<MediaQueueItem> {
        try {
            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            if (videoModel != null) {
                metadata.putString(MediaMetadata.KEY_TITLE, videoModel!!.title)
                metadata.putString(MediaMetadata.KEY_ALBUM_ARTIST, videoModel!!.artist)
                if (!TextUtils.isEmpty(videoModel!!.imageUrl)) {
                    val imageUri = Uri.parse(videoModel!!.imageUrl)
                    metadata.addImage(WebImage(imageUri))
                }
            }
            val mediaInfo = MediaInfo.Builder(videoLink!!)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("video/mp4")
                    .setMetadata(metadata)
                    .build()
            val item = MediaQueueItem.Builder(mediaInfo).build()
            return arrayOf(item)
        } catch (e: Exception) {
            return arrayOf()
        }
    }

    /**
     * Restarts playback on the cast player. The local position is carried over only after playback
     * had really started, and otherwise casting starts from 0.
     */
    private fun startCastPlayback() {
        castActive = true
        var position: Long = 0
        if (resumeRequested) {
            position = player?.currentPosition ?: 0
        }
        startPlayVideo2(position)
        playerListener?.onCastStarted()
        // The screen may sleep while the video plays on the remote device.
        playerView.keepScreenOn = false
    }

    /**
     * Returns playback to the local player at the cast player's last position, or 0 if there is no
     * cast player.
     */
    private fun startLocalPlayback() {
        castActive = false
        val position = castPlayer?.currentPosition ?: 0L
        playerView.keepScreenOn = true
        startPlayVideo2(position)
    }
    /**
     * Sets the current volume, with 1 being normal volume and 0 being no volume.
     *
     * @param volume Volume to be set on the local player or the cast session.
     */
    fun setVolume(volume: Float) {
        if (playerView.player != null && playerView.player is CastPlayer) {
            try {
                castContext?.sessionManager?.currentCastSession?.setVolume(volume.toDouble())
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            player?.setVolume(volume)
        }
    }

    /**
     * Reads the cast session's volume while casting, or the local player's volume otherwise. It
     * returns 0 when neither is available, so isMuted reports true in that case.
     */
    fun getVolume(): Float {
        var volume = 0f
        if (playerView.player != null && playerView.player is CastPlayer) {
            castContext?.sessionManager?.currentCastSession?.let {
                volume = it.volume.toFloat()
            }
        } else {
            player?.let {
                volume = it.volume
            }
        }
        return volume
    }

    /**
     * Unmuting always sets the volume to half (0.5), not to the volume used before muting. The
     * muted flag only changes when a session or player is there to take the new volume.
     */
    private fun unmute() {
        val sessionManager = castContext?.sessionManager
        if (playerView.player != null && playerView.player is CastPlayer) {
            try {
                if (sessionManager != null && sessionManager.currentCastSession != null) {
                    sessionManager.currentCastSession?.setVolume(0.5)
                    muted = false
                }
            } catch (e: IOException) {
                Timber.e(e)
            }

        } else {
            if (player != null) {
                player!!.setVolume(0.5f)
                muted = false
            }
        }
    }

    /**
     * muted is remembered so startPlayVideo2 can mute each new player again.
     */
    fun mute() {
        val sessionManager = castContext?.sessionManager
        if (playerView.player != null && playerView.player is CastPlayer) {
            try {
                if (sessionManager != null && sessionManager.currentCastSession != null) {
                    sessionManager.currentCastSession?.setVolume(0.0)
                    muted = true
                }
            } catch (e: IOException) {
                Timber.e(e)
            }

        } else {
            if (player != null) {
                player!!.setVolume(0f)
                muted = true
            }
        }
    }

    /**
     * If play was requested, both the flag and the player are paused. Otherwise the player is
     * still forced to pause, unless casting is in progress.
     */
    fun pausePlayer() {
        Timber.d("pausePlayer")
        if (getPlayer() != null && playWhenReady) {
            playWhenReady = false
            getPlayer()?.playWhenReady = false
        } else if (!isCastPlaying()) {
            getPlayer()?.playWhenReady = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyed = true
        castStateListener?.let { castContext?.removeCastStateListener(it) }
        castStateListener = null
        release()
        player?.release()
        player = null
        castPlayer?.release()
        castPlayer = null
    }

    fun playPlayer() {
        Timber.d("playPlayer")
        // Play is requested only when it is not already flagged. Locally the host must be at least
        // STARTED; while casting, the lifecycle is not checked.
        if (getPlayer() != null && !playWhenReady && (isCastPlaying() || lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))) {
            playWhenReady = true
            getPlayer()?.playWhenReady = true
        }
    }

    fun isCastPlaying(): Boolean {
        return castActive && getPlayer() != null && getPlayer() is CastPlayer
    }

    /**
     * Skips back 10000 ms. Nothing happens when the position is 10000 ms or less; for example,
     * 25000 goes to 15000, but 8000 stays where it is.
     */
    fun rewind() {
        if (canSeek()) {
            if (getPlayer()!!.currentPosition > 10000) {
                getPlayer()!!.seekTo(getPlayer()!!.currentPosition - 10000)
            }
        }
    }

    /**
     * Skips forward 10000 ms, but only if that lands before the end. With a duration of 60000, a
     * position of 45000 goes to 55000, and a position of 55000 stays put.
     */
    fun fastForward() {
        if (canSeek()) {
            if (getPlayer()!!.getDuration() > getPlayer()!!.currentPosition + 10000) {
                getPlayer()!!.seekTo(getPlayer()!!.currentPosition + 10000)
            }
        }
    }

    fun isPaused(): Boolean {
        // A missing player counts as paused.
        return getPlayer()?.playWhenReady?.not() ?: true
    }

    fun canSeek(): Boolean {
        // Seeking also needs resumeRequested, so it is unavailable until the video has once
        // reached READY while playing.
        return getPlayer() != null && getPlayer()!!.isCurrentWindowSeekable && resumeRequested
    }

    fun isMuted(): Boolean {
        return getVolume() <= 0
    }

    fun toggleMute() {
        if (isMuted()) {
            unmute()
        } else {
            mute()
        }
    }

    fun isPrepared(): Boolean {
        return prepared
    }

    fun hasErrored(): Boolean {
        return errored
    }

    fun setPrepared(prepared: Boolean) {
        this.prepared = prepared
    }

    fun setErrored(errored: Boolean) {
        this.errored = errored
    }

    /**
     * Cancels the timeout, stops the current player and resets its state, then clears the play
     * flag through pausePlayer.
     */
    fun release() {
        timeoutJob?.cancel()
        resumeRequested = false
        getPlayer()?.stop(true)
        pausePlayer()
    }

    fun setResumeRequested(resumeRequested: Boolean) {
        this.resumeRequested = resumeRequested
    }

    fun setSourceType(type: Int) {
        sourceType = type
    }

    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Passes key events to the cast context so volume keys can control the cast device.
        return castContext != null && castContext!!.onDispatchVolumeKeyEventBeforeJellyBean(event)
    }

    /**
     * Saves the current position under "position"; nothing is written when no player is shown.
     */
    fun saveState(savedInstanceState: Bundle) {
        val player = getPlayer()
        if (player != null) {
            savedInstanceState.putLong("position", player.currentPosition)
        }
    }

    fun getVideoLink(): String? {
        return videoLink
    }

    fun getContentType(): Int {
        return contentType
    }

    fun getSourceType(): Int {
        return sourceType
    }

    companion object {

    }

}
