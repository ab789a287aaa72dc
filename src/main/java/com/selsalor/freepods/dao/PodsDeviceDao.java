/*
 * Lists the PodsDevice operations: lookup and type update by address, plus batch insert and
 * update.
 */
package com.selsalor.freepods.dao;

import com.selsalor.freepods.entity.PodsDevice;

public interface PodsDeviceDao {

    PodsDevice findByAddress(String podsAddress);

    void insert(PodsDevice... podsDevice);

    void update(PodsDevice... podsDevice);

    void updateTypeByAddress(String podsType, String address);
}
