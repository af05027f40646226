package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.Date;

/** Room entity of the location_request_table table. */
@Entity(tableName = "location_request_table")
public class LocationRequest {
    @ColumnInfo(name = "_id")
    public int _id;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "number")
    public String number;

    @ColumnInfo(name = "location_request_expire_time")
    public Date locationRequestExpireTime;
}
