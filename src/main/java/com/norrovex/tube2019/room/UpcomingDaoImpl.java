/*
 * Keeps the upcoming list's rows in the upcoming table for UpcomingDao. The constructor builds one
 * insertion adapter and one shared delete statement against the given database, and every later
 * call reuses them; insertAll and deleteAll each run in their own write transaction, while getAll
 * builds a fresh pooled query per call. Replacing the cache takes deleteAll followed by insertAll,
 * two separate transactions, so a getAll that runs between them reads an empty list. Reads map
 * each row back into an UpcomingModel through its setters, with string columns turning SQL NULL
 * back into null.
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

import com.norrovex.tube2019.model.UpcomingModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access object for the upcoming table, in the style of the other generated DAOs: every
 * call runs through CoroutinesRoom on Room's executors, writes inside a transaction.
 */
public final class UpcomingDaoImpl implements UpcomingDao {
  /**
   * The database every call runs on; CoroutinesRoom picks its executor from the flag passed with
   * each call.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT and binds one UpcomingModel per row; created once here and reused by
   * every insertAll.
   */
  private final EntityInsertionAdapter<UpcomingModel> __insertionAdapterOfUpcomingModel;

  /**
   * Compiled DELETE kept across calls; each use pairs acquire with release so the next call can
   * take the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UpcomingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind must agree: the column list names 18 columns with 18 placeholders, and
    // bind fills placeholder n with the value for the nth column.
    this.__insertionAdapterOfUpcomingModel = new EntityInsertionAdapter<UpcomingModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with a stored one on the primary key or a unique
        // constraint replace it instead of failing the insert, so inserting the same list twice
        // leaves one copy of each such row.
        return "INSERT OR REPLACE INTO `upcoming` (`upcomingVideoId`,`isHighlight`,`animeId`,`upcomingVideoTitle`,`upcomingVideoDescription`,`episodeNumber`,`animeImageTall`,`upcomingVideoType`,`seasonNumber`,`seasonType`,`releaseDate`,`upcomingVideoTimestamp`,`upcomingVideoImage`,`upcomingVideoLink`,`animeTitle`,`animeImage`,`headerText`,`currentHeaderItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpcomingModel value) {
        // Placeholder indices start at 1 and follow the column list above; reordering that list
        // without renumbering these calls would store values under the wrong columns, and getAll
        // would read them back into the wrong fields.
        stmt.bindLong(1, value.getUpcomingVideoId());
        final int _tmp;
        // SQLite has no boolean type, so the flag goes in as an integer: true becomes 1, false 0.
        _tmp = value.isHighlight() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getAnimeId());
        // String fields may be null and are written as SQL NULL, not as an empty string; getAll
        // turns NULL back into null. Numeric fields come from primitive getters and need no such
        // check.
        if (value.getUpcomingVideoTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpcomingVideoTitle());
        }
        if (value.getUpcomingVideoDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpcomingVideoDescription());
        }
        stmt.bindLong(6, value.getEpisodeNumber());
        if (value.getAnimeImageTall() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnimeImageTall());
        }
        stmt.bindLong(8, value.getUpcomingVideoType());
        stmt.bindLong(9, value.getSeasonNumber());
        stmt.bindLong(10, value.getSeasonType());
        if (value.getReleaseDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReleaseDate());
        }
        if (value.getUpcomingVideoTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpcomingVideoTimestamp());
        }
        if (value.getUpcomingVideoImage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpcomingVideoImage());
        }
        if (value.getUpcomingVideoLink() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpcomingVideoLink());
        }
        if (value.getAnimeTitle() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAnimeTitle());
        }
        if (value.getAnimeImage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnimeImage());
        }
        if (value.getHeaderText() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHeaderText());
        }
        stmt.bindLong(18, value.getCurrentHeaderItem());
      }
    };
    // DELETE without WHERE removes every row of the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM upcoming";
      }
    };
  }

  @Override
  public Object insertAll(final List<UpcomingModel> list, Continuation<? super Unit> $completion) {
    // true sends this write to Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction: if any row's insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
        // call. An empty list inserts nothing and commits an empty transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUpcomingModel.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Taken before the transaction opens and given back in the finally block after it ends, so
        // the shared statement returns whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<UpcomingModel>> $completion) {
    // The header groups were numbered in the order the page listed them, so sorting by group and
    // then by release date gives the rows back in the order they were shown.
    final String _sql = "SELECT * FROM upcoming ORDER BY currentHeaderItem ASC, releaseDate ASC";
    // No ? placeholders, hence 0 arguments. SQLite puts NULL before any value in ascending order,
    // so rows without a release date lead their group, and release dates compare as the stored
    // strings: a group-1 row with release text "b", a group-0 row with "c" and a group-0 row with
    // no date come back as the dateless row, then "c", then "b".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: a plain read on Room's query executor, outside any transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<UpcomingModel>>() {
      @Override
      public List<UpcomingModel> call() throws Exception {
        // No cancellation signal is passed; the cursor is closed in finally even if a column
        // lookup or a read throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws if a name is missing from the result, so a column renamed in the table but not
          // here makes every getAll fail.
          final int _cursorIndexOfUpcomingVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoId");
          final int _cursorIndexOfHighlight = CursorUtil.getColumnIndexOrThrow(_cursor, "isHighlight");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfUpcomingVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoTitle");
          final int _cursorIndexOfUpcomingVideoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoDescription");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfAnimeImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImageTall");
          final int _cursorIndexOfUpcomingVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoType");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfUpcomingVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoTimestamp");
          final int _cursorIndexOfUpcomingVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoImage");
          final int _cursorIndexOfUpcomingVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoLink");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfCurrentHeaderItem = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHeaderItem");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<UpcomingModel> _result = new ArrayList<UpcomingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UpcomingModel _item;
            // Each row gets a fresh UpcomingModel from its no-argument constructor, filled field
            // by field through setters.
            _item = new UpcomingModel();
            final int _tmpUpcomingVideoId;
            _tmpUpcomingVideoId = _cursor.getInt(_cursorIndexOfUpcomingVideoId);
            _item.setUpcomingVideoId(_tmpUpcomingVideoId);
            final boolean _tmpHighlight;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHighlight);
            // Any nonzero stored value reads as true, not only the 1 that bind writes.
            _tmpHighlight = _tmp_1 != 0;
            _item.setHighlight(_tmpHighlight);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final String _tmpUpcomingVideoTitle;
            // isNull is checked first so a NULL column becomes a null field without relying on
            // what getString does with NULL.
            if (_cursor.isNull(_cursorIndexOfUpcomingVideoTitle)) {
              _tmpUpcomingVideoTitle = null;
            } else {
              _tmpUpcomingVideoTitle = _cursor.getString(_cursorIndexOfUpcomingVideoTitle);
            }
            _item.setUpcomingVideoTitle(_tmpUpcomingVideoTitle);
            final String _tmpUpcomingVideoDescription;
            if (_cursor.isNull(_cursorIndexOfUpcomingVideoDescription)) {
              _tmpUpcomingVideoDescription = null;
            } else {
              _tmpUpcomingVideoDescription = _cursor.getString(_cursorIndexOfUpcomingVideoDescription);
            }
            _item.setUpcomingVideoDescription(_tmpUpcomingVideoDescription);
            final int _tmpEpisodeNumber;
            // Integer columns are read without a NULL check; bind always writes a number into
            // them.
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            _item.setEpisodeNumber(_tmpEpisodeNumber);
            final String _tmpAnimeImageTall;
            if (_cursor.isNull(_cursorIndexOfAnimeImageTall)) {
              _tmpAnimeImageTall = null;
            } else {
              _tmpAnimeImageTall = _cursor.getString(_cursorIndexOfAnimeImageTall);
            }
            _item.setAnimeImageTall(_tmpAnimeImageTall);
            final int _tmpUpcomingVideoType;
            _tmpUpcomingVideoType = _cursor.getInt(_cursorIndexOfUpcomingVideoType);
            _item.setUpcomingVideoType(_tmpUpcomingVideoType);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            _item.setReleaseDate(_tmpReleaseDate);
            final String _tmpUpcomingVideoTimestamp;
            if (_cursor.isNull(_cursorIndexOfUpcomingVideoTimestamp)) {
              _tmpUpcomingVideoTimestamp = null;
            } else {
              _tmpUpcomingVideoTimestamp = _cursor.getString(_cursorIndexOfUpcomingVideoTimestamp);
            }
            _item.setUpcomingVideoTimestamp(_tmpUpcomingVideoTimestamp);
            final String _tmpUpcomingVideoImage;
            if (_cursor.isNull(_cursorIndexOfUpcomingVideoImage)) {
              _tmpUpcomingVideoImage = null;
            } else {
              _tmpUpcomingVideoImage = _cursor.getString(_cursorIndexOfUpcomingVideoImage);
            }
            _item.setUpcomingVideoImage(_tmpUpcomingVideoImage);
            final String _tmpUpcomingVideoLink;
            if (_cursor.isNull(_cursorIndexOfUpcomingVideoLink)) {
              _tmpUpcomingVideoLink = null;
            } else {
              _tmpUpcomingVideoLink = _cursor.getString(_cursorIndexOfUpcomingVideoLink);
            }
            _item.setUpcomingVideoLink(_tmpUpcomingVideoLink);
            final String _tmpAnimeTitle;
            if (_cursor.isNull(_cursorIndexOfAnimeTitle)) {
              _tmpAnimeTitle = null;
            } else {
              _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            }
            _item.setAnimeTitle(_tmpAnimeTitle);
            final String _tmpAnimeImage;
            if (_cursor.isNull(_cursorIndexOfAnimeImage)) {
              _tmpAnimeImage = null;
            } else {
              _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            }
            _item.setAnimeImage(_tmpAnimeImage);
            final String _tmpHeaderText;
            if (_cursor.isNull(_cursorIndexOfHeaderText)) {
              _tmpHeaderText = null;
            } else {
              _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            }
            _item.setHeaderText(_tmpHeaderText);
            final int _tmpCurrentHeaderItem;
            _tmpCurrentHeaderItem = _cursor.getInt(_cursorIndexOfCurrentHeaderItem);
            _item.setCurrentHeaderItem(_tmpCurrentHeaderItem);
            // Rows are appended in cursor order, which is the ORDER BY order, so the list keeps
            // the sort.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query object goes back to RoomSQLiteQuery's pool only after the cursor is
          // closed.
          _statement.release();
        }
      }
    }, $completion);
  }
}
