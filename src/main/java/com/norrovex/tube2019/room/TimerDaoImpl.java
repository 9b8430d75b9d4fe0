/*
 * Keeps a local queue of timer rows in Room and exposes suspending calls to add, read and remove
 * them. insert writes one TimerModel, and getUnsent returns up to 1000 rows whose sent flag is 0,
 * in ascending id order. The three deletes remove one id, every id up to a bound, or the whole
 * table. Writes run in a transaction on Room's transaction executor, each using a compiled
 * statement that the constructor creates once and every call acquires and releases. Because
 * getUnsent orders by id, calling deleteUpToId with the last id of a fetched batch removes that
 * batch along with any lower ids.
 */
package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrovex.tube2019.model.TimerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TimerDaoImpl implements TimerDao {
    private final RoomDatabase database;

    /**
     * Compiled once and reused by insert for each TimerModel.
     */
    private final EntityInsertionAdapter<TimerModel> insertionAdapter;

    /**
     * Each shared statement is acquired per call and must be released in that call's finally so
     * the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteUpToIdStatement;

    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public TimerDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TimerModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TimerModel value) {
                // Index order matches the column list in createQuery. id, sent and videoId are
                // bound as numbers with no null check, while secs and video_type bind NULL when
                // absent.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getSent());
                statement.bindLong(3, value.getVideoId());
                if (value.getSecs() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSecs());
                }
                if (value.getVideo_type() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getVideo_type());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a model with no id yet is inserted
                // without one instead of replacing a row with id 0; if id is an integer primary
                // key, SQLite then picks the next id. A nonzero id combined with OR REPLACE
                // overwrites any row that clashes on that key.
                return "INSERT OR REPLACE INTO `timer` (`id`,`sent`,`videoId`,`secs`,`video_type`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.deleteUpToIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The bound is inclusive: with 42, the row with id 42 and every lower id is
                // removed, whatever their sent value.
                return "DELETE FROM timer WHERE id<= ?";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM timer WHERE id=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM timer";
            }
        };
    }

    @Override
    public Object insert(final TimerModel video, Continuation<? super Unit> continuation) {
        // true makes the callable run on Room's transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful must run before the finally ends the transaction; if
                // the insert throws, the row is rolled back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(video);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteUpToId(final int lastTimerId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The id is bound before the transaction opens, and the statement is released
                // after the transaction ends, even when the delete throws.
                SupportSQLiteStatement stmt = deleteUpToIdStatement.acquire();
                stmt.bindLong(1, lastTimerId);
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteUpToIdStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
                // Removes the rows with exactly this id, and an id with no row deletes nothing
                // without raising an error.
                stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByIdStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getUnsent(Continuation<? super List<TimerModel>> continuation) {
        // Rows come oldest first by id, capped at 1000 per call. A backlog of 2500 unsent rows
        // therefore needs at least three calls, with the earlier rows removed or marked sent in
        // between so that later ones appear.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM timer WHERE sent = 0  ORDER BY id ASC LIMIT 1000", 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<TimerModel>>() {
            @Override
            public List<TimerModel> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
                    int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                    int _cursorIndexOfSecs = CursorUtil.getColumnIndexOrThrow(cursor, "secs");
                    int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(cursor, "video_type");
                    List<TimerModel> _result = new ArrayList<TimerModel>(cursor.getCount());
                    // videoId, secs and video_type go through the constructor, while id and sent
                    // are set afterwards from their own columns. This way the model carries the
                    // stored id that the deletes need.
                    while (cursor.moveToNext()) {
                        final TimerModel _item;
                        final int _tmpVideoId;
                        _tmpVideoId = cursor.getInt(_cursorIndexOfVideoId);
                        final String _tmpSecs;
                        _tmpSecs = cursor.getString(_cursorIndexOfSecs);
                        final String _tmpVideo_type;
                        _tmpVideo_type = cursor.getString(_cursorIndexOfVideoType);
                        _item = new TimerModel(_tmpVideoId, _tmpSecs, _tmpVideo_type);
                        final int _tmpId;
                        _tmpId = cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpSent;
                        _tmpSent = cursor.getInt(_cursorIndexOfSent);
                        _item.setSent(_tmpSent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The query is released after the cursor closes, so each call acquires a fresh
                    // pooled query.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // With no WHERE clause, every timer row is removed, whether sent or not.
                SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(stmt);
                }
            }
        }, continuation);
    }
}
