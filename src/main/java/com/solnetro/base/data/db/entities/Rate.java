package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the rate_table table. */
@Entity(tableName = "rate_table")
public class Rate {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int _id;

    @NonNull
    @ColumnInfo(name = "country")
    public String country;

    @NonNull
    @ColumnInfo(name = "operator")
    public String operator;

    @NonNull
    @ColumnInfo(name = "call_rate")
    public String callRate;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds a Rate row; _id is left for the database to assign. */
    public static final class Builder {
        private final Rate rate = new Rate();

        public Builder country(String country) {
            rate.country = country;
            return this;
        }

        public Builder operator(String operator) {
            rate.operator = operator;
            return this;
        }

        public Builder callRate(String callRate) {
            rate.callRate = callRate;
            return this;
        }

        public Rate build() {
            return rate;
        }
    }
}
