package com.google.android.youtube.player;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for the YouTube Android Player API's YouTubeBaseActivity (the API is not served):
 * the activity that hosts a YouTubePlayerView. As the real one, it keeps its players' state
 * (video and position) across a restart, so that they come back restored.
 */
public class YouTubeBaseActivity extends Activity {
    private static final String KEY_PLAYER_STATES = "YouTubeBaseActivity.playerStates";
    private final List<YouTubePlayerView> playerViews = new ArrayList<>();
    private Bundle restoredStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoredStates = savedInstanceState != null ? savedInstanceState.getBundle(KEY_PLAYER_STATES) : null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle states = new Bundle();
        for (YouTubePlayerView view : playerViews) {
            Bundle state = view.saveState();
            if (state != null) states.putBundle(String.valueOf(view.getId()), state);
        }
        outState.putBundle(KEY_PLAYER_STATES, states);
    }

    /** Called by a player view as it starts: returns the state it had before a restart, if any. */
    Bundle attach(YouTubePlayerView view) {
        if (!playerViews.contains(view)) playerViews.add(view);
        return restoredStates != null ? restoredStates.getBundle(String.valueOf(view.getId())) : null;
    }
}
