package com.solnetro.base.data.db.entities.burn;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the burn_timers table. */
@Entity(tableName = "burn_timers")
public class BurnTimer {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "target")
    public String target;

    @ColumnInfo(name = "burn_timer_selection_index")
    public int burnTimerSelectionIndex;

    @ColumnInfo(name = "burn_time_millis")
    public long burnTimeMillis;
}
