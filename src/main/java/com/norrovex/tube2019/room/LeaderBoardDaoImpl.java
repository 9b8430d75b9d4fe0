package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.room.t;

import com.norrovex.tube2019.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.h9;
import unnamed.x21;
import unnamed.x8;
import unnamed.y8;

/**
 * Room data-access object for the leaderboard table; every suspend method returns its result
 * through the continuation and runs its SQL off the caller's thread.
 */
public final class LeaderBoardDaoImpl implements LeaderBoardDao {
    private final androidx.room.l database;

    private final androidx.room.e<LeaderBoardModel> insertionAdapter;

    private final t deleteAllStatement;

    public LeaderBoardDaoImpl(androidx.room.l database) {
        this.database = database;
        // Binds one LeaderBoardModel to the eight placeholders of the insert; the index passed to
        // each bind call must match the column's position in the SQL list.
        this.insertionAdapter = new androidx.room.e<LeaderBoardModel>(database) {
            @Override
            public void a(h9 statement, LeaderBoardModel value) {
                statement.a(1, value.getUserId());
                // Nullable text columns are bound as SQL NULL when absent, since a null string
                // cannot be bound as text.
                if (value.getName() == null) {
                    statement.c(2);
                } else {
                    statement.a(2, value.getName());
                }
                if (value.getImage() == null) {
                    statement.c(3);
                } else {
                    statement.a(3, value.getImage());
                }
                if (value.getCoverImage() == null) {
                    statement.c(4);
                } else {
                    statement.a(4, value.getCoverImage());
                }
                // userId and userType are bound without a null check, so their getters must return
                // primitives here.
                statement.a(5, value.getUserType());
                if (value.getTotalSeconds() == null) {
                    statement.c(6);
                } else {
                    statement.a(6, value.getTotalSeconds());
                }
                if (value.getTotalVideos() == null) {
                    statement.c(7);
                } else {
                    statement.a(7, value.getTotalVideos());
                }
                if (value.getUserTimestamp() == null) {
                    statement.c(8);
                } else {
                    statement.a(8, value.getUserTimestamp());
                }
            }

            @Override
            public String c() {
                // OR REPLACE means a row with an existing primary key is overwritten rather than
                // rejected, so re-inserting the same leaderboard refreshes it.
                return "INSERT OR REPLACE INTO `leaderboard` (`userId`,`name`,`image`,`coverImage`,`userType`,`totalSeconds`,`totalVideos`,`userTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new t(database) {
            @Override
            public String c() {
                return "DELETE FROM leaderboard";
            }
        };
    }

    @Override
    public Object insertAll(final List<LeaderBoardModel> models,
            x21<? super kotlin.q> continuation) {
        // The boolean true marks this call as a write, which lets Room run it in its write
        // context.
        return androidx.room.a.a(database, true, new Callable<kotlin.q>() {
            @Override
            public kotlin.q call() throws Exception {
                // All rows go in under one transaction: either the whole list is stored or, on
                // failure, none of it, since the end call rolls back unless it was marked
                // successful.
                database.c();
                try {
                    insertionAdapter.a(models);
                    // Marks the transaction successful; it must come after the last insert and
                    // before the end call in finally, or everything is rolled back.
                    database.p();
                    return kotlin.q.a;
                } finally {
                    database.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(x21<? super List<LeaderBoardModel>> continuation) {
        // totalSeconds is read back as text, so this DESC sort follows SQLite's rules for the
        // stored type; text values compare as strings, where "9" sorts above "10".
        final androidx.room.p query = androidx.room.p.b("SELECT * FROM leaderboard ORDER BY totalSeconds DESC", 0);
        return androidx.room.a.a(database, false, new Callable<List<LeaderBoardModel>>() {
            @Override
            public List<LeaderBoardModel> call() throws Exception {
                // Column indices are looked up by name once per query instead of per row, so the
                // column order in the table does not matter.
                Cursor cursor = y8.a(database, query, false, null);
                try {
                    int _cursorIndexOfUserId = x8.a(cursor, "userId");
                    int _cursorIndexOfName = x8.a(cursor, "name");
                    int _cursorIndexOfImage = x8.a(cursor, "image");
                    int _cursorIndexOfCoverImage = x8.a(cursor, "coverImage");
                    int _cursorIndexOfUserType = x8.a(cursor, "userType");
                    int _cursorIndexOfTotalSeconds = x8.a(cursor, "totalSeconds");
                    int _cursorIndexOfTotalVideos = x8.a(cursor, "totalVideos");
                    int _cursorIndexOfUserTimestamp = x8.a(cursor, "userTimestamp");
                    // An empty table yields an empty list, never null.
                    List<LeaderBoardModel> _result = new ArrayList<LeaderBoardModel>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final LeaderBoardModel _item;
                        _item = new LeaderBoardModel();
                        final int _tmpUserId;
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
                    // The cursor and the query are released in finally so an exception during
                    // mapping does not leak either.
                    cursor.close();
                    query.c();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(x21<? super kotlin.q> continuation) {
        return androidx.room.a.a(database, true, new Callable<kotlin.q>() {
            @Override
            public kotlin.q call() throws Exception {
                // The compiled statement is acquired outside the transaction and handed back after
                // it ends, so it is reused across calls.
                h9 stmt = deleteAllStatement.a();
                database.c();
                try {
                    stmt.I();
                    database.p();
                    return kotlin.q.a;
                } finally {
                    database.f();
                    deleteAllStatement.a(stmt);
                }
            }
        }, continuation);
    }
}
