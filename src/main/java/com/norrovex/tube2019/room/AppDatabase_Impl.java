/*
 * Sets up and checks the SQLite schema behind AppDatabase, and hands out one lazily built DAO per
 * accessor. createOpenHelper wraps a RoomOpenHelper.Delegate in a RoomOpenHelper. The delegate's
 * callbacks create or drop the nine tables, notify registered callbacks, and compare each live
 * table against the expected columns and indices. The configured SupportSQLiteOpenHelper factory
 * then builds the helper that opens the file. The same nine table names recur in createAllTables,
 * dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker, so adding,
 * renaming or removing a table means changing all five places together. The ten DAO accessors
 * share this object as their lock and keep each instance in a volatile field once built.
 */
package com.norrovex.tube2019.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Implements AppDatabase's abstract schema hooks and DAO accessors. Every table-level statement
 * here uses backquoted names, so column names such as `type` or `episode` are safe to use as
 * identifiers in SQL.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its accessor below. Being volatile
   * lets the unlocked first read in the accessor see an instance fully built by another thread,
   * not a half-constructed one.
   */
  private volatile AnimeDao _animeDao;

  private volatile SeasonDao _seasonDao;

  private volatile EpisodeDao _episodeDao;

  private volatile EpisodeWallDao _episodeWallDao;

  private volatile GenreDao _genreDao;

  private volatile UpcomingDao _upcomingDao;

  private volatile TimerDao _timerDao;

  private volatile LeaderBoardDao _leaderBoardDao;

  private volatile DownloaderDao _downloaderDao;

  private volatile MiscDao _miscDao;

  /**
   * Supplies the helper that the base class uses for every connection. Nothing is opened here, so
   * none of the delegate callbacks run until a readable or writable database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with the schema version 16, which the open helper compares with the
    // version stored in the file to choose between create, migrate or plain open. The first hash
    // string passed after the delegate must equal the identity_hash that createAllTables writes
    // into room_master_table, or opening an existing file fails the identity check.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Called for a brand-new file, and again after dropAllTables during a destructive migration.
      // IF NOT EXISTS makes each statement a no-op for tables already present, rather than an
      // error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // animeId is a plain primary key without AUTOINCREMENT, so callers must supply it. Each
        // NOT NULL here must be mirrored by notNull true in onValidateSchema, or the next open
        // reports a mismatch for this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `anime` (`animeId` INTEGER NOT NULL, `subscribedUserId` INTEGER, `animeDub` INTEGER NOT NULL, `tmdbAnimeId` INTEGER, `title` TEXT, `alternativeTitles` TEXT, `image` TEXT, `imageTall` TEXT, `description` TEXT, `releaseDate` TEXT, `genres` TEXT, `animeTimestamp` TEXT, `animePopularity` INTEGER NOT NULL, PRIMARY KEY(`animeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `season` (`seasonId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `seasonDub` INTEGER NOT NULL, `title` TEXT, `seasonNumber` INTEGER NOT NULL, `type` INTEGER, `image` TEXT, `description` TEXT, `seasonTimestamp` TEXT, `seasonReleaseDate` TEXT, `episodes` TEXT NOT NULL, PRIMARY KEY(`seasonId`))");
        // _id is an AUTOINCREMENT key, while videoId gets its own unique index just below. Two
        // rows with the same videoId therefore conflict even though each would receive a distinct
        // _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`watched` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `videoDub` INTEGER NOT NULL, `title` TEXT, `shareLink` TEXT, `description` TEXT, `image` TEXT, `duration` INTEGER NOT NULL, `releaseDate` TEXT, `videoTimestamp` TEXT, `viewers` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `likeCounter` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `subAltWrapperLinks` TEXT, `dubAltWrapperLinks` TEXT, `subLinksJson` TEXT, `dubLinksJson` TEXT, `cMediaId` INTEGER NOT NULL, `cMediaHDId` INTEGER NOT NULL, `cDubMediaId` INTEGER NOT NULL, `cDubMediaHDId` INTEGER NOT NULL, `fSubUrl` TEXT, `fDubUrl` TEXT, `apId` TEXT, `kaSubId` TEXT, `kaDubId` TEXT, `ultimaInfo` TEXT, `kwikId` TEXT, `hydraxSubId` TEXT, `hydraxDubId` TEXT, `khId` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_episodes_videoId` ON `episodes` (`videoId`)");
        // Repeats every episodes column and prepends animeImage, animeTitle and type. Uniqueness
        // is on the pair (videoId, type): videoId 7 may be stored once with type 1 and once with
        // type 2, but a second (7, 1) row conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episodeswall` (`animeImage` TEXT, `animeTitle` TEXT, `watched` INTEGER NOT NULL, `type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `videoDub` INTEGER NOT NULL, `title` TEXT, `shareLink` TEXT, `description` TEXT, `image` TEXT, `duration` INTEGER NOT NULL, `releaseDate` TEXT, `videoTimestamp` TEXT, `viewers` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `likeCounter` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `subAltWrapperLinks` TEXT, `dubAltWrapperLinks` TEXT, `subLinksJson` TEXT, `dubLinksJson` TEXT, `cMediaId` INTEGER NOT NULL, `cMediaHDId` INTEGER NOT NULL, `cDubMediaId` INTEGER NOT NULL, `cDubMediaHDId` INTEGER NOT NULL, `fSubUrl` TEXT, `fDubUrl` TEXT, `apId` TEXT, `kaSubId` TEXT, `kaDubId` TEXT, `ultimaInfo` TEXT, `kwikId` TEXT, `hydraxSubId` TEXT, `hydraxDubId` TEXT, `khId` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_episodeswall_videoId_type` ON `episodeswall` (`videoId`, `type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `genre` (`genreId` INTEGER NOT NULL, `genreTitle` TEXT, PRIMARY KEY(`genreId`))");
        // upcomingVideoId is the supplied key. Header fields (headerText, currentHeaderItem) and
        // highlight flags live in the same row as the item fields, so they are stored and replaced
        // together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upcoming` (`upcomingVideoId` INTEGER NOT NULL, `isHighlight` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `upcomingVideoTitle` TEXT, `upcomingVideoDescription` TEXT, `episodeNumber` INTEGER NOT NULL, `animeImageTall` TEXT, `upcomingVideoType` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `releaseDate` TEXT, `upcomingVideoTimestamp` TEXT, `upcomingVideoImage` TEXT, `upcomingVideoLink` TEXT, `animeTitle` TEXT, `animeImage` TEXT, `headerText` TEXT, `currentHeaderItem` INTEGER NOT NULL, PRIMARY KEY(`upcomingVideoId`))");
        // secs is TEXT rather than INTEGER, so ordering or comparing it in SQL follows text order,
        // where '9' sorts after '10'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sent` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `secs` TEXT, `video_type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leaderboard` (`userId` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `coverImage` TEXT, `userType` INTEGER NOT NULL, `totalSeconds` TEXT, `totalVideos` TEXT, `userTimestamp` TEXT, PRIMARY KEY(`userId`))");
        // The primary key is id, not downloadId. downloadId is required but nothing prevents two
        // rows sharing the same value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloader` (`downloadId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `video_type` TEXT, `url` TEXT, `path` TEXT, `title` TEXT, `episode` TEXT, `fileName` TEXT, `quality` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Holds the single row that records the schema identity. It is created here but never
        // dropped by dropAllTables or emptied by clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets a rerun after a destructive migration overwrite the existing row
        // instead of failing on the fixed id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09007d738fec47afde78ce7dc5babfef')");
      }

      // Drops only the nine entity tables. room_master_table survives and its row is overwritten
      // when createAllTables runs next.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `anime`");
        _db.execSQL("DROP TABLE IF EXISTS `season`");
        _db.execSQL("DROP TABLE IF EXISTS `episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `episodeswall`");
        _db.execSQL("DROP TABLE IF EXISTS `genre`");
        _db.execSQL("DROP TABLE IF EXISTS `upcoming`");
        _db.execSQL("DROP TABLE IF EXISTS `timer`");
        _db.execSQL("DROP TABLE IF EXISTS `leaderboard`");
        _db.execSQL("DROP TABLE IF EXISTS `downloader`");
        // Destructive-migration callbacks run after all drops, so they see a file with no entity
        // tables. mCallbacks is null when no callback was registered, and the size is read once
        // before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to the registered callbacks; by the time RoomOpenHelper calls this,
      // createAllTables has already run on the same database.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored and the invalidation tracker is set up on this connection before any
        // callback runs, so callbacks receive a database that the tracker already knows.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It clears FTS sync triggers so that migrations can change
      // tables without those triggers firing; onPostMigrate below does no further work.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables in the same order as createAllTables and returns at the first mismatch.
      // A failure message therefore names only that table, even if later ones also differ. Each
      // message shows the expected TableInfo first and the found one second, which is the quickest
      // way to spot a column whose type or nullability drifted.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // For each Column, the arguments after name and type are whether it is NOT NULL and its
        // position in the primary key: 1 for the single key column, 0 for all others. They must
        // agree with the CREATE TABLE above; for example, animeId INTEGER NOT NULL with PRIMARY
        // KEY gives true and 1. No column has a DEFAULT, so every default is null.
        final HashMap<String, TableInfo.Column> _columnsAnime = new HashMap<String, TableInfo.Column>(13);
        _columnsAnime.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 1, null, 1));
        _columnsAnime.put("subscribedUserId", new TableInfo.Column("subscribedUserId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("animeDub", new TableInfo.Column("animeDub", "INTEGER", true, 0, null, 1));
        _columnsAnime.put("tmdbAnimeId", new TableInfo.Column("tmdbAnimeId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAnime.put("alternativeTitles", new TableInfo.Column("alternativeTitles", "TEXT", false, 0, null, 1));
        _columnsAnime.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsAnime.put("imageTall", new TableInfo.Column("imageTall", "TEXT", false, 0, null, 1));
        _columnsAnime.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAnime.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsAnime.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsAnime.put("animeTimestamp", new TableInfo.Column("animeTimestamp", "TEXT", false, 0, null, 1));
        _columnsAnime.put("animePopularity", new TableInfo.Column("animePopularity", "INTEGER", true, 0, null, 1));
        // anime has no foreign keys and no indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnime = new TableInfo("anime", _columnsAnime, _foreignKeysAnime, _indicesAnime);
        // TableInfo.read inspects the table as it exists in the file, and equals compares the
        // name, the columns keyed by name, the foreign keys and the indices against the
        // expectation built above.
        final TableInfo _existingAnime = TableInfo.read(_db, "anime");
        if (!_infoAnime.equals(_existingAnime)) {
          return new RoomOpenHelper.ValidationResult(false, "anime(com.norrovex.tube2019.model.AnimeModel).\n"
                  + " Expected:\n" + _infoAnime + "\n"
                  + " Found:\n" + _existingAnime);
        }
        // episodes is the only column in this table that is TEXT and notNull true, matching TEXT
        // NOT NULL in createAllTables. type is an INTEGER that may be null, unlike seasonType in
        // the episode tables.
        final HashMap<String, TableInfo.Column> _columnsSeason = new HashMap<String, TableInfo.Column>(11);
        _columnsSeason.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 1, null, 1));
        _columnsSeason.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("seasonDub", new TableInfo.Column("seasonDub", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsSeason.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsSeason.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonTimestamp", new TableInfo.Column("seasonTimestamp", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonReleaseDate", new TableInfo.Column("seasonReleaseDate", "TEXT", false, 0, null, 1));
        _columnsSeason.put("episodes", new TableInfo.Column("episodes", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeason = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeason = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeason = new TableInfo("season", _columnsSeason, _foreignKeysSeason, _indicesSeason);
        final TableInfo _existingSeason = TableInfo.read(_db, "season");
        if (!_infoSeason.equals(_existingSeason)) {
          return new RoomOpenHelper.ValidationResult(false, "season(com.norrovex.tube2019.model.SeasonModel).\n"
                  + " Expected:\n" + _infoSeason + "\n"
                  + " Found:\n" + _existingSeason);
        }
        // Capacity 36 equals the column count. The map is keyed by column name, so the order of
        // the puts has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(36);
        _columnsEpisodes.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, 1));
        // _id is marked as primary-key position 1, the same as any plain key; its AUTOINCREMENT
        // keyword is not expressed in this Column.
        _columnsEpisodes.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsEpisodes.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoDub", new TableInfo.Column("videoDub", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("shareLink", new TableInfo.Column("shareLink", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoTimestamp", new TableInfo.Column("videoTimestamp", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("viewers", new TableInfo.Column("viewers", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("likeCounter", new TableInfo.Column("likeCounter", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonType", new TableInfo.Column("seasonType", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("subAltWrapperLinks", new TableInfo.Column("subAltWrapperLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubAltWrapperLinks", new TableInfo.Column("dubAltWrapperLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("subLinksJson", new TableInfo.Column("subLinksJson", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubLinksJson", new TableInfo.Column("dubLinksJson", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("cMediaId", new TableInfo.Column("cMediaId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("cMediaHDId", new TableInfo.Column("cMediaHDId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("cDubMediaId", new TableInfo.Column("cDubMediaId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("cDubMediaHDId", new TableInfo.Column("cDubMediaHDId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("fSubUrl", new TableInfo.Column("fSubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("fDubUrl", new TableInfo.Column("fDubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("apId", new TableInfo.Column("apId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kaSubId", new TableInfo.Column("kaSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kaDubId", new TableInfo.Column("kaDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("ultimaInfo", new TableInfo.Column("ultimaInfo", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kwikId", new TableInfo.Column("kwikId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("hydraxSubId", new TableInfo.Column("hydraxSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("hydraxDubId", new TableInfo.Column("hydraxDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("khId", new TableInfo.Column("khId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        // The one expected index must match index_episodes_videoId exactly in name, uniqueness and
        // column list, so renaming it in createAllTables alone makes validation fail.
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(1);
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_videoId", true, Arrays.asList("videoId")));
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(_db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes(com.norrovex.tube2019.model.EpisodeModel).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        // 39 columns: the 36 episodes columns plus animeImage, animeTitle and type.
        final HashMap<String, TableInfo.Column> _columnsEpisodeswall = new HashMap<String, TableInfo.Column>(39);
        _columnsEpisodeswall.put("animeImage", new TableInfo.Column("animeImage", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("animeTitle", new TableInfo.Column("animeTitle", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, 1));
        // type is required here because it is part of the unique index on (videoId, type).
        _columnsEpisodeswall.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsEpisodeswall.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoDub", new TableInfo.Column("videoDub", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("shareLink", new TableInfo.Column("shareLink", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoTimestamp", new TableInfo.Column("videoTimestamp", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("viewers", new TableInfo.Column("viewers", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("likeCounter", new TableInfo.Column("likeCounter", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonType", new TableInfo.Column("seasonType", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("subAltWrapperLinks", new TableInfo.Column("subAltWrapperLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubAltWrapperLinks", new TableInfo.Column("dubAltWrapperLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("subLinksJson", new TableInfo.Column("subLinksJson", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubLinksJson", new TableInfo.Column("dubLinksJson", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("cMediaId", new TableInfo.Column("cMediaId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("cMediaHDId", new TableInfo.Column("cMediaHDId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("cDubMediaId", new TableInfo.Column("cDubMediaId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("cDubMediaHDId", new TableInfo.Column("cDubMediaHDId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("fSubUrl", new TableInfo.Column("fSubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("fDubUrl", new TableInfo.Column("fDubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("apId", new TableInfo.Column("apId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kaSubId", new TableInfo.Column("kaSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kaDubId", new TableInfo.Column("kaDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("ultimaInfo", new TableInfo.Column("ultimaInfo", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kwikId", new TableInfo.Column("kwikId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("hydraxSubId", new TableInfo.Column("hydraxSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("hydraxDubId", new TableInfo.Column("hydraxDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("khId", new TableInfo.Column("khId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeswall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeswall = new HashSet<TableInfo.Index>(1);
        // The column list order must be videoId then type, as in the CREATE INDEX statement; the
        // reverse order describes a different index.
        _indicesEpisodeswall.add(new TableInfo.Index("index_episodeswall_videoId_type", true, Arrays.asList("videoId", "type")));
        final TableInfo _infoEpisodeswall = new TableInfo("episodeswall", _columnsEpisodeswall, _foreignKeysEpisodeswall, _indicesEpisodeswall);
        final TableInfo _existingEpisodeswall = TableInfo.read(_db, "episodeswall");
        if (!_infoEpisodeswall.equals(_existingEpisodeswall)) {
          return new RoomOpenHelper.ValidationResult(false, "episodeswall(com.norrovex.tube2019.model.EpisodeWallModel).\n"
                  + " Expected:\n" + _infoEpisodeswall + "\n"
                  + " Found:\n" + _existingEpisodeswall);
        }
        // genreId is a supplied key and genreTitle may be null; no index exists beyond the key.
        final HashMap<String, TableInfo.Column> _columnsGenre = new HashMap<String, TableInfo.Column>(2);
        _columnsGenre.put("genreId", new TableInfo.Column("genreId", "INTEGER", true, 1, null, 1));
        _columnsGenre.put("genreTitle", new TableInfo.Column("genreTitle", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenre = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenre = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenre = new TableInfo("genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final TableInfo _existingGenre = TableInfo.read(_db, "genre");
        if (!_infoGenre.equals(_existingGenre)) {
          return new RoomOpenHelper.ValidationResult(false, "genre(com.norrovex.tube2019.model.GenreListModel).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        // 18 columns, with upcomingVideoId as the only key column; everything else, including
        // animeId, is an ordinary column with no index.
        final HashMap<String, TableInfo.Column> _columnsUpcoming = new HashMap<String, TableInfo.Column>(18);
        _columnsUpcoming.put("upcomingVideoId", new TableInfo.Column("upcomingVideoId", "INTEGER", true, 1, null, 1));
        _columnsUpcoming.put("isHighlight", new TableInfo.Column("isHighlight", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoTitle", new TableInfo.Column("upcomingVideoTitle", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoDescription", new TableInfo.Column("upcomingVideoDescription", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("animeImageTall", new TableInfo.Column("animeImageTall", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoType", new TableInfo.Column("upcomingVideoType", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("seasonType", new TableInfo.Column("seasonType", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoTimestamp", new TableInfo.Column("upcomingVideoTimestamp", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoImage", new TableInfo.Column("upcomingVideoImage", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoLink", new TableInfo.Column("upcomingVideoLink", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("animeTitle", new TableInfo.Column("animeTitle", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("animeImage", new TableInfo.Column("animeImage", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("headerText", new TableInfo.Column("headerText", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("currentHeaderItem", new TableInfo.Column("currentHeaderItem", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpcoming = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpcoming = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpcoming = new TableInfo("upcoming", _columnsUpcoming, _foreignKeysUpcoming, _indicesUpcoming);
        final TableInfo _existingUpcoming = TableInfo.read(_db, "upcoming");
        if (!_infoUpcoming.equals(_existingUpcoming)) {
          return new RoomOpenHelper.ValidationResult(false, "upcoming(com.norrovex.tube2019.model.UpcomingModel).\n"
                  + " Expected:\n" + _infoUpcoming + "\n"
                  + " Found:\n" + _existingUpcoming);
        }
        // id carries key position 1 like any primary key. sent and videoId are required integers,
        // while secs and video_type may be null.
        final HashMap<String, TableInfo.Column> _columnsTimer = new HashMap<String, TableInfo.Column>(5);
        _columnsTimer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTimer.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("secs", new TableInfo.Column("secs", "TEXT", false, 0, null, 1));
        _columnsTimer.put("video_type", new TableInfo.Column("video_type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimer = new TableInfo("timer", _columnsTimer, _foreignKeysTimer, _indicesTimer);
        final TableInfo _existingTimer = TableInfo.read(_db, "timer");
        if (!_infoTimer.equals(_existingTimer)) {
          return new RoomOpenHelper.ValidationResult(false, "timer(com.norrovex.tube2019.model.TimerModel).\n"
                  + " Expected:\n" + _infoTimer + "\n"
                  + " Found:\n" + _existingTimer);
        }
        // userId is the key; totalSeconds and totalVideos are validated as nullable TEXT, matching
        // their declaration.
        final HashMap<String, TableInfo.Column> _columnsLeaderboard = new HashMap<String, TableInfo.Column>(8);
        _columnsLeaderboard.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsLeaderboard.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, 1));
        _columnsLeaderboard.put("totalSeconds", new TableInfo.Column("totalSeconds", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("totalVideos", new TableInfo.Column("totalVideos", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("userTimestamp", new TableInfo.Column("userTimestamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaderboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaderboard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaderboard = new TableInfo("leaderboard", _columnsLeaderboard, _foreignKeysLeaderboard, _indicesLeaderboard);
        final TableInfo _existingLeaderboard = TableInfo.read(_db, "leaderboard");
        if (!_infoLeaderboard.equals(_existingLeaderboard)) {
          return new RoomOpenHelper.ValidationResult(false, "leaderboard(com.norrovex.tube2019.model.LeaderBoardModel).\n"
                  + " Expected:\n" + _infoLeaderboard + "\n"
                  + " Found:\n" + _existingLeaderboard);
        }
        // downloadId is put first but has key position 0. id, with position 1, is the real primary
        // key, as in the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsDownloader = new HashMap<String, TableInfo.Column>(9);
        _columnsDownloader.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, 1));
        _columnsDownloader.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDownloader.put("video_type", new TableInfo.Column("video_type", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloader = new TableInfo("downloader", _columnsDownloader, _foreignKeysDownloader, _indicesDownloader);
        final TableInfo _existingDownloader = TableInfo.read(_db, "downloader");
        if (!_infoDownloader.equals(_existingDownloader)) {
          return new RoomOpenHelper.ValidationResult(false, "downloader(com.norrovex.tube2019.model.DownloaderModel).\n"
                  + " Expected:\n" + _infoDownloader + "\n"
                  + " Found:\n" + _existingDownloader);
        }
        // Reached only when all nine comparisons succeed; the null message is used only for the
        // success case.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left without work: nothing is rebuilt or checked after migrations finish, apart from the
      // validation the helper performs.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "09007d738fec47afde78ce7dc5babfef", "47de5460b50855b83101a33951b99283");
    // The RoomOpenHelper is installed as the framework callback, so opening the returned helper is
    // what triggers createAllTables, migrations, validation and onOpen. The file name comes from
    // the configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // Which SQLite implementation backs the database depends entirely on the factory carried by
    // the configuration; this method only passes it the built settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every entity table while keeping the schema. assertNotMainThread throws on the main
   * thread unless main-thread queries were allowed when the database was built.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine DELETEs share one transaction. If any throws, setTransactionSuccessful is skipped
      // and endTransaction in the finally block rolls every table back to its earlier contents.
      super.beginTransaction();
      // DELETE keeps tables, indices and room_master_table, so the next open still passes the
      // identity and schema checks. AUTOINCREMENT counters are not reset: if episodes had reached
      // _id 500, the next inserted row gets 501 even after clearing.
      _db.execSQL("DELETE FROM `anime`");
      _db.execSQL("DELETE FROM `season`");
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `episodeswall`");
      _db.execSQL("DELETE FROM `genre`");
      _db.execSQL("DELETE FROM `upcoming`");
      _db.execSQL("DELETE FROM `timer`");
      _db.execSQL("DELETE FROM `leaderboard`");
      _db.execSQL("DELETE FROM `downloader`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even when a DELETE threw, so the transaction is always closed
      // before the checkpoint and VACUUM are attempted.
      super.endTransaction();
      // A full WAL checkpoint copies committed changes back into the main file first, so the
      // VACUUM that follows can shrink it. The returned cursor is closed immediately because only
      // the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called while an outer
      // transaction is still open, the rows are still deleted but the file keeps its freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lists the nine tables whose changes observers can be notified about; a table left out here
   * would never trigger invalidation. The shadow-table and view maps are both empty, matching a
   * schema with no FTS tables or views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "anime","season","episodes","episodeswall","genre","upcoming","timer","leaderboard","downloader");
  }

  /**
   * Uses double-checked locking. The unlocked read returns the cached DAO on the fast path; on a
   * miss, the field is tested again under the lock on this database. Two threads racing here
   * therefore still share one AnimeDaoImpl.
   */
  @Override
  public AnimeDao animeDao() {
    if (_animeDao != null) {
      return _animeDao;
    } else {
      synchronized(this) {
        if(_animeDao == null) {
          _animeDao = new AnimeDaoImpl(this);
        }
        // Returning inside the synchronized block means a thread that lost the race returns the
        // instance the winning thread stored, not a second one.
        return _animeDao;
      }
    }
  }

  /**
   * All ten accessors lock on this same object, so the first calls to different DAOs briefly wait
   * on one another; after that each call takes the lock-free branch.
   */
  @Override
  public DownloaderDao downloaderDao() {
    if (_downloaderDao != null) {
      return _downloaderDao;
    } else {
      synchronized(this) {
        if(_downloaderDao == null) {
          _downloaderDao = new DownloaderDaoImpl(this);
        }
        return _downloaderDao;
      }
    }
  }

  /**
   * The DAO is constructed with this database instance, so it shares the helper and invalidation
   * tracker set up above.
   */
  @Override
  public EpisodeDao episodeDao() {
    if (_episodeDao != null) {
      return _episodeDao;
    } else {
      synchronized(this) {
        if(_episodeDao == null) {
          _episodeDao = new EpisodeDaoImpl(this);
        }
        return _episodeDao;
      }
    }
  }

  /**
   * Same lazy pattern; the instance lives as long as this database object.
   */
  @Override
  public EpisodeWallDao episodeWallDao() {
    if (_episodeWallDao != null) {
      return _episodeWallDao;
    } else {
      synchronized(this) {
        if(_episodeWallDao == null) {
          _episodeWallDao = new EpisodeWallDaoImpl(this);
        }
        return _episodeWallDao;
      }
    }
  }

  /**
   * Returns the same GenreDaoImpl on every call after the first.
   */
  @Override
  public GenreDao genreDao() {
    if (_genreDao != null) {
      return _genreDao;
    } else {
      synchronized(this) {
        if(_genreDao == null) {
          _genreDao = new GenreDaoImpl(this);
        }
        return _genreDao;
      }
    }
  }

  /**
   * Same lazy pattern; the first call pays the construction cost, and later calls only read the
   * volatile field.
   */
  @Override
  public LeaderBoardDao leaderBoardDao() {
    if (_leaderBoardDao != null) {
      return _leaderBoardDao;
    } else {
      synchronized(this) {
        if(_leaderBoardDao == null) {
          _leaderBoardDao = new LeaderBoardDaoImpl(this);
        }
        return _leaderBoardDao;
      }
    }
  }

  /**
   * Same lazy pattern, returning one shared SeasonDaoImpl for the lifetime of this object.
   */
  @Override
  public SeasonDao seasonDao() {
    if (_seasonDao != null) {
      return _seasonDao;
    } else {
      synchronized(this) {
        if(_seasonDao == null) {
          _seasonDao = new SeasonDaoImpl(this);
        }
        return _seasonDao;
      }
    }
  }

  /**
   * Same lazy pattern, returning one shared TimerDaoImpl.
   */
  @Override
  public TimerDao timerDao() {
    if (_timerDao != null) {
      return _timerDao;
    } else {
      synchronized(this) {
        if(_timerDao == null) {
          _timerDao = new TimerDaoImpl(this);
        }
        return _timerDao;
      }
    }
  }

  /**
   * Same lazy pattern, returning one shared UpcomingDaoImpl.
   */
  @Override
  public UpcomingDao upcomingDao() {
    if (_upcomingDao != null) {
      return _upcomingDao;
    } else {
      synchronized(this) {
        if(_upcomingDao == null) {
          _upcomingDao = new UpcomingDaoImpl(this);
        }
        return _upcomingDao;
      }
    }
  }

  /**
   * Last of the ten accessors. Like the others, its instance is never reset, not even by
   * clearAllTables, which touches only table rows.
   */
  @Override
  public MiscDao miscDao() {
    if (_miscDao != null) {
      return _miscDao;
    } else {
      synchronized(this) {
        if(_miscDao == null) {
          _miscDao = new MiscDaoImpl(this);
        }
        return _miscDao;
      }
    }
  }
}
