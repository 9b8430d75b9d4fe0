package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.room.t;

import com.norrovex.tube2019.model.TimerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.h9;
import unnamed.x21;
import unnamed.x8;
import unnamed.y8;

/**
 * Room data-access object for the timer table.
 */
public final class TimerDaoImpl implements TimerDao {
    private final androidx.room.l database;

    private final androidx.room.e<TimerModel> insertionAdapter;

    private final t deleteUpToIdStatement;

    private final t deleteByIdStatement;

    private final t deleteAllStatement;

    public TimerDaoImpl(androidx.room.l database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.e<TimerModel>(database) {
            @Override
            public void a(h9 statement, TimerModel value) {
                statement.a(1, value.getId());
                statement.a(2, value.getSent());
                statement.a(3, value.getVideoId());
                if (value.getSecs() == null) {
                    statement.c(4);
                } else {
                    statement.a(4, value.getSecs());
                }
                if (value.getVideo_type() == null) {
                    statement.c(5);
                } else {
                    statement.a(5, value.getVideo_type());
                }
            }

            @Override
            public String c() {
                // nullif turns an id of 0 into NULL so SQLite assigns a fresh row id; any other id
                // replaces the existing row with that key.
                return "INSERT OR REPLACE INTO `timer` (`id`,`sent`,`videoId`,`secs`,`video_type`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.deleteUpToIdStatement = new t(database) {
            @Override
            public String c() {
                // Removes every row with an id up to and including the argument, so ids at or
                // below it are dropped whether sent or not.
                return "DELETE FROM timer WHERE id<= ?";
            }
        };
        this.deleteByIdStatement = new t(database) {
            @Override
            public String c() {
                return "DELETE FROM timer WHERE id=?";
            }
        };
        this.deleteAllStatement = new t(database) {
            @Override
            public String c() {
                return "DELETE FROM timer";
            }
        };
    }

    @Override
    public Object insert(final TimerModel video, x21<? super kotlin.q> continuation) {
        return androidx.room.a.a(database, true, new Callable<kotlin.q>() {
            @Override
            public kotlin.q call() throws Exception {
                database.c();
                try {
                    insertionAdapter.a(video);
                    database.p();
                    return kotlin.q.a;
                } finally {
                    database.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteUpToId(final int lastTimerId, x21<? super kotlin.q> continuation) {
        return androidx.room.a.a(database, true, new Callable<kotlin.q>() {
            @Override
            public kotlin.q call() throws Exception {
                h9 stmt = deleteUpToIdStatement.a();
                stmt.a(1, lastTimerId);
                database.c();
                try {
                    stmt.I();
                    database.p();
                    return kotlin.q.a;
                } finally {
                    database.f();
                    deleteUpToIdStatement.a(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final int id, x21<? super kotlin.q> continuation) {
        return androidx.room.a.a(database, true, new Callable<kotlin.q>() {
            @Override
            public kotlin.q call() throws Exception {
                h9 stmt = deleteByIdStatement.a();
                stmt.a(1, id);
                database.c();
                try {
                    stmt.I();
                    database.p();
                    return kotlin.q.a;
                } finally {
                    database.f();
                    deleteByIdStatement.a(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getUnsent(x21<? super List<TimerModel>> continuation) {
        // Rows come oldest id first, at most 1000 per call; the caller must call again to drain a
        // larger backlog.
        final androidx.room.p query = androidx.room.p.b("SELECT * FROM timer WHERE sent = 0  ORDER BY id ASC LIMIT 1000", 0);
        return androidx.room.a.a(database, false, new Callable<List<TimerModel>>() {
            @Override
            public List<TimerModel> call() throws Exception {
                Cursor cursor = y8.a(database, query, false, null);
                try {
                    int _cursorIndexOfId = x8.a(cursor, "id");
                    int _cursorIndexOfSent = x8.a(cursor, "sent");
                    int _cursorIndexOfVideoId = x8.a(cursor, "videoId");
                    int _cursorIndexOfSecs = x8.a(cursor, "secs");
                    int _cursorIndexOfVideoType = x8.a(cursor, "video_type");
                    List<TimerModel> _result = new ArrayList<TimerModel>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final TimerModel _item;
                        final int _tmpVideoId;
                        _tmpVideoId = cursor.getInt(_cursorIndexOfVideoId);
                        final String _tmpSecs;
                        _tmpSecs = cursor.getString(_cursorIndexOfSecs);
                        final String _tmpVideo_type;
                        _tmpVideo_type = cursor.getString(_cursorIndexOfVideoType);
                        // videoId, secs and video_type go through the constructor, while id and
                        // sent are set afterwards by setter.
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
                h9 stmt = deleteAllStatement.a();
                database.c();
                try {
                    // Clears the whole table in one statement inside its own transaction.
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
