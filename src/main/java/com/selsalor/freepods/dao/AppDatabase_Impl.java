package com.selsalor.freepods.dao;

import O00000oO.O0000o0O.O00000oo_2;
import O00000oO.O0000o0O.O0000OOo_2;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so the unlocked read in podsDeviceDao sees a fully built instance.
   */
  private volatile PodsDeviceDao _podsDeviceDao;

  @Override
  protected O00000oO.O0000o0o.O000000o.O00000o0 O000000o(O00000oO.O0000o0O.O000000o configuration) {
    // This is schema version 1. The hash inserted below must equal the first string passed at the
    // end of this constructor, so a schema change needs both updated.
    final O0000OOo_2 _openCallback = new O0000OOo_2(configuration, new O0000OOo_2.O000000o(1) {
      @Override
      public void O000000o(O00000oO.O0000o0o.O000000o.O00000Oo db) {
        // IF NOT EXISTS makes running this on an existing file harmless.
        db.O00000Oo("CREATE TABLE IF NOT EXISTS `PodsDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pods_name` TEXT, `pods_address` TEXT, `pods_type` TEXT)");
        db.O00000Oo("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.O00000Oo("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7e93eeff66695eb72b69be3b5f433a10\")");
      }

      @Override
      public void O00000Oo(O00000oO.O0000o0o.O000000o.O00000Oo db) {
        // This removes every stored device.
        db.O00000Oo("DROP TABLE IF EXISTS `PodsDevice`");
      }

      @Override
      public void O00000o(O00000oO.O0000o0o.O000000o.O00000Oo db) {
        // The handle is stored before the registered callbacks run.
        AppDatabase_Impl.this.O000000o_4 = db;
        AppDatabase_Impl.this.O000000o(db);
        // The list is null when no callbacks were registered; the same guard appears below.
        if (AppDatabase_Impl.this.O0000O0o != null) {
          int size = AppDatabase_Impl.this.O0000O0o.size();
          for (int i = 0; i < size; i++) {
            ((O00000oo_2.O00000Oo) AppDatabase_Impl.this.O0000O0o.get(i)).O00000Oo(db);
          }
        }
      }

      @Override
      protected void O00000o0(O00000oO.O0000o0o.O000000o.O00000Oo db) {
        if (AppDatabase_Impl.this.O0000O0o != null) {
          int size = AppDatabase_Impl.this.O0000O0o.size();
          for (int i = 0; i < size; i++) {
            ((O00000oo_2.O00000Oo) AppDatabase_Impl.this.O0000O0o.get(i)).O000000o(db);
          }
        }
      }

      @Override
      protected void O00000oO(O00000oO.O0000o0o.O000000o.O00000Oo db) {
        // These entries must agree with the CREATE TABLE above. Any mismatch makes the equals
        // check below throw IllegalStateException.
        HashMap<String, O00000oO.O0000o0O.O0000Ooo.O000000o.O000000o_2> hashMap = new HashMap<>(4);
        hashMap.put("id", new O00000oO.O0000o0O.O0000Ooo.O000000o.O000000o_2("id", "INTEGER", true, 1));
        hashMap.put("pods_name", new O00000oO.O0000o0O.O0000Ooo.O000000o.O000000o_2("pods_name", "TEXT", false, 0));
        hashMap.put("pods_address", new O00000oO.O0000o0O.O0000Ooo.O000000o.O000000o_2("pods_address", "TEXT", false, 0));
        hashMap.put("pods_type", new O00000oO.O0000o0O.O0000Ooo.O000000o.O000000o_2("pods_type", "TEXT", false, 0));
        O00000oO.O0000o0O.O0000Ooo.O000000o expected = new O00000oO.O0000o0O.O0000Ooo.O000000o("PodsDevice", hashMap,
            new HashSet<O00000oO.O0000o0O.O0000Ooo.O000000o.O00000Oo>(0),
            new HashSet<O00000oO.O0000o0O.O0000Ooo.O000000o.O00000o_2>(0));
        O00000oO.O0000o0O.O0000Ooo.O000000o found = O00000oO.O0000o0O.O0000Ooo.O000000o.O000000o(db, "PodsDevice");
        if (!expected.equals(found)) {
          throw new IllegalStateException("Migration didn't properly handle PodsDevice(com.selsalor.freepods.entity.PodsDevice).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
      }
    }, "7e93eeff66695eb72b69be3b5f433a10", "8466a278a01949d90d67a20022b9399d");
    O00000oO.O0000o0o.O000000o.O00000o0.O00000Oo.O000000o builder = O00000oO.O0000o0o.O000000o.O00000o0.O00000Oo.O000000o(configuration.O00000Oo);
    builder.O000000o(configuration.O00000o0);
    builder.O000000o(_openCallback);
    return configuration.O000000o.O000000o(builder.O000000o());
  }

  @Override
  protected O00000oO.O0000o0O.O00000o_2 O00000o0() {
    // PodsDevice is the only table named here.
    return new O00000oO.O0000o0O.O00000o_2(this, "PodsDevice");
  }

  @Override
  public PodsDeviceDao podsDeviceDao() {
    PodsDeviceDao podsDeviceDao;
    // The fast path skips the lock once the DAO exists. The second check inside the lock stops two
    // threads from each building a PodsDeviceDaoImpl.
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
