/*
 * A singleton that passes location-request reads and writes straight to the location-request DAO
 * from AppDatabase.get(). It keeps no state of its own apart from the one instance.
 */
package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.LocationRequest;

import java.util.Date;
import java.util.List;

public class LocationRequestRepo
{

    private static final LocationRequestRepo ourInstance = new LocationRequestRepo();
    private LocationRequestRepo(){}


    public static LocationRequestRepo get()
    {
        return ourInstance;
    }


    public long createOrUpdate(String number, long expireTime) {
        LocationRequest entry = new LocationRequest();
        // Every entry built here gets the same fixed _id of 123, whatever the number. The Date
        // constructor reads expireTime as milliseconds since the epoch.
        entry._id = 123;
        entry.number = number;
        entry.locationRequestExpireTime = new Date(expireTime);

        return AppDatabase.get().locationRequestDao().insert(entry);
    }

    public long expireTime(String number) {
        return AppDatabase.get().locationRequestDao().expireTime(number);
    }


    public List<LocationRequest> getAll() {
        return AppDatabase.get().locationRequestDao().getAll();
    }

    public void insertAll(List<LocationRequest> requests) {
        AppDatabase.get().locationRequestDao().insertAll(requests);
    }
}
