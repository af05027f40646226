package com.solnetro.base.other.helper_chat;

import com.solnetro.base.data.db.repo.GroupRepo;

/** The chat screens' view of a group as the database holds it now. */
public final class GroupMessageAssistant {
    private GroupMessageAssistant() {
    }

    /** The group with this id, or null when the database has none. */
    public static Group getGroupById(String groupId) {
        com.solnetro.base.data.db.entities.Group entity = GroupRepo.get().getGroupById(groupId);
        return entity == null ? null : new Group(entity);
    }
}
