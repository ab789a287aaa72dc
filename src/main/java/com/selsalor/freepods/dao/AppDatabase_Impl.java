/*
 * Implements the Room database: it creates and checks the single PodsDevice table, opens the
 * SQLite helper and hands out one shared data-access object. The RoomOpenHelper delegate supplies
 * the create, open and migration-check hooks, and the invalidation tracker watches only
 * PodsDevice. clearAllTables and the DAO share this database's transactions.
 */
package com.selsalor.freepods.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked read in podsDeviceDao sees an instance fully published by
   * another thread.
   */
  private volatile PodsDeviceDao _podsDeviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the hash written into room_master_table at create time is the same first
    // string passed after the delegate, which RoomOpenHelper compares on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `PodsDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pods_name` TEXT, `pods_address` TEXT, `pods_type` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7e93eeff66695eb72b69be3b5f433a10\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `PodsDevice`");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored first because the invalidation tracker set up on the next line works on this
        // database.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int size = AppDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int size = AppDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
        // Expected shape: id is INTEGER, not null and primary-key position 1; the three TEXT
        // columns are nullable and outside the key; there are no foreign keys or indices.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(4);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        hashMap.put("pods_name", new TableInfo.Column("pods_name", "TEXT", false, 0));
        hashMap.put("pods_address", new TableInfo.Column("pods_address", "TEXT", false, 0));
        hashMap.put("pods_type", new TableInfo.Column("pods_type", "TEXT", false, 0));
        TableInfo expected = new TableInfo("PodsDevice", hashMap,
            new HashSet<TableInfo.ForeignKey>(0),
            new HashSet<TableInfo.Index>(0));
        TableInfo found = TableInfo.read(db, "PodsDevice");
        // Any difference between this and the table on disk, such as a missing column or a changed
        // type, aborts the open with both descriptions in the message.
        if (!expected.equals(found)) {
          throw new IllegalStateException("Migration didn't properly handle PodsDevice(com.selsalor.freepods.entity.PodsDevice).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
      }
    }, "7e93eeff66695eb72b69be3b5f433a10", "8466a278a01949d90d67a20022b9399d");
    SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "PodsDevice");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes rows but keeps the table; SQLite does not reset the AUTOINCREMENT counter on
      // DELETE, so new ids keep rising.
      _db.execSQL("DELETE FROM `PodsDevice`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PodsDeviceDao podsDeviceDao() {
    PodsDeviceDao podsDeviceDao;
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock keeps two threads from each building one.
    if (this._podsDeviceDao != null) {
      return this._podsDeviceDao;
    }
    synchronized (this) {
      if (this._podsDeviceDao == null) {
        this._podsDeviceDao = new PodsDeviceDaoImpl(this);
      }
      podsDeviceDao = this._podsDeviceDao;
    }
    return podsDeviceDao;
  }
}
