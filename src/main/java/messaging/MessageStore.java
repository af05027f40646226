/*
 * Saves SendState records through the SDK database's settings DAO and runs single-row lookups on
 * the MULTIPARTMESSAGES table. saveMessage maps a SendState into a MultipartMessageEntity and
 * inserts it inside a transaction. getFromTag and findCallerIdLocalByDate each return one string
 * column or null. Every method takes the database from the shared SDKDatabase instance and asserts
 * it is not in a suspending transaction before using it.
 */
package messaging;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.model.MultipartMessageInsertionAdapter;

import app.privacy2.AppUtils;
import app.util4.MessageDao2;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase_Impl;
import com.elvalio.itelmobiledialer.signalling.newMessaging.SendState;

import java.util.Date;
import java.util.TreeMap;

import ui.UiConstants;

import entities.MultipartMessageEntity;

public final class MessageStore {
    /**
     * Null and empty contact, destination and body are stored as "", so contact == null becomes
     * "". The integer flags turn true only on the value 1: sentFlag 1 makes isIncoming true, while
     * 0 or 2 make it false.
     */
    public static void saveMessage(SendState state) {
        String contact, body;
        int retry, type;
        boolean isIncoming, isRead;

        String sender = state.sender;
        String callerId = state.callId;
        contact = TextUtils.isEmpty(state.contact)
                ? ""
                : state.contact;
        // timestamp is treated as milliseconds since the epoch, as java.util.Date expects.
        Date date = new Date(state.timestamp);
        String from = TextUtils.isEmpty(state.destination)
                ? ""
                : state.destination;
        type = state.status;
        body = TextUtils.isEmpty(state.body)
                ? ""
                : state.body;
        retry = state.retryCount;
        isIncoming = state.sentFlag == 1;
        isRead = state.state == 1;
        String sessionId = state.contentType;

        MultipartMessageEntity message = new MultipartMessageEntity();
        message.sender = "defaultCallerId";
        message.callerId = "defaultCallerId";
        message.contact = "";
        message.contentType = "";
        int uiValue = UiConstants.value;
        message.sender = sender;
        message.callerId = callerId;
        message.contact = contact;
        message.destination = from;
        message.contentType = sessionId;
        message.date = date;
        message.status = type;
        message.isIncoming = isIncoming;
        message.retryCount = retry;
        message.isRead = isRead;
        message.body = body;

        MessageDao2 settings = SDKDatabase.getInstance().getSettingsDao();
        settings.getClass();
        RoomDatabase database = (SDKDatabase_Impl) settings.database;
        database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the insert back.
        database.beginTransaction();

        try {
            ((MultipartMessageInsertionAdapter) settings.insertionAdapter).insertAndReturnId(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns from_tag of the first row with this caller id, or null when no row matches or the
     * column holds NULL.
     */
    public static String getFromTag(String callerId) {
        MessageDao2 settings = SDKDatabase.getInstance().getSettingsDao();
        settings.getClass();
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT from_tag FROM MULTIPARTMESSAGES WHERE callerid=? LIMIT 1", 1);
        // Binding null produces callerid = NULL, which SQL never treats as true, so a null
        // callerId always yields null.
        if (callerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, callerId);
        }
        RoomDatabase database = (SDKDatabase_Impl) settings.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.copyWindowedCursor(database, query, false);

        String result;
        try {
            result = cursor.moveToFirst() && !cursor.isNull(0)
                    ? cursor.getString(0)
                    : null;
        } finally {
            // Closing the cursor and releasing the query in finally returns the query to Room's
            // shared pool even if reading fails.
            cursor.close();
            query.release();
        }

        return result;
    }

    /**
     * Looks up calleridlocal for a row whose date column equals timestamp exactly. When several
     * rows match, LIMIT 1 returns whichever row SQLite yields first.
     */
    public static String findCallerIdLocalByDate(long timestamp) {
        MessageDao2 settings = SDKDatabase.getInstance().getSettingsDao();
        settings.getClass();
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT calleridlocal FROM MULTIPARTMESSAGES WHERE date=? LIMIT 1", 1);
        query.bindLong(1, timestamp);
        RoomDatabase database = (SDKDatabase_Impl) settings.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.copyWindowedCursor(database, query, false);

        String result;
        try {
            // An empty result and a NULL column both give null, so callers cannot tell the two
            // cases apart.
            result = cursor.moveToFirst() && !cursor.isNull(0)
                    ? cursor.getString(0)
                    : null;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }
}
