package com.norrovex.tube2019.room;

import androidx.room.RoomDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.DefaultConstructorMarker;
import unnamed.KProperty;
import unnamed.PropertyReference1Impl;
import unnamed.Reflection;

/**
 * Room database holding every DAO; built once, lazily, on first access.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    /**
     * The lazy holder runs DatabaseFactory at most once and keeps the built instance for later
     * calls.
     */
    private static final Lazy databaseLazy = LazyKt.lazy(DatabaseFactory.instance);

    public static final Lazy getDatabaseLazy() {
        return databaseLazy;
    }

    public abstract AnimeDao animeDao();
    public abstract DownloaderDao downloaderDao();
    public abstract EpisodeDao episodeDao();
    public abstract EpisodeWallDao episodeWallDao();
    public abstract GenreDao genreDao();
    public abstract LeaderBoardDao leaderBoardDao();
    public abstract MiscDao miscDao();
    public abstract SeasonDao seasonDao();
    public abstract TimerDao timerDao();


    public static final class Companion {
        /**
         * Holds one reflective reference to the instance property.
         */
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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Forces the lazy value, so the first call builds the database and later calls return the
         * same object.
         */
        public final AppDatabase getInstance() {
            return (AppDatabase) AppDatabase.getDatabaseLazy().getValue();
        }
    }
}
