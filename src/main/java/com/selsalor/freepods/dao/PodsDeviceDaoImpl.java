package com.selsalor.freepods.dao;

import O00000oO.O0000o0O.O00000o0;
import O00000oO.O0000o0O.O00000oo_2;
import O00000oO.O0000o0O.O0000Oo0_2;
import O00000oO.O0000o0O.O0000Oo_2;

import android.database.Cursor;

import com.selsalor.freepods.entity.PodsDevice;

@SuppressWarnings("unchecked")
public final class PodsDeviceDaoImpl implements PodsDeviceDao {
  private final O00000oo_2 database;

  private final O00000o0 insertionAdapter;

  private final O00000oO.O0000o0O.O00000Oo updateAdapter;

  private final O0000Oo_2 updateTypeStatement;

  public PodsDeviceDaoImpl(O00000oo_2 __db) {
    this.database = __db;
    this.insertionAdapter = new O00000o0<PodsDevice>(__db) {
      @Override
      public String O00000o0() {
        // nullif(?, 0) turns id 0 into NULL so AUTOINCREMENT assigns the next id; for example, a
        // new device with id 0 is stored with a fresh id. OR ABORT makes a conflict fail the
        // statement.
        return "INSERT OR ABORT INTO `PodsDevice`(`id`,`pods_name`,`pods_address`,`pods_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void O000000o(O00000oO.O0000o0o.O000000o.O00000oo_2 stmt, PodsDevice value) {
        // The id is bound as a number and never as NULL. The other columns bind NULL when their
        // getter returns null.
        stmt.O000000o(1, value.getId());
        if (value.getPodsName() == null) {
          stmt.O000000o(2);
        } else {
          stmt.O000000o(2, value.getPodsName());
        }
        if (value.getPodsAddress() == null) {
          stmt.O000000o(3);
        } else {
          stmt.O000000o(3, value.getPodsAddress());
        }
        if (value.getPodsType() == null) {
          stmt.O000000o(4);
        } else {
          stmt.O000000o(4, value.getPodsType());
        }
      }
    };
    new O00000oO.O0000o0O.O00000Oo<PodsDevice>(__db) {
      @Override
      public String O00000o0() {
        return "DELETE FROM `PodsDevice` WHERE `id` = ?";
      }

      @Override
      public void O000000o(O00000oO.O0000o0o.O000000o.O00000oo_2 stmt, PodsDevice value) {
        stmt.O000000o(1, value.getId());
      }
    }
    ;
    this.updateAdapter = new O00000oO.O0000o0O.O00000Oo<PodsDevice>(__db) {
      @Override
      public String O00000o0() {
        // The id is both set and matched with the same getId value, so a row's id never changes
        // here.
        return "UPDATE OR ABORT `PodsDevice` SET `id` = ?,`pods_name` = ?,`pods_address` = ?,`pods_type` = ? WHERE `id` = ?";
      }

      @Override
      public void O000000o(O00000oO.O0000o0o.O000000o.O00000oo_2 stmt, PodsDevice value) {
        stmt.O000000o(1, value.getId());
        if (value.getPodsName() == null) {
          stmt.O000000o(2);
        } else {
          stmt.O000000o(2, value.getPodsName());
        }
        if (value.getPodsAddress() == null) {
          stmt.O000000o(3);
        } else {
          stmt.O000000o(3, value.getPodsAddress());
        }
        if (value.getPodsType() == null) {
          stmt.O000000o(4);
        } else {
          stmt.O000000o(4, value.getPodsType());
        }
        stmt.O000000o(5, value.getId());
      }
    };
    this.updateTypeStatement = new O0000Oo_2(__db) {
      @Override
      public String O00000o0() {
        // SQLite's LIKE ignores ASCII case, and % or _ in the address act as wildcards, so several
        // rows may change.
        return "UPDATE podsdevice SET pods_type =? WHERE pods_address LIKE ? ";
      }
    };
  }

  @Override
  public PodsDevice findByAddress(String podsAddress) {
    // A null address binds NULL, and LIKE NULL matches no row.
    O0000Oo0_2 _statement = O0000Oo0_2.O00000Oo("SELECT * FROM podsdevice WHERE pods_address LIKE ?", 1);
    if (podsAddress == null) {
      _statement.O000000o(1);
    } else {
      _statement.O000000o(1, podsAddress);
    }
    Cursor _cursor = this.database.O000000o(_statement);
    try {
      int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      int _cursorIndexOfPodsName = _cursor.getColumnIndexOrThrow("pods_name");
      int _cursorIndexOfPodsAddress = _cursor.getColumnIndexOrThrow("pods_address");
      int _cursorIndexOfPodsType = _cursor.getColumnIndexOrThrow("pods_type");
      PodsDevice _result = null;
      // Only the first matching row is read. When nothing matches, null is returned.
      if (_cursor.moveToFirst()) {
        String _tmpPodsName;
        _tmpPodsName = _cursor.getString(_cursorIndexOfPodsName);
        String _tmpPodsAddress;
        _tmpPodsAddress = _cursor.getString(_cursorIndexOfPodsAddress);
        String _tmpPodsType;
        _tmpPodsType = _cursor.getString(_cursorIndexOfPodsType);
        _result = new PodsDevice(_tmpPodsName, _tmpPodsAddress, _tmpPodsType);
        // The id is set separately because the constructor takes none.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      }
      return _result;
    } finally {
      // These run even when getColumnIndexOrThrow throws IllegalArgumentException for a missing
      // column.
      _cursor.close();
      _statement.O00000Oo();
    }
  }

  @Override
  public void insert(PodsDevice... podsDevice) {
    // If any row throws, O0000Oo is skipped and control goes straight to the call in finally.
    this.database.O00000Oo();
    try {
      this.insertionAdapter.O000000o(podsDevice);
      this.database.O0000Oo();
    } finally {
      this.database.O00000o();
    }
  }

  @Override
  public void update(PodsDevice... podsDevice) {
    // The whole batch sits between the same three calls as insert.
    this.database.O00000Oo();
    try {
      this.updateAdapter.O000000o(podsDevice);
      this.database.O0000Oo();
    } finally {
      this.database.O00000o();
    }
  }

  @Override
  public void updateTypeByAddress(String podsType, String address) {
    // The statement is borrowed here and handed back in finally, after the closing database call.
    final O00000oO.O0000o0o.O000000o.O00000oo_2 _stmt = this.updateTypeStatement.O000000o();
    this.database.O00000Oo();
    try {
      if (podsType == null) {
        _stmt.O000000o(1);
      } else {
        _stmt.O000000o(1, podsType);
      }
      if (address == null) {
        _stmt.O000000o(2);
      } else {
        _stmt.O000000o(2, address);
      }
      _stmt.O0000OOo();
      this.database.O0000Oo();
    } finally {
      this.database.O00000o();
      this.updateTypeStatement.O000000o(_stmt);
    }
  }
}
