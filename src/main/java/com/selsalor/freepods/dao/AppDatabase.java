package com.selsalor.freepods.dao;

import O00000oO.O0000o0O.O00000oo_2;

public abstract class AppDatabase extends O00000oo_2 {
    /**
     * AppDatabase_Impl creates one instance lazily and returns that same one on every call.
     */
    public abstract PodsDeviceDao podsDeviceDao();
}
