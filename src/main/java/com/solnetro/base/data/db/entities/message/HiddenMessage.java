package com.solnetro.base.data.db.entities.message;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the hidden_message table. */
@Entity(tableName = "hidden_message")
public class HiddenMessage {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int _id;

    @ColumnInfo(name = "number")
    public String number;

    @ColumnInfo(name = "groupid")
    public String groupId;

    @ColumnInfo(name = "pin_code")
    public String pin_code;

    @ColumnInfo(name = "is_encrypted")
    public boolean isEncrypted;

    @ColumnInfo(name = "is_group_chat")
    public boolean isGroupChat;
}
