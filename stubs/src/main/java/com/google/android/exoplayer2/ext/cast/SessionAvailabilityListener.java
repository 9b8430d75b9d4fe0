package com.google.android.exoplayer2.ext.cast;

/**
 * A stand-in for ExoPlayer's cast extension SessionAvailabilityListener (not served): told when a
 * cast session starts or ends.
 */
public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
