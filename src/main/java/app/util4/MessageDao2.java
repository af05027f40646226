package app.util4;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.work.impl.model.MultipartMessageInsertionAdapter;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase_Impl;

/**
 * The SDK database's DAO for the MULTIPARTMESSAGES table (the parts of a long message, keyed by
 * the local Call-ID in calleridlocal), in the form of Room's generated code: MessageManager.editMessage
 * queries it through db and runs updateStatement (bind 1: Call-ID, 2: part count) and
 * deleteStatement (bind 1: Call-ID) in its own transactions.
 */
public final class MessageDao2
{
    public final RoomDatabase database;
    public final RoomDatabase db;
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement deleteStatement;
    /** Writes MessageStore's parts (entities.MultipartMessageEntity). */
    public final MultipartMessageInsertionAdapter insertionAdapter;

    public MessageDao2(SDKDatabase_Impl database)
    {
        this.database = database;
        this.db = database;
        this.insertionAdapter = new MultipartMessageInsertionAdapter(database);
        this.updateStatement = new SharedSQLiteStatement(database)
        {
            @Override
            public String createQuery()
            {
                return "UPDATE MULTIPARTMESSAGES SET total_parts = ?2 WHERE calleridlocal = ?1";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database)
        {
            @Override
            public String createQuery()
            {
                return "DELETE FROM MULTIPARTMESSAGES WHERE calleridlocal = ?";
            }
        };
    }

    /** Drops the parts kept for one Call-ID (PendingDbTask's delete of a call's entry). */
    public void deleteCallLogEntry(String callId)
    {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteStatement.acquire();
        if (callId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, callId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(statement);
        }
    }
}
