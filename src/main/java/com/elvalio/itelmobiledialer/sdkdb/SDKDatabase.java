package com.elvalio.itelmobiledialer.sdkdb;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.solnetro.base.apputil.arch.AppContext;

import app.util4.CallRecordDao;
import app.util4.MessageDao2;

/**
 * The signalling layer's own Room database (SDKDatabase_Impl is its generated code): the `messages`
 * table of SDKMessageEntry rows that MessageManager keeps its pending chat in, through
 * getCallRecordDao(), and the sent-message bookkeeping reached through getSettingsDao().
 * getInstance() opens it once, on the application context.
 */
public abstract class SDKDatabase extends RoomDatabase
{
    public static final String DATABASE_NAME = "sdk.db";

    private static volatile SDKDatabase instance;

    public static SDKDatabase getInstance()
    {
        SDKDatabase db = instance;
        if (db != null) {
            return db;
        }
        synchronized (SDKDatabase.class) {
            if (instance == null) {
                instance = Room.databaseBuilder(AppContext.getAccess().getContext().getApplicationContext(),
                        SDKDatabase.class, DATABASE_NAME).build();
            }
            return instance;
        }
    }

    public abstract CallRecordDao getCallRecordDao();

    public abstract MessageDao2 getSettingsDao();
}
