package com.solnetro.base.data.util;

import android.database.Cursor;

import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.mime.MimeType;

import java.util.Date;

/**
 * A chat message as the screens and senders handle it: the stored row's values under the names
 * the UI uses (sender is the other party's number, filePathLocal the file on this device,
 * quoteData the quoted preview).
 */
public class Message {
    public String callerId;
    public String sender;
    public String groupId;
    public String content;
    public MimeType mimeType;
    public int messageType;
    public int deliveryStatus;
    public Date date;
    public String filePathLocal;
    public String linkPreviewInfo;
    public String ocid;
    public String qcid;
    public String quoteData;
    public String quoteFromUser;
    public String quoteMessageFilePath;
    public long burnTimerMillis;
    public long burnScheduledTimeStamp;

    public Message() {
    }

    /** The message at the cursor's current row of the messages table. */
    public Message(Cursor cursor) {
        callerId = text(cursor, "callerid");
        sender = text(cursor, "number");
        groupId = text(cursor, "groupid");
        content = text(cursor, "messagecontent");
        String mime = text(cursor, "mime_type");
        mimeType = mime == null ? MimeType.Text : mimeOf(mime);
        messageType = (int) integer(cursor, "messagetype");
        deliveryStatus = (int) integer(cursor, "deliverystatus");
        date = new Date(integer(cursor, "date"));
        filePathLocal = text(cursor, "filepath");
        linkPreviewInfo = text(cursor, "link_preview_info");
        ocid = text(cursor, "ocid");
        qcid = text(cursor, "qcid");
        quoteData = text(cursor, "quote_preview_content");
        quoteFromUser = text(cursor, "quote_from_user");
        quoteMessageFilePath = text(cursor, "quote_file_path");
        burnTimerMillis = integer(cursor, "burn_timer_millis");
        burnScheduledTimeStamp = integer(cursor, "burn__scheduled_timestamp");
    }

    public static Message from(com.solnetro.base.data.db.entities.message.Message row) {
        Message m = new Message();
        m.callerId = row.callerId;
        m.sender = row.number;
        m.groupId = row.groupId;
        m.content = row.content;
        m.mimeType = row.mimeType == null ? MimeType.Text : row.mimeType;
        m.messageType = row.messageType;
        m.deliveryStatus = row.deliveryStatus;
        m.date = row.date;
        m.filePathLocal = row.filePath;
        m.linkPreviewInfo = row.linkPreviewInfo;
        m.ocid = row.ocid;
        m.qcid = row.qcid;
        m.quoteData = row.quotePreview;
        m.quoteFromUser = row.quoteFromUser;
        m.quoteMessageFilePath = row.quoteFilePath;
        m.burnTimerMillis = row.burnTimerMillis;
        m.burnScheduledTimeStamp = row.burnScheduledTimeStamp;
        return m;
    }

    public static Message fromQueryItem(QueryItemChatList item) {
        Message m = new Message();
        m.callerId = item.callerid;
        m.sender = item.number;
        m.groupId = item.groupid;
        m.content = item.messagecontent;
        m.mimeType = mimeOf(item.mime_type);
        m.messageType = item.messagetype;
        m.deliveryStatus = item.deliverystatus;
        m.date = new Date(item.messagedate);
        m.filePathLocal = item.filepath;
        m.ocid = item.ocid;
        return m;
    }

    /** The row of this message in the messages table. */
    public com.solnetro.base.data.db.entities.message.Message toEntity() {
        com.solnetro.base.data.db.entities.message.Message row = new com.solnetro.base.data.db.entities.message.Message();
        row.callerId = callerId;
        row.number = sender == null ? "" : sender;
        row.groupId = groupId == null ? "" : groupId;
        row.content = content == null ? "" : content;
        row.mimeType = mimeType == null ? MimeType.Text : mimeType;
        row.messageType = messageType;
        row.deliveryStatus = deliveryStatus;
        row.date = date == null ? new Date() : date;
        row.filePath = filePathLocal;
        row.linkPreviewInfo = linkPreviewInfo;
        row.ocid = ocid;
        row.qcid = qcid;
        row.quotePreview = quoteData;
        row.quoteFromUser = quoteFromUser;
        row.quoteFilePath = quoteMessageFilePath;
        row.burnTimerMillis = burnTimerMillis;
        row.burnScheduledTimeStamp = burnScheduledTimeStamp;
        row.isDecrypted = true;
        row.isReadyToView = true;
        return row;
    }

    private static MimeType mimeOf(String name) {
        if (name == null || name.isEmpty()) {
            return MimeType.Text;
        }
        try {
            return MimeType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return MimeType.Other;
        }
    }

    private static String text(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static long integer(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
    }
}
