/*
 * Implements EpisodeDao on a Room database, storing each EpisodeModel as one 36-column row of the
 * `episodes` table. The constructor builds one insertion adapter and three shared write statements
 * that live as long as the instance. Each write method binds its arguments and executes inside its
 * own transaction, run by CoroutinesRoom.execute on a background dispatcher. One-shot reads bind a
 * pooled RoomSQLiteQuery on the calling thread, then map every cursor row by column name into a
 * new EpisodeModel and return the query to the pool. observeEpisodes keeps its bound query and
 * re-runs it whenever a write here changes the table.
 */
package com.norrovex.tube2019.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.norrovex.tube2019.model.EpisodeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data access object for the `episodes` table. Every suspend method runs its work through
 * CoroutinesRoom.execute, and the reads map every column back onto a new EpisodeModel.
 */
public final class EpisodeDaoImpl implements EpisodeDao {
  /**
   * The database that every statement, query, transaction and invalidation tracker in this class
   * belongs to. It is set once and never replaced, so the adapter and the three shared statements
   * built in the constructor stay tied to the same instance. The transactions begun in the write
   * methods nest with any transaction the caller already holds on it.
   */
  private final RoomDatabase __db;

  /**
   * Serves both insert and insertAll. It owns one compiled INSERT OR REPLACE statement, produced
   * from createQuery below on first use, and fills it through bind for each model. insertAll
   * reuses that statement for every element instead of compiling one per row, so a list of 200
   * models still needs only one compiled statement.
   */
  private final EntityInsertionAdapter<EpisodeModel> __insertionAdapterOfEpisodeModel;

  /**
   * Shared holder for the duration UPDATE used by updateProgress. The same holder serves every
   * call on this DAO, so its compiled statement is reused between calls. The acquire and release
   * pair in updateProgress hands it out and takes it back; without the release, later calls could
   * not reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  /**
   * Shared holder for the DELETE keyed on seasonId, used only by deleteBySeasonId. Removing a
   * season's rows also changes what getEpisodesBySeason, getWatchedEpisodes, searchEpisodes and
   * any observeEpisodes LiveData for that season return, since all of them filter on the same
   * column.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySeasonId;

  /**
   * Shared holder for the DELETE keyed on animeId, used only by deleteByAnime. One anime's rows
   * can span several seasons, so a single execution can empty the results of several season-based
   * reads at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAnime;

  /**
   * Builds every statement holder up front without touching the database: each createQuery string
   * is compiled only when its statement is first acquired. An error in one of these SQL strings
   * therefore shows up on the first call of the method that uses it, not when the DAO is
   * constructed.
   */
  public EpisodeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Writes whole EpisodeModel rows. INSERT OR REPLACE means a row whose key clashes with an
    // existing one replaces it rather than failing.
    this.__insertionAdapterOfEpisodeModel = new EntityInsertionAdapter<EpisodeModel>(__db) {
      // Room asks for this SQL when the adapter compiles its statement, not on every insert, so
      // the text is fixed for the life of the DAO. The table name here has to be the same
      // `episodes` that the reads query and that observeEpisodes tracks. Rows written under any
      // other name would never reach those readers or wake the LiveData.
      @Override
      public String createQuery() {
        // The column list and the placeholder order must stay in step with the bind positions
        // below. Adding or moving a column means renumbering every later bindX call. `nullif(?,
        // 0)` stores an `_id` of 0 as NULL, so a model that was never given an id reaches the
        // database without a key value.
        return "INSERT OR REPLACE INTO `episodes` (`watched`,`_id`,`videoId`,`animeId`,`videoDub`,`title`,`shareLink`,`description`,`image`,`duration`,`releaseDate`,`videoTimestamp`,`viewers`,`episode`,`seasonId`,`likeCounter`,`seasonNumber`,`seasonType`,`subAltWrapperLinks`,`dubAltWrapperLinks`,`subLinksJson`,`dubLinksJson`,`cMediaId`,`cMediaHDId`,`cDubMediaId`,`cDubMediaHDId`,`fSubUrl`,`fDubUrl`,`apId`,`kaSubId`,`kaDubId`,`ultimaInfo`,`kwikId`,`hydraxSubId`,`hydraxDubId`,`khId`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter once per model, between acquiring and executing the statement.
      // Nothing is checked or converted beyond the null tests on strings, and every field is
      // written exactly as the model holds it. A model with only a few fields set therefore stores
      // whatever values the rest hold, and a replace overwrites the row's earlier columns with
      // them.
      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeModel value) {
        // Positions 1 to 36 follow the column list in the query exactly. Numeric fields are bound
        // directly as longs, so a primitive 0 is stored as 0 and not as NULL. The `_id` column at
        // position 2 is the only exception.
        stmt.bindLong(1, value.getWatched());
        // The raw `_id` goes in as a long; the nullif around the second placeholder in the SQL
        // turns 0 into NULL, not this call. For example, `_id` 15 is stored as 15, while `_id` 0
        // reaches the table as NULL. If `_id` moves to another position, the nullif has to move
        // with it to the matching placeholder, or some other column has its zeros turned into
        // NULL.
        stmt.bindLong(2, value.get_id());
        // videoId is the column getById and updateProgress search on, so the value bound here
        // decides which row those calls later find or change; `_id` plays no part in either
        // lookup. If two stored rows share a videoId, both are matched by those calls.
        stmt.bindLong(3, value.getVideoId());
        // animeId is the column deleteByAnime and getEpisodesForAnime filter on. A model stored
        // with animeId 0 is reached by those calls only when they are given 0.
        stmt.bindLong(4, value.getAnimeId());
        stmt.bindLong(5, value.getVideoDub());
        // Every String field goes through the same check. A null value is bound as SQL NULL
        // instead of being passed to bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          // The title is stored with its original case. searchEpisodes compares it with LIKE,
          // which ignores ASCII case, so a stored title of Hero is found by the pattern hero. A
          // null title is stored as NULL, and no search pattern can match it.
          stmt.bindString(6, value.getTitle());
        }
        if (value.getShareLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShareLink());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        // duration is the one column updateProgress rewrites in place, by videoId. When a later
        // insert replaces this row, the value bound here overwrites whatever updateProgress set.
        // The stored duration is therefore always that of whichever of the two writes ran last.
        stmt.bindLong(10, value.getDuration());
        if (value.getReleaseDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReleaseDate());
        }
        if (value.getVideoTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoTimestamp());
        }
        stmt.bindLong(13, value.getViewers());
        // episode is the sort key of the list reads. It sorts descending in getEpisodesBySeason,
        // ascending in getWatchedEpisodes, observeEpisodes and getEpisodesForAnime, and is unused
        // by searchEpisodes. Changing it on re-insert moves the episode within those lists.
        stmt.bindLong(14, value.getEpisode());
        // seasonId groups rows for five methods: the three season reads, searchEpisodes and
        // deleteBySeasonId. Re-inserting a model with a different seasonId moves it from one
        // season's results to the other's, and after that deleteBySeasonId on the old season no
        // longer removes it.
        stmt.bindLong(15, value.getSeasonId());
        stmt.bindLong(16, value.getLikeCounter());
        stmt.bindLong(17, value.getSeasonNumber());
        stmt.bindLong(18, value.getSeasonType());
        if (value.getSubAltWrapperLinks() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSubAltWrapperLinks());
        }
        if (value.getDubAltWrapperLinks() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDubAltWrapperLinks());
        }
        if (value.getSubLinksJson() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSubLinksJson());
        }
        if (value.getDubLinksJson() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDubLinksJson());
        }
        // The four numeric media ids are bound like every other int, widened to long without loss.
        // A value such as -1 is stored as -1, and 0 is stored as 0, never as NULL, because only
        // the `_id` placeholder is wrapped in nullif.
        stmt.bindLong(23, value.getCMediaId());
        stmt.bindLong(24, value.getCMediaHDId());
        stmt.bindLong(25, value.getCDubMediaId());
        stmt.bindLong(26, value.getCDubMediaHDId());
        if (value.getFSubUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFSubUrl());
        }
        if (value.getFDubUrl() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFDubUrl());
        }
        if (value.getApId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getApId());
        }
        if (value.getKaSubId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getKaSubId());
        }
        if (value.getKaDubId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getKaDubId());
        }
        if (value.getUltimaInfo() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getUltimaInfo());
        }
        if (value.getKwikId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getKwikId());
        }
        if (value.getHydraxSubId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getHydraxSubId());
        }
        if (value.getHydraxDubId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getHydraxDubId());
        }
        // Position 36 is the last placeholder of the VALUES list. The number of bind calls and the
        // number of placeholders both stay at 36, and each value lands in the column at the same
        // position of the column list. A new column therefore needs both a new placeholder and a
        // new bind at the matching number.
        if (value.getKhId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getKhId());
        }
      }
    };
    // This statement is shared and reused, so each caller must acquire it and release it again.
    // The first placeholder is the new duration and the second is the videoId.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      // updateProgress supplies the transaction around this statement and ignores the row count it
      // produces, so the SQL alone decides which rows change. A caller cannot learn from
      // updateProgress whether any row had the given videoId.
      @Override
      public String createQuery() {
        final String _query = "UPDATE episodes set duration = ? WHERE videoId = ?";
        return _query;
      }
    };
    // This deletes every row in a season: the placeholder is compared with seasonId, not with `_id`.
    this.__preparedStmtOfDeleteBySeasonId = new SharedSQLiteStatement(__db) {
      // A season id that matches no rows deletes nothing and raises no error; the transaction
      // around it still opens and commits. A seasonId column holding NULL never matches any bound
      // value, 0 included, because NULL = 0 is not true in SQL.
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episodes WHERE seasonId=?";
        return _query;
      }
    };
    // Removes every episode stored for one anime in a single statement.
    this.__preparedStmtOfDeleteByAnime = new SharedSQLiteStatement(__db) {
      // The animeId filter ignores seasons. With animeId 9 stored in seasons 20 and 21, one
      // execution removes the rows of both seasons, after which every seasonId read for 20 or 21
      // comes back empty.
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episodes WHERE animeId=?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one episode inside a write transaction. The suspend call completes with
   * Unit when the transaction ends.
   */
  @Override
  public Object insert(final EpisodeModel episode, Continuation<? super Unit> $completion) {
    // true marks this as a write. Unless the calling thread is already inside a Room transaction,
    // CoroutinesRoom moves the callable to Room's transaction dispatcher and suspends the caller
    // until it finishes. The Continuation parameter and the Object return are the Kotlin calling
    // convention for a suspend function seen from Java, so Kotlin callers simply await a Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally always closes the transaction. Without
        // setTransactionSuccessful having run, for example when the insert throws, the change is
        // rolled back.
        __db.beginTransaction();
        try {
          // The adapter acquires its shared statement, binds this model through bind, executes it
          // and releases the statement again. A constraint error or a failure in bind throws out
          // of this line, so setTransactionSuccessful is skipped and the finally rolls the insert
          // back.
          __insertionAdapterOfEpisodeModel.insert(episode);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspend call resumes with. The finally still runs
          // endTransaction before the value leaves call, so the caller resumes only after the
          // commit.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Writes the whole list in one transaction, so a failure part-way leaves none of the rows
   * changed. An empty list commits nothing.
   */
  @Override
  public Object insertAll(final List<EpisodeModel> episodes, Continuation<? super Unit> $completion) {
    // Wrapping the whole list in one transaction, instead of calling insert once per element,
    // means Room's invalidation tracker sees a single change when the transaction ends.
    // observeEpisodes then re-queries once for the batch rather than once per row.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter walks the list in order with one acquired statement, binding and executing
          // each model in turn. If two models in the same list clash on a unique key, the later
          // one is the one stored, because INSERT OR REPLACE deletes the earlier row when the
          // later insert runs.
          __insertionAdapterOfEpisodeModel.insert(episodes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Sets duration on every row whose videoId matches. A videoId that is not stored changes nothing
   * and does not fail.
   */
  @Override
  public Object updateProgress(final int videoId, final int duration,
      Continuation<? super Unit> $completion) {
    // The interface names these parameters i and i2; here i is videoId and i2 is duration.
    // updateProgress(42, 1300) binds 1300 first and 42 second, running UPDATE episodes set
    // duration = 1300 WHERE videoId = 42. With the arguments swapped, it would instead set
    // duration 42 on rows with videoId 1300, and no error would be raised.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released only after
        // endTransaction. Releasing it earlier would let another caller rebind it while this
        // update is still pending.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        // The bind order here is the reverse of the method's parameter order: duration goes to
        // position 1 and videoId to position 2, matching the SQL.
        _stmt.bindLong(_argIndex, duration);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, videoId);
        // Binding comes before beginTransaction, so the transaction spans only the execute and the
        // commit. Each call binds every placeholder, which replaces any values a previous caller
        // left on the shared statement.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows changed. That count is dropped, so the
          // suspend call completes with Unit whether none, one or many rows matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes by season: the id argument is matched against seasonId, so all episodes of that season
   * are removed.
   */
  @Override
  public Object deleteBySeasonId(final int id, Continuation<? super Unit> $completion) {
    // Follows the same acquire, bind, transaction and release sequence as updateProgress, with a
    // single argument. Called with 0, it deletes only the rows whose stored seasonId is 0.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire, bind, execute, then release in finally. That way the shared statement is handed
        // back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySeasonId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // When this transaction ends, Room's invalidation tracker learns that `episodes`
          // changed. That is what makes any active observeEpisodes LiveData run its query again
          // and emit the shortened list.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBySeasonId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes all rows whose animeId equals the argument, inside a write transaction.
   */
  @Override
  public Object deleteByAnime(final int animeId, Continuation<? super Unit> $completion) {
    // deleteByAnime(12), for example, binds 12 and removes every row whose animeId is 12, in any
    // season. A second call with 12 finds nothing and still completes normally, since deleting
    // zero rows is not an error.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAnime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, animeId);
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded, so callers cannot tell from this call whether
          // the anime had any episodes stored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByAnime.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns every episode of a season, highest episode number first. An unknown season gives an
   * empty list, never null.
   */
  @Override
  public Object getEpisodesBySeason(final int seasonId,
      Continuation<? super List<EpisodeModel>> $completion) {
    // For a season holding episodes 1, 2 and 3, this yields 3, 2, 1. Rows with equal episode
    // numbers come back in no fixed order. A NULL episode sorts after every number in descending
    // order and is read back as 0, so it appears at the end of the list as episode 0.
    final String _sql = "SELECT * FROM episodes WHERE seasonId=? ORDER BY episode DESC";
    // The query is built and bound on the calling thread, before execute runs. The callable then
    // only reads from the cursor and releases the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seasonId);
    // The false argument means this read runs without a surrounding transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        // Columns are looked up by name rather than position, so the `SELECT *` column order does
        // not matter. A missing column throws instead of reading the wrong field.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfViewers = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLinks");
          final int _cursorIndexOfDubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLinks");
          final int _cursorIndexOfSubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinksJson");
          final int _cursorIndexOfDubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinksJson");
          final int _cursorIndexOfCMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaId");
          final int _cursorIndexOfCMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaHDId");
          final int _cursorIndexOfCDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaId");
          final int _cursorIndexOfCDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaHDId");
          final int _cursorIndexOfFSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fSubUrl");
          final int _cursorIndexOfFDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfKaSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaSubId");
          final int _cursorIndexOfKaDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaDubId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          // Sized from the row count up front, so adding the rows never grows the list.
          final List<EpisodeModel> _result = new ArrayList<>(_cursor.getCount());
          // moveToNext starts before the first row, so its first call lands on row one and the
          // body runs once per row. On an empty cursor the first call returns false, the loop is
          // skipped and the empty list is returned.
          while(_cursor.moveToNext()) {
            final EpisodeModel _item;
            // Each row gets a fresh model filled only through its setters, one per column, so
            // whatever values EpisodeModel's no-argument constructor sets are overwritten for all
            // 36 columns. No model is shared between rows or between calls.
            _item = new EpisodeModel();
            final int _tmpWatched;
            // An Android cursor returns 0 from getInt for a NULL column, so numeric fields that
            // were stored as NULL come back as 0.
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _item.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _item.setVideoDub(_tmpVideoDub);
            final String _tmpTitle;
            // getString returns null for a NULL column, so nullable text fields come back null
            // rather than empty.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShareLink;
            _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
            _item.setShareLink(_tmpShareLink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final int _tmpDuration;
            // duration reads back as the last value written for this row, whether that write was
            // an insert or updateProgress.
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _item.setReleaseDate(_tmpReleaseDate);
            final String _tmpVideoTimestamp;
            _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            _item.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpViewers;
            _tmpViewers = _cursor.getInt(_cursorIndexOfViewers);
            _item.setViewers(_tmpViewers);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.setEpisode(_tmpEpisode);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _item.setSeasonId(_tmpSeasonId);
            final int _tmpLikeCounter;
            _tmpLikeCounter = _cursor.getInt(_cursorIndexOfLikeCounter);
            _item.setLikeCounter(_tmpLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLinks;
            _tmpSubAltWrapperLinks = _cursor.getString(_cursorIndexOfSubAltWrapperLinks);
            _item.setSubAltWrapperLinks(_tmpSubAltWrapperLinks);
            final String _tmpDubAltWrapperLinks;
            _tmpDubAltWrapperLinks = _cursor.getString(_cursorIndexOfDubAltWrapperLinks);
            _item.setDubAltWrapperLinks(_tmpDubAltWrapperLinks);
            final String _tmpSubLinksJson;
            _tmpSubLinksJson = _cursor.getString(_cursorIndexOfSubLinksJson);
            _item.setSubLinksJson(_tmpSubLinksJson);
            final String _tmpDubLinksJson;
            _tmpDubLinksJson = _cursor.getString(_cursorIndexOfDubLinksJson);
            _item.setDubLinksJson(_tmpDubLinksJson);
            final int _tmpCMediaId;
            _tmpCMediaId = _cursor.getInt(_cursorIndexOfCMediaId);
            _item.setCMediaId(_tmpCMediaId);
            final int _tmpCMediaHDId;
            _tmpCMediaHDId = _cursor.getInt(_cursorIndexOfCMediaHDId);
            _item.setCMediaHDId(_tmpCMediaHDId);
            final int _tmpCDubMediaId;
            _tmpCDubMediaId = _cursor.getInt(_cursorIndexOfCDubMediaId);
            _item.setCDubMediaId(_tmpCDubMediaId);
            final int _tmpCDubMediaHDId;
            _tmpCDubMediaHDId = _cursor.getInt(_cursorIndexOfCDubMediaHDId);
            _item.setCDubMediaHDId(_tmpCDubMediaHDId);
            final String _tmpFSubUrl;
            _tmpFSubUrl = _cursor.getString(_cursorIndexOfFSubUrl);
            _item.setFSubUrl(_tmpFSubUrl);
            final String _tmpFDubUrl;
            _tmpFDubUrl = _cursor.getString(_cursorIndexOfFDubUrl);
            _item.setFDubUrl(_tmpFDubUrl);
            final String _tmpApId;
            _tmpApId = _cursor.getString(_cursorIndexOfApId);
            _item.setApId(_tmpApId);
            final String _tmpKaSubId;
            _tmpKaSubId = _cursor.getString(_cursorIndexOfKaSubId);
            _item.setKaSubId(_tmpKaSubId);
            final String _tmpKaDubId;
            _tmpKaDubId = _cursor.getString(_cursorIndexOfKaDubId);
            _item.setKaDubId(_tmpKaDubId);
            final String _tmpUltimaInfo;
            _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            _item.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            _item.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            _item.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            _item.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            _item.setKhId(_tmpKhId);
            // Rows are appended in cursor order, so the list keeps the descending episode order of
            // the query.
            _result.add(_item);
          }
          // The list is returned before the finally closes the cursor. Each model already holds
          // the values read from its row, so the list stays usable after the cursor is closed.
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path, including when
          // reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The query does not filter on the watched column. It returns every episode of the season, in
   * ascending episode order.
   */
  @Override
  public Object getWatchedEpisodes(final int seasonId,
      Continuation<? super List<EpisodeModel>> $completion) {
    // This is the same SQL as observeEpisodes, so the call gives a one-off snapshot of what that
    // LiveData would emit for the same seasonId at this moment. For episodes 1, 2 and 3 the order
    // is 1, 2, 3. A NULL episode sorts before every number in ascending order and is read back as
    // 0.
    final String _sql = "SELECT * FROM episodes WHERE seasonId=? ORDER BY episode ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seasonId);
    // The caller suspends until the list is built and receives it once. Nothing here keeps the
    // result up to date afterwards, unlike the LiveData from observeEpisodes.
    return CoroutinesRoom.execute(__db, false, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The 36 name lookups happen once per query, before the first row, so the per-row loop
          // below only reads by cached position.
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfViewers = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLinks");
          final int _cursorIndexOfDubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLinks");
          final int _cursorIndexOfSubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinksJson");
          final int _cursorIndexOfDubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinksJson");
          final int _cursorIndexOfCMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaId");
          final int _cursorIndexOfCMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaHDId");
          final int _cursorIndexOfCDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaId");
          final int _cursorIndexOfCDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaHDId");
          final int _cursorIndexOfFSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fSubUrl");
          final int _cursorIndexOfFDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfKaSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaSubId");
          final int _cursorIndexOfKaDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaDubId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          // getCount makes the cursor count the whole result before the loop. For a season with 50
          // rows, the list is allocated once with room for 50.
          final List<EpisodeModel> _result = new ArrayList<>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeModel _item;
            _item = new EpisodeModel();
            final int _tmpWatched;
            // watched is copied onto each model exactly as stored. Rows with every watched value,
            // 0 or otherwise, are present in the list, so each model's own watched value is the
            // only way to tell them apart.
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _item.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _item.setVideoDub(_tmpVideoDub);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShareLink;
            _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
            _item.setShareLink(_tmpShareLink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _item.setReleaseDate(_tmpReleaseDate);
            final String _tmpVideoTimestamp;
            _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            _item.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpViewers;
            _tmpViewers = _cursor.getInt(_cursorIndexOfViewers);
            _item.setViewers(_tmpViewers);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.setEpisode(_tmpEpisode);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _item.setSeasonId(_tmpSeasonId);
            final int _tmpLikeCounter;
            _tmpLikeCounter = _cursor.getInt(_cursorIndexOfLikeCounter);
            _item.setLikeCounter(_tmpLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLinks;
            _tmpSubAltWrapperLinks = _cursor.getString(_cursorIndexOfSubAltWrapperLinks);
            _item.setSubAltWrapperLinks(_tmpSubAltWrapperLinks);
            final String _tmpDubAltWrapperLinks;
            _tmpDubAltWrapperLinks = _cursor.getString(_cursorIndexOfDubAltWrapperLinks);
            _item.setDubAltWrapperLinks(_tmpDubAltWrapperLinks);
            final String _tmpSubLinksJson;
            _tmpSubLinksJson = _cursor.getString(_cursorIndexOfSubLinksJson);
            _item.setSubLinksJson(_tmpSubLinksJson);
            final String _tmpDubLinksJson;
            _tmpDubLinksJson = _cursor.getString(_cursorIndexOfDubLinksJson);
            _item.setDubLinksJson(_tmpDubLinksJson);
            final int _tmpCMediaId;
            _tmpCMediaId = _cursor.getInt(_cursorIndexOfCMediaId);
            _item.setCMediaId(_tmpCMediaId);
            final int _tmpCMediaHDId;
            _tmpCMediaHDId = _cursor.getInt(_cursorIndexOfCMediaHDId);
            _item.setCMediaHDId(_tmpCMediaHDId);
            final int _tmpCDubMediaId;
            _tmpCDubMediaId = _cursor.getInt(_cursorIndexOfCDubMediaId);
            _item.setCDubMediaId(_tmpCDubMediaId);
            final int _tmpCDubMediaHDId;
            _tmpCDubMediaHDId = _cursor.getInt(_cursorIndexOfCDubMediaHDId);
            _item.setCDubMediaHDId(_tmpCDubMediaHDId);
            final String _tmpFSubUrl;
            _tmpFSubUrl = _cursor.getString(_cursorIndexOfFSubUrl);
            _item.setFSubUrl(_tmpFSubUrl);
            final String _tmpFDubUrl;
            _tmpFDubUrl = _cursor.getString(_cursorIndexOfFDubUrl);
            _item.setFDubUrl(_tmpFDubUrl);
            final String _tmpApId;
            _tmpApId = _cursor.getString(_cursorIndexOfApId);
            _item.setApId(_tmpApId);
            final String _tmpKaSubId;
            _tmpKaSubId = _cursor.getString(_cursorIndexOfKaSubId);
            _item.setKaSubId(_tmpKaSubId);
            final String _tmpKaDubId;
            _tmpKaDubId = _cursor.getString(_cursorIndexOfKaDubId);
            _item.setKaDubId(_tmpKaDubId);
            final String _tmpUltimaInfo;
            _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            _item.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            _item.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            _item.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            _item.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            _item.setKhId(_tmpKhId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns LiveData that re-runs the query whenever the `episodes` table is invalidated. Any
   * insert, update or delete there causes a fresh list, in ascending episode order.
   */
  @Override
  public LiveData<List<EpisodeModel>> observeEpisodes(final int seasonId) {
    // seasonId is bound once, here, when observeEpisodes is called, and every refresh of the
    // returned LiveData reuses that value. Watching season 4 and then season 5 therefore takes two
    // calls and yields two separate LiveData objects.
    final String _sql = "SELECT * FROM episodes WHERE seasonId=? ORDER BY episode ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seasonId);
    // The false argument means each refresh runs outside a transaction. Only the `episodes` table
    // is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"episodes"}, false, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        // Each refresh opens a new cursor over the same bound query. No transaction is used, so a
        // refresh sees every write committed before it started, including whole insertAll batches.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups repeat on every refresh, because each refresh gets a new cursor whose
          // column positions are read again.
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfViewers = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLinks");
          final int _cursorIndexOfDubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLinks");
          final int _cursorIndexOfSubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinksJson");
          final int _cursorIndexOfDubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinksJson");
          final int _cursorIndexOfCMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaId");
          final int _cursorIndexOfCMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaHDId");
          final int _cursorIndexOfCDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaId");
          final int _cursorIndexOfCDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaHDId");
          final int _cursorIndexOfFSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fSubUrl");
          final int _cursorIndexOfFDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfKaSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaSubId");
          final int _cursorIndexOfKaDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaDubId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          final List<EpisodeModel> _result = new ArrayList<>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeModel _item;
            _item = new EpisodeModel();
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _item.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _item.setVideoDub(_tmpVideoDub);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShareLink;
            _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
            _item.setShareLink(_tmpShareLink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _item.setReleaseDate(_tmpReleaseDate);
            final String _tmpVideoTimestamp;
            _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            _item.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpViewers;
            _tmpViewers = _cursor.getInt(_cursorIndexOfViewers);
            _item.setViewers(_tmpViewers);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.setEpisode(_tmpEpisode);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _item.setSeasonId(_tmpSeasonId);
            final int _tmpLikeCounter;
            _tmpLikeCounter = _cursor.getInt(_cursorIndexOfLikeCounter);
            _item.setLikeCounter(_tmpLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLinks;
            _tmpSubAltWrapperLinks = _cursor.getString(_cursorIndexOfSubAltWrapperLinks);
            _item.setSubAltWrapperLinks(_tmpSubAltWrapperLinks);
            final String _tmpDubAltWrapperLinks;
            _tmpDubAltWrapperLinks = _cursor.getString(_cursorIndexOfDubAltWrapperLinks);
            _item.setDubAltWrapperLinks(_tmpDubAltWrapperLinks);
            final String _tmpSubLinksJson;
            _tmpSubLinksJson = _cursor.getString(_cursorIndexOfSubLinksJson);
            _item.setSubLinksJson(_tmpSubLinksJson);
            final String _tmpDubLinksJson;
            _tmpDubLinksJson = _cursor.getString(_cursorIndexOfDubLinksJson);
            _item.setDubLinksJson(_tmpDubLinksJson);
            final int _tmpCMediaId;
            _tmpCMediaId = _cursor.getInt(_cursorIndexOfCMediaId);
            _item.setCMediaId(_tmpCMediaId);
            final int _tmpCMediaHDId;
            _tmpCMediaHDId = _cursor.getInt(_cursorIndexOfCMediaHDId);
            _item.setCMediaHDId(_tmpCMediaHDId);
            final int _tmpCDubMediaId;
            _tmpCDubMediaId = _cursor.getInt(_cursorIndexOfCDubMediaId);
            _item.setCDubMediaId(_tmpCDubMediaId);
            final int _tmpCDubMediaHDId;
            _tmpCDubMediaHDId = _cursor.getInt(_cursorIndexOfCDubMediaHDId);
            _item.setCDubMediaHDId(_tmpCDubMediaHDId);
            final String _tmpFSubUrl;
            _tmpFSubUrl = _cursor.getString(_cursorIndexOfFSubUrl);
            _item.setFSubUrl(_tmpFSubUrl);
            final String _tmpFDubUrl;
            _tmpFDubUrl = _cursor.getString(_cursorIndexOfFDubUrl);
            _item.setFDubUrl(_tmpFDubUrl);
            final String _tmpApId;
            _tmpApId = _cursor.getString(_cursorIndexOfApId);
            _item.setApId(_tmpApId);
            final String _tmpKaSubId;
            _tmpKaSubId = _cursor.getString(_cursorIndexOfKaSubId);
            _item.setKaSubId(_tmpKaSubId);
            final String _tmpKaDubId;
            _tmpKaDubId = _cursor.getString(_cursorIndexOfKaDubId);
            _item.setKaDubId(_tmpKaDubId);
            final String _tmpUltimaInfo;
            _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            _item.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            _item.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            _item.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            _item.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            _item.setKhId(_tmpKhId);
            _result.add(_item);
          }
          // Every refresh returns a newly built list of new models, so observers receive a
          // different object each time, even when no row of the season changed. A comparison by
          // reference therefore always reports a change.
          return _result;
        } finally {
          // Only the cursor is closed here. The bound query must survive for the next refresh,
          // which is why it is not released at the end of call.
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one episode by videoId. If several rows share that videoId, only the first one the
   * cursor returns is mapped.
   */
  @Override
  public Object getById(final int videoId, Continuation<? super EpisodeModel> $completion) {
    // The int is matched against videoId, not `_id`: getById(42) returns the row stored with
    // videoId 42. No ORDER BY is given, so when several rows share that videoId, which of them
    // comes first is not fixed.
    final String _sql = "SELECT * FROM episodes WHERE videoId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    return CoroutinesRoom.execute(__db, false, new Callable<EpisodeModel>() {
      @Override
      public EpisodeModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 36 columns are looked up even when no row matches, so a missing column throws here
          // before the null result is chosen.
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfViewers = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLinks");
          final int _cursorIndexOfDubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLinks");
          final int _cursorIndexOfSubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinksJson");
          final int _cursorIndexOfDubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinksJson");
          final int _cursorIndexOfCMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaId");
          final int _cursorIndexOfCMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaHDId");
          final int _cursorIndexOfCDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaId");
          final int _cursorIndexOfCDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaHDId");
          final int _cursorIndexOfFSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fSubUrl");
          final int _cursorIndexOfFDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfKaSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaSubId");
          final int _cursorIndexOfKaDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaDubId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          // _result is final and assigned in exactly one branch, to either a filled model or null.
          // The interface declares EpisodeModel? for this method, so Kotlin callers are made to
          // handle the null.
          final EpisodeModel _result;
          // With no matching row the result is null, so callers must handle a missing episode.
          if(_cursor.moveToFirst()) {
            _result = new EpisodeModel();
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _result.setWatched(_tmpWatched);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _result.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _result.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _result.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _result.setVideoDub(_tmpVideoDub);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpShareLink;
            _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
            _result.setShareLink(_tmpShareLink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _result.setReleaseDate(_tmpReleaseDate);
            final String _tmpVideoTimestamp;
            _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            _result.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpViewers;
            _tmpViewers = _cursor.getInt(_cursorIndexOfViewers);
            _result.setViewers(_tmpViewers);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _result.setEpisode(_tmpEpisode);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _result.setSeasonId(_tmpSeasonId);
            final int _tmpLikeCounter;
            _tmpLikeCounter = _cursor.getInt(_cursorIndexOfLikeCounter);
            _result.setLikeCounter(_tmpLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _result.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _result.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLinks;
            _tmpSubAltWrapperLinks = _cursor.getString(_cursorIndexOfSubAltWrapperLinks);
            _result.setSubAltWrapperLinks(_tmpSubAltWrapperLinks);
            final String _tmpDubAltWrapperLinks;
            _tmpDubAltWrapperLinks = _cursor.getString(_cursorIndexOfDubAltWrapperLinks);
            _result.setDubAltWrapperLinks(_tmpDubAltWrapperLinks);
            final String _tmpSubLinksJson;
            _tmpSubLinksJson = _cursor.getString(_cursorIndexOfSubLinksJson);
            _result.setSubLinksJson(_tmpSubLinksJson);
            final String _tmpDubLinksJson;
            _tmpDubLinksJson = _cursor.getString(_cursorIndexOfDubLinksJson);
            _result.setDubLinksJson(_tmpDubLinksJson);
            final int _tmpCMediaId;
            _tmpCMediaId = _cursor.getInt(_cursorIndexOfCMediaId);
            _result.setCMediaId(_tmpCMediaId);
            final int _tmpCMediaHDId;
            _tmpCMediaHDId = _cursor.getInt(_cursorIndexOfCMediaHDId);
            _result.setCMediaHDId(_tmpCMediaHDId);
            final int _tmpCDubMediaId;
            _tmpCDubMediaId = _cursor.getInt(_cursorIndexOfCDubMediaId);
            _result.setCDubMediaId(_tmpCDubMediaId);
            final int _tmpCDubMediaHDId;
            _tmpCDubMediaHDId = _cursor.getInt(_cursorIndexOfCDubMediaHDId);
            _result.setCDubMediaHDId(_tmpCDubMediaHDId);
            final String _tmpFSubUrl;
            _tmpFSubUrl = _cursor.getString(_cursorIndexOfFSubUrl);
            _result.setFSubUrl(_tmpFSubUrl);
            final String _tmpFDubUrl;
            _tmpFDubUrl = _cursor.getString(_cursorIndexOfFDubUrl);
            _result.setFDubUrl(_tmpFDubUrl);
            final String _tmpApId;
            _tmpApId = _cursor.getString(_cursorIndexOfApId);
            _result.setApId(_tmpApId);
            final String _tmpKaSubId;
            _tmpKaSubId = _cursor.getString(_cursorIndexOfKaSubId);
            _result.setKaSubId(_tmpKaSubId);
            final String _tmpKaDubId;
            _tmpKaDubId = _cursor.getString(_cursorIndexOfKaDubId);
            _result.setKaDubId(_tmpKaDubId);
            final String _tmpUltimaInfo;
            _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            _result.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            _result.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            _result.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            _result.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            _result.setKhId(_tmpKhId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns at most 10 episodes of one anime. ORDER BY without a direction sorts by episode number
   * ascending, so these are the lowest-numbered ones.
   */
  @Override
  public Object getEpisodesForAnime(final int animeId,
      Continuation<? super List<EpisodeModel>> $completion) {
    // For an anime whose episodes 1 to 24 sit in one season, this returns 1 to 10. Episode numbers
    // are compared across all seasons, so two seasons that both start at episode 1 put both
    // episode-1 rows first. The ten rows can therefore mix seasons, with equal numbers in no fixed
    // order.
    final String _sql = "SELECT * FROM episodes WHERE animeId=?  ORDER BY episode LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, animeId);
    return CoroutinesRoom.execute(__db, false, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfViewers = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLinks");
          final int _cursorIndexOfDubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLinks");
          final int _cursorIndexOfSubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinksJson");
          final int _cursorIndexOfDubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinksJson");
          final int _cursorIndexOfCMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaId");
          final int _cursorIndexOfCMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaHDId");
          final int _cursorIndexOfCDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaId");
          final int _cursorIndexOfCDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaHDId");
          final int _cursorIndexOfFSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fSubUrl");
          final int _cursorIndexOfFDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfKaSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaSubId");
          final int _cursorIndexOfKaDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaDubId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          // The LIMIT caps getCount at 10, so this list never needs more than an initial capacity
          // of 10.
          final List<EpisodeModel> _result = new ArrayList<>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeModel _item;
            _item = new EpisodeModel();
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _item.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _item.setVideoDub(_tmpVideoDub);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShareLink;
            _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
            _item.setShareLink(_tmpShareLink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _item.setReleaseDate(_tmpReleaseDate);
            final String _tmpVideoTimestamp;
            _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            _item.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpViewers;
            _tmpViewers = _cursor.getInt(_cursorIndexOfViewers);
            _item.setViewers(_tmpViewers);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.setEpisode(_tmpEpisode);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _item.setSeasonId(_tmpSeasonId);
            final int _tmpLikeCounter;
            _tmpLikeCounter = _cursor.getInt(_cursorIndexOfLikeCounter);
            _item.setLikeCounter(_tmpLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLinks;
            _tmpSubAltWrapperLinks = _cursor.getString(_cursorIndexOfSubAltWrapperLinks);
            _item.setSubAltWrapperLinks(_tmpSubAltWrapperLinks);
            final String _tmpDubAltWrapperLinks;
            _tmpDubAltWrapperLinks = _cursor.getString(_cursorIndexOfDubAltWrapperLinks);
            _item.setDubAltWrapperLinks(_tmpDubAltWrapperLinks);
            final String _tmpSubLinksJson;
            _tmpSubLinksJson = _cursor.getString(_cursorIndexOfSubLinksJson);
            _item.setSubLinksJson(_tmpSubLinksJson);
            final String _tmpDubLinksJson;
            _tmpDubLinksJson = _cursor.getString(_cursorIndexOfDubLinksJson);
            _item.setDubLinksJson(_tmpDubLinksJson);
            final int _tmpCMediaId;
            _tmpCMediaId = _cursor.getInt(_cursorIndexOfCMediaId);
            _item.setCMediaId(_tmpCMediaId);
            final int _tmpCMediaHDId;
            _tmpCMediaHDId = _cursor.getInt(_cursorIndexOfCMediaHDId);
            _item.setCMediaHDId(_tmpCMediaHDId);
            final int _tmpCDubMediaId;
            _tmpCDubMediaId = _cursor.getInt(_cursorIndexOfCDubMediaId);
            _item.setCDubMediaId(_tmpCDubMediaId);
            final int _tmpCDubMediaHDId;
            _tmpCDubMediaHDId = _cursor.getInt(_cursorIndexOfCDubMediaHDId);
            _item.setCDubMediaHDId(_tmpCDubMediaHDId);
            final String _tmpFSubUrl;
            _tmpFSubUrl = _cursor.getString(_cursorIndexOfFSubUrl);
            _item.setFSubUrl(_tmpFSubUrl);
            final String _tmpFDubUrl;
            _tmpFDubUrl = _cursor.getString(_cursorIndexOfFDubUrl);
            _item.setFDubUrl(_tmpFDubUrl);
            final String _tmpApId;
            _tmpApId = _cursor.getString(_cursorIndexOfApId);
            _item.setApId(_tmpApId);
            final String _tmpKaSubId;
            _tmpKaSubId = _cursor.getString(_cursorIndexOfKaSubId);
            _item.setKaSubId(_tmpKaSubId);
            final String _tmpKaDubId;
            _tmpKaDubId = _cursor.getString(_cursorIndexOfKaDubId);
            _item.setKaDubId(_tmpKaDubId);
            final String _tmpUltimaInfo;
            _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            _item.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            _item.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            _item.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            _item.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            _item.setKhId(_tmpKhId);
            _result.add(_item);
          }
          // An anime with fewer than ten stored episodes gives a shorter list, and one with none
          // gives an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Matches titles with LIKE, exactly as the caller passes them. Wildcards such as `%` must
   * already be in the title argument, or only an exact match (case-insensitive for ASCII) is
   * found. No ORDER BY is given, so the row order is not fixed.
   */
  @Override
  public Object searchEpisodes(final int seasonId, final String title,
      Continuation<? super List<EpisodeModel>> $completion) {
    // searchEpisodes(3, "%hero%") matches the title The Hero Returns in season 3, because LIKE
    // ignores ASCII case. searchEpisodes(3, "hero") matches only a title that is hero in some
    // ASCII case. An underscore in the argument is a wildcard too, standing for any one character.
    final String _sql = "SELECT * FROM episodes WHERE seasonId=? AND title LIKE ?";
    // This query has two bind arguments, so the pooled query is sized for two positions: seasonId
    // at 1 and the title pattern at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seasonId);
    _argIndex = 2;
    // A null title is bound as NULL, and `title LIKE NULL` is never true, so the result is an
    // empty list.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfViewers = CursorUtil.getColumnIndexOrThrow(_cursor, "viewers");
          final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLinks");
          final int _cursorIndexOfDubAltWrapperLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLinks");
          final int _cursorIndexOfSubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinksJson");
          final int _cursorIndexOfDubLinksJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinksJson");
          final int _cursorIndexOfCMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaId");
          final int _cursorIndexOfCMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cMediaHDId");
          final int _cursorIndexOfCDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaId");
          final int _cursorIndexOfCDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "cDubMediaHDId");
          final int _cursorIndexOfFSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fSubUrl");
          final int _cursorIndexOfFDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfKaSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaSubId");
          final int _cursorIndexOfKaDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "kaDubId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          // Rows with a NULL title never reach this cursor, because NULL LIKE any pattern is not
          // true, so every model in the result has a non-null title.
          final List<EpisodeModel> _result = new ArrayList<>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeModel _item;
            _item = new EpisodeModel();
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _item.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _item.setVideoDub(_tmpVideoDub);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpShareLink;
            _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
            _item.setShareLink(_tmpShareLink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            _item.setReleaseDate(_tmpReleaseDate);
            final String _tmpVideoTimestamp;
            _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            _item.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpViewers;
            _tmpViewers = _cursor.getInt(_cursorIndexOfViewers);
            _item.setViewers(_tmpViewers);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _item.setEpisode(_tmpEpisode);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _item.setSeasonId(_tmpSeasonId);
            final int _tmpLikeCounter;
            _tmpLikeCounter = _cursor.getInt(_cursorIndexOfLikeCounter);
            _item.setLikeCounter(_tmpLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLinks;
            _tmpSubAltWrapperLinks = _cursor.getString(_cursorIndexOfSubAltWrapperLinks);
            _item.setSubAltWrapperLinks(_tmpSubAltWrapperLinks);
            final String _tmpDubAltWrapperLinks;
            _tmpDubAltWrapperLinks = _cursor.getString(_cursorIndexOfDubAltWrapperLinks);
            _item.setDubAltWrapperLinks(_tmpDubAltWrapperLinks);
            final String _tmpSubLinksJson;
            _tmpSubLinksJson = _cursor.getString(_cursorIndexOfSubLinksJson);
            _item.setSubLinksJson(_tmpSubLinksJson);
            final String _tmpDubLinksJson;
            _tmpDubLinksJson = _cursor.getString(_cursorIndexOfDubLinksJson);
            _item.setDubLinksJson(_tmpDubLinksJson);
            final int _tmpCMediaId;
            _tmpCMediaId = _cursor.getInt(_cursorIndexOfCMediaId);
            _item.setCMediaId(_tmpCMediaId);
            final int _tmpCMediaHDId;
            _tmpCMediaHDId = _cursor.getInt(_cursorIndexOfCMediaHDId);
            _item.setCMediaHDId(_tmpCMediaHDId);
            final int _tmpCDubMediaId;
            _tmpCDubMediaId = _cursor.getInt(_cursorIndexOfCDubMediaId);
            _item.setCDubMediaId(_tmpCDubMediaId);
            final int _tmpCDubMediaHDId;
            _tmpCDubMediaHDId = _cursor.getInt(_cursorIndexOfCDubMediaHDId);
            _item.setCDubMediaHDId(_tmpCDubMediaHDId);
            final String _tmpFSubUrl;
            _tmpFSubUrl = _cursor.getString(_cursorIndexOfFSubUrl);
            _item.setFSubUrl(_tmpFSubUrl);
            final String _tmpFDubUrl;
            _tmpFDubUrl = _cursor.getString(_cursorIndexOfFDubUrl);
            _item.setFDubUrl(_tmpFDubUrl);
            final String _tmpApId;
            _tmpApId = _cursor.getString(_cursorIndexOfApId);
            _item.setApId(_tmpApId);
            final String _tmpKaSubId;
            _tmpKaSubId = _cursor.getString(_cursorIndexOfKaSubId);
            _item.setKaSubId(_tmpKaSubId);
            final String _tmpKaDubId;
            _tmpKaDubId = _cursor.getString(_cursorIndexOfKaDubId);
            _item.setKaDubId(_tmpKaDubId);
            final String _tmpUltimaInfo;
            _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            _item.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            _item.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            _item.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            _item.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            _item.setKhId(_tmpKhId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
