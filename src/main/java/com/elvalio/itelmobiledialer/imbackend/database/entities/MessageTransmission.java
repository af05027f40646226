package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** One message to be encrypted and sent over one session. */
@Entity(tableName = "message_transmission", primaryKeys = {"message_id", "session_id"})
public class MessageTransmission {
    @NonNull
    @ColumnInfo(name = "message_id")
    public String messageId = "";

    @NonNull
    @ColumnInfo(name = "session_id")
    public String sessionId = "";

    @ColumnInfo(name = "message_data")
    public String messageData;

    @ColumnInfo(name = "isPending")
    public Boolean isPending;

    @ColumnInfo(name = "original_destination")
    public String originalDestination;

    @ColumnInfo(name = "last_sent_time")
    public long lastSentTime;

    @ColumnInfo(name = "editCount")
    public int editCount;

    @ColumnInfo(name = "isSenderKey")
    public boolean isSenderKey;
}
