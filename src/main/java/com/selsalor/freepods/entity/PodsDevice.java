package com.selsalor.freepods.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A pair of earbuds seen by the service: the name shown for it, its Bluetooth address and its
 * model id (airpods12 / airpodspro).
 */
@Entity(tableName = "PodsDevice")
public class PodsDevice {
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "pods_name")
    private String podsName;

    @ColumnInfo(name = "pods_address")
    private String podsAddress;

    @ColumnInfo(name = "pods_type")
    private String podsType;

    public PodsDevice(String podsName, String podsAddress, String podsType) {
        this.podsName = podsName;
        this.podsAddress = podsAddress;
        this.podsType = podsType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPodsName() {
        return podsName;
    }

    public void setPodsName(String podsName) {
        this.podsName = podsName;
    }

    public String getPodsAddress() {
        return podsAddress;
    }

    public String getPodsType() {
        return podsType;
    }
}
