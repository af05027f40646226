package com.solnetro.base.data.db.entities.message;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** Room entity of the message_status_table table. */
@Entity(tableName = "message_status_table", primaryKeys = {"callerid", "number"})
public class MessageStatus {
    @NonNull
    @ColumnInfo(name = "callerid")
    public String callerId;

    @NonNull
    @ColumnInfo(name = "number")
    public String number;

    @ColumnInfo(name = "_id")
    public int _id;

    @ColumnInfo(name = "delivery_time")
    public long deliveryTime;

    @ColumnInfo(name = "seen_time")
    public long seenTime;
}
