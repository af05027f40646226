package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One key/value row of this device's own E2E data (identity keys, registration id, counters). */
@Entity(tableName = "local_user_data")
public class LocalUserData {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    public String key = "";

    @ColumnInfo(name = "value")
    public String value;
}
