package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A received E2E message, kept with its encrypted and decrypted text. */
@Entity(tableName = "received_message")
public class ReceivedMessage {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "message_id")
    public String msgId = "";

    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "sender")
    public String sender;

    @ColumnInfo(name = "group_id")
    public String groupId;

    @ColumnInfo(name = "receiver")
    public String receiver;

    @ColumnInfo(name = "decrypted_message")
    public String decryptedMessage;

    @ColumnInfo(name = "encrypted_message")
    public String encryptedMessage;

    @ColumnInfo(name = "seen_sending_status")
    public int seenSendingStatus;

    @ColumnInfo(name = "is_group_message")
    public Boolean isGroupMessage;

    @ColumnInfo(name = "is_decrypted_message")
    public Boolean isDecryptedMessage;

    @ColumnInfo(name = "receive_time")
    public Long receiveTime;

    @ColumnInfo(name = "sender_device_id")
    public long SenderDeviceId;

    @ColumnInfo(name = "editCount")
    public int editCount;
}
