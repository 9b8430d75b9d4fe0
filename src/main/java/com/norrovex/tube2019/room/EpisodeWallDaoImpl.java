/*
 * Stores and reads EpisodeWallModel rows in the episodeswall table through Room, exposing every
 * operation as a Kotlin suspend function that hands its work to CoroutinesRoom.execute. Writes go
 * through two helpers built once in the constructor and reused for the life of the object: an
 * insert-or-replace adapter that binds all 39 columns of a model, and a one-parameter delete keyed
 * on type. Reads acquire a pooled query, copy each cursor row into a new model by column name, and
 * release the cursor and query in a finally block. The type column splits rows into the groups 0,
 * 1 and 2, each read newest first by its own list method, while getById fetches at most one row by
 * videoId.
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

import com.norrovex.tube2019.model.EpisodeWallModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no state of its own beyond the database and the two statement helpers below, all fixed at
 * construction, so one instance can serve any number of calls; every helper is tied to the
 * database passed to the constructor.
 */
public final class EpisodeWallDaoImpl implements EpisodeWallDao {
  /**
   * The single database every method works on: transactions begin and end on it, queries run
   * against it, and CoroutinesRoom uses it to choose the executor that runs each callable.
   */
  private final RoomDatabase database;

  /**
   * Built once and reused by every insertAll call, so its SQL is compiled at most once per free
   * statement rather than per row; its bind order must match the column list in createQuery
   * position for position.
   */
  private final EntityInsertionAdapter<EpisodeWallModel> insertionAdapter;

  /**
   * Reusable compiled DELETE with one placeholder for type, acquired and released around each
   * deleteByType call so the bound value belongs to that call only.
   */
  private final SharedSQLiteStatement deleteByTypeStatement;

  /**
   * Only creates the two helpers; neither compiles its SQL here, since each compiles from
   * createQuery when its statement is first acquired by an insert or delete.
   */
  public EpisodeWallDaoImpl(RoomDatabase database) {
    this.database = database;
    // Anonymous adapter whose createQuery and bind together define how one model becomes one row;
    // EntityInsertionAdapter drives them for each element inserted.
    this.insertionAdapter = new EntityInsertionAdapter<EpisodeWallModel>(database) {
      @Override
      public String createQuery() {
        // The column list and the placeholders both count 39 and share one order, so bind index n
        // always lands in the n-th listed column, for example index 5 in _id and index 13 in
        // duration. nullif(?, 0) writes NULL instead of 0 for _id; if _id is an INTEGER PRIMARY
        // KEY, SQLite then assigns the next rowid. OR REPLACE first deletes any existing row that
        // clashes on a primary or unique key, so inserting a model with an existing key overwrites
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `episodeswall` (`animeImage`,`animeTitle`,`watched`,`type`,`_id`,`videoId`,`animeId`,`videoDub`,`title`,`shareLink`,`description`,`image`,`duration`,`releaseDate`,`videoTimestamp`,`viewers`,`episode`,`seasonId`,`likeCounter`,`seasonNumber`,`seasonType`,`subAltWrapperLinks`,`dubAltWrapperLinks`,`subLinksJson`,`dubLinksJson`,`cMediaId`,`cMediaHDId`,`cDubMediaId`,`cDubMediaHDId`,`fSubUrl`,`fDubUrl`,`apId`,`kaSubId`,`kaDubId`,`ultimaInfo`,`kwikId`,`hydraxSubId`,`hydraxDubId`,`khId`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per model on the reused statement. Every one of the 39 indexes is bound on
      // each call, to a value or to NULL, so nothing from the previous model in the same batch can
      // carry over into the next row.
      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeWallModel value) {
        // Each text field is null-checked because bindString rejects a null argument; a null field
        // is stored as SQL NULL rather than failing the insert or being written as text.
        if (value.getAnimeImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnimeImage());
        }
        if (value.getAnimeTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnimeTitle());
        }
        // Numeric fields are bound with bindLong and no null branch, so each numeric column always
        // receives a number from the model, with the int value widened to long, such as 3 bound as
        // 3L.
        stmt.bindLong(3, value.getWatched());
        stmt.bindLong(4, value.getType());
        // Placeholder 5 is the one the SQL wraps in nullif, so a model with _id 0 stores NULL
        // while any other value, such as 42, is stored unchanged.
        stmt.bindLong(5, value.get_id());
        stmt.bindLong(6, value.getVideoId());
        stmt.bindLong(7, value.getAnimeId());
        stmt.bindLong(8, value.getVideoDub());
        // Indexes 9 to 12 are the four text columns title, shareLink, description and image,
        // matching their order in the column list.
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getShareLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShareLink());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage());
        }
        // duration sits at index 13 between two text groups; moving it in the column list without
        // moving this call would write it into the wrong column.
        stmt.bindLong(13, value.getDuration());
        if (value.getReleaseDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReleaseDate());
        }
        if (value.getVideoTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideoTimestamp());
        }
        // Indexes 16 to 21 are consecutive numeric columns, viewers through seasonType, in the
        // same order as the column list.
        stmt.bindLong(16, value.getViewers());
        stmt.bindLong(17, value.getEpisode());
        stmt.bindLong(18, value.getSeasonId());
        stmt.bindLong(19, value.getLikeCounter());
        stmt.bindLong(20, value.getSeasonNumber());
        stmt.bindLong(21, value.getSeasonType());
        // Indexes 22 to 25 hold the four link fields as plain text; whatever the model holds,
        // including JSON text, is stored verbatim without parsing.
        if (value.getSubAltWrapperLinks() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubAltWrapperLinks());
        }
        if (value.getDubAltWrapperLinks() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDubAltWrapperLinks());
        }
        if (value.getSubLinksJson() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSubLinksJson());
        }
        if (value.getDubLinksJson() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDubLinksJson());
        }
        // Indexes 26 to 29 are the last numeric columns; from index 30 to the end every field is a
        // nullable string.
        stmt.bindLong(26, value.getCMediaId());
        stmt.bindLong(27, value.getCMediaHDId());
        stmt.bindLong(28, value.getCDubMediaId());
        stmt.bindLong(29, value.getCDubMediaHDId());
        if (value.getFSubUrl() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFSubUrl());
        }
        if (value.getFDubUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFDubUrl());
        }
        if (value.getApId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getApId());
        }
        if (value.getKaSubId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getKaSubId());
        }
        if (value.getKaDubId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getKaDubId());
        }
        if (value.getUltimaInfo() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getUltimaInfo());
        }
        if (value.getKwikId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getKwikId());
        }
        if (value.getHydraxSubId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getHydraxSubId());
        }
        if (value.getHydraxDubId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getHydraxDubId());
        }
        // Index 39 is the final placeholder; adding a column means extending the column list, the
        // placeholder list and this bind sequence together, or the statement would bind fewer
        // values than it has columns.
        if (value.getKhId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getKhId());
        }
      }
    };
    // Shared delete helper; its one placeholder is bound anew on each deleteByType call before
    // execution.
    this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches on type alone, so one call clears the whole group that one list method reads: 0
        // for getAll, 1 for getFeatured, 2 for getRecent.
        return "DELETE FROM episodeswall WHERE type=?";
      }
    };
  }

  /**
   * Inserts the whole list as one unit and completes through the continuation; the returned Object
   * is Unit or the coroutine-suspended marker, following the Kotlin suspend calling convention.
   */
  @Override
  public Object insertAll(final List<EpisodeWallModel> episodes,
      Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the callable on the database's transaction
    // executor, the same path deleteByType uses, so these writes are not run on the plain query
    // executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      // Runs on the executor thread chosen above, not on the caller's thread; the episodes list is
      // read from there, so the caller should not change it before the insert completes.
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the batch all or nothing: if any row fails, the exception
        // skips setTransactionSuccessful and endTransaction rolls back the rows already written by
        // this call.
        database.beginTransaction();
        try {
          // Walks the list in order, binding and executing the shared statement once per element.
          // With OR REPLACE, two elements that clash on a key leave only the later one stored; an
          // empty list executes nothing and commits an empty transaction.
          insertionAdapter.insert(episodes);
          // Must follow the last insert and precede endTransaction; without this mark,
          // endTransaction would roll the batch back even after every insert succeeded.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // In finally so the transaction always ends, whether the inserts returned or threw; a
          // thrown exception still reaches the caller's coroutine after the rollback.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns every type 1 row, newest first; when none exist the result is an empty list, never
   * null.
   */
  @Override
  public Object getFeatured(Continuation<? super List<EpisodeWallModel>> $completion) {
    // Takes a pooled query object with zero arguments, released in the finally below. Rows sort by
    // releaseDate descending and then by videoId descending, so two rows with the same releaseDate
    // and videoIds 7 and 9 come out as 9, then 7.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM episodeswall WHERE type = 1 ORDER BY releaseDate DESC, videoId DESC", 0);
    // The false flag runs the read on the query executor without opening a transaction; reads and
    // writes therefore go through different executors.
    return CoroutinesRoom.execute(database, false, new Callable<List<EpisodeWallModel>>() {
      @Override
      public List<EpisodeWallModel> call() throws Exception {
        // false keeps the cursor as returned instead of copying it into memory first, and null
        // passes no cancellation signal to the query.
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        // Everything that reads the cursor sits inside this try so the finally can close it and
        // release the query even if a lookup or setter throws.
        try {
          // Each column position is looked up by name once, before the loop, not once per row;
          // getColumnIndexOrThrow throws if a name is absent, so a table missing any of these 39
          // columns fails the whole read instead of returning partly filled models.
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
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
          // Sized from the cursor's row count so the list does not have to grow while filling;
          // zero rows gives an empty list of capacity 0.
          final List<EpisodeWallModel> _result = new ArrayList<EpisodeWallModel>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop stops after the last; an empty result skips the body entirely.
          while (_cursor.moveToNext()) {
            final EpisodeWallModel _item;
            // A new model for every row, filled through its setters, so no two list entries share
            // an object.
            _item = new EpisodeWallModel();
            final String _tmpAnimeImage;
            // getString returns null for an SQL NULL, so a text field written as NULL by bind
            // comes back as null, not as an empty string.
            _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            _item.setAnimeImage(_tmpAnimeImage);
            final String _tmpAnimeTitle;
            _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            _item.setAnimeTitle(_tmpAnimeTitle);
            final int _tmpWatched;
            // getInt on an SQL NULL yields 0 from the Android SQLite cursor, so for numeric fields
            // a stored NULL and a stored 0 read back the same.
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmp_id;
            // _id is read back as stored, including any value SQLite filled in when nullif turned
            // a 0 into NULL at insert time.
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
            // Appended in cursor order, so the list keeps exactly the order set by the ORDER BY
            // clause.
            _result.add(_item);
          }
          // The list is returned from inside the try; the finally still runs before the caller's
          // coroutine receives it.
          return _result;
        } finally {
          // Runs on success and on failure alike: the cursor is closed and the pooled query object
          // is handed back, so a failed column lookup leaks neither.
          _cursor.close();
          statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same read as getFeatured with the filter set to type 2; no matching rows gives an empty list.
   */
  @Override
  public Object getRecent(Continuation<? super List<EpisodeWallModel>> $completion) {
    // releaseDate decides the order first and videoId only breaks ties, so a row with a greater
    // releaseDate comes before one with a larger videoId.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM episodeswall WHERE type = 2 ORDER BY releaseDate DESC, videoId DESC", 0);
    // Reads run through the query executor, unlike insertAll and deleteByType, which use the
    // transaction executor.
    return CoroutinesRoom.execute(database, false, new Callable<List<EpisodeWallModel>>() {
      @Override
      public List<EpisodeWallModel> call() throws Exception {
        // The statement was acquired on the caller's thread before execute; the callable closes
        // over it and queries with it on the executor thread.
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
          // These lookups mirror the insert's column list by name, so the table's physical column
          // order can differ from this order without affecting the mapping.
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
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
          // One slot per row up front; a type 2 group of, say, 12 rows allocates a list of
          // capacity 12.
          final List<EpisodeWallModel> _result = new ArrayList<EpisodeWallModel>(_cursor.getCount());
          // Iterates every matching row; each pass reads all 39 columns of the current row before
          // advancing.
          while (_cursor.moveToNext()) {
            final EpisodeWallModel _item;
            // Fields are copied in column-list order, which only affects readability; each value
            // comes from its own named index.
            _item = new EpisodeWallModel();
            final String _tmpAnimeImage;
            _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            _item.setAnimeImage(_tmpAnimeImage);
            final String _tmpAnimeTitle;
            _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            _item.setAnimeTitle(_tmpAnimeTitle);
            final int _tmpWatched;
            // watched is read as an int, the same type bind wrote through bindLong.
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmpType;
            // type is read back although every row here has type 2, so each model still carries
            // its own group value.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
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
            // Each model joins the list after all 39 setters have run; a setter that throws stops
            // the read and the finally releases resources.
            _result.add(_item);
          }
          // Returned list order is the ORDER BY order, newest releaseDate first.
          return _result;
        } finally {
          // Closes the cursor and releases the pooled query regardless of how the loop ended.
          _cursor.close();
          statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The parameter is a `type`, not an id. Every row of that type is deleted, for
   * example every type 1 row when given 1. A type with no rows deletes nothing and still completes
   * normally.
   */
  @Override
  public Object deleteByType(final int type, Continuation<? super Unit> $completion) {
    // Completes with Unit through the continuation; the returned Object is Unit or the suspend
    // marker.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the cached compiled statement when no other call holds it and a fresh
        // one otherwise; the release in finally returns it, so every acquire is paired with
        // exactly one release.
        final SupportSQLiteStatement _stmt = deleteByTypeStatement.acquire();
        // Binding happens before the transaction starts; it only sets placeholder 1 and touches no
        // rows, e.g. type 2 binds as 2L.
        _stmt.bindLong(1, type);
        // Wrapping a single statement in a transaction makes the delete commit or roll back as one
        // unit like insertAll's batch.
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is discarded here;
          // deleting zero rows is not an error.
          _stmt.executeUpdateDelete();
          // Marks the delete as committed; without it, endTransaction would undo the deletion.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction first, then returns the statement, so the statement is not handed
          // to another call while this transaction is still open.
          database.endTransaction();
          // In finally so the statement goes back to the shared slot even when the delete throws;
          // otherwise later calls would each compile a new statement.
          deleteByTypeStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads only rows whose type is 0, newest first; rows of type 1 and 2 are not included, and no
   * such rows gives an empty list.
   */
  @Override
  public Object getAll(Continuation<? super List<EpisodeWallModel>> $completion) {
    // The type value is written into the SQL itself, so the query takes zero arguments and needs
    // no binding before execution.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM episodeswall WHERE type = 0 ORDER BY releaseDate DESC, videoId DESC", 0);
    // Runs the read on the query executor; the callable's result becomes the suspend function's
    // return value.
    return CoroutinesRoom.execute(database, false, new Callable<List<EpisodeWallModel>>() {
      @Override
      public List<EpisodeWallModel> call() throws Exception {
        // Executes the pooled query directly; the cursor is consumed and closed within this call.
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
          // A missing column name throws here, before any row is read, so the method fails rather
          // than returning models with unset fields.
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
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
          // Capacity comes from the row count, so filling the list never reallocates.
          final List<EpisodeWallModel> _result = new ArrayList<EpisodeWallModel>(_cursor.getCount());
          // moveToNext returns false once past the last row, which ends the loop; with no rows it
          // returns false immediately.
          while (_cursor.moveToNext()) {
            final EpisodeWallModel _item;
            // Each row gets its own model; setters copy the row's values into it.
            _item = new EpisodeWallModel();
            final String _tmpAnimeImage;
            _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            _item.setAnimeImage(_tmpAnimeImage);
            final String _tmpAnimeTitle;
            _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            _item.setAnimeTitle(_tmpAnimeTitle);
            final int _tmpWatched;
            // An SQL NULL in watched reads back as 0, indistinguishable from a stored 0.
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmp_id;
            // _id is read as an int from the same column that nullif may have left for SQLite to
            // fill.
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
            // Models are added in cursor order, so the ORDER BY sequence is preserved.
            _result.add(_item);
          }
          // The finally runs before this list reaches the caller.
          return _result;
        } finally {
          // Closes the cursor and returns the query to the pool on both success and failure.
          _cursor.close();
          statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the row whose videoId matches, or null when none does; the Object return is the model,
   * null, or the suspend marker.
   */
  @Override
  public Object getById(final int videoId, Continuation<? super EpisodeWallModel> $completion) {
    // One placeholder, so the pooled query is acquired with an argument count of 1; it is not
    // filtered by type, so a match in any group is returned.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM episodeswall WHERE videoId = ? ", 1);
    // Bound on the caller's thread before execute, so the value is fixed before any thread switch;
    // an int such as 15 binds as 15L.
    final int _argIndex = 1;
    statement.bindLong(_argIndex, videoId);
    // Runs on the query executor like the list reads, producing a single model or null.
    return CoroutinesRoom.execute(database, false, new Callable<EpisodeWallModel>() {
      @Override
      public EpisodeWallModel call() throws Exception {
        // Uses the already bound query; the videoId argument travels with the statement into the
        // executor thread.
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
          // Indexes are resolved even when no row matches, so a missing column fails the call even
          // for an absent videoId.
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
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
          // Declared final and assigned once on each branch below, so both a found row and a miss
          // produce a definite value.
          final EpisodeWallModel _result;
          // Only the first row is mapped. The query has no ORDER BY or LIMIT, so if several rows
          // share a videoId the one returned is whichever SQLite yields first, and the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            // A new model filled field by field, exactly as in the list reads.
            _result = new EpisodeWallModel();
            final String _tmpAnimeImage;
            _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            _result.setAnimeImage(_tmpAnimeImage);
            final String _tmpAnimeTitle;
            _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            _result.setAnimeTitle(_tmpAnimeTitle);
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _result.setWatched(_tmpWatched);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            // type is copied like any field, so a caller can tell which group the found row
            // belongs to.
            _result.setType(_tmpType);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            // _id comes back as stored, including a value SQLite assigned after nullif turned 0
            // into NULL.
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
            // No matching row yields null rather than an exception, so callers must handle a
            // missing episode.
            _result = null;
          }
          // Returned from inside the try; the finally closes the cursor first.
          return _result;
        } finally {
          // Closes the cursor and releases the pooled query, including when a lookup threw before
          // any row was read.
          _cursor.close();
          statement.release();
        }
      }
    }, $completion);
  }
}
