package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the block table. */
@Entity(tableName = "block")
public class Block {
    @ColumnInfo(name = "_id")
    public int _id;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "number")
    public String number;
}
