/*
 * Stores, removes and reads anime rows as AnimeModel objects on the RoomDatabase passed to the
 * constructor. Writes go through one of two paths: an insertion adapter that uses INSERT OR
 * REPLACE, or four reusable update and delete statements. Each write runs in its own transaction
 * through CoroutinesRoom.execute, so callers suspend while it works. One-shot reads bind their
 * arguments into a pooled RoomSQLiteQuery, read the cursor and release the query when done, while
 * each paged read hands one bound query to every LimitOffsetDataSource its factory creates.
 * observeAnimes wraps its query in LiveData that reruns when the invalidation tracker reports a
 * change to the anime table, and every method that reads whole rows converts the thirteen columns
 * the same way.
 */
package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.norrovex.tube2019.model.AnimeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.paging.DataSource;
import androidx.room.util.StringUtil;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each suspending method returns whatever CoroutinesRoom.execute or RoomDatabaseKt.withTransaction
 * returns for the given continuation. That is either the finished result or the coroutine
 * suspension marker, so Kotlin callers see an ordinary suspend function. The paged methods and
 * observeAnimes return their holder objects at once and run no SQL until paging or an observer
 * asks for data.
 */
public final class AnimeDaoImpl implements AnimeDao {
  /**
   * The one database that every statement, transaction, cursor query and invalidation tracker call
   * in this class uses. It is assigned once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Turns one AnimeModel, or each element of a list, into an execution of the INSERT OR REPLACE
   * statement. It binds the thirteen columns in the order its query names them. insertAnime and
   * insertAnimes both write through it.
   */
  private final EntityInsertionAdapter<AnimeModel> __insertionAdapterOfAnimeModel;

  /**
   * Holds the statement that empties the table. deleteAllAnimes acquires it and releases it again
   * around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  /**
   * Holds the statement with one placeholder, for the animeId whose row deleteAnimeById removes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement;

  /**
   * Holds the statement that sets subscribedUserId to NULL on every row. clearSubscribedUserIds is
   * its only user in this class.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSubscribedUsersStatement;

  /**
   * Holds the statement whose first placeholder takes the new subscribedUserId and whose second
   * takes the animeId. updateAnimeProgress binds them in exactly that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscribedUserStatement;

  /**
   * Only the holders are built here. Their SQL comes from createQuery when a statement is first
   * acquired, so constructing the DAO runs no query against the database.
   */
  public AnimeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnimeModel = new EntityInsertionAdapter<AnimeModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that conflicts with a stored one on a unique or primary key
        // makes SQLite delete the old row and insert the new one instead of failing. Inserting a
        // model whose key matches a stored row therefore overwrites all thirteen columns,
        // including subscribedUserId.
        return "INSERT OR REPLACE INTO `anime` (`animeId`,`subscribedUserId`,`animeDub`,`tmdbAnimeId`,`title`,`alternativeTitles`,`image`,`imageTall`,`description`,`releaseDate`,`genres`,`animeTimestamp`,`animePopularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnimeModel value) {
        // Indexes 1 to 13 follow the column list in createQuery. Adding, removing or reordering a
        // column means changing that list and every index below together. animeId, animeDub and
        // animePopularity are bound with no null branch.
        stmt.bindLong(1, value.getAnimeId());

        // subscribedUserId is a nullable Integer. A null is stored as SQL NULL rather than as 0,
        // and the readers below turn that NULL back into null.
        if (value.getSubscribedUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSubscribedUserId());
        }
        // animeDub is stored as a plain number. getPagedDubbedAnimes later keeps only the rows
        // where it equals exactly 1.
        stmt.bindLong(3, value.getAnimeDub());

        // A null tmdbAnimeId is stored as NULL. getAnimeById matches on this column with "=", so
        // such a row is never found by it.
        if (value.getTmdbAnimeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTmdbAnimeId());
        }

        // Every text field from title through animeTimestamp follows the same rule: a null becomes
        // SQL NULL, and any other value is bound unchanged as a string.
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }

        // alternativeTitles is one of the two columns that getPagedAnimesByQuery searches with
        // LIKE, alongside title.
        if (value.getAlternativeTitles() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlternativeTitles());
        }

        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }

        if (value.getImageTall() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageTall());
        }

        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }

        // releaseDate is stored as text, and this text is what getPagedAnimesByDate sorts on.
        if (value.getReleaseDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReleaseDate());
        }

        // genres is stored as one string per row. getPagedAnimesByGenre matches its pattern
        // against this whole string.
        if (value.getGenres() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGenres());
        }

        // animeTimestamp is also text, so the timestamp ordering compares strings, not numbers.
        if (value.getAnimeTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnimeTimestamp());
        }
        // animePopularity is read back with getLong, so the column keeps long values. It drives
        // the popularity order and the dubbed list.
        stmt.bindLong(13, value.getAnimePopularity());
      }
    };
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row, but the table and its schema stay in place.
        final String _query = "DELETE FROM anime";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting an animeId that matches no row changes nothing and raises no error.
        final String _query = "DELETE FROM anime WHERE animeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearSubscribedUsersStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only subscribedUserId changes. Every other column keeps its value and no row is removed.
        final String _query = "UPDATE anime SET subscribedUserId=null";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubscribedUserStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Giving a user to an animeId that no row has updates zero rows. It does not insert a new
        // row.
        final String _query = "UPDATE anime SET subscribedUserId = ? WHERE animeId = ?";
        return _query;
      }
    };
  }

  /**
   * The true flag marks the work as transactional, which runs it on the database's transaction
   * executor. The explicit begin, success and end around the adapter make the whole list one unit.
   * If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back every
   * row written by this call. An empty list inserts nothing and commits an empty transaction.
   */
  @Override
  public Object insertAnimes(final List<AnimeModel> anime,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The one compiled statement runs once per element in list order. If two elements share
          // a key, the later one replaces the earlier and ends up stored.
          __insertionAdapterOfAnimeModel.insert(anime);
          // This must come before the return. If the return happened without this call, finally
          // would still run endTransaction and the inserts would be rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended whether the inserts succeeded or threw, so no open
          // transaction is left on the database after the call.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * withTransaction suspends the caller and runs the block as one transaction on the database's
   * transaction dispatcher. A failure in either step of the delegated work rolls back both steps,
   * so a partly replaced table is not committed.
   */
  @Override
  public Object updateAnimes(final List<AnimeModel> anime,
      Continuation<? super Unit> continuation) {
    // Runs the interface's default implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        // The lambda delegates to the interface's default updateAnimes with this DAO as the
        // receiver: it deletes every row, then inserts the list, both inside withTransaction. The
        // inner transactions begun by those calls nest inside the outer one.
        return AnimeDao.DefaultImpls.updateAnimes(AnimeDaoImpl.this, anime, p1);
      }
    }, continuation);
  }

  /**
   * COUNT(*) returns exactly one row holding a number, so an empty table gives 0, not null. The
   * null branches below cover a missing row or a NULL value, which this query does not produce.
   */
  @Override
  public Object countAnimes(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM anime";
    // The query has no arguments, hence 0. acquire takes a pooled query object that must be
    // released exactly once, which the finally block inside the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The cursor is not copied into memory and gets no cancellation signal, so the callable
        // reads it directly and must close it itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is returned to the pool. Because the release
          // happens inside call(), the suspending work runs this query only once; a second run
          // would use a released object.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearSubscribedUserIds(Continuation<? super Unit> continuation) {
    // This nulls subscribedUserId on all rows; the anime rows remain in the table.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released only after
        // it ends. A concurrent caller therefore gets a separate statement instead of this one
        // while it is still executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSubscribedUsersStatement.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports the number of changed rows, and the number is ignored
          // here. An empty table completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSubscribedUsersStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The query has no arguments, so the query object acquired here belongs to the factory and is
   * shared by every data source the factory creates. It is not released in this method, because
   * each data source rebuilt after an invalidation runs it again.
   */
  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedAnimesByTitle() {
    final String _sql = "SELECT * FROM anime ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Paging calls create() again whenever the current data source is invalidated. Every refresh
    // after a change to the table therefore gets a fresh LimitOffsetDataSource over the same
    // query.
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      public LimitOffsetDataSource<AnimeModel> create() {
        // Passing the table name "anime" registers the data source with the invalidation tracker,
        // so a committed write to that table invalidates it. LimitOffsetDataSource counts the rows
        // and loads pages by wrapping this query with LIMIT and OFFSET. The false flag means those
        // loads do not run inside a transaction.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, "anime") {
          @Override
          protected List<AnimeModel> convertRows(Cursor cursor) {
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            // The list is sized to the page's row count so it does not need to grow while rows are
            // added.
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            // A fresh cursor starts before its first row. Each pass reads one row, and an empty
            // page gives an empty list.
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              final int _tmpAnimeId;
              // animeId has no null test and is read as a plain int, matching how it is bound on
              // insert.
              _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
              _item.setAnimeId(_tmpAnimeId);
              final Integer _tmpSubscribedUserId;
              // The isNull test keeps a NULL subscribedUserId as null. Android's Cursor leaves
              // getInt's result on NULL undefined, so it cannot be used to spot a missing user.
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              final int _tmpAnimeDub;
              _tmpAnimeDub = cursor.getInt(_cursorIndexOfAnimeDub);
              _item.setAnimeDub(_tmpAnimeDub);
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final String _tmpTitle;
              // Text columns are copied into the model as getString returns them, with no isNull
              // test of their own.
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              final long _tmpAnimePopularity;
              // animePopularity is read as long, the same width it was bound with on insert, so
              // large values survive the round trip.
              _tmpAnimePopularity = cursor.getLong(_cursorIndexOfAnimePopularity);
              _item.setAnimePopularity(_tmpAnimePopularity);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Object insertAnime(final AnimeModel anime, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnimeModel.insert(anime);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedAnimesByTimestamp() {
    // The order is by animeTimestamp, newest first. animeTimestamp is a
    // TEXT column, so it sorts as a string, for example "9" sorts above "10".
    final String _sql = "SELECT * FROM anime  ORDER BY animeTimestamp DESC";
    // Like the title query, this one is bound once and shared by every data source its factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      public LimitOffsetDataSource<AnimeModel> create() {
        // Loads pages of the newest-first order. A page loaded with OFFSET 20 starts at the 21st
        // row of the string-sorted timestamps.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, "anime") {
          @Override
          protected List<AnimeModel> convertRows(Cursor cursor) {
            // The row conversion is the same as in the title-ordered source. Only the ORDER BY of
            // the wrapped query differs.
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              final int _tmpAnimeId;
              _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
              _item.setAnimeId(_tmpAnimeId);
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              final int _tmpAnimeDub;
              _tmpAnimeDub = cursor.getInt(_cursorIndexOfAnimeDub);
              _item.setAnimeDub(_tmpAnimeDub);
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              final long _tmpAnimePopularity;
              _tmpAnimePopularity = cursor.getLong(_cursorIndexOfAnimePopularity);
              _item.setAnimePopularity(_tmpAnimePopularity);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedAnimesByPopularity() {
    // animePopularity holds integers, so this order is numeric: 900 comes before 85, the reverse
    // of what a text sort would give.
    final String _sql = "SELECT * FROM anime ORDER BY animePopularity DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      public LimitOffsetDataSource<AnimeModel> create() {
        // The source watches "anime", so a popularity change written by an insert or replace
        // invalidates it. The next data source then reads the new order from the first page.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, "anime") {
          @Override
          protected List<AnimeModel> convertRows(Cursor cursor) {
            // The same thirteen-column conversion as the other paged sources. A column that is
            // missing from the result throws here before any row is read.
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              final int _tmpAnimeId;
              _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
              _item.setAnimeId(_tmpAnimeId);
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              final int _tmpAnimeDub;
              _tmpAnimeDub = cursor.getInt(_cursorIndexOfAnimeDub);
              _item.setAnimeDub(_tmpAnimeDub);
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              final long _tmpAnimePopularity;
              _tmpAnimePopularity = cursor.getLong(_cursorIndexOfAnimePopularity);
              _item.setAnimePopularity(_tmpAnimePopularity);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Object deleteAllAnimes(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired outside the transaction and released in finally only
        // after endTransaction. A failed delete therefore leaves the statement free for the next
        // caller.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
        __db.beginTransaction();
        try {
          // Once this commits, paged sources and LiveData watching "anime" are invalidated and
          // reload an empty table.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedAnimesByDate() {
    // releaseDate is text, so DESC compares strings character by character: "2019-10-01" sorts
    // above "2019-09-30" because at the sixth character '1' is greater than '0'. Values written in
    // another layout sort by their characters alone. SQLite treats NULL as the smallest value, so
    // rows without a date come last.
    final String _sql = "SELECT * FROM anime  ORDER BY releaseDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      public LimitOffsetDataSource<AnimeModel> create() {
        // This factory's sources are rebuilt on every change to the table, and each rebuild reruns
        // the date sort over all rows.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, "anime") {
          @Override
          protected List<AnimeModel> convertRows(Cursor cursor) {
            // The same conversion as the other paged sources. Columns are looked up once per
            // loaded page and then read for each row.
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              final int _tmpAnimeId;
              _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
              _item.setAnimeId(_tmpAnimeId);
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              final int _tmpAnimeDub;
              _tmpAnimeDub = cursor.getInt(_cursorIndexOfAnimeDub);
              _item.setAnimeDub(_tmpAnimeDub);
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              final long _tmpAnimePopularity;
              _tmpAnimePopularity = cursor.getLong(_cursorIndexOfAnimePopularity);
              _item.setAnimePopularity(_tmpAnimePopularity);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Object deleteAnimeById(final int animeId, Continuation<? super Unit> continuation) {
    // The id is bound before beginTransaction. If no row has this animeId, zero rows are deleted
    // and the call still completes normally.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, animeId);
        __db.beginTransaction();
        try {
          // The delete runs inside the transaction, so observers of the table see the change only
          // when endTransaction commits it.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAnimeById(final int tmdbAnimeId, Continuation<? super AnimeModel> continuation) {
    // The lookup matches the tmdbAnimeId column, as the parameter name says; findAnimeById is the
    // lookup by animeId. LIMIT 1 returns at most one row. When several rows share a tmdbAnimeId,
    // the query does not say which of them comes back.
    final String _sql = "SELECT * FROM anime WHERE tmdbAnimeId=? LIMIT 1";
    // One argument slot, filled just below. The bound query is then captured by the callable and
    // released in its finally block after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tmdbAnimeId);
    return CoroutinesRoom.execute(__db, false, new Callable<AnimeModel>() {
      @Override
      public AnimeModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTall");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "animePopularity");
          final AnimeModel _result;
          // When nothing matches, moveToFirst returns false and the method resolves to null, so
          // callers must handle a missing anime.
          if(_cursor.moveToFirst()) {
            _result = new AnimeModel();
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _result.setAnimeId(_tmpAnimeId);
            final Integer _tmpSubscribedUserId;
            if (_cursor.isNull(_cursorIndexOfSubscribedUserId)) {
              _tmpSubscribedUserId = null;
            } else {
              _tmpSubscribedUserId = _cursor.getInt(_cursorIndexOfSubscribedUserId);
            }
            _result.setSubscribedUserId(_tmpSubscribedUserId);
            final int _tmpAnimeDub;
            _tmpAnimeDub = _cursor.getInt(_cursorIndexOfAnimeDub);
            _result.setAnimeDub(_tmpAnimeDub);
            final Integer _tmpTmdbAnimeId;
            if (_cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
              _tmpTmdbAnimeId = null;
            } else {
              _tmpTmdbAnimeId = _cursor.getInt(_cursorIndexOfTmdbAnimeId);
            }
            _result.setTmdbAnimeId(_tmpTmdbAnimeId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpAlternativeTitles;
            _tmpAlternativeTitles = _cursor.getString(_cursorIndexOfAlternativeTitles);
            _result.setAlternativeTitles(_tmpAlternativeTitles);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final String _tmpImageTall;
            _tmpImageTall = _cursor.getString(_cursorIndexOfImageTall);
            _result.setImageTall(_tmpImageTall);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _result.setReleaseDate(_tmpReleaseDate);
            final String _tmpGenres;
            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            _result.setGenres(_tmpGenres);
            final String _tmpAnimeTimestamp;
            _tmpAnimeTimestamp = _cursor.getString(_cursorIndexOfAnimeTimestamp);
            _result.setAnimeTimestamp(_tmpAnimeTimestamp);
            final long _tmpAnimePopularity;
            _tmpAnimePopularity = _cursor.getLong(_cursorIndexOfAnimePopularity);
            _result.setAnimePopularity(_tmpAnimePopularity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAnimeProgress(final int animeId, final int subscribedUserId,
      Continuation<? super Unit> continuation) {
    // Example: updateAnimeProgress(42, 7) binds 7 to the first placeholder and 42 to the second,
    // which runs UPDATE anime SET subscribedUserId = 7 WHERE animeId = 42. Because
    // subscribedUserId arrives as an int, this method cannot store NULL; clearSubscribedUserIds
    // does that, for all rows at once.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscribedUserStatement.acquire();
        int _argIndex = 1;
        // The binding order must follow the SET clause before the WHERE clause. Swapping the two
        // indexes would write the animeId into subscribedUserId of whichever row has the user's
        // number as its animeId.
        _stmt.bindLong(_argIndex, subscribedUserId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, animeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs before the statement is released, so the statement is not reused
          // while its transaction is still open.
          __db.endTransaction();
          __preparedStmtOfUpdateSubscribedUserStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findAnimeById(final int animeId, Continuation<? super AnimeModel> continuation) {
    // Looks up a row by animeId. An id with no row resolves to null rather than throwing.
    final String _sql = "SELECT * FROM anime WHERE animeId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound when the method is called, not when the coroutine later runs the query.
    _statement.bindLong(_argIndex, animeId);
    return CoroutinesRoom.execute(__db, false, new Callable<AnimeModel>() {
      @Override
      public AnimeModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTall");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "animePopularity");
          final AnimeModel _result;
          // Only the first row is read. LIMIT 1 keeps the cursor to at most one row anyway.
          if(_cursor.moveToFirst()) {
            _result = new AnimeModel();
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _result.setAnimeId(_tmpAnimeId);
            final Integer _tmpSubscribedUserId;
            if (_cursor.isNull(_cursorIndexOfSubscribedUserId)) {
              _tmpSubscribedUserId = null;
            } else {
              _tmpSubscribedUserId = _cursor.getInt(_cursorIndexOfSubscribedUserId);
            }
            _result.setSubscribedUserId(_tmpSubscribedUserId);
            final int _tmpAnimeDub;
            _tmpAnimeDub = _cursor.getInt(_cursorIndexOfAnimeDub);
            _result.setAnimeDub(_tmpAnimeDub);
            final Integer _tmpTmdbAnimeId;
            if (_cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
              _tmpTmdbAnimeId = null;
            } else {
              _tmpTmdbAnimeId = _cursor.getInt(_cursorIndexOfTmdbAnimeId);
            }
            _result.setTmdbAnimeId(_tmpTmdbAnimeId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpAlternativeTitles;
            _tmpAlternativeTitles = _cursor.getString(_cursorIndexOfAlternativeTitles);
            _result.setAlternativeTitles(_tmpAlternativeTitles);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final String _tmpImageTall;
            _tmpImageTall = _cursor.getString(_cursorIndexOfImageTall);
            _result.setImageTall(_tmpImageTall);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _result.setReleaseDate(_tmpReleaseDate);
            final String _tmpGenres;
            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            _result.setGenres(_tmpGenres);
            final String _tmpAnimeTimestamp;
            _tmpAnimeTimestamp = _cursor.getString(_cursorIndexOfAnimeTimestamp);
            _result.setAnimeTimestamp(_tmpAnimeTimestamp);
            final long _tmpAnimePopularity;
            _tmpAnimePopularity = _cursor.getLong(_cursorIndexOfAnimePopularity);
            _result.setAnimePopularity(_tmpAnimePopularity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedDubbedAnimes() {
    // Only rows whose animeDub is exactly 1 are included, so 0 and any other value such as 2 are
    // left out. The matches are ordered by popularity in the same way as
    // getPagedAnimesByPopularity.
    final String _sql = "SELECT * FROM anime WHERE animeDub = 1 ORDER BY animePopularity DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      public LimitOffsetDataSource<AnimeModel> create() {
        // The count and the LIMIT/OFFSET pages cover only the filtered rows. OFFSET 20 here skips
        // 20 dubbed rows, not 20 rows of the whole table.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, "anime") {
          @Override
          protected List<AnimeModel> convertRows(Cursor cursor) {
            // The same conversion as the unfiltered sources. The animeDub read back on each row
            // will always be 1 here.
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              final int _tmpAnimeId;
              _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
              _item.setAnimeId(_tmpAnimeId);
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              final int _tmpAnimeDub;
              _tmpAnimeDub = cursor.getInt(_cursorIndexOfAnimeDub);
              _item.setAnimeDub(_tmpAnimeDub);
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              final long _tmpAnimePopularity;
              _tmpAnimePopularity = cursor.getLong(_cursorIndexOfAnimePopularity);
              _item.setAnimePopularity(_tmpAnimePopularity);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedAnimesByGenre(final String query) {
    // This matches against genres. LIKE does no wildcarding by
    // itself, so the caller must put % in query for a substring match, for example "%Action%".
    final String _sql = "SELECT * FROM anime WHERE genres LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL. genres LIKE NULL evaluates to NULL, which is not true, so sources
    // from this factory then hold no rows.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The pattern is bound once, here. Every data source the factory creates, including those
    // rebuilt after invalidation, filters by that same pattern, so a new pattern needs a new call.
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      public LimitOffsetDataSource<AnimeModel> create() {
        // There is no ORDER BY, so the row order within and across pages is whatever order SQLite
        // returns.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, "anime") {
          @Override
          protected List<AnimeModel> convertRows(Cursor cursor) {
            // The same thirteen-column conversion. The genres string is returned whole; nothing
            // splits it into separate genres.
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              final int _tmpAnimeId;
              _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
              _item.setAnimeId(_tmpAnimeId);
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              final int _tmpAnimeDub;
              _tmpAnimeDub = cursor.getInt(_cursorIndexOfAnimeDub);
              _item.setAnimeDub(_tmpAnimeDub);
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              final long _tmpAnimePopularity;
              _tmpAnimePopularity = cursor.getLong(_cursorIndexOfAnimePopularity);
              _item.setAnimePopularity(_tmpAnimePopularity);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<AnimeModel>> observeAnimes(final int subscribedUserId) {
    // Example: with 3, a row stored with subscribedUserId 3 is included. Rows with another user or
    // with NULL are not, because NULL = 3 is not true.
    final String _sql = "SELECT * FROM anime WHERE subscribedUserId=? ";
    // The bound query is reused for every rerun, so unlike the one-shot reads it is not released
    // after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subscribedUserId);
    // The table list {"anime"} makes a committed write to that table rerun call() while the
    // LiveData is active. The false flag runs each rerun without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"anime"}, false, new Callable<List<AnimeModel>>() {
      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage collected. This ties its
        // lifetime to the LiveData that holds the callable.
        _statement.release();
      }

      @Override
      public List<AnimeModel> call() throws Exception {
        // Each rerun opens a new cursor on the same bound query and builds a new list, so
        // observers receive a fresh list object on every change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTall");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "animePopularity");
          // The list is sized to the number of matching rows. A user with no rows yields an empty
          // list, not null.
          final List<AnimeModel> _result = new ArrayList<AnimeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimeModel _item;
            _item = new AnimeModel();
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final Integer _tmpSubscribedUserId;
            if (_cursor.isNull(_cursorIndexOfSubscribedUserId)) {
              _tmpSubscribedUserId = null;
            } else {
              _tmpSubscribedUserId = _cursor.getInt(_cursorIndexOfSubscribedUserId);
            }
            _item.setSubscribedUserId(_tmpSubscribedUserId);
            final int _tmpAnimeDub;
            _tmpAnimeDub = _cursor.getInt(_cursorIndexOfAnimeDub);
            _item.setAnimeDub(_tmpAnimeDub);
            final Integer _tmpTmdbAnimeId;
            if (_cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
              _tmpTmdbAnimeId = null;
            } else {
              _tmpTmdbAnimeId = _cursor.getInt(_cursorIndexOfTmdbAnimeId);
            }
            _item.setTmdbAnimeId(_tmpTmdbAnimeId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpAlternativeTitles;
            _tmpAlternativeTitles = _cursor.getString(_cursorIndexOfAlternativeTitles);
            _item.setAlternativeTitles(_tmpAlternativeTitles);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpImageTall;
            _tmpImageTall = _cursor.getString(_cursorIndexOfImageTall);
            _item.setImageTall(_tmpImageTall);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _item.setReleaseDate(_tmpReleaseDate);
            final String _tmpGenres;
            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            _item.setGenres(_tmpGenres);
            final String _tmpAnimeTimestamp;
            _tmpAnimeTimestamp = _cursor.getString(_cursorIndexOfAnimeTimestamp);
            _item.setAnimeTimestamp(_tmpAnimeTimestamp);
            final long _tmpAnimePopularity;
            _tmpAnimePopularity = _cursor.getLong(_cursorIndexOfAnimePopularity);
            _item.setAnimePopularity(_tmpAnimePopularity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. Releasing the query at this point would leave the next
          // rerun with a released object.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getAnimesByIds(final List<Integer> ids,
      Continuation<? super List<AnimeModel>> continuation) {
    // The query text depends on the list size, so it is built at call time instead of being a
    // fixed string. Example: ids [4, 9, 15] give "SELECT * FROM anime WHERE animeId IN (?,?,?)"
    // with 4, 9 and 15 bound to slots 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM anime WHERE animeId IN (");
    // ids.size() is read once, and both the placeholder count and the binding loop rely on it. An
    // empty list yields "IN ()", which SQLite accepts and which matches no row.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count passed to acquire must equal the number of placeholders, which is the
    // list size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Slots start at 1 and advance once per element. A null element binds NULL, which matches no
    // animeId. A row whose id is listed twice still comes back only once.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The rows are read without a transaction. Their order is not tied to the order of ids, so
    // callers that need that order must sort the result themselves.
    return CoroutinesRoom.execute(__db, false, new Callable<List<AnimeModel>>() {
      @Override
      public List<AnimeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTall");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "animePopularity");
          // The result holds one model per matching row, so it can be shorter than ids when some
          // ids have no row.
          final List<AnimeModel> _result = new ArrayList<AnimeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimeModel _item_1;
            _item_1 = new AnimeModel();
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item_1.setAnimeId(_tmpAnimeId);
            final Integer _tmpSubscribedUserId;
            if (_cursor.isNull(_cursorIndexOfSubscribedUserId)) {
              _tmpSubscribedUserId = null;
            } else {
              _tmpSubscribedUserId = _cursor.getInt(_cursorIndexOfSubscribedUserId);
            }
            _item_1.setSubscribedUserId(_tmpSubscribedUserId);
            final int _tmpAnimeDub;
            _tmpAnimeDub = _cursor.getInt(_cursorIndexOfAnimeDub);
            _item_1.setAnimeDub(_tmpAnimeDub);
            final Integer _tmpTmdbAnimeId;
            if (_cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
              _tmpTmdbAnimeId = null;
            } else {
              _tmpTmdbAnimeId = _cursor.getInt(_cursorIndexOfTmdbAnimeId);
            }
            _item_1.setTmdbAnimeId(_tmpTmdbAnimeId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final String _tmpAlternativeTitles;
            _tmpAlternativeTitles = _cursor.getString(_cursorIndexOfAlternativeTitles);
            _item_1.setAlternativeTitles(_tmpAlternativeTitles);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item_1.setImage(_tmpImage);
            final String _tmpImageTall;
            _tmpImageTall = _cursor.getString(_cursorIndexOfImageTall);
            _item_1.setImageTall(_tmpImageTall);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _item_1.setReleaseDate(_tmpReleaseDate);
            final String _tmpGenres;
            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            _item_1.setGenres(_tmpGenres);
            final String _tmpAnimeTimestamp;
            _tmpAnimeTimestamp = _cursor.getString(_cursorIndexOfAnimeTimestamp);
            _item_1.setAnimeTimestamp(_tmpAnimeTimestamp);
            final long _tmpAnimePopularity;
            _tmpAnimePopularity = _cursor.getLong(_cursorIndexOfAnimePopularity);
            _item_1.setAnimePopularity(_tmpAnimePopularity);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released after the cursor closes, so each call's query text and bindings
          // serve one run only.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedAnimesByQuery(final String query) {
    // A row matches if either title or alternativeTitles fits the pattern. As with the genre
    // search, wildcards must be part of the string: "%moon%" matches the title "Blue Moon Rising",
    // because SQLite's LIKE ignores ASCII letter case by default. "moon" alone matches only a
    // value equal to it, case aside.
    final String _sql = "SELECT * FROM anime WHERE title LIKE ? OR alternativeTitles LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value fills both placeholders. A null query binds NULL to both, and then neither
    // LIKE is true and no row matches.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Both bindings are fixed when the factory is made, so every data source it creates searches
    // with this same query.
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      public LimitOffsetDataSource<AnimeModel> create() {
        // There is no ORDER BY, so SQLite decides the order of the matched rows within and across
        // pages.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, "anime") {
          @Override
          protected List<AnimeModel> convertRows(Cursor cursor) {
            // The same conversion as every other reader. Changing a column name in the table
            // requires changing each of these lookups, or getColumnIndexOrThrow will throw.
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              final int _tmpAnimeId;
              _tmpAnimeId = cursor.getInt(_cursorIndexOfAnimeId);
              _item.setAnimeId(_tmpAnimeId);
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              final int _tmpAnimeDub;
              _tmpAnimeDub = cursor.getInt(_cursorIndexOfAnimeDub);
              _item.setAnimeDub(_tmpAnimeDub);
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              final long _tmpAnimePopularity;
              _tmpAnimePopularity = cursor.getLong(_cursorIndexOfAnimePopularity);
              _item.setAnimePopularity(_tmpAnimePopularity);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
