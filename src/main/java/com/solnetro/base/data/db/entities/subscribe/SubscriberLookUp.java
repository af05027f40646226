package com.solnetro.base.data.db.entities.subscribe;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the subscriber_lookup_table table. */
@Entity(tableName = "subscriber_lookup_table")
public class SubscriberLookUp {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int _id;

    @NonNull
    @ColumnInfo(name = "number")
    public String number;

    @ColumnInfo(name = "lookup_key")
    public String lookUpKey;
}
