package com.solnetro.base.other.helper_chat;

import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat group as the chat screens and calls see it, read from a stored group_table row: its id,
 * name, picture and the numbers that take part in it.
 */
public class Group {
    public String id;
    public String name;
    public String groupImagePath;
    /** The ";"-separated members of the row, with the user's own number and the creator's added where the row lacks them. */
    public String[] numberOfGroupMembersIncludingMyNumberAndCreatorsNumber;

    public Group(com.solnetro.base.data.db.entities.Group entity) {
        id = entity.groupId;
        name = entity.groupName;
        groupImagePath = entity.groupImage;
        List<String> members = new ArrayList<>();
        if (entity.number != null) {
            for (String number : entity.number.split(";")) {
                if (!number.isEmpty() && !members.contains(number)) {
                    members.add(number);
                }
            }
        }
        String creator = entity.creatorNumber;
        if (creator != null && !creator.isEmpty() && !members.contains(creator)) {
            members.add(creator);
        }
        String own = PreferenceDataManager.getUserName();
        if (own != null && !own.isEmpty() && !members.contains(own)) {
            members.add(own);
        }
        numberOfGroupMembersIncludingMyNumberAndCreatorsNumber = members.toArray(new String[0]);
    }
}
