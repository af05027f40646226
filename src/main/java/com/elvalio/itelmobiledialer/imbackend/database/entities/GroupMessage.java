package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A group message waiting to be sender-key encrypted and sent. */
@Entity(tableName = "group_message")
public class GroupMessage {
    @ColumnInfo(name = "group_id")
    public String groupId;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "message_id")
    public String messageId = "";

    @ColumnInfo(name = "message")
    public String message;

    @ColumnInfo(name = "is_pending")
    public Boolean isPending;

    @ColumnInfo(name = "sent_time")
    public Long sentTime;

    @ColumnInfo(name = "editCount")
    public int editCount;

    @ColumnInfo(name = "multicast")
    public int multicast;
}
