package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the group_message_eligible_table table. */
@Entity(tableName = "group_message_eligible_table")
public class GroupMessageEligible {
    @PrimaryKey
    @ColumnInfo(name = "_id")
    public int _id;

    @NonNull
    @ColumnInfo(name = "callerid")
    public String callId;

    @ColumnInfo(name = "groupid")
    public String groupId;

    @ColumnInfo(name = "eligibleCount")
    public int eligibleCount;
}
