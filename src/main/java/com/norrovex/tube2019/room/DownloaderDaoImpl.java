/*
 * Room DAO implementation for the downloader table. Each method wraps its SQL in a Callable that
 * CoroutinesRoom.execute runs as a suspend call completed through the given Continuation. Writes
 * go through an insert adapter and a shared delete statement, both built once in the constructor
 * and reused on every call. Reads acquire a pooled RoomSQLiteQuery, map cursor rows to
 * DownloaderModel through nine column indexes, and release the cursor and query in finally blocks.
 */
package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.norrovex.tube2019.model.DownloaderModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloaderDaoImpl implements DownloaderDao {
    /**
     * Every query, transaction and statement below runs against this database.
     */
    private final RoomDatabase __db;
    /**
     * Built once and reused; its bind fills the nine placeholders in the column order written in
     * createQuery.
     */
    private final EntityInsertionAdapter<DownloaderModel> __insertAdapterOfDownloaderModel;
    /**
     * A reusable prepared delete; each acquire must be paired with a release so the statement can
     * be handed out again.
     */
    private final SharedSQLiteStatement __deleteAdapterOfDownloaderModel;

    public DownloaderDaoImpl(RoomDatabase database) {
        this.__db = database;

        this.__insertAdapterOfDownloaderModel = new EntityInsertionAdapter<DownloaderModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DownloaderModel model) {
                // Placeholders start at 1. downloadId goes first, then the video id, which fills
                // the id column, then the nullable text fields.
                statement.bindLong(1, model.getDownloadId());
                statement.bindLong(2, model.getVideoId());
                // Each text column binds SQL NULL when its getter returns null, instead of passing
                // null to bindString.
                if (model.getVideoType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, model.getVideoType());
                }

                if (model.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, model.getUrl());
                }

                if (model.getPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, model.getPath());
                }

                if (model.getTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, model.getTitle());
                }

                if (model.getEpisode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, model.getEpisode());
                }

                if (model.getFileName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, model.getFileName());
                }

                // quality is an int and is bound as a long, the same way as both ids.
                statement.bindLong(9, model.getQuality());

            }

            @Override
            public String createQuery() {
                // OR REPLACE removes any existing row that clashes with the new one on a key and
                // writes the new row, so a repeated insert does not raise a conflict.
                return "INSERT OR REPLACE INTO `downloader` (`downloadId`,`id`,`video_type`,`url`,`path`,`title`,`episode`,`fileName`,`quality`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deleteAdapterOfDownloaderModel = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on the id column, which holds the video id, not on downloadId.
                return "DELETE FROM downloader WHERE id=?";
            }
        };

    }

    @Override
    public Object insert(final DownloaderModel downloaderModel, Continuation<? super Unit> continuation) {
        // true asks Room to run the Callable as transactional work, which here is the single
        // insert.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Order matters: if insert throws, setTransactionSuccessful is skipped and
                // endTransaction in finally rolls the insert back.
                __db.beginTransaction();

                Unit result;
                try {
                    __insertAdapterOfDownloaderModel.insert(downloaderModel);

                    result = Unit.INSTANCE;
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<DownloaderModel>> continuation) {
        // Acquired outside the Callable and released in its finally block, so each call uses the
        // pooled query object once.
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT * FROM downloader ", 0);
        // false marks this as a plain read with no transaction.
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<DownloaderModel>>() {
            @Override
            public List<DownloaderModel> call() throws Exception {
                // The false and null arguments ask for no copied cursor and no cancellation
                // signal.
                Cursor cursor = DBUtil.query(__db, __sql, false, null);

                List<DownloaderModel> list;
                try {
                    // Indexes are looked up by name once, before the loop; a missing column throws
                    // instead of returning misread data.
                    int ordinal = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
                    int ordinal2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int ordinal3 = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
                    int ordinal4 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int ordinal5 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int ordinal6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int ordinal7 = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
                    int ordinal8 = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int ordinal9 = CursorUtil.getColumnIndexOrThrow(cursor, "quality");

                    // Sized from the row count. An empty table gives an empty list, never null.
                    List<DownloaderModel> models = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {

                        // The constructor takes the video id, the six text columns and quality, in
                        // that order, but not downloadId.
                        DownloaderModel model = new DownloaderModel(cursor.getInt(ordinal2), cursor.getString(ordinal3), cursor.getString(ordinal4), cursor.getString(ordinal5), cursor.getString(ordinal6), cursor.getString(ordinal7), cursor.getString(ordinal8), cursor.getInt(ordinal9));

                        // downloadId is set separately from its own column after construction.
                        model.setDownloadId(cursor.getInt(ordinal));
                        models.add(model);

                    }

                    list = models;
                } finally {
                    // Closing the cursor and releasing the query here keeps both from leaking when
                    // mapping throws.
                    cursor.close();
                    __sql.release();
                }
                return list;

            }
        }, continuation);

    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally,
                // so it is returned even if the delete throws.
                SupportSQLiteStatement statement = __deleteAdapterOfDownloaderModel.acquire();

                // Binds the video id to the single placeholder in WHERE id=?.
                statement.bindLong(1, id);
                __db.beginTransaction();
                try {
                    // An id that is not stored affects zero rows and still completes normally.
                    statement.executeUpdateDelete();
                    Unit result = Unit.INSTANCE;
                    __db.setTransactionSuccessful();
                    return result;
                } finally {
                    __db.endTransaction();
                    __deleteAdapterOfDownloaderModel.release(statement);
                }

            }
        }, continuation);

    }

    @Override
    public Object getById(int id, Continuation<? super DownloaderModel> continuation) {
        // LIMIT 1 returns at most one row for the given video id.
        final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT * FROM downloader WHERE id=? LIMIT 1", 1);
        // The id is bound on the calling thread before the Callable runs, so the Callable only
        // reads.
        __sql.bindLong(1, id);
        return CoroutinesRoom.execute(this.__db, false, new Callable<DownloaderModel>() {
            @Override
            public DownloaderModel call() throws Exception {
                Cursor cursor = DBUtil.query(__db, __sql, false, null);
                DownloaderModel model;

                try {
                    int ordinal = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
                    int ordinal2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int ordinal3 = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
                    int ordinal4 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int ordinal5 = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    int ordinal6 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int ordinal7 = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
                    int ordinal8 = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int ordinal9 = CursorUtil.getColumnIndexOrThrow(cursor, "quality");

                    // moveToFirst is false when no row matches, so the result is null and callers
                    // must handle a missing download.
                    if (cursor.moveToFirst()) {
                        // Mapped the same way as in getAll: the constructor takes the columns
                        // first, and downloadId is set afterwards.
                        model = new DownloaderModel(cursor.getInt(ordinal2), cursor.getString(ordinal3), cursor.getString(ordinal4), cursor.getString(ordinal5), cursor.getString(ordinal6), cursor.getString(ordinal7), cursor.getString(ordinal8), cursor.getInt(ordinal9));
                        model.setDownloadId(cursor.getInt(ordinal));
                    } else {
                        model = null;
                    }
                    return model;


                } finally {
                    // Runs whether a row was found or not, so the cursor is closed and the pooled
                    // query returned in both cases.
                    cursor.close();
                    __sql.release();
                }
            }

        }, continuation);
    }
}
