package app.util4;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase_Impl;
import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;

/**
 * The SDK database's DAO for the `messages` table (SDKMessageEntry rows, keyed by callID), in the
 * form of Room's generated code: its callers run the shared statements and adapters themselves
 * inside their own transactions (MessageManager.loadState, MaintenanceTask), and insertMessage
 * writes one entry (SdkDbInsertTask).
 */
public final class CallRecordDao
{
    public final RoomDatabase database;
    public final RoomDatabase db;
    /** How the entity's enum columns are stored: MessageType and MessageStatus by name. */
    public final Class<?>[] converters = {MessageType.class, MessageStatus.class};
    public final MessageInsertAdapter insertAdapter;
    public final MessageUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public CallRecordDao(SDKDatabase_Impl database)
    {
        this.database = database;
        this.db = database;
        this.insertAdapter = new MessageInsertAdapter(this, database);
        this.updateAdapter = new MessageUpdateAdapter(this, database);
        this.deleteAllStatement = new SharedSQLiteStatement(database)
        {
            @Override
            public String createQuery()
            {
                return "DELETE FROM messages";
            }
        };
    }

    /** Inserts or replaces one entry; returns its row id. */
    public long insertMessage(SDKMessageEntry entry)
    {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertAdapter.insertAndReturnId(entry);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}
