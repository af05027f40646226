package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A one-time prekey: its serialized record (Base64) and its public key (Base64). */
@Entity(tableName = "one_time_prekey")
public class OneTimePreKey {
    @PrimaryKey
    @ColumnInfo(name = "pre_key_id")
    public int preKeyID;

    @ColumnInfo(name = "record")
    public String record;

    @ColumnInfo(name = "publicKey")
    public String publicKey;
}
