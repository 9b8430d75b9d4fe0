/*
 * Room database class that lists the DAOs the app uses and keeps one shared instance, built on
 * first use. The static lazy field wraps DatabaseFactory, so the first call to getInstance,
 * getDatabase or Companion.getInstance builds the database and every later call gets the same
 * object. The concrete subclass supplies the abstract DAO methods, and the get-prefixed getters
 * and historyDao only forward to them.
 */
package com.norrovex.tube2019.room;

import androidx.room.RoomDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Created once, while the class initializes; the DefaultConstructorMarker argument is passed
     * as null.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * LazyKt.lazy with no mode uses synchronized initialization, so threads racing on the first
     * access still end up with a single database.
     */
    private static final Lazy databaseLazy = LazyKt.lazy(DatabaseFactory.instance);

    public static final Lazy getDatabaseLazy() {
        return databaseLazy;
    }

    /** The one database instance (the same as Companion.getInstance()), for Kotlin and Java. */
    public static AppDatabase getInstance() {
        return Companion.getInstance();
    }

    /**
     * Returns the same object as getInstance.
     */
    public static AppDatabase getDatabase() { return getInstance(); }

    public abstract AnimeDao animeDao();
    public abstract DownloaderDao downloaderDao();
    public abstract EpisodeDao episodeDao();
    public abstract EpisodeWallDao episodeWallDao();
    public abstract GenreDao genreDao();
    public abstract LeaderBoardDao leaderBoardDao();
    public abstract MiscDao miscDao();
    public abstract SeasonDao seasonDao();
    public abstract TimerDao timerDao();
    public abstract UpcomingDao upcomingDao();

    // Getters under the property names Kotlin callers use (db.animeDao and so on).
    public AnimeDao getAnimeDao() { return animeDao(); }
    public DownloaderDao getDownloaderDao() { return downloaderDao(); }
    public EpisodeDao getEpisodeDao() { return episodeDao(); }
    public EpisodeWallDao getEpisodeWallDao() { return episodeWallDao(); }
    public SeasonDao getSeasonDao() { return seasonDao(); }
    public UpcomingDao getUpcomingDao() { return upcomingDao(); }

    /** The name HomeActivity uses for miscDao(). */
    public MiscDao historyDao() {
        return miscDao();
    }


    /**
     * Java form of a Kotlin companion object. Its static block records a property reference named
     * instance, and getInstance casts the lazy value to AppDatabase.
     */
    public static final class Companion {
        static final KProperty[] properties;

        static {
            KProperty[] array = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Lcom/norrovex/tube2019/room/AppDatabase;");
            Reflection.property1(property);
            array[0] = property;
            properties = array;
        }

        private Companion() {
        }

        /**
         * Only delegates to the private constructor, which keeps creation of the Companion to the
         * outer class's static field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppDatabase getInstance() {
            // getValue runs DatabaseFactory.invoke on the first call only, and later calls return
            // the cached database.
            return (AppDatabase) AppDatabase.getDatabaseLazy().getValue();
        }
    }
}
