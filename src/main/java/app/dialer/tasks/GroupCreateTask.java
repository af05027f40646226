/*
 * Creates a group row through GroupRepo from the values captured at construction when the task
 * runs.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.repo.GroupRepo;
import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.ArrayList;

public final class GroupCreateTask implements Runnable {
    public final int action, groupType, maxSize;
    public final String groupName, groupKey, ownerId, members, avatar, password;

    public GroupCreateTask(String groupName, String groupKey, String ownerId, String members, String avatar, int groupType, String password, int maxSize, int action) {
        this.action = action;
        this.groupName = groupName;
        this.groupKey = groupKey;
        this.ownerId = ownerId;
        this.members = members;
        this.avatar = avatar;
        this.groupType = groupType;
        this.password = password;
        this.maxSize = maxSize;
    }

    @Override
    public void run() {
        // Case 0 and every other action value call createGroup with the same arguments, so action
        // does not change what is stored.
        switch (action) {
            case 0: {
                ArrayList map = DialerService.groupMessageMaps;

                GroupRepo.get().createGroup(groupName, groupKey, ownerId, members, avatar, groupType, password, maxSize);
                break;
            }
            default:
                GroupRepo.get().createGroup(groupName, groupKey, ownerId, members, avatar, groupType, password, maxSize);
        }
    }
}
