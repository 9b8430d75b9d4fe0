/*
 * Room DAO implementation for the genre table, which holds a genre id and a nullable title.
 * insertAll and deleteAll run as transactional suspend writes, getAll maps every row to a
 * GenreListModel, and count reads the row total. The insert adapter and the delete statement are
 * built once in the constructor and shared across calls, and each read acquires its own pooled
 * query and releases it when done.
 */
package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.norrovex.tube2019.model.GenreListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GenreDaoImpl implements GenreDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<GenreListModel> __insertAdapterOfGenreListModel;
    /**
     * This statement has no WHERE clause and clears the whole genre table.
     */
    private final SharedSQLiteStatement deleteAllGenres;

    public GenreDaoImpl(RoomDatabase database) {
        this.__db = database;

        this.__insertAdapterOfGenreListModel = new EntityInsertionAdapter<GenreListModel>(this.__db) {
            @Override
            public void bind(SupportSQLiteStatement kspSQLiteStatement, GenreListModel model) {
                // Placeholder 1 takes the genre id and placeholder 2 the title, matching the
                // column list in createQuery.
                kspSQLiteStatement.bindLong(1, model.getGenreId());
                // A null title is stored as SQL NULL instead of being passed to bindString.
                if (model.getGenreTitle() == null) {
                    kspSQLiteStatement.bindNull(2);
                } else {
                    kspSQLiteStatement.bindString(2, model.getGenreTitle());
                }

            }

            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that clashes on a key, so saving the same genres
                // again refreshes them instead of failing.
                return "INSERT OR REPLACE INTO `genre` (`genreId`,`genreTitle`) VALUES (?,?)";
            }
        };
        this.deleteAllGenres = new SharedSQLiteStatement(this.__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM genre";
            }
        };
    }

    @Override
    public Object insertAll(final List<GenreListModel> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();

                Unit result;
                try {
                    // Inserts every element inside one transaction, so an exception partway
                    // through leaves none of them stored; an empty list writes nothing.
                    __insertAdapterOfGenreListModel.insert(list);
                    result = Unit.INSTANCE;
                    __db.setTransactionSuccessful();

                    return result;
                } finally {
                    __db.endTransaction();
                }

            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<GenreListModel>> continuation) {
        // This query object is released in the Callable's finally block, after the cursor is
        // closed.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM genre ", 0);
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<GenreListModel>>() {
            @Override
            public List<GenreListModel> call() throws Exception {
                Cursor kspCursor = DBUtil.query(__db, _sql, false, null);
                List<GenreListModel> result;

                try {
                    // Both indexes are looked up once by name; a missing column throws before any
                    // row is read.
                    int ordinal = CursorUtil.getColumnIndexOrThrow(kspCursor, "genreId");
                    int ordinal2 = CursorUtil.getColumnIndexOrThrow(kspCursor, "genreTitle");

                    List<GenreListModel> kspGenreList = new ArrayList<>(kspCursor.getCount());
                    while (kspCursor.moveToNext()) {

                        // Built with the no-argument constructor and filled through setters,
                        // unlike DownloaderModel, which takes its columns in the constructor.
                        GenreListModel kspGenreListModel = new GenreListModel();
                        kspGenreListModel.setGenreId(kspCursor.getInt(ordinal));

                        kspGenreListModel.setGenreTitle(kspCursor.getString(ordinal2));
                        kspGenreList.add(kspGenreListModel);

                    }
                    // An empty table gives an empty list rather than null.
                    result = kspGenreList;

                } finally {
                    kspCursor.close();
                    _sql.release();
                }
                return result;
            }
        }, continuation);

    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally, so the shared statement
                // is returned even when the delete throws.
                SupportSQLiteStatement kspSQLiteStatement = deleteAllGenres.acquire();

                __db.beginTransaction();
                try {
                    // Clearing a table that is already empty affects zero rows and still succeeds.
                    kspSQLiteStatement.executeUpdateDelete();
                    Unit result = Unit.INSTANCE;
                    __db.setTransactionSuccessful();
                    return result;

                } finally {
                    __db.endTransaction();
                    deleteAllGenres.release(kspSQLiteStatement);

                }

            }
        }, continuation);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM genre", 0);
        return CoroutinesRoom.execute(this.__db, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor kspCursor = DBUtil.query(__db, _sql, false, null);
                Integer num;
                try {
                    // COUNT(*) always yields one row, so an empty table returns 0. The null branch
                    // only covers a missing row or a NULL value.
                    if (kspCursor.moveToFirst() && !kspCursor.isNull(0)) {
                        num = kspCursor.getInt(0);
                    } else {
                        num = null;
                    }

                    return num;


                } finally {
                    // Closes the cursor and returns the pooled query whether the count was read or
                    // an exception was thrown.
                    kspCursor.close();
                    _sql.release();
                }
            }
        }, continuation);
    }
}
