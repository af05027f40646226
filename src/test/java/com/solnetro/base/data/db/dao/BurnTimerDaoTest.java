package com.solnetro.base.data.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.solnetro.base.data.db.entities.burn.BurnTimer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the DAO needs a context for its database, not the app
public class BurnTimerDaoTest {

    /** A Room database holding the burn_timers table (BurnTimerDaoTest_Db_Impl). */
    public abstract static class Db extends RoomDatabase {
    }

    private Db db;
    private BurnTimerDao dao;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Db.class)
                .allowMainThreadQueries()
                .build();
        dao = new BurnTimerDao_AppDatabase_Impl(db);
    }

    @After
    public void close() {
        db.close();
    }

    private static BurnTimer timer(String target, int index, long millis) {
        BurnTimer timer = new BurnTimer();
        timer.target = target;
        timer.burnTimerSelectionIndex = index;
        timer.burnTimeMillis = millis;
        return timer;
    }

    @Test
    public void aChatsBurnTimerIsSavedAndFoundByItsNumber() {
        dao.insert(timer("8801700000001", 2, 30_000L));

        BurnTimer found = dao.getBurnTimeForTarget("8801700000001");

        assertEquals("8801700000001", found.target);
        assertEquals(2, found.burnTimerSelectionIndex);
        assertEquals(30_000L, found.burnTimeMillis);
        assertNull(dao.getBurnTimeForTarget("8801700000002"));
    }

    @Test
    public void savingAgainReplacesTheTimerAndUpdateKeepsItsNumber() {
        dao.insert(timer("017", 1, 5_000L));
        dao.insert(timer("017", 3, 60_000L));
        assertEquals(1, dao.getAll().size());
        assertEquals(60_000L, dao.getBurnTimeForTarget("017").burnTimeMillis);

        assertEquals(1, dao.update(timer("017", 0, 0L)));
        assertEquals(0, dao.update(timer("018", 0, 0L)));
        assertEquals(0L, dao.getBurnTimeForTarget("017").burnTimeMillis);
        assertNull(dao.getBurnTimeForTarget("018"));
    }

    @Test
    public void turningATimerOffRemovesOnlyThatChatsRow() {
        dao.insertAll(java.util.Arrays.asList(timer("017", 1, 5_000L), timer("018", 2, 10_000L)));

        dao.deleteBurnTimerForTargetIfExists("017");
        dao.deleteBurnTimerForTargetIfExists("019");

        assertNull(dao.getBurnTimeForTarget("017"));
        assertEquals(1, dao.getAll().size());
        assertEquals("018", dao.getAll().get(0).target);
        assertEquals(1, dao.delete(timer("018", 0, 0L)));
        assertTrue(dao.getAll().isEmpty());
    }
}
