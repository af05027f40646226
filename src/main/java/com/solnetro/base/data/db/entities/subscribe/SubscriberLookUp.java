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

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds a row to insert; its _id is left for Room to generate. */
    public static final class Builder {
        private final SubscriberLookUp item = new SubscriberLookUp();

        public Builder lookUpKey(String lookUpKey) {
            item.lookUpKey = lookUpKey;
            return this;
        }

        public Builder number(String number) {
            item.number = number;
            return this;
        }

        public SubscriberLookUp build() {
            return item;
        }
    }
}
