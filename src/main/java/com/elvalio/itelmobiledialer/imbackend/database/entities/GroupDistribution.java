package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The sender-key distribution id (a UUID string) of one group. */
@Entity(tableName = "group_distribution")
public class GroupDistribution {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "group_id")
    public String groupId = "";

    @ColumnInfo(name = "is_group_ready")
    public Boolean isGroupReady;

    @ColumnInfo(name = "group_version")
    public Long groupVersion;

    @ColumnInfo(name = "distribution_id")
    public String distributionId;
}
