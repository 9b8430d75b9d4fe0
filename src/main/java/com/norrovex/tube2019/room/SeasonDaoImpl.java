/*
 * Gives suspending, paged and observable access to the season table through Room. Writes, meaning
 * insertSeasons and the two deletes, run in a transaction on Room's transaction executor.
 * updateSeasons wraps the interface's default body in withTransaction, so any calls it makes back
 * through this DAO share that transaction. Reads do one of three things: return a single value or
 * list once, feed a Paging DataSource.Factory that pages the query with LIMIT and OFFSET, or
 * return LiveData that reruns its query whenever the season table changes. The episodes field
 * passes through Converters.fromInstant on the way in and Converters.toInstant on the way out, so
 * those two must stay inverse to each other.
 */
package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norrovex.tube2019.model.Converters;
import com.norrovex.tube2019.model.SeasonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SeasonDaoImpl implements SeasonDao {
    /**
     * Shared by every statement, query and data source created in this class.
     */
    private final RoomDatabase database;

    /**
     * Writes whole SeasonModel rows; insertSeasons is the only method here that uses it directly.
     */
    private final EntityInsertionAdapter<SeasonModel> insertionAdapter;

    /**
     * This statement matches on animeId, not seasonId, and deleteSeasonById binds its argument
     * into it.
     */
    private final SharedSQLiteStatement deleteByAnimeIdStatement;

    /**
     * Deletes only rows whose type is 2, through a literal in the SQL; deleteAllSeasons uses it.
     */
    private final SharedSQLiteStatement deleteTypeTwoStatement;

    public SeasonDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SeasonModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SeasonModel value) {
                // Parameter indexes 1 to 11 follow the column list in createQuery. seasonId,
                // animeId, seasonDub and seasonNumber are bound as numbers with no null check,
                // while type is nullable and becomes NULL when absent.
                statement.bindLong(1, value.getSeasonId());
                statement.bindLong(2, value.getAnimeId());
                statement.bindLong(3, value.getSeasonDub());
                if (value.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTitle());
                }
                statement.bindLong(5, value.getSeasonNumber());
                if (value.getType() == null) {
                    statement.bindNull(6);
                } else {
                    // type is bound as a number, so the literal type = 2 filters in this class
                    // compare against it numerically.
                    statement.bindLong(6, value.getType());
                }
                if (value.getImage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getImage());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDescription());
                }
                if (value.getSeasonTimestamp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSeasonTimestamp());
                }
                if (value.getSeasonReleaseDate() == null) {
                    statement.bindNull(10);
                } else {
                    // The release date is stored as text, so ORDER BY seasonReleaseDate in the
                    // paged queries compares strings character by character, not as dates.
                    statement.bindString(10, value.getSeasonReleaseDate());
                }
                final String _tmp;
                // Converters.fromInstant turns the episodes value into text, a null result is
                // stored as NULL, and toInstant turns the text back when reading.
                _tmp = Converters.fromInstant(value.getEpisodes());
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE lets a row that clashes on a primary or unique key replace the
                // existing one, so writing a list that overlaps stored rows refreshes them rather
                // than failing.
                return "INSERT OR REPLACE INTO `season` (`seasonId`,`animeId`,`seasonDub`,`title`,`seasonNumber`,`type`,`image`,`description`,`seasonTimestamp`,`seasonReleaseDate`,`episodes`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteByAnimeIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM season WHERE animeId=?";
            }
        };
        this.deleteTypeTwoStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM season WHERE type = 2";
            }
        };
    }

    @Override
    public Object insertSeasons(final List<SeasonModel> models,
            Continuation<? super Unit> continuation) {
        // true makes the callable run on Room's transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list shares one transaction. If any row fails, the finally ends the
                // transaction without the success mark and nothing from the list is kept.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(models);
                    // Without this call before endTransaction, the inserts would be rolled back
                    // even on success.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSeasons(final List<SeasonModel> models,
            Continuation<? super Unit> continuation) {
        // Runs the interface's default implementation inside one transaction.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> losCont) {
                // This DAO is passed as the receiver, so any calls the default body makes through
                // it run inside the transaction that withTransaction opened. An exception from the
                // body ends that transaction without committing.
                return SeasonDao.DefaultImpls.updateSeasons(SeasonDaoImpl.this, models, losCont);
            }
        }, continuation);
    }

    @Override
    public Object deleteSeasonById(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The id is matched against animeId, so one call removes every season of that
                // anime; e.g. id 7 deletes all rows whose animeId is 7, whatever their seasonId.
                SupportSQLiteStatement stmt = deleteByAnimeIdStatement.acquire();
                stmt.bindLong(1, id);
                // The value is bound before the transaction opens, and the statement is released
                // in the finally only after the transaction ends, even when the delete throws.
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByAnimeIdStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object countSeasons(Continuation<? super Integer> continuation) {
        // COUNT(*) returns one row even when nothing matches, so with no type-2 seasons the result
        // is 0, not null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) as total FROM season WHERE type = 2", 0);
        return CoroutinesRoom.execute(database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final Integer _result;
                    // The count sits in column 0 and is read by position; a null result comes only
                    // from an empty cursor or a NULL in that column.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // The query runs once per call, so it goes back to the pool right after the
                    // cursor is closed.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllSeasons(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Only type-2 rows are removed. Seasons of any other type stay, and so do rows
                // whose type is NULL, because NULL = 2 is never true.
                SupportSQLiteStatement stmt = deleteTypeTwoStatement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteTypeTwoStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public DataSource.Factory<Integer, SeasonModel> getPagedSeasons() {
        // The query takes only type-2 seasons, with the latest release-date string first, and
        // seasonNumber DESC breaks ties; e.g. two seasons sharing a date with numbers 1 and 3 come
        // out as 3 then 1. A fixed order keeps LIMIT and OFFSET pages consistent between loads.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM season WHERE type = 2 ORDER BY seasonReleaseDate DESC, seasonNumber DESC", 0);
        // Each create() builds a new data source over the same acquired query, and Paging calls it
        // again after the previous source is invalidated.
        return new DataSource.Factory<Integer, SeasonModel>() {
            @Override
            public LimitOffsetDataSource<SeasonModel> create() {
                // Naming the "season" table makes the data source watch that table and invalidate
                // itself when rows change, so the paged list reloads after inserts or deletes.
                return new LimitOffsetDataSource<SeasonModel>(database, query, false, "season") {
                    @Override
                    protected List<SeasonModel> convertRows(Cursor cursor) {
                        int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
                        int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
                        int _cursorIndexOfSeasonDub = CursorUtil.getColumnIndexOrThrow(cursor, "seasonDub");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "seasonNumber");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int _cursorIndexOfSeasonTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "seasonTimestamp");
                        int _cursorIndexOfSeasonReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "seasonReleaseDate");
                        int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(cursor, "episodes");
                        // The list is presized to the page's row count, and an empty page gives an
                        // empty list.
                        List<SeasonModel> _result = new ArrayList<SeasonModel>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final SeasonModel _item;
                            final int _tmpSeasonId;
                            _tmpSeasonId = cursor.getInt(_cursorIndexOfSeasonId);
                            final int _tmpAnimeId;
                            _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
                            final int _tmpSeasonDub;
                            _tmpSeasonDub = cursor.getInt(_cursorIndexOfSeasonDub);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            final int _tmpSeasonNumber;
                            _tmpSeasonNumber = cursor.getInt(_cursorIndexOfSeasonNumber);
                            final Integer _tmpType;
                            // type is the only nullable number. getInt does not report NULL, so
                            // isNull is checked first to keep a missing type as null rather than a
                            // number.
                            if (cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = cursor.getInt(_cursorIndexOfType);
                            }
                            final String _tmpImage;
                            _tmpImage = cursor.getString(_cursorIndexOfImage);
                            final String _tmpDescription;
                            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            final String _tmpSeasonTimestamp;
                            _tmpSeasonTimestamp = cursor.getString(_cursorIndexOfSeasonTimestamp);
                            final String _tmpSeasonReleaseDate;
                            _tmpSeasonReleaseDate = cursor.getString(_cursorIndexOfSeasonReleaseDate);
                            final String _tmpEpisodes;
                            _tmpEpisodes = cursor.getString(_cursorIndexOfEpisodes);
                            // All columns are read into locals first, and the model is then built
                            // and filled through its setters.
                            _item = new SeasonModel();
                            _item.setSeasonId(_tmpSeasonId);
                            _item.setAnimeId(_tmpAnimeId);
                            _item.setSeasonDub(_tmpSeasonDub);
                            _item.setTitle(_tmpTitle);
                            _item.setSeasonNumber(_tmpSeasonNumber);
                            _item.setType(_tmpType);
                            _item.setImage(_tmpImage);
                            _item.setDescription(_tmpDescription);
                            _item.setSeasonTimestamp(_tmpSeasonTimestamp);
                            _item.setSeasonReleaseDate(_tmpSeasonReleaseDate);
                            // The stored text goes back through Converters.toInstant, mirroring
                            // the fromInstant call in bind.
                            _item.setEpisodes(Converters.toInstant(_tmpEpisodes));
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public Object getSeasonById(final int id, Continuation<? super SeasonModel> continuation) {
        // The query matches on seasonId with LIMIT 1, so at most one row is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM season WHERE seasonId=? LIMIT 1", 1);
        // The id is bound when the method is called, not when the coroutine later runs the
        // callable.
        query.bindLong(1, id);
        return CoroutinesRoom.execute(database, false, new Callable<SeasonModel>() {
            @Override
            public SeasonModel call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
                    int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
                    int _cursorIndexOfSeasonDub = CursorUtil.getColumnIndexOrThrow(cursor, "seasonDub");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "seasonNumber");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int _cursorIndexOfSeasonTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "seasonTimestamp");
                    int _cursorIndexOfSeasonReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "seasonReleaseDate");
                    int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(cursor, "episodes");
                    final SeasonModel _result;
                    // When no row matches, the result stays null instead of throwing.
                    if (cursor.moveToFirst()) {
                        final int _tmpSeasonId;
                        _tmpSeasonId = cursor.getInt(_cursorIndexOfSeasonId);
                        final int _tmpAnimeId;
                        _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
                        final int _tmpSeasonDub;
                        _tmpSeasonDub = cursor.getInt(_cursorIndexOfSeasonDub);
                        final String _tmpTitle;
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        final int _tmpSeasonNumber;
                        _tmpSeasonNumber = cursor.getInt(_cursorIndexOfSeasonNumber);
                        final Integer _tmpType;
                        // A NULL type stays null here, as in the paged mappings.
                        if (cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = cursor.getInt(_cursorIndexOfType);
                        }
                        final String _tmpImage;
                        _tmpImage = cursor.getString(_cursorIndexOfImage);
                        final String _tmpDescription;
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                        final String _tmpSeasonTimestamp;
                        _tmpSeasonTimestamp = cursor.getString(_cursorIndexOfSeasonTimestamp);
                        final String _tmpSeasonReleaseDate;
                        _tmpSeasonReleaseDate = cursor.getString(_cursorIndexOfSeasonReleaseDate);
                        final String _tmpEpisodes;
                        _tmpEpisodes = cursor.getString(_cursorIndexOfEpisodes);
                        _result = new SeasonModel();
                        _result.setSeasonId(_tmpSeasonId);
                        _result.setAnimeId(_tmpAnimeId);
                        _result.setSeasonDub(_tmpSeasonDub);
                        _result.setTitle(_tmpTitle);
                        _result.setSeasonNumber(_tmpSeasonNumber);
                        _result.setType(_tmpType);
                        _result.setImage(_tmpImage);
                        _result.setDescription(_tmpDescription);
                        _result.setSeasonTimestamp(_tmpSeasonTimestamp);
                        _result.setSeasonReleaseDate(_tmpSeasonReleaseDate);
                        // Episodes are decoded with the same converter as the list queries, so a
                        // single season and a listed one hold the same value.
                        _result.setEpisodes(Converters.toInstant(_tmpEpisodes));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The pooled query is released after the cursor closes, so each getSeasonById
                    // call acquires its own.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public DataSource.Factory<Integer, SeasonModel> getPagedSeasonsByQuery(final String query_) {
        // The argument is the whole LIKE pattern, so the caller must add any % wildcards; e.g.
        // "%moon%" matches the word anywhere in the title. Ties in release date are broken by
        // seasonId DESC, unlike the seasonNumber tie-break in getPagedSeasons, and no type filter
        // applies.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM season WHERE title LIKE ? ORDER BY seasonReleaseDate DESC, seasonId DESC", 1);
        // A null search binds NULL, and title LIKE NULL is never true, so every page comes back
        // empty.
        if (query_ == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, query_);
        }
        return new DataSource.Factory<Integer, SeasonModel>() {
            @Override
            public LimitOffsetDataSource<SeasonModel> create() {
                // As in getPagedSeasons, any change to the season table invalidates the results,
                // and a new data source is created with the same bound pattern.
                return new LimitOffsetDataSource<SeasonModel>(database, query, false, "season") {
                    @Override
                    protected List<SeasonModel> convertRows(Cursor cursor) {
                        int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
                        int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
                        int _cursorIndexOfSeasonDub = CursorUtil.getColumnIndexOrThrow(cursor, "seasonDub");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "seasonNumber");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int _cursorIndexOfSeasonTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "seasonTimestamp");
                        int _cursorIndexOfSeasonReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "seasonReleaseDate");
                        int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(cursor, "episodes");
                        // Rows are mapped the same way as in getPagedSeasons, so keep the two in
                        // step when columns change.
                        List<SeasonModel> _result = new ArrayList<SeasonModel>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final SeasonModel _item;
                            final int _tmpSeasonId;
                            _tmpSeasonId = cursor.getInt(_cursorIndexOfSeasonId);
                            final int _tmpAnimeId;
                            _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
                            final int _tmpSeasonDub;
                            _tmpSeasonDub = cursor.getInt(_cursorIndexOfSeasonDub);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            final int _tmpSeasonNumber;
                            _tmpSeasonNumber = cursor.getInt(_cursorIndexOfSeasonNumber);
                            final Integer _tmpType;
                            // As elsewhere, checking isNull first keeps a NULL type from turning
                            // into a number.
                            if (cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = cursor.getInt(_cursorIndexOfType);
                            }
                            final String _tmpImage;
                            _tmpImage = cursor.getString(_cursorIndexOfImage);
                            final String _tmpDescription;
                            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            final String _tmpSeasonTimestamp;
                            _tmpSeasonTimestamp = cursor.getString(_cursorIndexOfSeasonTimestamp);
                            final String _tmpSeasonReleaseDate;
                            _tmpSeasonReleaseDate = cursor.getString(_cursorIndexOfSeasonReleaseDate);
                            final String _tmpEpisodes;
                            _tmpEpisodes = cursor.getString(_cursorIndexOfEpisodes);
                            _item = new SeasonModel();
                            _item.setSeasonId(_tmpSeasonId);
                            _item.setAnimeId(_tmpAnimeId);
                            _item.setSeasonDub(_tmpSeasonDub);
                            _item.setTitle(_tmpTitle);
                            _item.setSeasonNumber(_tmpSeasonNumber);
                            _item.setType(_tmpType);
                            _item.setImage(_tmpImage);
                            _item.setDescription(_tmpDescription);
                            _item.setSeasonTimestamp(_tmpSeasonTimestamp);
                            _item.setSeasonReleaseDate(_tmpSeasonReleaseDate);
                            _item.setEpisodes(Converters.toInstant(_tmpEpisodes));
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public LiveData<List<SeasonModel>> observeSeasons(final int animeId, final int type) {
        // The query returns rows for one anime and one type, highest seasonNumber first. Both
        // values are bound once here, so the LiveData watches that pair for its whole life.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM season WHERE animeId=? AND type=? ORDER BY seasonNumber DESC", 2);
        query.bindLong(1, animeId);
        query.bindLong(2, type);
        // Room reruns the callable whenever the season table is invalidated and posts the new
        // list. The false argument means the callable does not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"season"}, false, new Callable<List<SeasonModel>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<SeasonModel> call() throws Exception {
                // Only the cursor is closed in the finally, because the query must stay bound for
                // the next rerun.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
                    int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
                    int _cursorIndexOfSeasonDub = CursorUtil.getColumnIndexOrThrow(cursor, "seasonDub");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(cursor, "seasonNumber");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int _cursorIndexOfSeasonTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "seasonTimestamp");
                    int _cursorIndexOfSeasonReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "seasonReleaseDate");
                    int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(cursor, "episodes");
                    // An anime with no matching seasons posts an empty list rather than null.
                    List<SeasonModel> _result = new ArrayList<SeasonModel>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final SeasonModel _item;
                        final int _tmpSeasonId;
                        _tmpSeasonId = cursor.getInt(_cursorIndexOfSeasonId);
                        final int _tmpAnimeId;
                        _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
                        final int _tmpSeasonDub;
                        _tmpSeasonDub = cursor.getInt(_cursorIndexOfSeasonDub);
                        final String _tmpTitle;
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        final int _tmpSeasonNumber;
                        _tmpSeasonNumber = cursor.getInt(_cursorIndexOfSeasonNumber);
                        final Integer _tmpType;
                        if (cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = cursor.getInt(_cursorIndexOfType);
                        }
                        final String _tmpImage;
                        _tmpImage = cursor.getString(_cursorIndexOfImage);
                        final String _tmpDescription;
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                        final String _tmpSeasonTimestamp;
                        _tmpSeasonTimestamp = cursor.getString(_cursorIndexOfSeasonTimestamp);
                        final String _tmpSeasonReleaseDate;
                        _tmpSeasonReleaseDate = cursor.getString(_cursorIndexOfSeasonReleaseDate);
                        final String _tmpEpisodes;
                        _tmpEpisodes = cursor.getString(_cursorIndexOfEpisodes);
                        _item = new SeasonModel();
                        _item.setSeasonId(_tmpSeasonId);
                        _item.setAnimeId(_tmpAnimeId);
                        _item.setSeasonDub(_tmpSeasonDub);
                        _item.setTitle(_tmpTitle);
                        _item.setSeasonNumber(_tmpSeasonNumber);
                        _item.setType(_tmpType);
                        _item.setImage(_tmpImage);
                        _item.setDescription(_tmpDescription);
                        _item.setSeasonTimestamp(_tmpSeasonTimestamp);
                        _item.setSeasonReleaseDate(_tmpSeasonReleaseDate);
                        _item.setEpisodes(Converters.toInstant(_tmpEpisodes));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object countSeasonsByAnime(final int animeId, final int type,
            Continuation<? super Integer> continuation) {
        // Counts rows that match both animeId and type; e.g. three type-1 seasons for anime 5 give
        // 3, and none give 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM season WHERE animeId=? AND type=? ORDER BY seasonId DESC", 2);
        query.bindLong(1, animeId);
        query.bindLong(2, type);
        return CoroutinesRoom.execute(database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final Integer _result;
                    // The result is null only if no row comes back or the count column is NULL.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // The query is released here because it runs only once per call.
                    query.release();
                }
            }
        }, continuation);
    }
}
