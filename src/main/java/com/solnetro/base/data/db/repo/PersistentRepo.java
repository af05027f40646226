/*
 * A singleton that writes name/value pairs into the persistent settings table of AppDatabase.
 */
package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.Persistent;

public class PersistentRepo {

    private static final PersistentRepo ourInstance = new PersistentRepo();
    private PersistentRepo(){}

    public static PersistentRepo get()
    {
        return ourInstance;
    }

    public void createOrUpdatePersistentSettingsEntry(String name, String value)
    {
        // Each call builds a new Persistent and hands it to the DAO insert, and that insert
        // decides what a repeated name does.
        Persistent persistent = new Persistent(name, value);
        AppDatabase.get().persistentDao().insert(persistent);
    }
}
