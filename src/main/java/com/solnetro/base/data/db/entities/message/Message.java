package com.solnetro.base.data.db.entities.message;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.mime.MimeTypeUtil;

import app.calllog.MessageEntry;

import java.util.Date;

/** Room entity of the messages table: one chat message, keyed by its caller id. */
@Entity(tableName = "messages")
public class Message {
    @ColumnInfo(name = "_id")
    public int id;

    @ColumnInfo(name = "groupid")
    public String groupId;

    @ColumnInfo(name = "filepath")
    public String filePath;

    @ColumnInfo(name = "messagetype")
    public int messageType;

    @ColumnInfo(name = "deliverystatus")
    public int deliveryStatus;

    @ColumnInfo(name = "notification")
    public int notification;

    @ColumnInfo(name = "received")
    public Integer received;

    @ColumnInfo(name = "editcount")
    public int editCount;

    @ColumnInfo(name = "futuresendtime")
    public long futureSendTime;

    @ColumnInfo(name = "send_original_timestamp")
    public long sendOriginalTimestamp;

    @ColumnInfo(name = "seentime")
    public long seenTime;

    @ColumnInfo(name = "query_id")
    public String queryId;

    @ColumnInfo(name = "mime_type")
    public MimeType mimeType;

    @ColumnInfo(name = "is_decrypted")
    public boolean isDecrypted;

    @ColumnInfo(name = "is_encrypted")
    public boolean isEncrypted;

    @ColumnInfo(name = "ocid")
    public String ocid;

    @ColumnInfo(name = "qcid")
    public String qcid;

    @ColumnInfo(name = "quote_preview_content")
    public String quotePreview;

    @ColumnInfo(name = "quote_from_user")
    public String quoteFromUser;

    @ColumnInfo(name = "quote_file_path")
    public String quoteFilePath;

    @ColumnInfo(name = "is_emo_only")
    public boolean isEmoOnly;

    @ColumnInfo(name = "long_message")
    public String longMessage;

    @ColumnInfo(name = "is_im_ready_for_view")
    public boolean isReadyToView;

    @ColumnInfo(name = "burn_timer_millis")
    public long burnTimerMillis;

    @ColumnInfo(name = "burn__scheduled_timestamp")
    public long burnScheduledTimeStamp;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "callerid")
    public String callerId;

    @NonNull
    @ColumnInfo(name = "number")
    public String number;

    @NonNull
    @ColumnInfo(name = "date")
    public Date date;

    @NonNull
    @ColumnInfo(name = "messagecontent")
    public String content;

    @ColumnInfo(name = "display_time")
    public long displayTime;

    @ColumnInfo(name = "link_preview_info")
    public String linkPreviewInfo;

    @ColumnInfo(name = "test")
    public int test;

    @ColumnInfo(name = "is_confined")
    public boolean isConfined;

    @ColumnInfo(name = "importance_status")
    public int importanceStatus;

    @ColumnInfo(name = "broadcast_message_id")
    public String broadCastMessageId;

    @ColumnInfo(name = "is_broadcast_message")
    public boolean isBroadcastMessage;

    /** The mime type stored under this name, or Text when the name is unknown or missing. */
    public static MimeType mimeTypeOf(String name) {
        if (name == null || name.isEmpty()) {
            return MimeType.Text;
        }
        try {
            return MimeType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return MimeType.Other;
        }
    }

    /** The row of a message as the messaging layer hands it over. */
    public static Message createFromMessageEntry(MessageEntry entry) {
        Message message = new Message();
        message.callerId = entry.callerId;
        message.groupId = entry.groupId == null ? "" : entry.groupId;
        message.number = entry.number == null ? "" : entry.number;
        message.content = entry.content == null ? "" : entry.content;
        message.messageType = entry.type;
        message.notification = entry.status;
        message.deliveryStatus = entry.deliveryStatus;
        message.isEncrypted = entry.isEncrypted == 1;
        message.isDecrypted = entry.isDecrypted == 1;
        message.date = new Date(entry.time);
        message.sendOriginalTimestamp = entry.sendOriginalTimestampFlag;
        message.futureSendTime = entry.futureSendTime;
        message.editCount = entry.editCount;
        message.seenTime = entry.recvTime;
        message.filePath = entry.filePath;
        // a row that names no kind (a text that the sender sends) is of its content's kind, as a received one is
        message.mimeType = entry.mimeType == null ? MimeTypeUtil.getMimeType(entry.content) : mimeTypeOf(entry.mimeType);
        message.isConfined = entry.isConfideFlag;
        message.broadCastMessageId = entry.broadcastId;
        message.queryId = entry.queryId;
        message.ocid = entry.ocid;
        message.qcid = entry.qcid;
        message.quotePreview = entry.quoteData;
        message.quoteFromUser = entry.quoteFromUser;
        message.quoteFilePath = entry.quoteMessageFilePath;
        message.isReadyToView = entry.readyForView == 1;
        message.burnTimerMillis = entry.burnTimerMillis;
        message.burnScheduledTimeStamp = entry.burnScheduledTimeStamp;
        message.isBroadcastMessage = entry.isMulticast == 1;
        message.longMessage = entry.longMessage;
        return message;
    }
}
