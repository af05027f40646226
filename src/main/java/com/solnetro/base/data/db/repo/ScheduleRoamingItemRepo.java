/*
 * Routes every read and write of schedule roaming items to the DAO fetched from AppDatabase.get()
 * on each call, through one shared instance.
 */
package com.solnetro.base.data.db.repo;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.ScheduleRoamingItem;

import java.util.List;

public class ScheduleRoamingItemRepo {

    /**
     * Created eagerly when the class loads, so get() needs no locking and always returns this same
     * object.
     */
    private static final ScheduleRoamingItemRepo ourInstance = new ScheduleRoamingItemRepo();

    public static ScheduleRoamingItemRepo get() {
        return ourInstance;
    }

    private ScheduleRoamingItemRepo() {
    }

    public Long insert(ScheduleRoamingItem entity) {
        return AppDatabase.get().scheduleRoamingItemDao().insert(entity);
    }

    public void delete(ScheduleRoamingItem entity) {
        AppDatabase.get().scheduleRoamingItemDao().delete(entity);
    }

    public List<ScheduleRoamingItem> getAll() {
        return AppDatabase.get().scheduleRoamingItemDao().getAll();
    }
    public ScheduleRoamingItem getParticularItem(Long scheduleRoamingItemId) {
        return AppDatabase.get().scheduleRoamingItemDao().getParticularItem(scheduleRoamingItemId);
    }
    /**
     * Unlike getAll(), hands back the DAO's LiveData, so observers can receive updated lists
     * rather than one snapshot.
     */
    public LiveData<List<ScheduleRoamingItem>> getAllScheduleRoamingItems() {
        return AppDatabase.get().scheduleRoamingItemDao().getAllScheduleRoamingItems();
    }
    /**
     * The id goes to the DAO unchanged; the DAO's query decides which rows it selects.
     */
    public void deleteAllRates(Long id) {
        AppDatabase.get().scheduleRoamingItemDao().deleteAllRates(id);
    }
}
