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

import q4.o0_2;
import q4.u2_2;
import q4.x2_2;

import u4.h_2;

import y4.g_2;

public final class MyDatabase_Impl extends MyDatabase {
  public volatile PageDao noteDao;

  @Override
  public g_2 j(final o0_2 config) {
    final x2_2 _openCallback = new x2_2(config, new x2_2.a_2(1) {
      @Override
      public void a(final y4.f_2 _db) {
        // Column types and NOT NULL flags here must match the expected columns checked in g, or
        // the table check reports a mismatch.
        _db.u("CREATE TABLE IF NOT EXISTS `note_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `pathList` TEXT NOT NULL, `pathMusic` TEXT NOT NULL, `pathText` TEXT NOT NULL, `itemLock` TEXT NOT NULL, `transitionCodeId` INTEGER NOT NULL, `transitionName` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        _db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string is the same as the first string passed with this callback below. Keep the
        // two identical.
        _db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cdde4c25660cf9081e05cee2aa395ac0')");
      }

      @Override
      public void b(final y4.f_2 _db) {
        // The table is dropped before each registered callback's b runs.
        _db.u("DROP TABLE IF EXISTS `note_table`");
        if (MyDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MyDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(final y4.f_2 _db) {
        if (MyDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MyDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final y4.f_2 _db) {
        // The database is stored and A is called before any callback's c runs.
        MyDatabase_Impl.this.a = _db;
        MyDatabase_Impl.this.A(_db);
        final List<? extends u2_2.b_2> _callbacks = MyDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(final y4.f_2 _db) {
      }

      @Override
      public void f(final y4.f_2 _db) {
        u4.c_2.b(_db);
      }

      @Override
      public x2_2.b_2 g(final y4.f_2 _db) {
        // The capacity of 9 matches the nine expected columns.
        final HashMap<String, h_2.a_2> _columnsNoteTable = new HashMap<String, h_2.a_2>(9);
        _columnsNoteTable.put("id", new h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNoteTable.put("name", new h_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("pathList", new h_2.a_2("pathList", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("pathMusic", new h_2.a_2("pathMusic", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("pathText", new h_2.a_2("pathText", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("itemLock", new h_2.a_2("itemLock", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("transitionCodeId", new h_2.a_2("transitionCodeId", "INTEGER", true, 0, null, 1));
        _columnsNoteTable.put("transitionName", new h_2.a_2("transitionName", "TEXT", true, 0, null, 1));
        _columnsNoteTable.put("time", new h_2.a_2("time", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysNoteTable = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesNoteTable = new HashSet<h_2.d_2>(0);
        final h_2 _infoNoteTable = new h_2("note_table", _columnsNoteTable, _foreignKeysNoteTable, _indicesNoteTable);
        final h_2 _existingNoteTable = h_2.a(_db, "note_table");
        // Any difference in columns, foreign keys or indices makes this report failure, with both
        // descriptions in the message. The expected foreign-key and index sets are empty.
        if (! _infoNoteTable.equals(_existingNoteTable)) {
          return new x2_2.b_2(false, "note_table(com.app.slideshow.models.VideoSave).\n"
                  + " Expected:\n" + _infoNoteTable + "\n"
                  + " Found:\n" + _existingNoteTable);
        }
        return new x2_2.b_2(true, null);
      }
    }, "cdde4c25660cf9081e05cee2aa395ac0", "5cc1e299ea75e6c48a00c211d938e84d");
    final g_2.b_2 _sqliteConfig = g_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final g_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker i() {
    // There are no shadow or view tables. Only note_table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "note_table");
  }

  @Override
  public void f() {
    super.c();
    final y4.f_2 _db = super.p().getWritableDatabase();
    try {
      super.e();
      // K is reached only if the delete does not throw. k always runs in the finally block.
      _db.u("DELETE FROM `note_table`");
      super.K();
    } finally {
      super.k();
      // The checkpoint runs even when the delete failed. Only its side effect is wanted, so the
      // cursor is closed at once.
      _db.o1("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped whenever D1 returns true.
      if (!_db.D1()) {
        _db.u("VACUUM");
      }
    }
  }

  @Override
  public List<s4.b_2> l(
      @h.o0_2 final Map<Class<? extends s4.a_2>, s4.a_2> autoMigrationSpecsMap) {
    // There are no auto-migrations, so the list is empty.
    List<s4.b_2> _autoMigrations = Arrays.asList();
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends s4.a_2>> r() {
    final HashSet<Class<? extends s4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends s4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> s() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters PageDao_Impl requires are registered under PageDao.
    _typeConvertersMap.put(PageDao.class, PageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazily creates the DAO with double-checked locking.
  @Override
  public PageDao noteDao() {
    // Because noteDao is volatile, this unlocked read sees a fully built instance. The second
    // check under the lock stops two threads from each creating one.
    if (noteDao != null) {
      return noteDao;
    }
    synchronized (this) {
      if (noteDao == null) {
        noteDao = new PageDao_Impl(this);
      }
      return noteDao;
    }
  }
}
