package com.lanrenor.platinumleague.database;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.h_2;

import videoupload.VideoUploadDao;
import videoupload.VideoUploadDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ElevDatabase_Impl extends ElevDatabase {
  private volatile VideoUploadDao videoUploadDao;

  @Override
  protected h_2 i(androidx.room.a_2 config) {
    // 11 is the schema version. The first hash after this callback must equal the identity hash
    // stored in room_master_table below.
    final g_2 _openCallback = new g_2(config, new g_2.b_2(11) {
      @Override
      public void a(l2.g_2 connection) {
        // contestantSlotId is the primary key, so there is at most one upload row per slot.
        // uploadUrl is the only nullable column.
        connection.v0("CREATE TABLE IF NOT EXISTS `video_upload` (`videoUri` TEXT NOT NULL, `contestantSlotId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `tournamentId` TEXT NOT NULL, `uploadUrl` TEXT, `uploaded` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `uploadUrlAlreadyFetched` INTEGER NOT NULL, PRIMARY KEY(`contestantSlotId`))");
        connection.v0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at one row, which holds the identity hash checked
        // on later opens.
        connection.v0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3eb02ed3df1031596ba0cf578f72311')");
      }

      @Override
      public void b(l2.g_2 connection) {
        // Drops the table, then runs each registered callback in order. h is null when no
        // callbacks exist.
        connection.v0("DROP TABLE IF EXISTS `video_upload`");
        if (ElevDatabase_Impl.this.h != null) {
          for (int i = 0, size = ElevDatabase_Impl.this.h.size(); i < size; i++) {
            ((RoomDatabase.b_2) ElevDatabase_Impl.this.h.get(i)).b(connection);
          }
        }
      }

      @Override
      public void c(l2.g_2 connection) {
        if (ElevDatabase_Impl.this.h != null) {
          for (int i = 0, size = ElevDatabase_Impl.this.h.size(); i < size; i++) {
            ((RoomDatabase.b_2) ElevDatabase_Impl.this.h.get(i)).a(connection);
          }
        }
      }

      @Override
      public void d(l2.g_2 connection) {
        // The connection is stored before x() runs and before the callbacks are told of the open.
        ElevDatabase_Impl.this.a = connection;
        ElevDatabase_Impl.this.x(connection);
        if (ElevDatabase_Impl.this.h != null) {
          for (int i = 0, size = ElevDatabase_Impl.this.h.size(); i < size; i++) {
            ((RoomDatabase.b_2) ElevDatabase_Impl.this.h.get(i)).c(connection);
          }
        }
      }

      @Override
      public void e(l2.g_2 connection) {
      }

      @Override
      public void f(l2.g_2 connection) {
        j2.b_2.a(connection);
      }

      @Override
      public g_2.c_2 g(l2.g_2 connection) {
        // In each column entry, true marks NOT NULL and the next number is the primary-key
        // position. For example, contestantSlotId is at position 1. These must match the CREATE
        // TABLE above exactly.
        final HashMap<String, j2.e_2.a_2> _columnsVideoUpload = new HashMap<String, j2.e_2.a_2>(8);
        _columnsVideoUpload.put("videoUri", new j2.e_2.a_2("videoUri", "TEXT", true, 0, null, 1));
        _columnsVideoUpload.put("contestantSlotId", new j2.e_2.a_2("contestantSlotId", "TEXT", true, 1, null, 1));
        _columnsVideoUpload.put("eventId", new j2.e_2.a_2("eventId", "TEXT", true, 0, null, 1));
        _columnsVideoUpload.put("tournamentId", new j2.e_2.a_2("tournamentId", "TEXT", true, 0, null, 1));
        _columnsVideoUpload.put("uploadUrl", new j2.e_2.a_2("uploadUrl", "TEXT", false, 0, null, 1));
        _columnsVideoUpload.put("uploaded", new j2.e_2.a_2("uploaded", "INTEGER", true, 0, null, 1));
        _columnsVideoUpload.put("timestamp", new j2.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsVideoUpload.put("uploadUrlAlreadyFetched", new j2.e_2.a_2("uploadUrlAlreadyFetched", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysVideoUpload = new HashSet<>(0);
        final HashSet _indicesVideoUpload = new HashSet<>(0);
        final j2.e_2 _infoVideoUpload = new j2.e_2("video_upload", _columnsVideoUpload, _foreignKeysVideoUpload, _indicesVideoUpload);
        final j2.e_2 _existingVideoUpload = j2.e_2.a(connection, "video_upload");
        // On a mismatch, both the expected and the found schema are returned rather than thrown,
        // leaving the caller to decide how to fail.
        if (!_infoVideoUpload.equals(_existingVideoUpload)) {
          return new g_2.c_2(false, "video_upload(com.lanrenor.platinumleague.database.VideoUploadEntity).\n"
                  + " Expected:\n" + _infoVideoUpload + "\n"
                  + " Found:\n" + _existingVideoUpload);
        }
        return new g_2.c_2(true, null);
      }
    }, "d3eb02ed3df1031596ba0cf578f72311", "1d53a88d64cad33cd75295100cff0763");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    return config.c.a(_sqliteConfig);
  }

  @Override
  protected androidx.room.d_2 h() {
    // There are no shadow tables and no views, and only video_upload is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.d_2(this, _shadowTablesMap, _viewTables, "video_upload");
  }

  @Override
  public List k(Map autoMigrationSpecsMap) {
    // No auto-migrations are declared, so this list and the spec set below are always empty.
    return new ArrayList<>();
  }

  @Override
  public Set q() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map r() {
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(VideoUploadDao.class, VideoUploadDaoImpl.getConverters());
    return _typeConvertersMap;
  }

  @Override
  public VideoUploadDao videoUploadDao() {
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
