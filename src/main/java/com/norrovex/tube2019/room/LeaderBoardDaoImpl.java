/*
 * Stores and reads leaderboard rows through Room as suspending calls. insertAll writes a list of
 * LeaderBoardModel objects, getAll reads every row back sorted by totalSeconds, and deleteAll
 * empties the table. The constructor builds one insertion adapter and one reusable delete
 * statement, and both are tied to the same RoomDatabase that every method uses for its transaction
 * or query. Writes run through CoroutinesRoom.execute with the transaction flag set and wrap their
 * work in begin, setTransactionSuccessful and end, so a throw leaves the table unchanged. Reads
 * acquire a pooled RoomSQLiteQuery and hand it back once the cursor is closed.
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

import com.norrovex.tube2019.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LeaderBoardDaoImpl implements LeaderBoardDao {
    /**
     * Shared by the adapter, the delete statement and every method, so all transactions and
     * queries here go through this one database.
     */
    private final RoomDatabase database;

    /**
     * Compiles the INSERT OR REPLACE once and binds each model into it; insertAll reuses it for
     * every element of the list.
     */
    private final EntityInsertionAdapter<LeaderBoardModel> insertionAdapter;

    /**
     * Holds one compiled DELETE that acquire hands out, and release must give it back after each
     * use so the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public LeaderBoardDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LeaderBoardModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LeaderBoardModel value) {
                // Parameter indexes are 1-based and follow the column order in createQuery, so
                // adding or moving a column means changing both together. userId and userType are
                // bound as numbers with no null check, while each text field binds NULL when its
                // getter returns null.
                statement.bindLong(1, value.getUserId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getImage());
                }
                if (value.getCoverImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCoverImage());
                }
                statement.bindLong(5, value.getUserType());
                // totalSeconds is bound as text, which is why getAll has to cast it before
                // sorting.
                if (value.getTotalSeconds() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTotalSeconds());
                }
                if (value.getTotalVideos() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getTotalVideos());
                }
                if (value.getUserTimestamp() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getUserTimestamp());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing one on a primary or unique
                // key replaces it instead of failing the whole batch.
                return "INSERT OR REPLACE INTO `leaderboard` (`userId`,`name`,`image`,`coverImage`,`userType`,`totalSeconds`,`totalVideos`,`userTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM leaderboard";
            }
        };
    }

    @Override
    public Object insertAll(final List<LeaderBoardModel> models,
            Continuation<? super Unit> continuation) {
        // Passing true makes Room run the callable on its transaction executor, and the suspending
        // call completes with Unit once the callable returns.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction covers the whole list, so either every model is written or none
                // is. If any insert throws, the finally ends the transaction without the success
                // mark and it rolls back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(models);
                    // This must come before endTransaction; without it the transaction is rolled
                    // back even though every insert succeeded.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<LeaderBoardModel>> continuation) {
        // totalSeconds is read back as text, so this DESC sort casts it to a number first; text
        // values would compare as strings, where "9" sorts above "10".
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM leaderboard ORDER BY CAST(totalSeconds AS INTEGER) DESC", 0);
        // false makes this a plain read, run on Room's query executor rather than inside a
        // transaction.
        return CoroutinesRoom.execute(database, false, new Callable<List<LeaderBoardModel>>() {
            @Override
            public List<LeaderBoardModel> call() throws Exception {
                // The false argument asks Room not to copy the cursor into memory first, since the
                // cursor is read and closed within this callable.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Each column is looked up by name once, before the loop. A missing column
                    // throws IllegalArgumentException instead of reading the wrong field.
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(cursor, "coverImage");
                    int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
                    int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "totalSeconds");
                    int _cursorIndexOfTotalVideos = CursorUtil.getColumnIndexOrThrow(cursor, "totalVideos");
                    int _cursorIndexOfUserTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "userTimestamp");
                    // The list is presized to the row count, so an empty table yields an empty
                    // list, never null.
                    List<LeaderBoardModel> _result = new ArrayList<LeaderBoardModel>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final LeaderBoardModel _item;
                        _item = new LeaderBoardModel();
                        final int _tmpUserId;
                        // Each row becomes a fresh model whose fields are filled through setters
                        // in column order.
                        _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpImage;
                        _tmpImage = cursor.getString(_cursorIndexOfImage);
                        _item.setImage(_tmpImage);
                        final String _tmpCoverImage;
                        _tmpCoverImage = cursor.getString(_cursorIndexOfCoverImage);
                        _item.setCoverImage(_tmpCoverImage);
                        final int _tmpUserType;
                        _tmpUserType = cursor.getInt(_cursorIndexOfUserType);
                        _item.setUserType(_tmpUserType);
                        final String _tmpTotalSeconds;
                        // The value comes back as the stored text, e.g. "3600"; the numeric cast
                        // applies only to the ORDER BY, not to this value.
                        _tmpTotalSeconds = cursor.getString(_cursorIndexOfTotalSeconds);
                        _item.setTotalSeconds(_tmpTotalSeconds);
                        final String _tmpTotalVideos;
                        _tmpTotalVideos = cursor.getString(_cursorIndexOfTotalVideos);
                        _item.setTotalVideos(_tmpTotalVideos);
                        final String _tmpUserTimestamp;
                        _tmpUserTimestamp = cursor.getString(_cursorIndexOfUserTimestamp);
                        _item.setUserTimestamp(_tmpUserTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and then releasing the query returns the RoomSQLiteQuery
                    // to Room's pool, and it is not touched again after this call.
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
                // The statement is taken before the transaction opens and released in the finally
                // after it ends, so the shared statement goes back even when the delete throws.
                SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // With no WHERE clause, every leaderboard row is removed, and the returned row
                    // count is ignored.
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
