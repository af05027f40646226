package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** A serialized group sender-key record (Base64) for one distribution id and sender address. */
@Entity(tableName = "sender_key", primaryKeys = {"distribution_id", "sender_id", "device_id"})
public class SenderKey {
    @NonNull
    @ColumnInfo(name = "distribution_id")
    public String distributionId = "";

    @NonNull
    @ColumnInfo(name = "sender_id")
    public String senderId = "";

    @NonNull
    @ColumnInfo(name = "device_id")
    public Integer deviceId = 0;

    @ColumnInfo(name = "record")
    public String record;
}
