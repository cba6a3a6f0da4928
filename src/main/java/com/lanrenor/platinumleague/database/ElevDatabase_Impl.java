package com.lanrenor.platinumleague.database;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.video.upload.VelteVelDao;
import videoupload.VideoUploadDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ElevDatabase_Impl extends ElevDatabase {
  private volatile VelteVelDao videoUploadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 11 is the schema version. The first hash after this callback must equal the identity hash
    // stored in room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase connection) {
        // contestantSlotId is the primary key, so there is at most one upload row per slot.
        // uploadUrl is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_upload` (`videoUri` TEXT NOT NULL, `contestantSlotId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `tournamentId` TEXT NOT NULL, `uploadUrl` TEXT, `uploaded` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `uploadUrlAlreadyFetched` INTEGER NOT NULL, PRIMARY KEY(`contestantSlotId`))");
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at one row, which holds the identity hash checked
        // on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3eb02ed3df1031596ba0cf578f72311')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase connection) {
        // Drops the table, then runs each registered callback in order. mCallbacks is null when no
        // callbacks exist.
        connection.execSQL("DROP TABLE IF EXISTS `video_upload`");
        if (ElevDatabase_Impl.this.mCallbacks != null) {
          for (int i = 0, size = ElevDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
            ((RoomDatabase.Callback) ElevDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(connection);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase connection) {
        if (ElevDatabase_Impl.this.mCallbacks != null) {
          for (int i = 0, size = ElevDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
            ((RoomDatabase.Callback) ElevDatabase_Impl.this.mCallbacks.get(i)).onCreate(connection);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase connection) {
        // The connection is stored before internalInitInvalidationTracker() runs and before the callbacks are told of the open.
        ElevDatabase_Impl.this.mDatabase = connection;
        ElevDatabase_Impl.this.internalInitInvalidationTracker(connection);
        if (ElevDatabase_Impl.this.mCallbacks != null) {
          for (int i = 0, size = ElevDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
            ((RoomDatabase.Callback) ElevDatabase_Impl.this.mCallbacks.get(i)).onOpen(connection);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase connection) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
        // In each column entry, true marks NOT NULL and the next number is the primary-key
        // position. For example, contestantSlotId is at position 1. These must match the CREATE
        // TABLE above exactly.
        final HashMap<String, TableInfo.Column> _columnsVideoUpload = new HashMap<String, TableInfo.Column>(8);
        _columnsVideoUpload.put("videoUri", new TableInfo.Column("videoUri", "TEXT", true, 0, null, 1));
        _columnsVideoUpload.put("contestantSlotId", new TableInfo.Column("contestantSlotId", "TEXT", true, 1, null, 1));
        _columnsVideoUpload.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, 1));
        _columnsVideoUpload.put("tournamentId", new TableInfo.Column("tournamentId", "TEXT", true, 0, null, 1));
        _columnsVideoUpload.put("uploadUrl", new TableInfo.Column("uploadUrl", "TEXT", false, 0, null, 1));
        _columnsVideoUpload.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, 1));
        _columnsVideoUpload.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsVideoUpload.put("uploadUrlAlreadyFetched", new TableInfo.Column("uploadUrlAlreadyFetched", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysVideoUpload = new HashSet<>(0);
        final HashSet _indicesVideoUpload = new HashSet<>(0);
        final TableInfo _infoVideoUpload = new TableInfo("video_upload", _columnsVideoUpload, _foreignKeysVideoUpload, _indicesVideoUpload);
        final TableInfo _existingVideoUpload = TableInfo.read(connection, "video_upload");
        // On a mismatch, both the expected and the found schema are returned rather than thrown,
        // leaving the caller to decide how to fail.
        if (!_infoVideoUpload.equals(_existingVideoUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "video_upload(com.lanrenor.platinumleague.database.VideoUploadEntity).\n"
                  + " Expected:\n" + _infoVideoUpload + "\n"
                  + " Found:\n" + _existingVideoUpload);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d3eb02ed3df1031596ba0cf578f72311", "1d53a88d64cad33cd75295100cff0763");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, and only video_upload is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_upload");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_upload`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecsMap) {
    // No auto-migrations are declared, so this list and the spec set below are always empty.
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(VelteVelDao.class, VideoUploadDaoImpl.getConverters());
    return _typeConvertersMap;
  }

  @Override
  public VelteVelDao velteVelDao() {
    // Lazy double-checked creation: the volatile field makes the built DAO visible to other
    // threads.
    if (videoUploadDao != null) {
      return videoUploadDao;
    } else {
      synchronized(this) {
        if(videoUploadDao == null) {
          videoUploadDao = new VideoUploadDaoImpl(this);
        }
        return videoUploadDao;
      }
    }
  }
}
