package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.Date;

/** Room entity of the retry table. */
@Entity(tableName = "retry")
public class RetryEntry {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "callerid")
    public String callerId;

    @ColumnInfo(name = "number")
    public String number;

    @ColumnInfo(name = "exact_retry_time")
    public Date exactRetryTime;

    @ColumnInfo(name = "retry_time")
    public int retryTime;

    @ColumnInfo(name = "retry_count")
    public int retryCount;

    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "id")
    public String id;
}
