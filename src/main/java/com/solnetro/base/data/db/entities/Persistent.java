package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the persistent table. */
@Entity(tableName = "persistent")
public class Persistent {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String key;

    @ColumnInfo(name = "value")
    public String value;

    public Persistent(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }
}
