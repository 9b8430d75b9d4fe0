package com.norrovex.tube2019.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.b9;
import unnamed.d9;
import unnamed.e9;
import unnamed.y8;

/**
 * Lazily creates each DAO once per database instance and exposes the schema, validation and
 * invalidation setup for nine tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so the unlocked null check in its getter sees a fully built
   * instance published by another thread.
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

  @Override
  protected e9 createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version; raising it without a matching
    // migration sends RoomOpenHelper down its migration path, so any schema change here must
    // change this version.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(d9 _db) {
        // Every statement uses IF NOT EXISTS, so rerunning createAllTables on a partly built
        // database skips tables that already exist instead of throwing.
        _db.c("CREATE TABLE IF NOT EXISTS `anime` (`animeId` INTEGER NOT NULL, `subscribedUserId` INTEGER, `animeDub` INTEGER NOT NULL, `tmdbAnimeId` INTEGER, `title` TEXT, `alternativeTitles` TEXT, `image` TEXT, `imageTall` TEXT, `description` TEXT, `releaseDate` TEXT, `genres` TEXT, `animeTimestamp` TEXT, `animePopularity` INTEGER NOT NULL, PRIMARY KEY(`animeId`))");
        // The episodes column is NOT NULL TEXT, so season rows must always carry a value there,
        // even an empty one.
        _db.c("CREATE TABLE IF NOT EXISTS `season` (`seasonId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `seasonDub` INTEGER NOT NULL, `title` TEXT, `seasonNumber` INTEGER NOT NULL, `type` INTEGER, `image` TEXT, `description` TEXT, `seasonTimestamp` TEXT, `seasonReleaseDate` TEXT, `episodes` TEXT NOT NULL, PRIMARY KEY(`seasonId`))");
        // The _id column is AUTOINCREMENT, so ids are never reused after deletes; the real
        // identity of a row is videoId, enforced by the index below.
        _db.c("CREATE TABLE IF NOT EXISTS `episodes` (`watched` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `videoDub` INTEGER NOT NULL, `title` TEXT, `shareLink` TEXT, `description` TEXT, `image` TEXT, `duration` INTEGER NOT NULL, `releaseDate` TEXT, `videoTimestamp` TEXT, `viewers` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `likeCounter` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `subAltWrapperLinks` TEXT, `dubAltWrapperLinks` TEXT, `subLinksJson` TEXT, `dubLinksJson` TEXT, `cMediaId` INTEGER NOT NULL, `cMediaHDId` INTEGER NOT NULL, `cDubMediaId` INTEGER NOT NULL, `cDubMediaHDId` INTEGER NOT NULL, `fSubUrl` TEXT, `fDubUrl` TEXT, `apId` TEXT, `kaSubId` TEXT, `kaDubId` TEXT, `ultimaInfo` TEXT, `kwikId` TEXT, `hydraxSubId` TEXT, `hydraxDubId` TEXT, `khId` TEXT)");
        // The unique index rejects a second episodes row with the same videoId even though _id is
        // the primary key, so inserts need a conflict strategy or they fail on duplicate videos.
        _db.c("CREATE UNIQUE INDEX IF NOT EXISTS `index_episodes_videoId` ON `episodes` (`videoId`)");
        _db.c("CREATE TABLE IF NOT EXISTS `episodeswall` (`animeImage` TEXT, `animeTitle` TEXT, `watched` INTEGER NOT NULL, `type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `videoDub` INTEGER NOT NULL, `title` TEXT, `shareLink` TEXT, `description` TEXT, `image` TEXT, `duration` INTEGER NOT NULL, `releaseDate` TEXT, `videoTimestamp` TEXT, `viewers` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `likeCounter` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `subAltWrapperLinks` TEXT, `dubAltWrapperLinks` TEXT, `subLinksJson` TEXT, `dubLinksJson` TEXT, `cMediaId` INTEGER NOT NULL, `cMediaHDId` INTEGER NOT NULL, `cDubMediaId` INTEGER NOT NULL, `cDubMediaHDId` INTEGER NOT NULL, `fSubUrl` TEXT, `fDubUrl` TEXT, `apId` TEXT, `kaSubId` TEXT, `kaDubId` TEXT, `ultimaInfo` TEXT, `kwikId` TEXT, `hydraxSubId` TEXT, `hydraxDubId` TEXT, `khId` TEXT)");
        // Uniqueness is on the pair (videoId, type): the same video may appear once per type on
        // the wall, but not twice with the same type.
        _db.c("CREATE UNIQUE INDEX IF NOT EXISTS `index_episodeswall_videoId_type` ON `episodeswall` (`videoId`, `type`)");
        _db.c("CREATE TABLE IF NOT EXISTS `genre` (`genreId` INTEGER NOT NULL, `genreTitle` TEXT, PRIMARY KEY(`genreId`))");
        _db.c("CREATE TABLE IF NOT EXISTS `upcoming` (`upcomingVideoId` INTEGER NOT NULL, `isHighlight` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `upcomingVideoTitle` TEXT, `upcomingVideoDescription` TEXT, `episodeNumber` INTEGER NOT NULL, `animeImageTall` TEXT, `upcomingVideoType` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `releaseDate` TEXT, `upcomingVideoTimestamp` TEXT, `upcomingVideoImage` TEXT, `upcomingVideoLink` TEXT, `animeTitle` TEXT, `animeImage` TEXT, `headerText` TEXT, `currentHeaderItem` INTEGER NOT NULL, PRIMARY KEY(`upcomingVideoId`))");
        _db.c("CREATE TABLE IF NOT EXISTS `timer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sent` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `secs` TEXT, `video_type` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS `leaderboard` (`userId` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `coverImage` TEXT, `userType` INTEGER NOT NULL, `totalSeconds` TEXT, `totalVideos` TEXT, `userTimestamp` TEXT, PRIMARY KEY(`userId`))");
        // The primary key is id, not downloadId, so two rows may share a downloadId but never an
        // id.
        _db.c("CREATE TABLE IF NOT EXISTS `downloader` (`downloadId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `video_type` TEXT, `url` TEXT, `path` TEXT, `title` TEXT, `episode` TEXT, `fileName` TEXT, `quality` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The master table holds a single row because the insert below uses a fixed id with INSERT
        // OR REPLACE; reruns overwrite that row rather than adding another.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below; the open
        // path compares them, and a mismatch means the stored schema is not the one this class
        // expects.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09007d738fec47afde78ce7dc5babfef')");
      }

      @Override
      public void dropAllTables(d9 _db) {
        // Tables are dropped one by one with IF EXISTS so a database missing some of them still
        // clears without error; this list must match the tables created above.
        _db.c("DROP TABLE IF EXISTS `anime`");
        _db.c("DROP TABLE IF EXISTS `season`");
        _db.c("DROP TABLE IF EXISTS `episodes`");
        _db.c("DROP TABLE IF EXISTS `episodeswall`");
        _db.c("DROP TABLE IF EXISTS `genre`");
        _db.c("DROP TABLE IF EXISTS `upcoming`");
        _db.c("DROP TABLE IF EXISTS `timer`");
        _db.c("DROP TABLE IF EXISTS `leaderboard`");
        _db.c("DROP TABLE IF EXISTS `downloader`");
        // Callbacks run only after every table is gone, so they see an empty schema; a null
        // callback list is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file is first created, after createAllTables; a null callback list is
      // skipped.
      @Override
      protected void onCreate(d9 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after creation or migration.
      @Override
      public void onOpen(d9 _db) {
        // The database must be stored before the tracker is initialised, since the tracker and
        // later DAO calls work on this connection.
        mDatabase = _db;
        // The tracker is set up on every open, before user callbacks run, so any query a callback
        // issues is already tracked for invalidation.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(d9 _db) {
        // This runs before any migration step and does nothing on success; onPostMigrate is left
        // empty.
        y8.a(_db);
      }

      // Each table is checked in turn and the first mismatch returns at once with an
      // Expected/Found message, so later tables are not examined once one fails.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(d9 _db) {
        // The capacity matches the column count of the table, 13 for anime, so the map is filled
        // without resizing; keep both in step when columns change.
        final HashMap<String, b9.a> _columnsAnime = new HashMap<String, b9.a>(13);
        _columnsAnime.put("animeId", new b9.a("animeId", "INTEGER", true, 1, null, 1));
        _columnsAnime.put("subscribedUserId", new b9.a("subscribedUserId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("animeDub", new b9.a("animeDub", "INTEGER", true, 0, null, 1));
        _columnsAnime.put("tmdbAnimeId", new b9.a("tmdbAnimeId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("title", new b9.a("title", "TEXT", false, 0, null, 1));
        _columnsAnime.put("alternativeTitles", new b9.a("alternativeTitles", "TEXT", false, 0, null, 1));
        _columnsAnime.put("image", new b9.a("image", "TEXT", false, 0, null, 1));
        _columnsAnime.put("imageTall", new b9.a("imageTall", "TEXT", false, 0, null, 1));
        _columnsAnime.put("description", new b9.a("description", "TEXT", false, 0, null, 1));
        _columnsAnime.put("releaseDate", new b9.a("releaseDate", "TEXT", false, 0, null, 1));
        _columnsAnime.put("genres", new b9.a("genres", "TEXT", false, 0, null, 1));
        _columnsAnime.put("animeTimestamp", new b9.a("animeTimestamp", "TEXT", false, 0, null, 1));
        _columnsAnime.put("animePopularity", new b9.a("animePopularity", "INTEGER", true, 0, null, 1));
        final HashSet<b9.b> _foreignKeysAnime = new HashSet<b9.b>(0);
        final HashSet<b9.d> _indicesAnime = new HashSet<b9.d>(0);
        final b9 _infoAnime = new b9("anime", _columnsAnime, _foreignKeysAnime, _indicesAnime);
        // The expected description is compared with one read back from _db by table name; any
        // difference in columns, nullability, keys or indices fails validation.
        final b9 _existingAnime = b9.a(_db, "anime");
        if (!_infoAnime.equals(_existingAnime)) {
          // The message names the table and its model class so a failed open points straight at
          // the entity whose schema drifted.
          return new RoomOpenHelper.ValidationResult(false, "anime(com.norrovex.tube2019.model.AnimeModel).\n"
                  + " Expected:\n" + _infoAnime + "\n"
                  + " Found:\n" + _existingAnime);
        }
        final HashMap<String, b9.a> _columnsSeason = new HashMap<String, b9.a>(11);
        _columnsSeason.put("seasonId", new b9.a("seasonId", "INTEGER", true, 1, null, 1));
        _columnsSeason.put("animeId", new b9.a("animeId", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("seasonDub", new b9.a("seasonDub", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("title", new b9.a("title", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonNumber", new b9.a("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("type", new b9.a("type", "INTEGER", false, 0, null, 1));
        _columnsSeason.put("image", new b9.a("image", "TEXT", false, 0, null, 1));
        _columnsSeason.put("description", new b9.a("description", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonTimestamp", new b9.a("seasonTimestamp", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonReleaseDate", new b9.a("seasonReleaseDate", "TEXT", false, 0, null, 1));
        _columnsSeason.put("episodes", new b9.a("episodes", "TEXT", true, 0, null, 1));
        final HashSet<b9.b> _foreignKeysSeason = new HashSet<b9.b>(0);
        final HashSet<b9.d> _indicesSeason = new HashSet<b9.d>(0);
        final b9 _infoSeason = new b9("season", _columnsSeason, _foreignKeysSeason, _indicesSeason);
        final b9 _existingSeason = b9.a(_db, "season");
        if (!_infoSeason.equals(_existingSeason)) {
          return new RoomOpenHelper.ValidationResult(false, "season(com.norrovex.tube2019.model.SeasonModel).\n"
                  + " Expected:\n" + _infoSeason + "\n"
                  + " Found:\n" + _existingSeason);
        }
        // This table has 36 columns; the count passed as capacity should follow the CREATE
        // statement above.
        final HashMap<String, b9.a> _columnsEpisodes = new HashMap<String, b9.a>(36);
        _columnsEpisodes.put("watched", new b9.a("watched", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("_id", new b9.a("_id", "INTEGER", true, 1, null, 1));
        _columnsEpisodes.put("videoId", new b9.a("videoId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("animeId", new b9.a("animeId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoDub", new b9.a("videoDub", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("title", new b9.a("title", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("shareLink", new b9.a("shareLink", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("description", new b9.a("description", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("image", new b9.a("image", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("duration", new b9.a("duration", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("releaseDate", new b9.a("releaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoTimestamp", new b9.a("videoTimestamp", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("viewers", new b9.a("viewers", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("episode", new b9.a("episode", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonId", new b9.a("seasonId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("likeCounter", new b9.a("likeCounter", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonNumber", new b9.a("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonType", new b9.a("seasonType", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("subAltWrapperLinks", new b9.a("subAltWrapperLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubAltWrapperLinks", new b9.a("dubAltWrapperLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("subLinksJson", new b9.a("subLinksJson", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubLinksJson", new b9.a("dubLinksJson", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("cMediaId", new b9.a("cMediaId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("cMediaHDId", new b9.a("cMediaHDId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("cDubMediaId", new b9.a("cDubMediaId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("cDubMediaHDId", new b9.a("cDubMediaHDId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("fSubUrl", new b9.a("fSubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("fDubUrl", new b9.a("fDubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("apId", new b9.a("apId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kaSubId", new b9.a("kaSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kaDubId", new b9.a("kaDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("ultimaInfo", new b9.a("ultimaInfo", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kwikId", new b9.a("kwikId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("hydraxSubId", new b9.a("hydraxSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("hydraxDubId", new b9.a("hydraxDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("khId", new b9.a("khId", "TEXT", false, 0, null, 1));
        final HashSet<b9.b> _foreignKeysEpisodes = new HashSet<b9.b>(0);
        final HashSet<b9.d> _indicesEpisodes = new HashSet<b9.d>(1);
        // The index name, uniqueness flag and column list must match the CREATE UNIQUE INDEX
        // statement exactly, or validation fails on a database that was created correctly.
        _indicesEpisodes.add(new b9.d("index_episodes_videoId", true, Arrays.asList("videoId")));
        final b9 _infoEpisodes = new b9("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final b9 _existingEpisodes = b9.a(_db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes(com.norrovex.tube2019.model.EpisodeModel).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        // Episodeswall repeats every episodes column and adds animeImage, animeTitle and type, 39
        // in all; a column added to one table usually needs adding to both.
        final HashMap<String, b9.a> _columnsEpisodeswall = new HashMap<String, b9.a>(39);
        _columnsEpisodeswall.put("animeImage", new b9.a("animeImage", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("animeTitle", new b9.a("animeTitle", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("watched", new b9.a("watched", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("type", new b9.a("type", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("_id", new b9.a("_id", "INTEGER", true, 1, null, 1));
        _columnsEpisodeswall.put("videoId", new b9.a("videoId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("animeId", new b9.a("animeId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoDub", new b9.a("videoDub", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("title", new b9.a("title", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("shareLink", new b9.a("shareLink", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("description", new b9.a("description", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("image", new b9.a("image", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("duration", new b9.a("duration", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("releaseDate", new b9.a("releaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoTimestamp", new b9.a("videoTimestamp", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("viewers", new b9.a("viewers", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("episode", new b9.a("episode", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonId", new b9.a("seasonId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("likeCounter", new b9.a("likeCounter", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonNumber", new b9.a("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonType", new b9.a("seasonType", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("subAltWrapperLinks", new b9.a("subAltWrapperLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubAltWrapperLinks", new b9.a("dubAltWrapperLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("subLinksJson", new b9.a("subLinksJson", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubLinksJson", new b9.a("dubLinksJson", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("cMediaId", new b9.a("cMediaId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("cMediaHDId", new b9.a("cMediaHDId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("cDubMediaId", new b9.a("cDubMediaId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("cDubMediaHDId", new b9.a("cDubMediaHDId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("fSubUrl", new b9.a("fSubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("fDubUrl", new b9.a("fDubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("apId", new b9.a("apId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kaSubId", new b9.a("kaSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kaDubId", new b9.a("kaDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("ultimaInfo", new b9.a("ultimaInfo", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kwikId", new b9.a("kwikId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("hydraxSubId", new b9.a("hydraxSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("hydraxDubId", new b9.a("hydraxDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("khId", new b9.a("khId", "TEXT", false, 0, null, 1));
        final HashSet<b9.b> _foreignKeysEpisodeswall = new HashSet<b9.b>(0);
        final HashSet<b9.d> _indicesEpisodeswall = new HashSet<b9.d>(1);
        // Column order in the list matters: (videoId, type) here must match the order in the index
        // statement.
        _indicesEpisodeswall.add(new b9.d("index_episodeswall_videoId_type", true, Arrays.asList("videoId", "type")));
        final b9 _infoEpisodeswall = new b9("episodeswall", _columnsEpisodeswall, _foreignKeysEpisodeswall, _indicesEpisodeswall);
        final b9 _existingEpisodeswall = b9.a(_db, "episodeswall");
        if (!_infoEpisodeswall.equals(_existingEpisodeswall)) {
          return new RoomOpenHelper.ValidationResult(false, "episodeswall(com.norrovex.tube2019.model.EpisodeWallModel).\n"
                  + " Expected:\n" + _infoEpisodeswall + "\n"
                  + " Found:\n" + _existingEpisodeswall);
        }
        final HashMap<String, b9.a> _columnsGenre = new HashMap<String, b9.a>(2);
        _columnsGenre.put("genreId", new b9.a("genreId", "INTEGER", true, 1, null, 1));
        _columnsGenre.put("genreTitle", new b9.a("genreTitle", "TEXT", false, 0, null, 1));
        final HashSet<b9.b> _foreignKeysGenre = new HashSet<b9.b>(0);
        final HashSet<b9.d> _indicesGenre = new HashSet<b9.d>(0);
        final b9 _infoGenre = new b9("genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final b9 _existingGenre = b9.a(_db, "genre");
        if (!_infoGenre.equals(_existingGenre)) {
          return new RoomOpenHelper.ValidationResult(false, "genre(com.norrovex.tube2019.model.GenreListModel).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        final HashMap<String, b9.a> _columnsUpcoming = new HashMap<String, b9.a>(18);
        _columnsUpcoming.put("upcomingVideoId", new b9.a("upcomingVideoId", "INTEGER", true, 1, null, 1));
        _columnsUpcoming.put("isHighlight", new b9.a("isHighlight", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("animeId", new b9.a("animeId", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoTitle", new b9.a("upcomingVideoTitle", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoDescription", new b9.a("upcomingVideoDescription", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("episodeNumber", new b9.a("episodeNumber", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("animeImageTall", new b9.a("animeImageTall", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoType", new b9.a("upcomingVideoType", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("seasonNumber", new b9.a("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("seasonType", new b9.a("seasonType", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("releaseDate", new b9.a("releaseDate", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoTimestamp", new b9.a("upcomingVideoTimestamp", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoImage", new b9.a("upcomingVideoImage", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoLink", new b9.a("upcomingVideoLink", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("animeTitle", new b9.a("animeTitle", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("animeImage", new b9.a("animeImage", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("headerText", new b9.a("headerText", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("currentHeaderItem", new b9.a("currentHeaderItem", "INTEGER", true, 0, null, 1));
        final HashSet<b9.b> _foreignKeysUpcoming = new HashSet<b9.b>(0);
        final HashSet<b9.d> _indicesUpcoming = new HashSet<b9.d>(0);
        final b9 _infoUpcoming = new b9("upcoming", _columnsUpcoming, _foreignKeysUpcoming, _indicesUpcoming);
        final b9 _existingUpcoming = b9.a(_db, "upcoming");
        if (!_infoUpcoming.equals(_existingUpcoming)) {
          return new RoomOpenHelper.ValidationResult(false, "upcoming(com.norrovex.tube2019.model.UpcomingModel).\n"
                  + " Expected:\n" + _infoUpcoming + "\n"
                  + " Found:\n" + _existingUpcoming);
        }
        // The timer table keeps only an AUTOINCREMENT id as key, so repeated entries for one
        // videoId are allowed.
        final HashMap<String, b9.a> _columnsTimer = new HashMap<String, b9.a>(5);
        _columnsTimer.put("id", new b9.a("id", "INTEGER", true, 1, null, 1));
        _columnsTimer.put("sent", new b9.a("sent", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("videoId", new b9.a("videoId", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("secs", new b9.a("secs", "TEXT", false, 0, null, 1));
        _columnsTimer.put("video_type", new b9.a("video_type", "TEXT", false, 0, null, 1));
        final HashSet<b9.b> _foreignKeysTimer = new HashSet<b9.b>(0);
        final HashSet<b9.d> _indicesTimer = new HashSet<b9.d>(0);
        final b9 _infoTimer = new b9("timer", _columnsTimer, _foreignKeysTimer, _indicesTimer);
        final b9 _existingTimer = b9.a(_db, "timer");
        if (!_infoTimer.equals(_existingTimer)) {
          return new RoomOpenHelper.ValidationResult(false, "timer(com.norrovex.tube2019.model.TimerModel).\n"
                  + " Expected:\n" + _infoTimer + "\n"
                  + " Found:\n" + _existingTimer);
        }
        final HashMap<String, b9.a> _columnsLeaderboard = new HashMap<String, b9.a>(8);
        _columnsLeaderboard.put("userId", new b9.a("userId", "INTEGER", true, 1, null, 1));
        _columnsLeaderboard.put("name", new b9.a("name", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("image", new b9.a("image", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("coverImage", new b9.a("coverImage", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("userType", new b9.a("userType", "INTEGER", true, 0, null, 1));
        _columnsLeaderboard.put("totalSeconds", new b9.a("totalSeconds", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("totalVideos", new b9.a("totalVideos", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("userTimestamp", new b9.a("userTimestamp", "TEXT", false, 0, null, 1));
        final HashSet<b9.b> _foreignKeysLeaderboard = new HashSet<b9.b>(0);
        final HashSet<b9.d> _indicesLeaderboard = new HashSet<b9.d>(0);
        final b9 _infoLeaderboard = new b9("leaderboard", _columnsLeaderboard, _foreignKeysLeaderboard, _indicesLeaderboard);
        final b9 _existingLeaderboard = b9.a(_db, "leaderboard");
        if (!_infoLeaderboard.equals(_existingLeaderboard)) {
          return new RoomOpenHelper.ValidationResult(false, "leaderboard(com.norrovex.tube2019.model.LeaderBoardModel).\n"
                  + " Expected:\n" + _infoLeaderboard + "\n"
                  + " Found:\n" + _existingLeaderboard);
        }
        // Only id is declared the primary key here, matching PRIMARY KEY(`id`) in the CREATE
        // statement; downloadId is a plain NOT NULL column.
        final HashMap<String, b9.a> _columnsDownloader = new HashMap<String, b9.a>(9);
        _columnsDownloader.put("downloadId", new b9.a("downloadId", "INTEGER", true, 0, null, 1));
        _columnsDownloader.put("id", new b9.a("id", "INTEGER", true, 1, null, 1));
        _columnsDownloader.put("video_type", new b9.a("video_type", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("url", new b9.a("url", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("path", new b9.a("path", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("title", new b9.a("title", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("episode", new b9.a("episode", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("fileName", new b9.a("fileName", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("quality", new b9.a("quality", "INTEGER", true, 0, null, 1));
        final HashSet<b9.b> _foreignKeysDownloader = new HashSet<b9.b>(0);
        final HashSet<b9.d> _indicesDownloader = new HashSet<b9.d>(0);
        final b9 _infoDownloader = new b9("downloader", _columnsDownloader, _foreignKeysDownloader, _indicesDownloader);
        final b9 _existingDownloader = b9.a(_db, "downloader");
        if (!_infoDownloader.equals(_existingDownloader)) {
          return new RoomOpenHelper.ValidationResult(false, "downloader(com.norrovex.tube2019.model.DownloaderModel).\n"
                  + " Expected:\n" + _infoDownloader + "\n"
                  + " Found:\n" + _existingDownloader);
        }
        // Reaching this line means all nine tables matched; a null message is passed because there
        // is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(d9 _db) {
      }
    }, "09007d738fec47afde78ce7dc5babfef", "47de5460b50855b83101a33951b99283");
    // The open helper built above is handed to the configured factory together with the database
    // name, so the delegate's callbacks drive table creation, migration and validation for that
    // file.
    final e9.b.a _sqliteConfigBuilder = e9.b.a(configuration.context);
    _sqliteConfigBuilder.a(configuration.name);
    _sqliteConfigBuilder.a(_openHelper);
    final e9.b _sqliteConfig = _sqliteConfigBuilder.a();
    final e9 _helper = configuration.sqliteOpenHelperFactory.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist, so both maps are empty and the tracker watches only the
    // nine tables listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This table list must name every table created above; a table left out here never triggers
    // invalidation for observers that query it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "anime","season","episodes","episodeswall","genre","upcoming","timer","leaderboard","downloader");
  }

  /**
   * Double-checked locking: the fast path returns without locking once set; the second check
   * inside the lock stops two threads each creating an instance.
   */
  @Override
  public AnimeDao animeDao() {
    // A non-null value here is final for the life of this object, since the getters never reset
    // it.
    if (_animeDao != null) {
      return _animeDao;
    } else {
      synchronized(this) {
        if(_animeDao == null) {
          _animeDao = new AnimeDaoImpl(this);
        }
        // Returning inside the lock guarantees the caller gets the same instance every other
        // caller sees.
        return _animeDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as animeDao; every DAO shares the lock on this database
   * object, so first creations are serialised across all DAOs.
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
   * Created once and shared; callers on any thread receive the same instance.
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
   * Created once and shared; callers on any thread receive the same instance.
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
   * Created once and shared; callers on any thread receive the same instance.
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
   * Created once and shared; callers on any thread receive the same instance.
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
   * Created once and shared; callers on any thread receive the same instance.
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
   * Created once and shared; callers on any thread receive the same instance.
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
   * Created once and shared; callers on any thread receive the same instance.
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
}
