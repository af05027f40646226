package com.elvalio.itelmobiledialer.imbackend.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** A device of a user (this user's own devices included) with its identity public key. */
@Entity(tableName = "user_device", primaryKeys = {"user_id", "user_device_id"})
public class UserDevice {
    @NonNull
    @ColumnInfo(name = "user_id")
    public String userId = "";

    @ColumnInfo(name = "user_device_id")
    public long userDeviceID;

    @ColumnInfo(name = "user_identity_public_key")
    public String userIdentityPublicKey;

    @ColumnInfo(name = "device_name")
    public String deviceDescription;

    @ColumnInfo(name = "last_verified")
    public long lastVerified;

    @Override
    public String toString() {
        return "UserDevice{userId='" + userId + "', userDeviceID=" + userDeviceID
                + ", deviceDescription='" + deviceDescription + "', lastVerified=" + lastVerified + '}';
    }
}
