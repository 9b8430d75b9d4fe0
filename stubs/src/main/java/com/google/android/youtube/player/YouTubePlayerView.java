package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A stand-in for the YouTube Android Player API's YouTubePlayerView (the API is not served). The
 * real view plays through the YouTube app's service; this one starts at once with a player that
 * keeps the loaded video, the play clock, the fullscreen state and the listener calls, and shows
 * the video id instead of the picture. It fails to start as the real one does when the YouTube
 * app is disabled, and comes back restored after its activity's restart.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private PlayerImpl player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(0xFF000000);
        label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // developerKey is ignored, so this stub never fails with DEVELOPER_KEY_INVALID, unlike the
        // real view.
        final YouTubeInitializationResult failure = serviceFailure();
        boolean wasRestored = player != null;
        if (player == null) {
            player = new PlayerImpl();
            // Any context is accepted here; the real view throws unless its context is a
            // YouTubeBaseActivity.
            Bundle state = getContext() instanceof YouTubeBaseActivity ? ((YouTubeBaseActivity) getContext()).attach(this) : null;
            if (state != null) {
                player.restore(state);
                wasRestored = true;
            }
        }
        final boolean restored = wasRestored;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onInitializationFailure(YouTubePlayerView.this, failure);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, player, restored);
                }
            }
        });
    }

    /**
     * The real view plays through the YouTube app's service: when that app is on the device but
     * disabled, the player cannot start (SERVICE_DISABLED). Without the app, this stand-in plays.
     */
    private YouTubeInitializationResult serviceFailure() {
        try {
            ApplicationInfo info = getContext().getPackageManager().getApplicationInfo(YOUTUBE_PACKAGE, 0);
            return info.enabled ? null : YouTubeInitializationResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The player's video and position, for YouTubeBaseActivity to keep across a restart. */
    Bundle saveState() {
        if (player == null || player.videoId == null) return null;
        Bundle state = new Bundle();
        state.putString("videoId", player.videoId);
        state.putInt("positionMillis", player.getCurrentTimeMillis());
        return state;
    }

    private final class PlayerImpl implements YouTubePlayer {
        private String videoId;
        private int positionMillis;
        private long playingSince = -1L;
        private int fullscreenFlags;
        private boolean fullscreen;
        private OnFullscreenListener fullscreenListener;
        private PlayerStateChangeListener stateListener;

        /** Continues the video where it was before a restart. */
        void restore(Bundle state) {
            videoId = state.getString("videoId");
            positionMillis = state.getInt("positionMillis");
            playingSince = SystemClock.elapsedRealtime();
            label.setText("YouTube: " + videoId);
        }

        @Override
        public void loadVideo(final String id) {
            videoId = id;
            positionMillis = 0;
            playingSince = -1L;
            label.setText("YouTube: " + id);
            if (stateListener != null) stateListener.onLoading();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!id.equals(videoId)) return;
                    playingSince = SystemClock.elapsedRealtime();
                    if (stateListener != null) {
                        stateListener.onLoaded(id);
                        stateListener.onVideoStarted();
                    }
                }
            });
        }

        @Override
        public void seekToMillis(int millis) {
            positionMillis = Math.max(0, millis);
            if (playingSince >= 0) playingSince = SystemClock.elapsedRealtime();
        }

        @Override
        public int getCurrentTimeMillis() {
            if (playingSince < 0) return positionMillis;
            return positionMillis + (int) (SystemClock.elapsedRealtime() - playingSince);
        }

        @Override
        public void setFullscreen(boolean value) {
            if (fullscreen == value) return;
            fullscreen = value;
            if (fullscreenListener != null) fullscreenListener.onFullscreen(value);
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            // Flags are only stored here; the real player acts on them in fullscreen, e.g. by
            // rotating the screen.
            fullscreenFlags = flags;
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            fullscreenFlags |= flag;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }
    }
}
