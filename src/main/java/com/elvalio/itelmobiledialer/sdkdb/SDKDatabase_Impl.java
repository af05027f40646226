package com.elvalio.itelmobiledialer.sdkdb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util4.CallRecordDao;
import app.util4.MessageDao2;

/**
 * Room's implementation of SDKDatabase (Room.databaseBuilder finds it by this name): the `messages`
 * table, whose columns are SDKMessageEntry's fields in the order of MessageInsertAdapter's statement,
 * and the MULTIPARTMESSAGES table, with the columns that MessageManager reads and writes (the layout
 * of the app database's table of that name) and the From tag of each part (from_tag, MessageStore).
 */
public final class SDKDatabase_Impl extends SDKDatabase
{
    private volatile CallRecordDao callRecordDao;
    private volatile MessageDao2 settingsDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config)
    {
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1)
        {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db)
            {
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`callID` TEXT NOT NULL, `fromUser` TEXT, `user` TEXT, `branch` TEXT, `fromTag` TEXT, `toTag` TEXT, `msgContent` TEXT, `groupId` TEXT, `groupName` TEXT, `groupType` TEXT, `filePath` TEXT, `groupMembers` TEXT, `timeStamp` INTEGER NOT NULL, `sendInFutureTimeStamp` INTEGER NOT NULL, `oldTimeStamp` INTEGER NOT NULL, `editCount` INTEGER NOT NULL, `e2E` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, `successful` INTEGER NOT NULL, `msgType` TEXT, `msgStatus` TEXT, `multiPart` INTEGER NOT NULL, `multiPartNumber` TEXT, `decrypted` INTEGER NOT NULL, `ocid` TEXT, `orgmessage` TEXT, `qcid` TEXT, `qMIMEType` TEXT, `msgOriginator` TEXT, `lastSentTime` INTEGER NOT NULL, `multicast` INTEGER NOT NULL, `broadCastID` INTEGER NOT NULL, `confideChat` INTEGER NOT NULL, `confideFileName` TEXT, `sendOriginalTimestampFlag` INTEGER NOT NULL, `retransmissionCount` INTEGER NOT NULL, `burnTimerMillis` INTEGER NOT NULL, `fullMessageAvailable` INTEGER NOT NULL, `isMultipartLong` INTEGER NOT NULL, PRIMARY KEY(`callID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MULTIPARTMESSAGES` (`_id` INTEGER NOT NULL, `callerid` TEXT NOT NULL, `calleridlocal` TEXT, `number` TEXT NOT NULL, `groupid` TEXT NOT NULL, `date` INTEGER NOT NULL, `multipart_number` INTEGER NOT NULL, `is_decrypted` INTEGER NOT NULL, `total_parts` INTEGER NOT NULL, `is_outgoing` INTEGER NOT NULL, `messagecontent` TEXT NOT NULL, `from_tag` TEXT, PRIMARY KEY(`callerid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'sdk-messages-1')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db)
            {
                db.execSQL("DROP TABLE IF EXISTS `messages`");
                db.execSQL("DROP TABLE IF EXISTS `MULTIPARTMESSAGES`");
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback c : callbacks) {
                        c.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db)
            {
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback c : callbacks) {
                        c.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db)
            {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback c : callbacks) {
                        c.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db)
            {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db)
            {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db)
            {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "sdk-messages-1", "sdk-messages-1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker()
    {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "messages", "MULTIPARTMESSAGES");
    }

    @Override
    public void clearAllTables()
    {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `messages`");
            db.execSQL("DELETE FROM `MULTIPARTMESSAGES`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
    {
        return new HashMap<>();
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs()
    {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs)
    {
        return new ArrayList<>();
    }

    @Override
    public CallRecordDao getCallRecordDao()
    {
        if (callRecordDao != null) {
            return callRecordDao;
        }
        synchronized (this) {
            if (callRecordDao == null) {
                callRecordDao = new CallRecordDao(this);
            }
            return callRecordDao;
        }
    }

    @Override
    public MessageDao2 getSettingsDao()
    {
        if (settingsDao != null) {
            return settingsDao;
        }
        synchronized (this) {
            if (settingsDao == null) {
                settingsDao = new MessageDao2(this);
            }
            return settingsDao;
        }
    }
}
