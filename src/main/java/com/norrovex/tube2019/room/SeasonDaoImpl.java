package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.t;

import com.norrovex.tube2019.model.Converters;
import com.norrovex.tube2019.model.SeasonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.e8;
import unnamed.h9;
import unnamed.v8;
import unnamed.x21;
import unnamed.x8;
import unnamed.y8;
import unnamed.z31;

/**
 * Room data-access object for the season table, with suspend writes and counts, paged lists and a
 * LiveData stream.
 */
public final class SeasonDaoImpl implements SeasonDao {
    private final androidx.room.l database;

    private final androidx.room.e<SeasonModel> insertionAdapter;

    private final t deleteByAnimeIdStatement;

    private final t deleteTypeTwoStatement;

    public SeasonDaoImpl(androidx.room.l database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.e<SeasonModel>(database) {
            @Override
            public void a(h9 statement, SeasonModel value) {
                statement.a(1, value.getSeasonId());
                statement.a(2, value.getAnimeId());
                statement.a(3, value.getSeasonDub());
                if (value.getTitle() == null) {
                    statement.c(4);
                } else {
                    statement.a(4, value.getTitle());
                }
                statement.a(5, value.getSeasonNumber());
                if (value.getType() == null) {
                    statement.c(6);
                } else {
                    statement.a(6, value.getType());
                }
                if (value.getImage() == null) {
                    statement.c(7);
                } else {
                    statement.a(7, value.getImage());
                }
                if (value.getDescription() == null) {
                    statement.c(8);
                } else {
                    statement.a(8, value.getDescription());
                }
                if (value.getSeasonTimestamp() == null) {
                    statement.c(9);
                } else {
                    statement.a(9, value.getSeasonTimestamp());
                }
                if (value.getSeasonReleaseDate() == null) {
                    statement.c(10);
                } else {
                    statement.a(10, value.getSeasonReleaseDate());
                }
                // The episodes value is turned into one text column through Converters; a null
                // result is stored as SQL NULL.
                final String _tmp;
                _tmp = Converters.fromInstant(value.getEpisodes());
                if (_tmp == null) {
                    statement.c(11);
                } else {
                    statement.a(11, _tmp);
                }
            }

            @Override
            public String c() {
                // OR REPLACE overwrites any row sharing the primary key, so inserting a fetched
                // season updates it in place.
                return "INSERT OR REPLACE INTO `season` (`seasonId`,`animeId`,`seasonDub`,`title`,`seasonNumber`,`type`,`image`,`description`,`seasonTimestamp`,`seasonReleaseDate`,`episodes`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteByAnimeIdStatement = new t(database) {
            @Override
            public String c() {
                return "DELETE FROM season WHERE animeId=?";
            }
        };
        this.deleteTypeTwoStatement = new t(database) {
            @Override
            public String c() {
                // Only rows of type 2 are removed; seasons of any other type survive this delete.
                return "DELETE FROM season WHERE type = 2";
            }
        };
    }

    @Override
    public Object insertSeasons(final List<SeasonModel> models,
            x21<? super kotlin.q> continuation) {
        return androidx.room.a.a(database, true, new Callable<kotlin.q>() {
            @Override
            public kotlin.q call() throws Exception {
                database.c();
                try {
                    insertionAdapter.a(models);
                    database.p();
                    return kotlin.q.a;
                } finally {
                    database.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSeasons(final List<SeasonModel> models,
            x21<? super kotlin.q> continuation) {
        // Runs the interface's default implementation inside one transaction.
        return androidx.room.m.a(database, new z31<x21<? super kotlin.q>, Object>() {
            @Override
            public Object a(x21<? super kotlin.q> losCont) {
                return SeasonDao.DefaultImpls.insertSeasons(SeasonDaoImpl.this, models, losCont);
            }
        }, continuation);
    }

    @Override
    public Object deleteSeasonById(final int id, x21<? super kotlin.q> continuation) {
        return androidx.room.a.a(database, true, new Callable<kotlin.q>() {
            @Override
            public kotlin.q call() throws Exception {
                // The id is bound on every call before execution, since the cached statement is
                // shared between calls.
                h9 stmt = deleteByAnimeIdStatement.a();
                stmt.a(1, id);
                database.c();
                try {
                    stmt.I();
                    database.p();
                    return kotlin.q.a;
                } finally {
                    database.f();
                    deleteByAnimeIdStatement.a(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object countSeasons(x21<? super Integer> continuation) {
        // COUNT(*) always returns one row, so the null branches below only guard against an
        // unexpected empty cursor.
        final androidx.room.p query = androidx.room.p.b("SELECT COUNT(*) as total FROM season WHERE type = 2", 0);
        return androidx.room.a.a(database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = y8.a(database, query, false, null);
                try {
                    final Integer _result;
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
                    query.c();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllSeasons(x21<? super kotlin.q> continuation) {
        return androidx.room.a.a(database, true, new Callable<kotlin.q>() {
            @Override
            public kotlin.q call() throws Exception {
                h9 stmt = deleteTypeTwoStatement.a();
                database.c();
                try {
                    stmt.I();
                    database.p();
                    return kotlin.q.a;
                } finally {
                    // Ending the transaction comes before releasing the statement so the statement
                    // is not handed to another caller while still in use.
                    database.f();
                    deleteTypeTwoStatement.a(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public e8.a<Integer, SeasonModel> getPagedSeasons() {
        // Release date sorts first; seasonNumber only breaks ties between equal release dates.
        final androidx.room.p query = androidx.room.p.b("SELECT * FROM season WHERE type = 2 ORDER BY seasonReleaseDate DESC, seasonNumber DESC", 0);
        return new e8.a<Integer, SeasonModel>() {
            @Override
            public v8<SeasonModel> a() {
                // The paged source watches the season table, so any write to that table
                // invalidates it and a fresh page load follows.
                return new v8<SeasonModel>(database, query, false, "season") {
                    @Override
                    protected List<SeasonModel> a(Cursor cursor) {
                        int _cursorIndexOfSeasonId = x8.a(cursor, "seasonId");
                        int _cursorIndexOfAnimeId = x8.a(cursor, "animeId");
                        int _cursorIndexOfSeasonDub = x8.a(cursor, "seasonDub");
                        int _cursorIndexOfTitle = x8.a(cursor, "title");
                        int _cursorIndexOfSeasonNumber = x8.a(cursor, "seasonNumber");
                        int _cursorIndexOfType = x8.a(cursor, "type");
                        int _cursorIndexOfImage = x8.a(cursor, "image");
                        int _cursorIndexOfDescription = x8.a(cursor, "description");
                        int _cursorIndexOfSeasonTimestamp = x8.a(cursor, "seasonTimestamp");
                        int _cursorIndexOfSeasonReleaseDate = x8.a(cursor, "seasonReleaseDate");
                        int _cursorIndexOfEpisodes = x8.a(cursor, "episodes");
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
                            // type is nullable, so it is checked with isNull first; getInt would
                            // read a NULL as 0.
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
                    }
                };
            }
        };
    }

    @Override
    public Object getSeasonById(final int id, x21<? super SeasonModel> continuation) {
        // LIMIT 1 means at most one row is mapped; when no season has this id the result is null.
        final androidx.room.p query = androidx.room.p.b("SELECT * FROM season WHERE seasonId=? LIMIT 1", 1);
        query.a(1, id);
        return androidx.room.a.a(database, false, new Callable<SeasonModel>() {
            @Override
            public SeasonModel call() throws Exception {
                Cursor cursor = y8.a(database, query, false, null);
                try {
                    int _cursorIndexOfSeasonId = x8.a(cursor, "seasonId");
                    int _cursorIndexOfAnimeId = x8.a(cursor, "animeId");
                    int _cursorIndexOfSeasonDub = x8.a(cursor, "seasonDub");
                    int _cursorIndexOfTitle = x8.a(cursor, "title");
                    int _cursorIndexOfSeasonNumber = x8.a(cursor, "seasonNumber");
                    int _cursorIndexOfType = x8.a(cursor, "type");
                    int _cursorIndexOfImage = x8.a(cursor, "image");
                    int _cursorIndexOfDescription = x8.a(cursor, "description");
                    int _cursorIndexOfSeasonTimestamp = x8.a(cursor, "seasonTimestamp");
                    int _cursorIndexOfSeasonReleaseDate = x8.a(cursor, "seasonReleaseDate");
                    int _cursorIndexOfEpisodes = x8.a(cursor, "episodes");
                    final SeasonModel _result;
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
                        _result.setEpisodes(Converters.toInstant(_tmpEpisodes));
                    } else {
                        _result = null;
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
    public e8.a<Integer, SeasonModel> getPagedSeasonsByQuery(final String query_) {
        // The pattern is bound as given, so wildcards such as % must already be in query_ for a
        // partial match; a null binds NULL and then no row matches.
        final androidx.room.p query = androidx.room.p.b("SELECT * FROM season WHERE title LIKE ? ORDER BY seasonReleaseDate DESC, seasonId DESC", 1);
        if (query_ == null) {
            query.c(1);
        } else {
            query.a(1, query_);
        }
        return new e8.a<Integer, SeasonModel>() {
            @Override
            public v8<SeasonModel> a() {
                return new v8<SeasonModel>(database, query, false, "season") {
                    @Override
                    protected List<SeasonModel> a(Cursor cursor) {
                        int _cursorIndexOfSeasonId = x8.a(cursor, "seasonId");
                        int _cursorIndexOfAnimeId = x8.a(cursor, "animeId");
                        int _cursorIndexOfSeasonDub = x8.a(cursor, "seasonDub");
                        int _cursorIndexOfTitle = x8.a(cursor, "title");
                        int _cursorIndexOfSeasonNumber = x8.a(cursor, "seasonNumber");
                        int _cursorIndexOfType = x8.a(cursor, "type");
                        int _cursorIndexOfImage = x8.a(cursor, "image");
                        int _cursorIndexOfDescription = x8.a(cursor, "description");
                        int _cursorIndexOfSeasonTimestamp = x8.a(cursor, "seasonTimestamp");
                        int _cursorIndexOfSeasonReleaseDate = x8.a(cursor, "seasonReleaseDate");
                        int _cursorIndexOfEpisodes = x8.a(cursor, "episodes");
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
                    }
                };
            }
        };
    }

    @Override
    public LiveData<List<SeasonModel>> observeSeasons(final int animeId, final int type) {
        final androidx.room.p query = androidx.room.p.b("SELECT * FROM season WHERE animeId=? AND type=? ORDER BY seasonNumber DESC", 2);
        query.a(1, animeId);
        query.a(2, type);
        // Room re-runs this callable whenever the season table changes and posts the new list to
        // observers.
        return database.i().a(new String[] {"season"}, false, new Callable<List<SeasonModel>>() {
            @Override
            protected void finalize() {
                query.c();
            }

            @Override
            public List<SeasonModel> call() throws Exception {
                Cursor cursor = y8.a(database, query, false, null);
                try {
                    int _cursorIndexOfSeasonId = x8.a(cursor, "seasonId");
                    int _cursorIndexOfAnimeId = x8.a(cursor, "animeId");
                    int _cursorIndexOfSeasonDub = x8.a(cursor, "seasonDub");
                    int _cursorIndexOfTitle = x8.a(cursor, "title");
                    int _cursorIndexOfSeasonNumber = x8.a(cursor, "seasonNumber");
                    int _cursorIndexOfType = x8.a(cursor, "type");
                    int _cursorIndexOfImage = x8.a(cursor, "image");
                    int _cursorIndexOfDescription = x8.a(cursor, "description");
                    int _cursorIndexOfSeasonTimestamp = x8.a(cursor, "seasonTimestamp");
                    int _cursorIndexOfSeasonReleaseDate = x8.a(cursor, "seasonReleaseDate");
                    int _cursorIndexOfEpisodes = x8.a(cursor, "episodes");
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
                    // The query itself is left open here because later re-runs still need it.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object countSeasonsByAnime(final int animeId, final int type,
            x21<? super Integer> continuation) {
        // The ORDER BY has no effect on a single COUNT row.
        final androidx.room.p query = androidx.room.p.b("SELECT COUNT(*) FROM season WHERE animeId=? AND type=? ORDER BY seasonId DESC", 2);
        query.a(1, animeId);
        query.a(2, type);
        return androidx.room.a.a(database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = y8.a(database, query, false, null);
                try {
                    final Integer _result;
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
                    query.c();
                }
            }
        }, continuation);
    }
}
