package com.solnetro.base.data.db.repo;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.calllog.MessageEntry;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.db.entities.chat.UnSeenCountMap;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.typeConverter.RoomDateTypeConverter;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * The chat messages (and SMS logs) of the messages table. A row is keyed by its caller id; a
 * group's rows carry its group id, a one-to-one chat's rows the other party's number.
 * messagetype is 0 for an IM sent from here, 1 for a received IM, 2 for a system message, 3 for an
 * SMS sent from here, 4 for a received SMS and 5 for an SMS sent from another device.
 * deliverystatus is 100 while a message is pending, -1 while it is being sent, 200 when it was
 * delivered, 3210 when it was seen and 404 when it failed; a received file is 2 while it
 * downloads, 4137 while it waits for the storage permission and 7347 while the data usage
 * settings hold it back.
 */
public class MessageRepo {

    /** Which threads a chat list shows; PICKER lists the IM threads a message can be sent to. */
    public enum ListMessageType {
        ALL, IM, SMS, BROADCAST, PICKER
    }

    public static final int TYPE_SENT = 0;
    public static final int TYPE_RECEIVED = 1;
    public static final int TYPE_SYSTEM = 2;
    public static final int TYPE_SMS_SENT = 3;
    public static final int TYPE_SMS_RECEIVED = 4;
    public static final int TYPE_SMS_SENT_ELSEWHERE = 5;

    public static final int STATUS_SENDING = -1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_PENDING = 100;
    public static final int STATUS_DELIVERED = 200;
    public static final int STATUS_FAILED = 404;
    public static final int STATUS_SEEN = 3210;
    public static final int STATUS_LACK_OF_STORAGE_PERMISSION = 4137;
    public static final int STATUS_DATA_USAGE_RESTRICTED = 7347;

    private static final String TABLE = "messages";
    private static final String SMS_TYPES = "(3,4,5)";
    private static final String IM_TYPES = "(0,1,2)";
    private static final String MEDIA_TYPES = "('Image','Video','Audio','GIF','Document','File')";
    private static final String BROADCAST_SUFFIX = "_broadcast_im_";
    private static final String DRAFT_PREFIX = "__draft__";

    private static final MessageRepo ourInstance = new MessageRepo();

    public static MessageRepo get() {
        return ourInstance;
    }

    private MessageRepo() {
    }

    // ---- plumbing ----

    private static AppDatabase db() {
        return AppDatabase.get();
    }

    private static SupportSQLiteDatabase sql() {
        return AppDatabase.get().getOpenHelper().getWritableDatabase();
    }

    private static void exec(String statement, Object... args) {
        sql().execSQL(statement, args);
        // as Room's own DAO writes do, the lists that observe the table are told of the change
        db().getInvalidationTracker().refreshVersionsAsync();
    }

    private static Cursor query(String statement, Object... args) {
        return sql().query(statement, args);
    }

    private static List<Message> messages(String statement, Object... args) {
        try (Cursor c = query(statement, args)) {
            return toMessages(c);
        }
    }

    private static Message message(String statement, Object... args) {
        List<Message> list = messages(statement, args);
        return list.isEmpty() ? null : list.get(0);
    }

    private static int update(String statement, Object... args) {
        try (androidx.sqlite.db.SupportSQLiteStatement compiled = sql().compileStatement(statement)) {
            SimpleSQLiteQuery.bind(compiled, args);
            int changed = compiled.executeUpdateDelete();
            db().getInvalidationTracker().refreshVersionsAsync();
            return changed;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String string(String statement, Object... args) {
        try (Cursor c = query(statement, args)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : null;
        }
    }

    private static long number(String statement, long fallback, Object... args) {
        try (Cursor c = query(statement, args)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : fallback;
        }
    }

    private static List<String> strings(String statement, Object... args) {
        List<String> list = new ArrayList<>();
        try (Cursor c = query(statement, args)) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    private static <T> LiveData<T> live(Callable<T> callable) {
        return db().getInvalidationTracker().createLiveData(new String[]{TABLE}, false, callable);
    }

    private static <T> LiveData<T> live(String[] tables, Callable<T> callable) {
        return db().getInvalidationTracker().createLiveData(tables, false, callable);
    }

    private interface Rows<T> {
        List<T> convert(Cursor cursor);
    }

    private static <T> DataSource.Factory<Integer, T> paged(Rows<T> rows, String statement, Object... args) {
        return paged(new String[]{TABLE}, rows, statement, args);
    }

    private static <T> DataSource.Factory<Integer, T> paged(String[] tables, Rows<T> rows, String statement, Object... args) {
        return new DataSource.Factory<Integer, T>() {
            @Override
            public DataSource<Integer, T> create() {
                return new LimitOffsetDataSource<T>(db(), new SimpleSQLiteQuery(statement, args), false, tables) {
                    @Override
                    protected List<T> convertRows(Cursor cursor) {
                        return rows.convert(cursor);
                    }
                };
            }
        };
    }

    private static <T> PagingSource<Integer, T> pagingSource(Rows<T> rows, String statement, Object... args) {
        return paged(rows, statement, args).asPagingSourceFactory().invoke();
    }

    private static String text(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static long integer(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
    }

    /** Reads rows of the messages table (any subset of its columns). */
    static List<Message> toMessages(Cursor c) {
        List<Message> list = new ArrayList<>();
        while (c.moveToNext()) {
            Message m = new Message();
            m.id = (int) integer(c, "_id");
            m.groupId = text(c, "groupid");
            m.filePath = text(c, "filepath");
            m.messageType = (int) integer(c, "messagetype");
            m.deliveryStatus = (int) integer(c, "deliverystatus");
            m.notification = (int) integer(c, "notification");
            int received = c.getColumnIndex("received");
            m.received = received < 0 || c.isNull(received) ? null : c.getInt(received);
            m.editCount = (int) integer(c, "editcount");
            m.futureSendTime = integer(c, "futuresendtime");
            m.sendOriginalTimestamp = integer(c, "send_original_timestamp");
            m.seenTime = integer(c, "seentime");
            m.queryId = text(c, "query_id");
            String mime = text(c, "mime_type");
            m.mimeType = mime == null ? null : Message.mimeTypeOf(mime);
            m.isDecrypted = integer(c, "is_decrypted") != 0;
            m.isEncrypted = integer(c, "is_encrypted") != 0;
            m.ocid = text(c, "ocid");
            m.qcid = text(c, "qcid");
            m.quotePreview = text(c, "quote_preview_content");
            m.quoteFromUser = text(c, "quote_from_user");
            m.quoteFilePath = text(c, "quote_file_path");
            m.isEmoOnly = integer(c, "is_emo_only") != 0;
            m.longMessage = text(c, "long_message");
            m.isReadyToView = integer(c, "is_im_ready_for_view") != 0;
            m.burnTimerMillis = integer(c, "burn_timer_millis");
            m.burnScheduledTimeStamp = integer(c, "burn__scheduled_timestamp");
            m.callerId = text(c, "callerid");
            m.number = text(c, "number");
            m.date = RoomDateTypeConverter.toDate(integer(c, "date"));
            m.content = text(c, "messagecontent");
            m.displayTime = integer(c, "display_time");
            m.linkPreviewInfo = text(c, "link_preview_info");
            m.test = (int) integer(c, "test");
            m.isConfined = integer(c, "is_confined") != 0;
            m.importanceStatus = (int) integer(c, "importance_status");
            m.broadCastMessageId = text(c, "broadcast_message_id");
            m.isBroadcastMessage = integer(c, "is_broadcast_message") != 0;
            list.add(m);
        }
        return list;
    }

    static List<QueryItemChatList> toChatItems(Cursor c) {
        List<QueryItemChatList> list = new ArrayList<>();
        while (c.moveToNext()) {
            QueryItemChatList item = new QueryItemChatList();
            item.callerid = text(c, "callerid");
            item.number = text(c, "number");
            item.groupid = text(c, "groupid");
            item.name = text(c, "name");
            item.members = text(c, "members");
            item.messagecontent = text(c, "messagecontent");
            item.long_message = text(c, "long_message");
            String mime = text(c, "mime_type");
            item.mime_type = mime == null ? "" : mime;
            item.filepath = text(c, "filepath");
            item.ocid = text(c, "ocid");
            item.profilePath = text(c, "profilePath");
            item.subscriberImageHash = text(c, "subscriberImageHash");
            item.broadCastMessageId = text(c, "broadcast_message_id");
            item.messagetype = (int) integer(c, "messagetype");
            item.deliverystatus = (int) integer(c, "deliverystatus");
            item.notification = (int) integer(c, "notification");
            item.unread_count = (int) integer(c, "unread_count");
            int online = c.getColumnIndex("onlineStatus");
            item.onlineStatus = online < 0 || c.isNull(online) ? 3 : c.getInt(online);
            item.is_encrypted = (int) integer(c, "is_encrypted");
            item.is_broadcast_message = (int) integer(c, "is_broadcast_message");
            item.messagedate = integer(c, "date");
            list.add(item);
        }
        return list;
    }

    private static List<String> column(Cursor c) {
        List<String> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        return list;
    }

    private static String placeholders(int count) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count; i++) {
            b.append(i == 0 ? "?" : ",?");
        }
        return b.toString();
    }

    /** The thread condition: a group's rows, or the one-to-one rows with a number. */
    private static String thread(boolean isGroup) {
        return isGroup ? "groupid=?" : "number=? AND (groupid IS NULL OR groupid='')";
    }

    private static String encryption(boolean isEncrypted) {
        return " AND is_encrypted=" + (isEncrypted ? 1 : 0);
    }

    // ---- writes of whole rows ----

    public void createMessageLog(MessageEntry entry) {
        db().messageDao().insert(Message.createFromMessageEntry(entry));
    }

    public void insertAll(List<Message> messages) {
        db().messageDao().insertAll(messages);
    }

    public void updateMessage(Message message) {
        db().messageDao().update(message);
    }

    public void delete(Message message) {
        db().messageDao().delete(message);
    }

    public List<Message> getAll() {
        return db().messageDao().getAll();
    }

    /** Whether a row with the entry's caller id is stored. */
    public boolean checkForMessage(MessageEntry entry) {
        return isMessageAlreadyInDb(entry.callerId);
    }

    /** Stores a system message (a group event) at the local clock's time. */
    public void createSystemMessage(String number, String groupId, String content, long timestamp, short notification, int isEncrypted) {
        createSystem(number, groupId, content, System.currentTimeMillis(), timestamp, notification, isEncrypted);
    }

    /** Stores a system message at the given server time, so it sorts where the event happened. */
    public void createSystemMessageWithNoTimeShifting(String callerId, String groupId, String content, long timestamp, short notification, int isEncrypted) {
        createSystem(callerId, groupId, content, timestamp, timestamp, notification, isEncrypted);
    }

    public void createSystemMessageWithNoTimeShifting(String callerId, String groupId, String content, long timestamp, short notification, byte isEncrypted) {
        createSystemMessageWithNoTimeShifting(callerId, groupId, content, timestamp, notification, (int) isEncrypted);
    }

    private void createSystem(String id, String groupId, String content, long date, long timestamp, short notification, int isEncrypted) {
        Message m = new Message();
        m.callerId = (id == null ? "" : id) + "_" + timestamp + "_" + UUID.randomUUID();
        m.number = id == null ? "" : id;
        m.groupId = groupId == null ? "" : groupId;
        m.content = content == null ? "" : content;
        m.date = new Date(date);
        m.messageType = TYPE_SYSTEM;
        m.deliveryStatus = STATUS_SEEN;
        m.notification = notification;
        m.mimeType = MimeType.System;
        m.isEncrypted = isEncrypted == 1;
        m.isDecrypted = true;
        m.isReadyToView = true;
        db().messageDao().insert(m);
    }

    /**
     * The system message that a peer's encrypted session could not be set up; id stays the same
     * for the peer, so a later one replaces it.
     */
    public void createSystemMessageForSessionUpdate(String id, String number, String content) {
        Message m = new Message();
        m.callerId = id;
        m.number = number == null ? "" : number;
        m.groupId = "";
        m.content = content == null ? "" : content;
        m.date = new Date();
        m.messageType = TYPE_SYSTEM;
        m.deliveryStatus = STATUS_SEEN;
        m.mimeType = MimeType.System;
        m.isDecrypted = true;
        m.isReadyToView = true;
        db().messageDao().insert(m);
    }

    /** The welcome text as the first received message of the user's own thread. */
    public void welComeMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Message m = new Message();
        m.callerId = "welcome_message";
        m.number = "";
        m.groupId = "";
        m.content = content;
        m.date = new Date();
        m.messageType = TYPE_RECEIVED;
        m.deliveryStatus = STATUS_DELIVERED;
        m.mimeType = MimeType.Text;
        m.isDecrypted = true;
        m.isReadyToView = true;
        db().messageDao().insert(m);
    }

    /**
     * Marks each contact's thread as one whose history is still to be fetched: an empty, hidden
     * placeholder row per number that has no message yet.
     */
    public void createHistoryFetchingMessageLog(List<?> contacts) {
        createHistoryPlaceholders(contacts, "history_");
    }

    public void createHistoryFetchingMessageLogRCell(List<?> contacts) {
        createHistoryPlaceholders(contacts, "history_rcell_");
    }

    private void createHistoryPlaceholders(List<?> contacts, String prefix) {
        if (contacts == null) {
            return;
        }
        for (Object contact : contacts) {
            String number = String.valueOf(contact);
            if (hasAnyMessage(number)) {
                continue;
            }
            Message m = new Message();
            m.callerId = prefix + number;
            m.number = number;
            m.groupId = "";
            m.content = "";
            m.date = new Date(0);
            m.messageType = TYPE_SYSTEM;
            m.mimeType = MimeType.Dummy;
            m.isReadyToView = false;
            db().messageDao().insert(m);
        }
    }

    // ---- one message by caller id ----

    public Message getMessageByCallId(String callerId) {
        return message("SELECT * FROM messages WHERE callerid=?", callerId);
    }

    public static Message getMessageItemByCallerId(String callerId) {
        return get().getMessageByCallId(callerId);
    }

    public MessageEntry getMessageEntryByCallId(String callerId) {
        Message m = getMessageByCallId(callerId);
        if (m == null) {
            return null;
        }
        MessageEntry e = new MessageEntry();
        e.callerId = m.callerId;
        e.groupId = m.groupId;
        e.isGroup = !TextUtils.isEmpty(m.groupId);
        e.number = m.number;
        e.content = m.content;
        e.type = (short) m.messageType;
        e.status = (short) m.notification;
        e.deliveryStatus = (short) m.deliveryStatus;
        e.isEncrypted = m.isEncrypted ? 1 : 0;
        e.isDecrypted = m.isDecrypted ? 1 : 0;
        e.time = m.date == null ? 0 : m.date.getTime();
        e.sendOriginalTimestampFlag = (short) m.sendOriginalTimestamp;
        e.futureSendTime = m.futureSendTime;
        e.editCount = m.editCount;
        e.recvTime = m.seenTime;
        e.filePath = m.filePath;
        e.mimeType = m.mimeType == null ? null : m.mimeType.name();
        e.isConfideFlag = m.isConfined;
        e.broadcastId = m.broadCastMessageId;
        e.queryId = m.queryId;
        e.ocid = m.ocid;
        e.qcid = m.qcid;
        e.quoteData = m.quotePreview;
        e.quoteFromUser = m.quoteFromUser;
        e.quoteMessageFilePath = m.quoteFilePath;
        e.readyForView = m.isReadyToView ? 1 : 0;
        e.burnTimerMillis = m.burnTimerMillis;
        e.burnScheduledTimeStamp = m.burnScheduledTimeStamp;
        e.isMulticast = (short) (m.isBroadcastMessage ? 1 : 0);
        e.longMessage = m.longMessage;
        return e;
    }

    /** The rows whose caller id matches the LIKE pattern. */
    public List<Message> getMessageListByCallId(String pattern) {
        return messages("SELECT * FROM messages WHERE callerid LIKE ?", pattern);
    }

    public DataSource.Factory<Integer, Message> getMessageByCallerId(String callerId) {
        return paged(MessageRepo::toMessages, "SELECT * FROM messages WHERE callerid=?", callerId);
    }

    public boolean isMessageAlreadyInDb(String callerId) {
        return number("SELECT COUNT(*) FROM messages WHERE callerid=?", 0, callerId) > 0;
    }

    public long getMessageDate(String callerId) {
        return number("SELECT date FROM messages WHERE callerid=?", 0, callerId);
    }

    /** The stored date of the message, or fallback when it is not stored. */
    public long getMessageDate(String callerId, long fallback) {
        return number("SELECT date FROM messages WHERE callerid=?", fallback, callerId);
    }

    public long getBurnTimer(String callerId) {
        return number("SELECT burn_timer_millis FROM messages WHERE callerid=?", -1, callerId);
    }

    public long getFutureSendTime(String callerId) {
        return number("SELECT futuresendtime FROM messages WHERE callerid=?", 0, callerId);
    }

    public long getSendingOriginalTimeStamp(String callerId) {
        return number("SELECT send_original_timestamp FROM messages WHERE callerid=?", 0, callerId);
    }

    public int getDeliveryStatus(String callerId) {
        return (int) number("SELECT deliverystatus FROM messages WHERE callerid=?", -1, callerId);
    }

    public int getEditCount(String callerId) {
        return (int) number("SELECT editcount FROM messages WHERE callerid=?", 0, callerId);
    }

    public int getMessageTypeFromMessageId(String callerId) {
        return (int) number("SELECT messagetype FROM messages WHERE callerid=?", -1, callerId);
    }

    public String getMessageGroupID(String callerId) {
        return string("SELECT groupid FROM messages WHERE callerid=?", callerId);
    }

    public String getGroupByMessageId(String callerId) {
        return getMessageGroupID(callerId);
    }

    public String getMessageReceiver(String callerId) {
        return string("SELECT number FROM messages WHERE callerid=?", callerId);
    }

    public String getMessageFilePath(String callerId) {
        return string("SELECT filepath FROM messages WHERE callerid=?", callerId);
    }

    public String getBroadCastIdByCallerId(String callerId) {
        return string("SELECT broadcast_message_id FROM messages WHERE callerid=?", callerId);
    }

    /** The user who wrote the message with this caller id: this user for a sent one (type 0), else its number. */
    public String getQuoteUserFromMessageId(String callerId) {
        return string("SELECT CASE WHEN messagetype=0 THEN ? ELSE number END FROM messages WHERE callerid=?",
                PreferenceDataManager.getUserName(), callerId);
    }

    public boolean isLongMessage(String callerId) {
        String longMessage = string("SELECT long_message FROM messages WHERE callerid=?", callerId);
        return !TextUtils.isEmpty(longMessage);
    }

    public boolean isBroadCast(String callerId) {
        return number("SELECT is_broadcast_message FROM messages WHERE callerid=?", 0, callerId) == 1;
    }

    /** Whether the message was sent to a broadcast list: it has per-member copies. */
    public boolean isBroadCastGroupMessage(String callerId) {
        return number("SELECT COUNT(*) FROM messages WHERE callerid LIKE ?", 0, callerId + BROADCAST_SUFFIX + "%") > 0;
    }

    /** A secret (confined) message, or one whose row is not stored. */
    public boolean isSecretMessage(String callerId) {
        return number("SELECT is_confined FROM messages WHERE callerid=?", 0, callerId) == 1;
    }

    public Message getMessagesByOcid(String ocid) {
        return message("SELECT * FROM messages WHERE ocid=? OR callerid=? LIMIT 1", ocid, ocid);
    }

    public Cursor getMessagesByOCID(String ocid) {
        return query("SELECT * FROM messages WHERE ocid=? OR callerid=?", ocid, ocid);
    }

    /** The group's latest location message. */
    public LiveData<Message> getMessageByTargetLiveData(String groupId) {
        return live(() -> message("SELECT * FROM messages WHERE groupid=? AND mime_type='Location' ORDER BY date DESC LIMIT 1", groupId));
    }

    public LiveData<Message> getMessageBySenderLiveData(String number) {
        return live(() -> message("SELECT * FROM messages WHERE number=? AND mime_type='Location' ORDER BY date DESC LIMIT 1", number));
    }

    // ---- updates of one message ----

    /** Seen stays; the server's take (100) of a message re-sent at a sign-in leaves it delivered. */
    public void updateMessageDeliveryStatus(String callerId, int status) {
        exec("UPDATE messages SET deliverystatus=? WHERE callerid=? AND deliverystatus<>" + STATUS_SEEN
                + " AND NOT (deliverystatus=" + STATUS_DELIVERED + " AND ?=" + STATUS_PENDING + ")", status, callerId, status);
    }

    public void updateMessageDeliveryStatus(String callerId, short status) {
        updateMessageDeliveryStatus(callerId, (int) status);
    }

    public void setMessageDeliveryStatus(String callerId, int status) {
        exec("UPDATE messages SET deliverystatus=? WHERE callerid=?", status, callerId);
    }

    public void forceUpdateMessageDeliveryStatus(String callerId, int status) {
        setMessageDeliveryStatus(callerId, status);
    }

    public void updateMessageFilePath(String callerId, String filePath) {
        exec("UPDATE messages SET filepath=? WHERE callerid=?", filePath, callerId);
    }

    public void updateFilePathDeliveryStatus(String callerId, String filePath, int status) {
        exec("UPDATE messages SET filepath=?, deliverystatus=? WHERE callerid=?", filePath, status, callerId);
    }

    public void updateMessageMimeType(String callerId, MimeType mimeType) {
        exec("UPDATE messages SET mime_type=? WHERE callerid=?", mimeType.name(), callerId);
    }

    public void updateMessageContent(String callerId, String content) {
        exec("UPDATE messages SET messagecontent=? WHERE callerid=?", content, callerId);
    }

    /** The downloaded content of a message, which becomes viewable. */
    public void updateMessageContent(String callerId, String content, int readyForView, String filePath, String mimeType, short status) {
        exec("UPDATE messages SET messagecontent=?, is_im_ready_for_view=?, filepath=?, mime_type=?, deliverystatus=? WHERE callerid=?",
                content, readyForView, filePath, mimeType, status, callerId);
    }

    public void updateBroadcastMessageContent(String broadcastId, String content) {
        exec("UPDATE messages SET messagecontent=? WHERE broadcast_message_id=? OR callerid=?", content, broadcastId, broadcastId);
    }

    /** Stores the edited content and returns the edit count it now has. */
    public int getEditCountAfterUpdatingContent(String callerId, String content) {
        exec("UPDATE messages SET messagecontent=?, editcount=editcount+1 WHERE callerid=?", content, callerId);
        return getEditCount(callerId);
    }

    public void updateLinkPreviewInfo(String callerId, String info) {
        exec("UPDATE messages SET link_preview_info=? WHERE callerid=?", info, callerId);
    }

    public void updateBurnScheduledTimeStampForMessage(String callerId, long timestamp) {
        exec("UPDATE messages SET burn__scheduled_timestamp=? WHERE callerid=?", timestamp, callerId);
    }

    /** A group's rows at or after the time become viewable; the session check has settled them. */
    public void updateDate(long timestamp, String groupId) {
        exec("UPDATE messages SET date=? WHERE groupid=? AND date>?", timestamp, groupId, timestamp);
    }

    /** Shows a deleted message as deleted. */
    public void markAsDeleted(String callerId) {
        exec("UPDATE messages SET mime_type='Deleted', messagecontent='', filepath=NULL WHERE callerid=?", callerId);
    }

    public void deleteMessageByCallID(String callerId) {
        exec("DELETE FROM messages WHERE callerid=?", callerId);
    }

    /** Deletes the one-to-one messages with the number; returns how many went. */
    public int deleteMessageByNumber(String number) {
        return update("DELETE FROM messages WHERE number=? AND (groupid IS NULL OR groupid='')", number);
    }

    /** The date of the last one-to-one message with the number, 0 when there is none. */
    public long lastMessageDate(String number) {
        return number("SELECT MAX(date) FROM messages WHERE number=? AND (groupid IS NULL OR groupid='')", 0, number);
    }

    /** A hidden placeholder row that keeps the thread's last date (for the history fetch). */
    public void dummyWithDate(String number, long date) {
        Message m = new Message();
        m.callerId = "dummy_" + number;
        m.number = number;
        m.groupId = "";
        m.content = "";
        m.date = new Date(date);
        m.messageType = TYPE_SYSTEM;
        m.mimeType = MimeType.Dummy;
        m.isReadyToView = false;
        db().messageDao().insert(m);
    }

    /**
     * Moves the peer's received messages from one delivery status to another; returns how many
     * changed.
     */
    public int bulkStatusUpdate(String number, int messageType, short fromStatus, short toStatus) {
        return update("UPDATE messages SET deliverystatus=? WHERE number=? AND messagetype=? AND deliverystatus=?",
                toStatus, number, messageType, fromStatus);
    }

    public void deleteMessageByGroupId(String groupId) {
        exec("DELETE FROM messages WHERE groupid=?", groupId);
    }

    /**
     * The temporary row (caller id "original" + marker + suffix) takes the place of the original
     * message: the original row goes and the temporary one gets its caller id.
     */
    public void deleteOriginalCallerIDMessageAndUpdateTempWithTheOriginalMessage(String tempCallerId) {
        String original = tempCallerId.split("aYWtSeBeHtToNsIhT")[0];
        exec("DELETE FROM messages WHERE callerid=?", original);
        exec("UPDATE messages SET callerid=? WHERE callerid=?", original, tempCallerId);
    }

    /** Only a row still unread is written, so a repeated seen answer tells the table's observers nothing. */
    public void clearUnreadMessageByID(String callerId) {
        exec("UPDATE messages SET notification=0 WHERE callerid=? AND notification<>0", callerId);
    }

    public void updateMessageNotificationAsReadByNumber(String number) {
        exec("UPDATE messages SET notification=0 WHERE number=? AND (groupid IS NULL OR groupid='')", number);
    }

    public void updateMessageNotificationAsReadByGroupID(String groupId) {
        exec("UPDATE messages SET notification=0 WHERE groupid=?", groupId);
    }

    /** A number that changed to another: its one-to-one rows move to the new number. */
    public void updateAccordingToNumberChange(String newNumber, String oldNumber) {
        exec("UPDATE messages SET number=? WHERE number=?", newNumber, oldNumber);
    }

    /** The last "group call started" message of the group is marked seen. */
    public void makeLastGroupCallStartedMessageSeen(String groupId) {
        exec("UPDATE messages SET notification=0, deliverystatus=" + STATUS_SEEN
                + " WHERE callerid=(SELECT callerid FROM messages WHERE groupid=? AND mime_type='Group_Call' ORDER BY date DESC LIMIT 1)", groupId);
    }

    public int getLastGroupCallSStartedMessageStatus(String groupId) {
        return (int) number("SELECT deliverystatus FROM messages WHERE groupid=? AND mime_type='Group_Call' ORDER BY date DESC LIMIT 1", -1, groupId);
    }

    // ---- message states in bulk ----

    public List<Message> getAllPendingMessages() {
        return messages("SELECT * FROM messages WHERE messagetype=" + TYPE_SENT + " AND deliverystatus IN (" + STATUS_PENDING + "," + STATUS_SENDING + ") ORDER BY date ASC");
    }

    public void updateReceivingDownloadingMessageDeliveryStatusToFailed() {
        exec("UPDATE messages SET deliverystatus=" + STATUS_FAILED + " WHERE messagetype=" + TYPE_RECEIVED + " AND deliverystatus=" + STATUS_DOWNLOADING);
    }

    public void updateNoReplyUploadingMessageDeliveryStatusToFailed() {
        exec("UPDATE messages SET deliverystatus=" + STATUS_FAILED + " WHERE messagetype=" + TYPE_SENT + " AND deliverystatus=" + STATUS_SENDING);
    }

    public List<Message> getPendingFileMMessagesLackOfStoragePermission() {
        return messages("SELECT * FROM messages WHERE deliverystatus=" + STATUS_LACK_OF_STORAGE_PERMISSION);
    }

    /** Files held back for the storage permission start downloading. */
    public void makeUnDownloadedReceivingDownloadLakeOfStoragePermission() {
        exec("UPDATE messages SET deliverystatus=" + STATUS_DOWNLOADING + " WHERE deliverystatus=" + STATUS_LACK_OF_STORAGE_PERMISSION);
    }

    /** Files that were downloading wait for the storage permission. */
    public void makeUnDownloadedReadyToDownloadLackOfStoragePermission() {
        exec("UPDATE messages SET deliverystatus=" + STATUS_LACK_OF_STORAGE_PERMISSION + " WHERE messagetype=" + TYPE_RECEIVED + " AND deliverystatus=" + STATUS_DOWNLOADING);
    }

    public List<Message> getMessagesWithPendingDataUsageRestrictedFiles() {
        return messages("SELECT * FROM messages WHERE deliverystatus=" + STATUS_DATA_USAGE_RESTRICTED);
    }

    public Message getMessageWithPendingDataUsageRestrictedFile(String callerId) {
        return message("SELECT * FROM messages WHERE callerid=? AND deliverystatus=" + STATUS_DATA_USAGE_RESTRICTED, callerId);
    }

    public Cursor getAllFailedLongMessagesCursor() {
        return query("SELECT * FROM messages WHERE long_message IS NOT NULL AND long_message<>'' AND deliverystatus=" + STATUS_FAILED);
    }

    /** Future messages whose send time has come are sent as pending messages. */
    public void updateAllExpiredFutureMessages(long now) {
        exec("UPDATE messages SET futuresendtime=0, deliverystatus=" + STATUS_PENDING + " WHERE futuresendtime>0 AND futuresendtime<=?", now);
    }

    public List<String> getTimeStampPassedBurnMessageIds(long now) {
        return strings("SELECT callerid FROM messages WHERE burn__scheduled_timestamp>0 AND burn__scheduled_timestamp<=?", now);
    }

    public List<Message> getAlreadyShouldBeBurntMessagesForTimer(long now) {
        return messages("SELECT * FROM messages WHERE burn__scheduled_timestamp>0 AND burn__scheduled_timestamp<=?", now);
    }

    public LiveData<List<Message>> getAlreadyShouldBeBurntMessages(long now) {
        return live(() -> getAlreadyShouldBeBurntMessagesForTimer(now));
    }

    public void hideDeletedForMyselfMessages(List<String> callerIds) {
        if (callerIds == null || callerIds.isEmpty()) {
            return;
        }
        exec("UPDATE messages SET is_im_ready_for_view=0 WHERE callerid IN (" + placeholders(callerIds.size()) + ")", callerIds.toArray());
    }

    /** Hides the one-to-one threads with these numbers; keepSingleOnly leaves group rows of them. */
    public void hideDeletedForMyselfThread(List<String> numbers, boolean encryptedOnly) {
        if (numbers == null || numbers.isEmpty()) {
            return;
        }
        exec("UPDATE messages SET is_im_ready_for_view=0 WHERE (groupid IS NULL OR groupid='') AND number IN ("
                + placeholders(numbers.size()) + ")" + (encryptedOnly ? " AND is_encrypted=1" : ""), numbers.toArray());
    }

    public void hideDeletedForMyselfThreadGroups(List<String> groupIds) {
        if (groupIds == null || groupIds.isEmpty()) {
            return;
        }
        exec("UPDATE messages SET is_im_ready_for_view=0 WHERE groupid IN (" + placeholders(groupIds.size()) + ")", groupIds.toArray());
    }

    /** Empties a one-to-one chat; onlyThisKind keeps the rows of the other encryption kind. */
    public void clearSingleChatByNumberWithEncryptionSupport(String number, boolean onlyThisKind, boolean isEncrypted) {
        exec("DELETE FROM messages WHERE number=? AND (groupid IS NULL OR groupid='')"
                + (onlyThisKind ? encryption(isEncrypted) : ""), number);
    }

    public void clearGroupChatByGroupIdWithEncryptionSupport(String groupId, boolean onlyThisKind, boolean isEncrypted) {
        exec("DELETE FROM messages WHERE groupid=?" + (onlyThisKind ? encryption(isEncrypted) : ""), groupId);
    }

    public List<String> allActiveMessageParticipantPhoneNumbers() {
        return strings("SELECT DISTINCT number FROM messages WHERE (groupid IS NULL OR groupid='') AND is_im_ready_for_view=1");
    }

    public List<String> allActiveGroupMessageGroupId(boolean isEncrypted) {
        return strings("SELECT DISTINCT groupid FROM messages WHERE groupid IS NOT NULL AND groupid<>'' AND is_im_ready_for_view=1" + encryption(isEncrypted));
    }

    // ---- counts and checks of a thread ----

    public boolean hasAnyMessage(String number) {
        return number("SELECT COUNT(*) FROM messages WHERE number=? OR groupid=?", 0, number, number) > 0;
    }

    public Boolean isMessageExistsForNumber(String number) {
        return number("SELECT COUNT(*) FROM messages WHERE number=? AND (groupid IS NULL OR groupid='') AND messagecontent<>''", 0, number) > 0;
    }

    public Boolean isMessageExistsForGroup(String groupId) {
        return number("SELECT COUNT(*) FROM messages WHERE groupid=? AND messagecontent<>''", 0, groupId) > 0;
    }

    public boolean doesAPISMSExist(String requestId) {
        return number("SELECT COUNT(*) FROM messages WHERE callerid=? AND messagetype IN " + SMS_TYPES, 0, requestId) > 0;
    }

    /** Whether the group's history down to its creation time is already stored. */
    public Boolean isGroupFetchedWithMainHistory(Long groupId, Long createTime) {
        return number("SELECT COUNT(*) FROM messages WHERE groupid=? AND date<=?", 0, String.valueOf(groupId), createTime) > 0;
    }

    /** Whether the chat's last message is already stored. */
    public Boolean isIMFetchedWithMainHistory(Long sessionId, String lastMessageId) {
        return number("SELECT COUNT(*) FROM messages WHERE callerid=?", 0, lastMessageId) > 0;
    }

    public Long getOldestMessageDate(String number) {
        return number("SELECT MIN(date) FROM messages WHERE number=? AND (groupid IS NULL OR groupid='')", 0, number);
    }

    public Long getOldestMessageDateForGroup(String groupId) {
        return number("SELECT MIN(date) FROM messages WHERE groupid=?", 0, groupId);
    }

    public int getViewableSingleMessageCount(String number) {
        return (int) number("SELECT COUNT(*) FROM messages WHERE number=? AND (groupid IS NULL OR groupid='') AND is_im_ready_for_view=1", 0, number);
    }

    public int getViewableGroupMessageCount(String groupId) {
        return (int) number("SELECT COUNT(*) FROM messages WHERE groupid=? AND is_im_ready_for_view=1", 0, groupId);
    }

    public int getCountOfImsWithMediaByGroupId(String groupId) {
        return (int) number("SELECT COUNT(*) FROM messages WHERE groupid=? AND mime_type IN " + MEDIA_TYPES, 0, groupId);
    }

    public int getUnseenIMWindowCount() {
        return (int) number("SELECT COUNT(DISTINCT CASE WHEN groupid IS NULL OR groupid='' THEN number ELSE groupid END) FROM messages WHERE notification=1 AND messagetype IN " + IM_TYPES, 0);
    }

    public int getUnseenSMSWindowCount() {
        return (int) number("SELECT COUNT(DISTINCT number) FROM messages WHERE notification=1 AND messagetype IN " + SMS_TYPES, 0);
    }

    public LiveData<Integer> getUnseenMessagesWindowCountLiveData() {
        return live(() -> getUnseenIMWindowCount() + getUnseenSMSWindowCount());
    }

    public LiveData<Integer> getAllImportantSingleMessageCount(String number) {
        return live(() -> (int) number("SELECT COUNT(*) FROM messages WHERE number=? AND (groupid IS NULL OR groupid='') AND importance_status=1", 0, number));
    }

    public LiveData<Integer> getAllLiveSharedMediaCount(String number) {
        return live(() -> (int) number("SELECT COUNT(*) FROM messages WHERE number=? AND (groupid IS NULL OR groupid='') AND mime_type IN " + MEDIA_TYPES, 0, number));
    }

    public LiveData<Integer> getAllLiveSharedMediaCountForGroup(String groupId) {
        return live(() -> getCountOfImsWithMediaByGroupId(groupId));
    }

    public LiveData<List<Message>> getAllLiveSharedMediaByNumber(String number) {
        return live(() -> messages("SELECT * FROM messages WHERE number=? AND (groupid IS NULL OR groupid='') AND mime_type IN " + MEDIA_TYPES + " ORDER BY date DESC", number));
    }

    public LiveData<List<Message>> getAllLiveSharedMediaByGroupId(String groupId) {
        return live(() -> messages("SELECT * FROM messages WHERE groupid=? AND mime_type IN " + MEDIA_TYPES + " ORDER BY date DESC", groupId));
    }

    /** A chat's shown messages, oldest first. */
    public List<Message> getMessagesForExport(String target, boolean isGroup, boolean isEncrypted) {
        return messages("SELECT * FROM messages WHERE " + thread(isGroup) + encryption(isEncrypted)
                + " AND is_im_ready_for_view=1 ORDER BY date ASC", target);
    }

    public LiveData<List<Message>> getAllLiveSharedLinksByNumber(String number) {
        return live(() -> messages("SELECT * FROM messages WHERE number=? AND (groupid IS NULL OR groupid='') AND mime_type='Link' ORDER BY date DESC", number));
    }

    public LiveData<List<Message>> getAllLiveSharedLinksByGroupId(String groupId) {
        return live(() -> messages("SELECT * FROM messages WHERE groupid=? AND mime_type='Link' ORDER BY date DESC", groupId));
    }

    public List<String> getMessageFilePathsByTargets(String target, boolean isGroup) {
        return strings("SELECT filepath FROM messages WHERE " + thread(isGroup) + " AND filepath IS NOT NULL AND filepath<>''", target);
    }

    // ---- one chat window ----

    /** A chat window's shown messages: messageTypes are the message types the window shows. */
    private static String regular(boolean isGroup, boolean isEncrypted, List<Integer> messageTypes) {
        return "SELECT * FROM messages WHERE " + thread(isGroup) + encryption(isEncrypted)
                + " AND is_im_ready_for_view=1 AND futuresendtime=0"
                + " AND messagetype IN (" + placeholders(messageTypes.size()) + ")";
    }

    private static Object[] args(String target, List<Integer> messageTypes) {
        List<Object> args = new ArrayList<>();
        args.add(target);
        args.addAll(messageTypes);
        return args.toArray();
    }

    public PagingSource<Integer, Message> getAllRegularLivedPagedGroupMessage(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return pagingSource(MessageRepo::toMessages, regular(true, isEncrypted, messageTypes) + " ORDER BY date DESC", args(groupId, messageTypes));
    }

    public PagingSource<Integer, Message> getAllRegularLivedPagedSingleMessage(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return pagingSource(MessageRepo::toMessages, regular(false, isEncrypted, messageTypes) + " ORDER BY date DESC", args(number, messageTypes));
    }

    public PagingSource<Integer, Message> getAllPagingSource() {
        return pagingSource(MessageRepo::toMessages, "SELECT * FROM messages ORDER BY date DESC");
    }

    private LiveData<List<String>> regularColumn(String column, boolean isGroup, String target, boolean isEncrypted, List<Integer> messageTypes) {
        String statement = regular(isGroup, isEncrypted, messageTypes).replace("SELECT *", "SELECT " + column) + " ORDER BY date DESC";
        return live(() -> {
            try (Cursor c = query(statement, args(target, messageTypes))) {
                return column(c);
            }
        });
    }

    public LiveData<List<String>> getAllRegularGroupMessageContents(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return regularColumn("messagecontent", true, groupId, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularSingleMessageContents(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return regularColumn("messagecontent", false, number, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularGroupMessageMimeType(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return regularColumn("mime_type", true, groupId, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularSingleMessageMimeType(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return regularColumn("mime_type", false, number, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularGroupMessageOCID(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return regularColumn("ocid", true, groupId, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getAllRegularSingleMessageOCID(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return regularColumn("ocid", false, number, isEncrypted, messageTypes);
    }

    private LiveData<List<UnSeenCountMap>> unseenMap(boolean isGroup, String target, boolean isEncrypted, List<Integer> messageTypes) {
        String statement = regular(isGroup, isEncrypted, messageTypes).replace("SELECT *", "SELECT callerid, ocid")
                + " AND notification=1 ORDER BY date ASC";
        return live(() -> {
            List<UnSeenCountMap> list = new ArrayList<>();
            try (Cursor c = query(statement, args(target, messageTypes))) {
                int count = 0;
                while (c.moveToNext()) {
                    UnSeenCountMap item = new UnSeenCountMap();
                    item.setCount(++count);
                    item.setCallerId(c.getString(0));
                    item.setOcid(c.getString(1));
                    list.add(item);
                }
            }
            return list;
        });
    }

    public LiveData<List<UnSeenCountMap>> getAllRegularGroupUnSeenMessageMap(String groupId, boolean isEncrypted, List<Integer> messageTypes) {
        return unseenMap(true, groupId, isEncrypted, messageTypes);
    }

    public LiveData<List<UnSeenCountMap>> getAllRegularSingleUnSeenMessageMap(String number, boolean isEncrypted, List<Integer> messageTypes) {
        return unseenMap(false, number, isEncrypted, messageTypes);
    }

    public LiveData<List<String>> getUnseenMessageCallerIdByGroupId(String groupId, boolean isEncrypted) {
        return live(() -> strings("SELECT callerid FROM messages WHERE groupid=? AND notification=1" + encryption(isEncrypted), groupId));
    }

    public LiveData<List<String>> getUnseenMessageCallerIdByNumber(String number, boolean isEncrypted) {
        return live(() -> strings("SELECT callerid FROM messages WHERE number=? AND (groupid IS NULL OR groupid='') AND notification=1" + encryption(isEncrypted), number));
    }

    private static String future(boolean isGroup, boolean isEncrypted) {
        return "SELECT * FROM messages WHERE " + thread(isGroup) + encryption(isEncrypted) + " AND futuresendtime>0";
    }

    public DataSource.Factory<Integer, Message> getAllRegularLivedPagedGroupFutureMessage(String groupId) {
        return paged(MessageRepo::toMessages, "SELECT * FROM messages WHERE groupid=? AND futuresendtime>0 ORDER BY futuresendtime ASC", groupId);
    }

    public DataSource.Factory<Integer, Message> getAllRegularLivedPagedSingleFutureMessage(String number) {
        return paged(MessageRepo::toMessages, "SELECT * FROM messages WHERE " + thread(false) + " AND futuresendtime>0 ORDER BY futuresendtime ASC", number);
    }

    public PagingSource<Integer, Message> getSpecificFutureMessages(String target, boolean isEncrypted, boolean isGroup) {
        return pagingSource(MessageRepo::toMessages, future(isGroup, isEncrypted) + " ORDER BY futuresendtime ASC", target);
    }

    public LiveData<Integer> getFutureMessageCount(String target, boolean isGroup, boolean isEncrypted) {
        String statement = future(isGroup, isEncrypted).replace("SELECT *", "SELECT COUNT(*)");
        return live(() -> (int) number(statement, 0, target));
    }

    /** The SMS of the chat that are still on their way. */
    public LiveData<List<Message>> getPendingSMS(String number) {
        return live(() -> messages("SELECT * FROM messages WHERE number=? AND messagetype=" + TYPE_SMS_SENT
                + " AND deliverystatus NOT IN (" + STATUS_DELIVERED + "," + STATUS_SEEN + "," + STATUS_FAILED + ",1)", number));
    }

    public DataSource.Factory<Integer, Message> getAllImportantLivedPagedGroupMessage(String groupId) {
        return paged(MessageRepo::toMessages, "SELECT * FROM messages WHERE groupid=? AND importance_status=1 ORDER BY date DESC", groupId);
    }

    public DataSource.Factory<Integer, Message> getAllImportantLivedPagedSingleMessage(String number) {
        return paged(MessageRepo::toMessages, "SELECT * FROM messages WHERE " + thread(false) + " AND importance_status=1 ORDER BY date DESC", number);
    }

    /** The days (midnight of each, local time, in milliseconds) on which the message's chat has messages. */
    public List<Long> getValidDates(Message message) {
        boolean isGroup = !TextUtils.isEmpty(message.groupId);
        List<Long> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        try (Cursor c = query("SELECT date FROM messages WHERE " + thread(isGroup) + " AND is_im_ready_for_view=1 ORDER BY date ASC",
                isGroup ? message.groupId : message.number)) {
            while (c.moveToNext()) {
                calendar.setTimeInMillis(c.getLong(0));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long day = calendar.getTimeInMillis();
                if (days.isEmpty() || days.get(days.size() - 1) != day) {
                    days.add(day);
                }
            }
        }
        return days;
    }

    public Message getFirstMessageAfterThisTime(Message message, long time) {
        boolean isGroup = !TextUtils.isEmpty(message.groupId);
        return message("SELECT * FROM messages WHERE " + thread(isGroup) + " AND is_im_ready_for_view=1 AND date>=? ORDER BY date ASC LIMIT 1",
                isGroup ? message.groupId : message.number, time);
    }

    // ---- chat lists ----

    private static final String[] CHAT_LIST_TABLES = {"messages", "group_table", "contacts", "subscriber"};

    /** The thread of a row: its group id, or for a one-to-one row its number. */
    private static final String SAME_THREAD = "((m.groupid<>'' AND x.groupid=m.groupid)"
            + " OR ((m.groupid IS NULL OR m.groupid='') AND (x.groupid IS NULL OR x.groupid='') AND x.number=m.number))";

    private static final String CONTACT_NAMES = "(SELECT processed_number, MAX(name) AS name, MAX(profilePicture) AS profilePicture,"
            + " MAX(photo_uri) AS photo_uri FROM contacts GROUP BY processed_number)";

    /**
     * The latest viewable message of each thread with its name (group or contact), picture,
     * members, presence and unread count; takes the filter text three times.
     */
    private static String chatRows(String where) {
        return "SELECT m.callerid AS callerid, m.number AS number, m.groupid AS groupid,"
                + " COALESCE(g.groupname, c.name, m.number) AS name, g.number AS members,"
                + " m.messagecontent AS messagecontent, m.long_message AS long_message, m.mime_type AS mime_type,"
                + " m.filepath AS filepath, m.ocid AS ocid,"
                + " CASE WHEN m.groupid IS NULL OR m.groupid='' THEN COALESCE(c.profilePicture, c.photo_uri) ELSE g.groupimage END AS profilePath,"
                + " s.subscriberimagehash AS subscriberImageHash, m.broadcast_message_id AS broadcast_message_id,"
                + " m.messagetype AS messagetype, m.deliverystatus AS deliverystatus, m.notification AS notification,"
                + " (SELECT COUNT(*) FROM messages x WHERE x.notification=1 AND " + SAME_THREAD + ") AS unread_count,"
                + " s.presencestate AS onlineStatus, m.is_encrypted AS is_encrypted, m.is_broadcast_message AS is_broadcast_message,"
                + " m.date AS date"
                + " FROM messages m"
                + " LEFT JOIN group_table g ON g.groupid=m.groupid"
                + " LEFT JOIN " + CONTACT_NAMES + " c ON c.processed_number=m.number"
                + " LEFT JOIN subscriber s ON s.number=m.number"
                + " WHERE m.is_im_ready_for_view=1"
                + " AND m.date=(SELECT MAX(x.date) FROM messages x WHERE x.is_im_ready_for_view=1 AND " + SAME_THREAD + ")"
                + where
                + " AND (? = '' OR COALESCE(g.groupname, c.name, m.number) LIKE '%' || ? || '%' OR m.number LIKE '%' || ? || '%')"
                + " GROUP BY CASE WHEN m.groupid IS NULL OR m.groupid='' THEN m.number ELSE m.groupid END";
    }

    /**
     * Rows for the people of a source (the subscriber table or the contacts table) that have no
     * one-to-one thread yet, leaving out the user; takes the user's number and the filter text
     * three times.
     */
    private static String personRows(boolean subscribersOnly) {
        String people = subscribersOnly
                ? "SELECT s.number AS number FROM subscriber s"
                : "SELECT DISTINCT processed_number AS number FROM contacts WHERE processed_number IS NOT NULL";
        return "SELECT '' AS callerid, p.number AS number, '' AS groupid, COALESCE(c.name, p.number) AS name, NULL AS members,"
                + " '' AS messagecontent, NULL AS long_message, '' AS mime_type, NULL AS filepath, NULL AS ocid,"
                + " COALESCE(c.profilePicture, c.photo_uri) AS profilePath, s.subscriberimagehash AS subscriberImageHash,"
                + " NULL AS broadcast_message_id, 0 AS messagetype, 0 AS deliverystatus, 0 AS notification, 0 AS unread_count,"
                + " s.presencestate AS onlineStatus, 0 AS is_encrypted, 0 AS is_broadcast_message, 0 AS date"
                + " FROM (" + people + ") p"
                + " LEFT JOIN " + CONTACT_NAMES + " c ON c.processed_number=p.number"
                + " LEFT JOIN subscriber s ON s.number=p.number"
                + " WHERE p.number<>? AND p.number NOT IN (SELECT number FROM messages WHERE (groupid IS NULL OR groupid='') AND is_im_ready_for_view=1)"
                + " AND (? = '' OR COALESCE(c.name, p.number) LIKE '%' || ? || '%' OR p.number LIKE '%' || ? || '%')";
    }

    private static String where(ListMessageType type) {
        switch (type) {
            case IM:
            case PICKER:
                return " AND m.messagetype IN " + IM_TYPES + " AND m.is_broadcast_message=0";
            case SMS:
                return " AND m.messagetype IN " + SMS_TYPES;
            case BROADCAST:
                // a broadcast list is a group whose name ends with the multicast mark (ChatConstants), as the senders read it
                return " AND (m.is_broadcast_message=1 OR g.groupname LIKE '%' || ?)";
            default:
                return "";
        }
    }

    private static String text(String filter) {
        return filter == null ? "" : filter;
    }

    /** The values of a chat list's statement: the multicast mark of a broadcast list, then the filter text three times. */
    private static Object[] chatListArgs(ListMessageType type, String f) {
        return type == ListMessageType.BROADCAST
                ? new Object[]{com.solnetro.base.apputil.values.ChatConstants.GROUP_MULTICAST_INDICATOR, f, f, f}
                : new Object[]{f, f, f};
    }

    private static DataSource.Factory chatList(ListMessageType type, String filter) {
        return paged(CHAT_LIST_TABLES, MessageRepo::toChatItems, chatRows(where(type)) + " ORDER BY date DESC", chatListArgs(type, text(filter)));
    }

    /** The threads of the chat list, with the people of the source that have none yet after them. */
    private static DataSource.Factory chatListWithPeople(String ownNumber, String filter, boolean subscribersOnly) {
        String f = text(filter);
        return paged(CHAT_LIST_TABLES, MessageRepo::toChatItems,
                chatRows(where(ListMessageType.IM)) + " UNION ALL " + personRows(subscribersOnly) + " ORDER BY date DESC, name ASC",
                f, f, f, text(ownNumber), f, f, f);
    }

    public DataSource.Factory getPagedChatHistoryListWithFilter(String filter) {
        return chatList(ListMessageType.ALL, filter);
    }

    public DataSource.Factory getPagedChatHistoryListWithFilterIMS(String filter) {
        return chatList(ListMessageType.IM, filter);
    }

    /** The IM threads, then the app users that have no thread yet. */
    public DataSource.Factory getPagedChatHistoryListWithFilterIMSWithContact(String filter) {
        return chatListWithPeople(PreferenceDataManager.getUserName(), filter, true);
    }

    public DataSource.Factory getPagedChatHistoryListWithFilterIMSWithContact(String ownNumber, String filter) {
        return chatListWithPeople(ownNumber, filter, true);
    }

    /** The IM threads, then every phone contact that has no thread yet. */
    public DataSource.Factory getPagedChatHistoryListWithFilterIMSWithContactForPhoneForIM(String ownNumber, String filter) {
        return chatListWithPeople(ownNumber, filter, false);
    }

    public DataSource.Factory getPagedChatHistoryListWithFilterIMSBroadcast(String filter) {
        return chatList(ListMessageType.BROADCAST, filter);
    }

    public DataSource.Factory getPagedChatHistoryListWithFilterSMS(String filter) {
        return chatList(ListMessageType.SMS, filter);
    }

    /** The chat list rows (QueryItemChatList) as the list screens page them. */
    public PagingSource<Integer, Object> getPagedChatHistoryListWithFilterPagingSource(String filter, ListMessageType type) {
        String f = text(filter);
        DataSource.Factory<Integer, Object> factory = paged(CHAT_LIST_TABLES,
                cursor -> new ArrayList<Object>(toChatItems(cursor)), chatRows(where(type)) + " ORDER BY date DESC", chatListArgs(type, f));
        return factory.asPagingSourceFactory().invoke();
    }

    /** The filter is the text that the live data holds now. */
    public PagingSource<Integer, Object> getPagedChatHistoryListWithFilterPagingSource(LiveData<?> filter, ListMessageType type) {
        Object value = filter == null ? null : filter.getValue();
        return getPagedChatHistoryListWithFilterPagingSource(value == null ? "" : value.toString(), type);
    }

    /** Every message with a file, with its thread's name, for the storage screen. */
    public LiveData<List<QueryItemChatList>> getLiveAllMessagesForManageStorage() {
        String statement = "SELECT m.*, COALESCE(g.groupname, c.name, m.number) AS name,"
                + " CASE WHEN m.groupid IS NULL OR m.groupid='' THEN COALESCE(c.profilePicture, c.photo_uri) ELSE g.groupimage END AS profilePath,"
                + " g.number AS members, 0 AS unread_count"
                + " FROM messages m LEFT JOIN group_table g ON g.groupid=m.groupid"
                + " LEFT JOIN (SELECT processed_number, MAX(name) AS name, MAX(profilePicture) AS profilePicture, MAX(photo_uri) AS photo_uri FROM contacts GROUP BY processed_number) c"
                + " ON c.processed_number=m.number"
                + " WHERE m.filepath IS NOT NULL AND m.filepath<>'' ORDER BY m.date DESC";
        return live(CHAT_LIST_TABLES, () -> {
            try (Cursor c = query(statement)) {
                return toChatItems(c);
            }
        });
    }

    /** The groups that both the user and the number belong to. */
    public DataSource.Factory getGroupInCommonLiveData(String number, String filter) {
        String f = text(filter);
        return paged(new String[]{"group_table"}, MessageRepo::toChatItems,
                "SELECT g.groupid AS groupid, g.groupname AS name, g.groupimage AS profilePath, g.number AS members, '' AS mime_type"
                        + " FROM group_table g WHERE g.member=1 AND (';' || g.number || ';') LIKE '%;' || ? || ';%'"
                        + " AND (? = '' OR g.groupname LIKE '%' || ? || '%') ORDER BY g.groupname",
                number, f, f);
    }

    public LiveData<Integer> getGroupInCommonLiveDataCount(String number) {
        return live(new String[]{"group_table"}, () -> (int) number(
                "SELECT COUNT(*) FROM group_table WHERE member=1 AND (';' || number || ';') LIKE '%;' || ? || ';%'", 0, number));
    }

    // ---- jobs run by tasks ----

    /** A link message whose preview is not stored yet gets its preview fetched. */
    public static void processMessage(com.solnetro.base.data.util.Message message) {
        if (message.mimeType != MimeType.Link || !TextUtils.isEmpty(message.linkPreviewInfo) || message.content == null) {
            return;
        }
        java.util.regex.Matcher link = android.util.Patterns.WEB_URL.matcher(message.content);
        Message row = get().getMessageByCallId(message.callerId);
        if (row != null && link.find()) {
            updateLinkPreview(row, link.group());
        }
    }

    /** Stores the message and tells the callback its caller id. */
    public static void saveMessage(MessageRepo repo, com.solnetro.base.data.util.Message message, listener.MessageCallback callback) {
        db().messageDao().insert(message.toEntity());
        if (callback != null) {
            callback.onMessageSaved(message.callerId);
        }
    }

    /** Future messages that are due are sent. */
    public static void runBackgroundUpdate() {
        get().updateAllExpiredFutureMessages(System.currentTimeMillis());
    }

    /** Messages stuck in a transfer fail, so that they can be sent or fetched again. */
    public static void runBackgroundSync() {
        get().updateReceivingDownloadingMessageDeliveryStatusToFailed();
        get().updateNoReplyUploadingMessageDeliveryStatusToFailed();
    }

    /** Files held back for the storage permission download again. */
    public static void runBackgroundReset() {
        get().makeUnDownloadedReceivingDownloadLakeOfStoragePermission();
    }

    /** Files that were downloading wait for the storage permission. */
    public static void runBackgroundRefresh() {
        get().makeUnDownloadedReadyToDownloadLackOfStoragePermission();
    }

    /** Burnt messages whose time has passed are removed. */
    public static void runBackgroundCleanup() {
        for (String callerId : get().getTimeStampPassedBurnMessageIds(System.currentTimeMillis())) {
            get().deleteMessageByCallID(callerId);
        }
    }

    /** Rows deleted for this user only are dropped. */
    public static void runBackgroundRepair() {
        exec("DELETE FROM messages WHERE is_im_ready_for_view=0 AND mime_type='Deleted'");
    }

    /** Messages of threads hidden for this user are dropped. */
    public static void runBackgroundPurge() {
        exec("DELETE FROM messages WHERE is_im_ready_for_view=0 AND mime_type<>'Dummy'");
    }

    /** Pending messages older than a day fail. */
    public static void runBackgroundCheck() {
        exec("UPDATE messages SET deliverystatus=" + STATUS_FAILED + " WHERE messagetype=" + TYPE_SENT
                + " AND deliverystatus=" + STATUS_PENDING + " AND futuresendtime=0 AND date<?", System.currentTimeMillis() - 24L * 60 * 60 * 1000);
    }

    /** Fetches the preview of the link in the message and stores it with the message. */
    public static void updateLinkPreview(Message message, String url) {
        Executor.ex(() -> {
            String info = LinkPreviewLoader.load(url.startsWith("http") ? url : "http://" + url);
            if (info != null) {
                get().updateLinkPreviewInfo(message.callerId, info);
            }
        });
    }
}
