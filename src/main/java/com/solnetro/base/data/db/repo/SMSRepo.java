package com.solnetro.base.data.db.repo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.solnetro.base.data.mime.MimeType;

import java.util.Date;

/**
 * SMS logs. They are rows of the messages table: the request id is the row's caller id, and the
 * id the SMS server answers with is its query id.
 */
public class SMSRepo {

    private static final SMSRepo ourInstance = new SMSRepo();

    public static SMSRepo get() {
        return ourInstance;
    }

    private SMSRepo() {
    }

    private static SupportSQLiteDatabase db() {
        return AppDatabase.get().getOpenHelper().getWritableDatabase();
    }

    /** Stores an SMS that this device sends. */
    public void createSMSLog(SmsLogEntry entry) {
        createSMSLog(entry, false);
    }

    /** Stores the SMS; received marks one that came from the server (a push or the history). */
    public void createSMSLog(SmsLogEntry entry, boolean received) {
        Message message = new Message();
        message.callerId = entry.request_id;
        message.number = entry.number == null ? "" : entry.number;
        message.groupId = entry.groupId == null ? "" : entry.groupId;
        message.content = entry.content == null ? "" : entry.content;
        message.date = new Date(entry.time);
        message.futureSendTime = entry.futureTime;
        message.deliveryStatus = entry.status;
        message.messageType = entry.messagetype;
        message.received = received ? 1 : 0;
        message.mimeType = MimeType.Text;
        message.isDecrypted = true;
        message.isReadyToView = true;
        AppDatabase.get().messageDao().insert(message);
    }

    public void updateSMSDeliveryStatusByRequestId(String requestId, int status) {
        db().execSQL("UPDATE messages SET deliverystatus=? WHERE callerid=?", new Object[]{status, requestId});
    }

    public void updateSMSDeliveryStatusByQueryId(String queryId, int status) {
        db().execSQL("UPDATE messages SET deliverystatus=? WHERE query_id=?", new Object[]{status, queryId});
    }

    public void updateQueryIdByRequestId(String requestId, String queryId) {
        db().execSQL("UPDATE messages SET query_id=? WHERE callerid=?", new Object[]{queryId, requestId});
    }

    public void deleteSMSByQueryId(String queryId) {
        db().execSQL("DELETE FROM messages WHERE query_id=?", new Object[]{queryId});
    }

    /** The group the SMS went to, or null when it is not stored. */
    public String getGroupIDByRequestId(String requestId) {
        try (android.database.Cursor c = db().query("SELECT groupid FROM messages WHERE callerid=?", new Object[]{requestId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Whether the SMS of this request already has delivery status 1 (sent). */
    public boolean isGroupMessageSuccessful(String requestId) {
        try (android.database.Cursor c = db().query("SELECT deliverystatus FROM messages WHERE callerid=?", new Object[]{requestId})) {
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }
}
