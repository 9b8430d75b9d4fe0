package com.norrovex.tube2019.shadows;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * A stand-in for Branch's link server in the player's tests. Branch's SDK takes only an https://
 * API host (Branch.setAPIUrl ignores any other), and the stand-in server is plain HTTP, so the SDK's
 * short-link request cannot reach it: this Robolectric shadow of BranchUniversalObject keeps the
 * request (the object and its link properties) as the SDK would send it, and a test answers it as
 * Branch's server does, with the link ({@link #answer(String)}). The README says how Branch makes it.
 */
public final class BranchStandIn {
    /** The last link asked for: what it shares, with its channel, campaign and control values. */
    public static BranchUniversalObject requested;
    public static LinkProperties requestedProperties;
    /**
     * Static, so it outlives a test unless reset is called.
     */
    private static Branch.BranchLinkCreateListener pending;

    private BranchStandIn() {
    }

    public static void reset() {
        requested = null;
        requestedProperties = null;
        pending = null;
    }

    /** Branch's server answers the pending request with url. */
    public static void answer(String url) {
        // Cleared before the call, so a callback that asks for another link keeps its new pending
        // request instead of losing it.
        Branch.BranchLinkCreateListener callback = pending;
        pending = null;
        // Passes a null error, as on success. With nothing pending, this does nothing.
        if (callback != null) callback.onLinkCreate(url, null);
    }

    @Implements(value = BranchUniversalObject.class, isInAndroidSdk = false)
    public static class BranchUniversalObjectShadow {
        @RealObject
        private BranchUniversalObject realObject;

        /**
         * Records the request and never calls back; the link arrives only when a test calls
         * answer.
         */
        @Implementation
        protected void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
            requested = realObject;
            requestedProperties = linkProperties;
            pending = callback;
        }
    }
}
