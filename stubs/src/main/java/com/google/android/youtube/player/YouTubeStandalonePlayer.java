package com.google.android.youtube.player;

import android.content.Intent;

/**
 * A stand-in for the YouTube Android Player API's YouTubeStandalonePlayer (the API is not
 * served): reads the outcome that a standalone player activity returned.
 */
public final class YouTubeStandalonePlayer {
    private static final String EXTRA_RESULT = "initialization_result";

    private YouTubeStandalonePlayer() {
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
        String name = intent != null ? intent.getStringExtra(EXTRA_RESULT) : null;
        if (name == null) return YouTubeInitializationResult.UNKNOWN_ERROR;
        try {
            return YouTubeInitializationResult.valueOf(name);
        } catch (IllegalArgumentException e) {
            return YouTubeInitializationResult.UNKNOWN_ERROR;
        }
    }
}
