package com.solnetro.base.data.db.entities;

/** A row that a DAO query reads. */
public class GroupNameNumber {
    private String groupName;

    private String groupID;

    private String groupImage;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupImage() {
        return groupImage;
    }
}
