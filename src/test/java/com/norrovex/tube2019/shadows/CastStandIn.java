/*
 * Robolectric shadows that put the Cast framework's CastContext, SessionManager, Session,
 * CastSession, RemoteMediaClient and CastButtonFactory under the control of static fields held
 * here. Shadowed constructors do nothing, and the shared CastContext and SessionManager are built
 * once by reflection and cached until reset(). startSession() and endSession() swap the session
 * and its RemoteMediaClient and call the registered listeners. RemoteMediaClientShadow writes each
 * load, seek and play state into public fields that a test reads and moves. All of this is static
 * and outlives a test, so reset() is what clears it between tests.
 */
package com.norrovex.tube2019.shadows;

import android.content.Context;
import android.view.KeyEvent;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for the cast device and for Google Play services' cast module, which the cast
 * framework loads at run time from the Play services app (neither can be had here): Robolectric
 * shadows of the framework's CastContext, SessionManager, CastSession and RemoteMediaClient, so that
 * CastContext.getSharedInstance works and a test can offer a session ({@link #startSession()}),
 * see what the receiver was asked to play, move its position and end the session
 * ({@link #endSession()}). The app's code and ExoPlayer's cast extension stand-in (CastPlayer) run
 * as they are against it.
 */
public final class CastStandIn {
    /**
     * Built on first use by context() and handed out by both getSharedInstance overloads, so every
     * caller shares one object until reset().
     */
    private static CastContext castContext;
    private static SessionManager sessionManager;
    /**
     * Non-null exactly between startSession and endSession. SessionShadow.isConnected and both
     * session getters read it.
     */
    private static CastSession session;
    /**
     * A new RemoteMediaClient is made for each session. getRemoteMediaClient returns it, and it is
     * null whenever no session is active.
     */
    private static RemoteMediaClient client;
    private static int castState = CastState.NOT_CONNECTED;
    /**
     * Add and remove take no notice of the listener's session type, so every listener hears every
     * session event. A listener added twice is called twice, and each remove drops one occurrence.
     */
    private static final List<SessionManagerListener<Session>> sessionListeners = new ArrayList<>();
    private static final List<CastStateListener> stateListeners = new ArrayList<>();

    /** What the receiver was asked to play (the queue's first item), null before a load. */
    public static MediaQueueItem[] loadedItems;
    /** Where the receiver was asked to start. */
    public static long loadedPositionMs;
    /** The receiver's position, as it reports it; a test moves it on as the receiver plays. */
    public static long receiverPositionMs;
    /**
     * IDLE until queueLoad or play, PAUSED after pause, and IDLE again after stop or endSession.
     */
    public static int playerState = MediaStatus.PLAYER_STATE_IDLE;
    /**
     * getVolume returns exactly what setVolume last stored, starting from 1.0.
     */
    public static double volume = 1.0;

    private CastStandIn() {
    }

    /** Forgets the sessions, listeners and receiver state of earlier tests. */
    public static synchronized void reset() {
        castContext = null;
        sessionManager = null;
        session = null;
        client = null;
        castState = CastState.NOT_CONNECTED;
        // Clearing the lists drops listeners left by activities of earlier tests, which would
        // otherwise also be called by this test's startSession.
        sessionListeners.clear();
        stateListeners.clear();
        loadedItems = null;
        loadedPositionMs = 0;
        receiverPositionMs = 0;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        volume = 1.0;
    }

    /** A device connects: the framework reports a started cast session to its listeners. */
    @SuppressWarnings("unchecked")
    public static void startSession() {
        // The category and session id strings are real, while the options and the two parameters
        // whose types come from type() are null. CastSessionShadow and SessionShadow give these
        // constructors empty bodies, so none of the nulls is used.
        session = ReflectionHelpers.callConstructor(CastSession.class,
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(String.class, "cast"), ClassParameter.from(String.class, "standin-cast-session"),
                ClassParameter.from(CastOptions.class, null), ClassParameter.from(type("com.google.android.gms.internal.cast.zzq"), null),
                ClassParameter.from(type("com.google.android.gms.cast.framework.media.internal.zzk"), null));
        // Its one argument is null, which RemoteMediaClientShadow's empty constructor ignores.
        // Recorded fields such as loadedItems are cleared only by reset(), not here, so they carry
        // over from one session to the next.
        client = ReflectionHelpers.callConstructor(RemoteMediaClient.class,
                ClassParameter.from(type("com.google.android.gms.cast.internal.zzah"), null));
        // The state is set before any listener runs, so a listener that asks getCastState or
        // getCurrentCastSession during onSessionStarted already sees the new session.
        castState = CastState.CONNECTED;
        // Each loop walks a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException. Session listeners are called before state
        // listeners.
        for (SessionManagerListener<Session> listener : new ArrayList<>(sessionListeners)) listener.onSessionStarted(session, "standin-cast-session");
        for (CastStateListener listener : new ArrayList<>(stateListeners)) listener.onCastStateChanged(castState);
    }

    /** The device disconnects: the session ends. */
    public static void endSession() {
        CastSession ended = session;
        // With no session there is nothing to end, so a second endSession or endCurrentSession
        // does nothing.
        if (ended == null) return;
        // Listeners hear onSessionEnded with error 0 while getCurrentSession still returns the
        // ending session; the session is cleared only afterwards.
        for (SessionManagerListener<Session> listener : new ArrayList<>(sessionListeners)) listener.onSessionEnded(ended, 0);
        session = null;
        client = null;
        castState = CastState.NOT_CONNECTED;
        // loadedItems and the positions are kept, so a test can still read what was played after
        // the disconnect.
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        for (CastStateListener listener : new ArrayList<>(stateListeners)) listener.onCastStateChanged(castState);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked IllegalStateException, so the
     * lookup can sit inside constructor argument lists.
     */
    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized lazy creation. The CastContext is built by reflection with null options and a
     * null provider list, which CastContextShadow's empty constructor ignores, and the same object
     * is returned until reset().
     */
    static synchronized CastContext context() {
        if (castContext == null) {
            castContext = ReflectionHelpers.callConstructor(CastContext.class,
                    ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                    ClassParameter.from(CastOptions.class, null), ClassParameter.from(List.class, null));
        }
        return castContext;
    }

    /**
     * Same pattern as context(), with a null first argument whose type is resolved through type().
     * SessionManagerShadow's empty constructor ignores both arguments.
     */
    static synchronized SessionManager manager() {
        if (sessionManager == null) {
            sessionManager = ReflectionHelpers.callConstructor(SessionManager.class,
                    ClassParameter.from(type("com.google.android.gms.cast.framework.zzt"), null),
                    ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        }
        return sessionManager;
    }

    @Implements(value = CastContext.class, isInAndroidSdk = false)
    public static class CastContextShadow {
        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<?> providers) {
        }

        /**
         * Both overloads return the shared object from context(), and the Context argument is
         * ignored.
         */
        @Implementation
        protected static CastContext getSharedInstance(Context context) {
            return context();
        }

        @Implementation
        protected static CastContext getSharedInstance() {
            return context();
        }

        @Implementation
        protected SessionManager getSessionManager() {
            return manager();
        }

        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            return MediaRouteSelector.EMPTY;
        }

        @Implementation
        protected int getCastState() {
            return castState;
        }

        @Implementation
        protected void addCastStateListener(CastStateListener listener) {
            stateListeners.add(listener);
        }

        @Implementation
        protected void removeCastStateListener(CastStateListener listener) {
            stateListeners.remove(listener);
        }

        @Implementation
        protected boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
            return false;
        }
    }

    @Implements(value = SessionManager.class, isInAndroidSdk = false)
    public static class SessionManagerShadow {
        @Implementation
        protected void __constructor__(@ClassName("com.google.android.gms.cast.framework.zzt") Object listener, Context context) {
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
            return session;
        }

        @Implementation
        protected Session getCurrentSession() {
            return session;
        }

        /**
         * The unchecked cast stores listeners of any session type as listeners of Session, and the
         * type argument is dropped.
         */
        @Implementation
        @SuppressWarnings("unchecked")
        protected void addSessionManagerListener(SessionManagerListener<?> listener, Class<?> type) {
            sessionListeners.add((SessionManagerListener<Session>) listener);
        }

        @Implementation
        protected void removeSessionManagerListener(SessionManagerListener<?> listener, Class<?> type) {
            sessionListeners.remove(listener);
        }

        /**
         * stopCasting is ignored. Ending goes through endSession, so the listeners are called too.
         */
        @Implementation
        protected void endCurrentSession(boolean stopCasting) {
            endSession();
        }
    }

    @Implements(value = Session.class, isInAndroidSdk = false)
    public static class SessionShadow {
        @Implementation
        protected void __constructor__(Context context, String category, String sessionId) {
        }

        /**
         * Checks the static session, not this object, so any Session instance reports connected
         * while some session is active.
         */
        @Implementation
        protected boolean isConnected() {
            return session != null;
        }
    }

    @Implements(value = CastSession.class, isInAndroidSdk = false)
    public static class CastSessionShadow extends SessionShadow {
        @Implementation
        protected void __constructor__(Context context, String category, String sessionId, CastOptions options,
                                       @ClassName("com.google.android.gms.internal.cast.zzq") Object api,
                                       @ClassName("com.google.android.gms.cast.framework.media.internal.zzk") Object media) {
        }

        @Implementation
        protected RemoteMediaClient getRemoteMediaClient() {
            return client;
        }

        @Implementation
        protected void setVolume(double value) {
            volume = value;
        }

        @Implementation
        protected double getVolume() {
            return volume;
        }
    }

    /** The receiver: it records what it is asked to play and reports the position the test gives it. */
    @Implements(value = RemoteMediaClient.class, isInAndroidSdk = false)
    public static class RemoteMediaClientShadow {
        @Implementation
        protected void __constructor__(@ClassName("com.google.android.gms.cast.internal.zzah") Object channel) {
        }

        /**
         * Keeps the caller's array itself and the start position, moves the reported position to
         * that start and marks PLAYING. startIndex, repeatMode and customData are ignored, and
         * null is returned rather than a PendingResult, as every command here does.
         */
        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode,
                                                                               long playPosition, JSONObject customData) {
            loadedItems = items;
            loadedPositionMs = playPosition;
            receiverPositionMs = playPosition;
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
            return null;
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> play() {
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
            return null;
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> pause() {
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
            return null;
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> stop() {
            playerState = MediaStatus.PLAYER_STATE_IDLE;
            return null;
        }

        /**
         * Only the reported position moves; playerState stays as it was.
         */
        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> seek(long position) {
            receiverPositionMs = position;
            return null;
        }

        /**
         * The position does not advance with time. It changes only through queueLoad, seek or a
         * test writing receiverPositionMs.
         */
        @Implementation
        protected long getApproximateStreamPosition() {
            return receiverPositionMs;
        }

        @Implementation
        protected long getStreamDuration() {
            // Every stream reports 30,000 ms, whatever was loaded.
            return 30_000L;
        }

        @Implementation
        protected int getPlayerState() {
            return playerState;
        }
    }

    @Implements(value = CastButtonFactory.class, isInAndroidSdk = false)
    public static class CastButtonFactoryShadow {
        @Implementation
        protected static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
            // The button gets an empty selector in place of one from the framework.
            button.setRouteSelector(MediaRouteSelector.EMPTY);
        }
    }
}
