/*
 * Implements a Room database holding a single table, note_table. createOpenHelper builds an open
 * callback that creates and drops the table, checks the live table against the expected columns,
 * and passes create, open and destructive-migration events to the registered callbacks.
 * createInvalidationTracker watches the same table. clearAllTables deletes every row, then
 * checkpoints and vacuums. noteDao lazily builds a single PageDao_Impl shared by all callers.
 */
package com.app.slideshow.local;

import androidx.room.InvalidationTracker;

import dao.PageDao;
import dao.PageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Volatile so that a thread taking the unlocked fast path in noteDao sees a fully constructed
   * DAO.
   */
  public volatile PageDao noteDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Room's Delegate takes the schema version, here 1.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the expected columns checked in onValidateSchema, or
        // the table check reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `note_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `pathList` TEXT NOT NULL, `pathMusic` TEXT NOT NULL, `pathText` TEXT NOT NULL, `itemLock` TEXT NOT NULL, `transitionCodeId` INTEGER NOT NULL, `transitionName` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one master row at id 42, so creating the tables again never adds
        // rows. RoomOpenHelper compares this stored hash with the identity hash passed after the
        // delegate when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cdde4c25660cf9081e05cee2aa395ac0')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // The table is dropped before each registered callback's onDestructiveMigration runs.
        _db.execSQL("DROP TABLE IF EXISTS `note_table`");
        // mCallbacks is null when no callbacks were registered, so it is checked before looping.
        if (MyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MyDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (MyDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MyDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before any callback's onOpen runs.
        MyDatabase_Impl.this.mDatabase = _db;
        // The tracker is set up from the live database, so it must run after mDatabase is stored
        // and before callbacks touch the tables.
        MyDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = MyDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Room's DBUtil removes its FTS sync triggers after a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine columns. In each Column the third argument marks NOT NULL,
        // and the fourth is the primary-key position: 1 for id alone and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsNoteTable = new HashMap<String, TableInfo.Column>(9);
        _columnsNoteTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNoteTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("pathList", new TableInfo.Column("pathList", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("pathMusic", new TableInfo.Column("pathMusic", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("pathText", new TableInfo.Column("pathText", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("itemLock", new TableInfo.Column("itemLock", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("transitionCodeId", new TableInfo.Column("transitionCodeId", "INTEGER", true, 0, null, 1));
        _columnsNoteTable.put("transitionName", new TableInfo.Column("transitionName", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoteTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoteTable = new TableInfo("note_table", _columnsNoteTable, _foreignKeysNoteTable, _indicesNoteTable);
        // TableInfo.read reads the columns, foreign keys and indices of the table on disk. equals
        // compares all three, so an extra index or a changed type fails validation.
        final TableInfo _existingNoteTable = TableInfo.read(_db, "note_table");
        if (! _infoNoteTable.equals(_existingNoteTable)) {
          // The failure message names the entity class and prints both the expected and the found
          // layout.
          return new RoomOpenHelper.ValidationResult(false, "note_table(com.app.slideshow.models.VideoSave).\n"
                  + " Expected:\n" + _infoNoteTable + "\n"
                  + " Found:\n" + _existingNoteTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cdde4c25660cf9081e05cee2aa395ac0", "5cc1e299ea75e6c48a00c211d938e84d");
    // The named database and the open callback go into a configuration, and the factory supplied
    // in config builds the helper from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so only changes to note_table reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "note_table");
  }

  @Override
  public void clearAllTables() {
    // This throws if called on the main thread, because the delete and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // setTransactionSuccessful is reached only if the delete does not throw. endTransaction always runs in the finally block.
      _db.execSQL("DELETE FROM `note_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file, and the returned cursor is
      // closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while a transaction is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list, so all schema changes depend on migrations supplied elsewhere.
    List<Migration> _autoMigrations = Arrays.asList();
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PageDao_Impl reports the type converters it needs, and Room checks these are supplied when
    // the database is built.
    _typeConvertersMap.put(PageDao.class, PageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazily creates the DAO with double-checked locking.
  @Override
  public PageDao noteDao() {
    // Fast path without locking once the DAO exists.
    if (noteDao != null) {
      return noteDao;
    }
    synchronized (this) {
      // The second check inside the lock makes two threads that both passed the first check build
      // only one instance.
      if (noteDao == null) {
        noteDao = new PageDao_Impl(this);
      }
      return noteDao;
    }
  }
}
