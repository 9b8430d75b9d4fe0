/*
 * Zero-argument function that opens the app's Room database file. It is passed to the lazy holder
 * in AppDatabase, so it runs once per process.
 */
package com.norrovex.tube2019.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norrovex.tube2019.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DatabaseFactory extends Lambda<AppDatabase> implements Function0<AppDatabase> {
    public static final DatabaseFactory instance = new DatabaseFactory();
    DatabaseFactory() {
        super(0);
    }

    @Override
    public final AppDatabase invoke() {
        // Takes its context from App's instance, so the first database access depends on that
        // instance being reachable.
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(App.Companion.getInstance().getApplicationContext(), AppDatabase.class, "animetube");
        // When the schema version changes and no migration is given, Room drops and recreates the
        // tables, losing stored rows instead of failing to open.
        builder.fallbackToDestructiveMigration();
        return builder.build();
    }
}
