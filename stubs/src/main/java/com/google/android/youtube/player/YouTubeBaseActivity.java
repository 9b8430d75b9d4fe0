package com.google.android.youtube.player;

import android.app.Activity;

/**
 * A stand-in for the YouTube Android Player API's YouTubeBaseActivity (the API is not served):
 * the activity that hosts a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
