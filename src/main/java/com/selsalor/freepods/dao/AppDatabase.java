/*
 * Declares the Room database and its one accessor for the PodsDevice data-access object.
 */
package com.selsalor.freepods.dao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract PodsDeviceDao podsDeviceDao();
}
