package com.solnetro.base.data.db.entities.subscribe;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.Date;

/** Room entity of the subscriber table. */
@Entity(tableName = "subscriber")
public class Subscriber {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int _id;

    @NonNull
    @ColumnInfo(name = "number")
    public String number;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "lookup_key")
    public String lookUpKey;

    @ColumnInfo(name = "presencestate")
    public int presencesState;

    @ColumnInfo(name = "presencenote")
    public String presenceNote;

    @ColumnInfo(name = "subscriberimagehash")
    public String subscriberImageHash;

    @ColumnInfo(name = "last_online_time")
    public Date lastOnlineTime;

    @ColumnInfo(name = "buddy_public_key")
    public String buddyPublicKey;

    @ColumnInfo(name = "buddy_seed")
    public String buddySeed;

    @ColumnInfo(name = "callerid")
    public String callerId;

    public boolean isFavorite;

    @ColumnInfo(name = "isfavourite")
    public int isfavourite;
}
