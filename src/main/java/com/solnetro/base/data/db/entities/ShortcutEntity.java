package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** Room entity of the shortcut_entity table: a chat pinned as a launcher shortcut. */
@Entity(tableName = "shortcut_entity")
public class ShortcutEntity {
    @ColumnInfo(name = "group_id")
    public String groupId;

    @ColumnInfo(name = "number")
    public String number;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "shortcut_id")
    public String shortcutId;

    /** The chat is the encrypted one; no column. */
    @Ignore
    public boolean encrypted;
}
