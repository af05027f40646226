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

    public int getBurnTimerSelectionIndex() {
        return burnTimerSelectionIndex;
    }

    /** Builds a timer for one chat target: the picker's choice and its length in milliseconds. */
    public static final class BurnTimerBuilder {
        private final BurnTimer burnTimer = new BurnTimer();

        private BurnTimerBuilder() {
        }

        public static BurnTimerBuilder newBuilder() {
            return new BurnTimerBuilder();
        }

        public BurnTimerBuilder withTarget(String target) {
            burnTimer.target = target;
            return this;
        }

        public BurnTimerBuilder withBurnTimerSelectionIndex(int burnTimerSelectionIndex) {
            burnTimer.burnTimerSelectionIndex = burnTimerSelectionIndex;
            return this;
        }

        public BurnTimerBuilder withBurnTimeMillis(long burnTimeMillis) {
            burnTimer.burnTimeMillis = burnTimeMillis;
            return this;
        }

        public BurnTimer build() {
            return burnTimer;
        }
    }
}
