package com.solnetro.base.data.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the reaction table. */
@Entity(tableName = "reaction")
public class Reaction {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "ocid")
    public String ocid;

    @ColumnInfo(name = "sender")
    public String sender;

    @ColumnInfo(name = "reaction_time")
    public long reactionTime;

    @ColumnInfo(name = "reaction_index")
    public int reactionIndex;
}
