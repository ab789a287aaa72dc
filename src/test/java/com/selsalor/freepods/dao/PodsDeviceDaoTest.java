/*
 * Checks PodsDeviceDao against a Room database built as in production: an unknown address finds
 * nothing, an inserted device is found by address with its name and type, and update followed by
 * updateTypeByAddress changes that same row.
 */
package com.selsalor.freepods.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.selsalor.freepods.entity.PodsDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PodsDeviceDaoTest {
    private AppDatabase db;

    @Before
    public void open() {
        // built the way PodsService builds it
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "freepods")
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        // Closing after each test releases the database before the next test builds it again.
        db.close();
    }

    @Test
    public void insertFindUpdateAndRetype() {
        PodsDeviceDao dao = db.podsDeviceDao();
        // findByAddress returns null, not an exception, when no row has that address.
        assertNull(dao.findByAddress("AA:BB:CC:DD:EE:FF"));
        dao.insert(new PodsDevice("AirPods", "AA:BB:CC:DD:EE:FF", "airpods12"));

        PodsDevice stored = dao.findByAddress("AA:BB:CC:DD:EE:FF");
        assertEquals("AirPods", stored.getPodsName());
        assertEquals("airpods12", stored.getPodsType());

        stored.setPodsName("Mine");
        dao.update(stored);
        // The type changes through a query by address, after the name was changed through the
        // entity, so the last lookup shows whether both writes landed on one row.
        dao.updateTypeByAddress("airpodspro", "AA:BB:CC:DD:EE:FF");

        PodsDevice changed = dao.findByAddress("AA:BB:CC:DD:EE:FF");
        // Same id: neither write inserted a new row.
        assertEquals(stored.getId(), changed.getId());
        assertEquals("Mine", changed.getPodsName());
        assertEquals("airpodspro", changed.getPodsType());
    }
}
