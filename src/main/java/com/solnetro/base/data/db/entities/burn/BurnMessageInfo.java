package com.solnetro.base.data.db.entities.burn;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the burn_message_info table. */
@Entity(tableName = "burn_message_info")
public class BurnMessageInfo {
    @ColumnInfo(name = "callerId")
    public String callerId;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "number")
    public String number;

    @ColumnInfo(name = "entry_type")
    public int entryType;

    @ColumnInfo(name = "burn_entry_time")
    public long burnEntryTime;

    @ColumnInfo(name = "burn_time")
    public int burnTime;

    @ColumnInfo(name = "burn_timer_index")
    public int burnTimeIndex;

    @ColumnInfo(name = "messagetype")
    public int messageType;
}
