package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** The serialized Signal session record (Base64) for one remote address (user and device). */
@Entity(tableName = "session_record", primaryKeys = {"receiver_id", "receiver_device_id"})
public class SessionRecordEntity {
    @NonNull
    @ColumnInfo(name = "receiver_id")
    public String receiverId = "";

    @NonNull
    @ColumnInfo(name = "receiver_device_id")
    public Integer receiverDeviceId = 0;

    @ColumnInfo(name = "record")
    public String record;
}
