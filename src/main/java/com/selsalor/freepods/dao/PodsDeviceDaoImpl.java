/*
 * Runs the PodsDevice queries on a Room database: each write opens a transaction on that database
 * and commits only if every statement succeeds, and the lookup reads at most one row. The insert
 * and update adapters bind an entity's four fields, writing SQL NULL for null strings, while
 * updateTypeByAddress reuses one shared compiled statement that must be acquired and released
 * around each call.
 */
package com.selsalor.freepods.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.selsalor.freepods.entity.PodsDevice;

@SuppressWarnings("unchecked")
public final class PodsDeviceDaoImpl implements PodsDeviceDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement updateTypeStatement;

  public PodsDeviceDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The id is bound through nullif, so an entity with id 0 is inserted with NULL and
    // AUTOINCREMENT assigns the next id; a non-zero id is used as given, and a duplicate one
    // aborts with a constraint error.
    this.insertionAdapter = new EntityInsertionAdapter<PodsDevice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PodsDevice`(`id`,`pods_name`,`pods_address`,`pods_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodsDevice value) {
        stmt.bindLong(1, value.getId());
        if (value.getPodsName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPodsName());
        }
        if (value.getPodsAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPodsAddress());
        }
        if (value.getPodsType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPodsType());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<PodsDevice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PodsDevice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodsDevice value) {
        stmt.bindLong(1, value.getId());
      }
    }
    ;
    // Matches the row by the entity's id, bound at both 1 and 5, and rewrites every column; an id
    // with no row changes nothing and raises no error.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PodsDevice>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PodsDevice` SET `id` = ?,`pods_name` = ?,`pods_address` = ?,`pods_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodsDevice value) {
        stmt.bindLong(1, value.getId());
        if (value.getPodsName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPodsName());
        }
        if (value.getPodsAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPodsAddress());
        }
        if (value.getPodsType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPodsType());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.updateTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats % and _ in the address as wildcards and, in SQLite, ignores ASCII case, so
        // one call may update several rows.
        return "UPDATE podsdevice SET pods_type =? WHERE pods_address LIKE ? ";
      }
    };
  }

  @Override
  public PodsDevice findByAddress(String podsAddress) {
    // Pooled query with one argument, returned to the pool in finally after the cursor is closed.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM podsdevice WHERE pods_address LIKE ?", 1);
    if (podsAddress == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, podsAddress);
    }
    Cursor _cursor = this.database.query(_statement);
    try {
      // Throws if the result lacks any of the four expected columns.
      int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      int _cursorIndexOfPodsName = _cursor.getColumnIndexOrThrow("pods_name");
      int _cursorIndexOfPodsAddress = _cursor.getColumnIndexOrThrow("pods_address");
      int _cursorIndexOfPodsType = _cursor.getColumnIndexOrThrow("pods_type");
      PodsDevice _result = null;
      // Only the first matching row is read; with no match the method returns null.
      if (_cursor.moveToFirst()) {
        String _tmpPodsName;
        _tmpPodsName = _cursor.getString(_cursorIndexOfPodsName);
        String _tmpPodsAddress;
        _tmpPodsAddress = _cursor.getString(_cursorIndexOfPodsAddress);
        String _tmpPodsType;
        _tmpPodsType = _cursor.getString(_cursorIndexOfPodsType);
        // The constructor takes only the three strings, so the id is set afterwards.
        _result = new PodsDevice(_tmpPodsName, _tmpPodsAddress, _tmpPodsType);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(PodsDevice... podsDevice) {
    // If any row throws, setTransactionSuccessful is skipped and control goes straight to the call in finally.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(podsDevice);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(PodsDevice... podsDevice) {
    this.database.beginTransaction();
    try {
      // Each entity is updated in turn inside this one transaction, so a failure on any of them
      // rolls back the earlier ones.
      this.updateAdapter.handleMultiple(podsDevice);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateTypeByAddress(String podsType, String address) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is free for the next caller even when the update throws.
    final SupportSQLiteStatement _stmt = this.updateTypeStatement.acquire();
    this.database.beginTransaction();
    try {
      if (podsType == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, podsType);
      }
      if (address == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, address);
      }
      // Runs the update; its changed-row count is not passed back to the caller.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateTypeStatement.release(_stmt);
    }
  }
}
