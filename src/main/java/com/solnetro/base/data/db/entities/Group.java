package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Room entity of the group_table table. */
@Entity(tableName = "group_table")
public class Group {
    @ColumnInfo(name = "_id")
    public int _id;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "groupid")
    public String groupId;

    @ColumnInfo(name = "groupname")
    public String groupName;

    @ColumnInfo(name = "groupimage")
    public String groupImage;

    @NonNull
    @ColumnInfo(name = "number")
    public String number;

    @ColumnInfo(name = "creator")
    public boolean isCreator;

    @ColumnInfo(name = "member")
    public boolean isMember;

    @NonNull
    @ColumnInfo(name = "creatorNumber")
    public String creatorNumber;

    @ColumnInfo(name = "group_type")
    public int groupType;

    @ColumnInfo(name = "buddy_public_key")
    public String buddyPublicKey;

    @ColumnInfo(name = "buddy_seed")
    public String buddySeed;

    @ColumnInfo(name = "group_private_key")
    public String groupPrivateKey;

    @ColumnInfo(name = "is_encrypted_group")
    public boolean isEncryptedGroup;

    @ColumnInfo(name = "is_broadcast_group")
    public int isBroadcastGroup;

    @ColumnInfo(name = "group_admins")
    public String groupAdmins;

    /** The name to show: groupName without what follows its "_:::*:::_" separator. */
    public String getProcessedGroupName() {
        if (groupName == null) {
            return null;
        }
        int separator = groupName.indexOf("_:::*:::_");
        return separator >= 0 ? groupName.substring(0, separator) : groupName;
    }
}
