package com.solnetro.base.data.db.repo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.solnetro.base.apputil.values.Constants;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.dao.GroupDao;
import com.solnetro.base.data.db.entities.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Singleton over the group DAO. A group row keeps its members in number and its admins in
 * group_admins, each a list of phone numbers joined by ";".
 */
public class GroupRepo {

    private static final GroupRepo ourInstance = new GroupRepo();

    public static GroupRepo get() {
        return ourInstance;
    }

    private GroupRepo() {
    }

    private static GroupDao dao() {
        return AppDatabase.get().groupDao();
    }

    private static String[] split(String joined) {
        if (TextUtils.isEmpty(joined)) {
            return new String[0];
        }
        return joined.split(";");
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores a group that the local user belongs to: the call id of the message that made it known
     * (the callers store that message themselves), id, name, the ";"-joined member numbers, its
     * creator and admins ("" until the group's info is fetched), whether the local user created it, its type
     * and whether it is end-to-end encrypted.
     */
    public void createGroup(String callId, String groupId, String groupName, String members,
                            String creatorNumber, int isCreator, String groupType, int isEncrypted) {
        Group group = new Group();
        group.groupId = groupId;
        group.groupName = groupName;
        group.number = members == null ? "" : members;
        group.creatorNumber = creatorNumber == null ? "" : creatorNumber;
        group.groupAdmins = "";
        group.isCreator = isCreator == 1;
        group.isMember = true;
        group.groupType = parseInt(groupType);
        group.isEncryptedGroup = isEncrypted == 1;
        dao().insert(group);
    }

    /**
     * Writes the group as a server reports it: a new row, or the stored one with these fields
     * replaced (its keys stay).
     */
    public void createOrUpdateGroup(String groupId, String groupName, String groupImage, String members,
                                    String admins, String creatorNumber, int groupType, int isEncrypted) {
        Group group = dao().getGroupById(groupId);
        boolean exists = group != null;
        if (!exists) {
            group = new Group();
            group.groupId = groupId;
            group.isMember = true;
        }
        group.groupName = groupName;
        if (!TextUtils.isEmpty(groupImage) || !exists) {
            group.groupImage = groupImage;
        }
        group.number = members == null ? "" : members;
        group.groupAdmins = admins;
        group.creatorNumber = creatorNumber == null ? "" : creatorNumber;
        group.groupType = groupType;
        group.isEncryptedGroup = isEncrypted == 1;
        if (exists) {
            dao().update(group);
        } else {
            dao().insert(group);
        }
    }

    public Group getGroupById(String groupId) {
        return dao().getGroupById(groupId);
    }

    public boolean checkForGroup(String groupId) {
        return dao().getGroupById(groupId) != null;
    }

    public List<Group> getAll() {
        return dao().getAll();
    }

    public List<String> allUniqueGroupIds() {
        return dao().allUniqueGroupIds();
    }

    public LiveData getAllGroupLive() {
        return dao().getAllGroupLive();
    }

    public LiveData getGroupLiveData(String groupId) {
        return dao().getGroupLiveData(groupId);
    }

    public LiveData getLiveGroupImage(String groupId) {
        return dao().getLiveGroupImage(groupId);
    }

    public LiveData getNameNumberPair() {
        return dao().getNameNumberPair();
    }

    public String getGroupName(String groupId) {
        return dao().getGroupName(groupId);
    }

    /** The member numbers, or null when the group is not stored. */
    public String[] getGroupNumbers(String groupId) {
        String numbers = dao().getGroupNumbers(groupId);
        return numbers == null ? null : split(numbers);
    }

    public List<String> getGroupMembers(String groupId) {
        return new ArrayList<>(Arrays.asList(split(dao().getGroupNumbers(groupId))));
    }

    public String[] getGroupAdmins(String groupId) {
        return split(dao().getGroupAdmins(groupId));
    }

    public boolean isBroadCastGroup(String groupId) {
        return dao().isBroadCastGroup(groupId);
    }

    public int checkIfMember(String groupId) {
        return dao().checkIfMember(groupId);
    }

    public boolean checkIfEncrypted(String groupId) {
        return dao().checkIfEncrypted(groupId) == 1;
    }

    public int getGroupE2EValue(String groupId) {
        return dao().getGroupE2EValue(groupId);
    }

    public void update(Group group) {
        dao().update(group);
    }

    public void updateGroup(Group group) {
        dao().update(group);
    }

    public void updateGroupMembers(String groupId, String members) {
        dao().updateGroupMembers(groupId, members);
    }

    public void updateGroupAdmin(String groupId, String admins) {
        dao().updateGroupAdmin(groupId, admins);
    }

    public void updateGroupName(String groupId, String groupName) {
        dao().updateGroupName(groupId, groupName);
    }

    public void updateE2EPublicKeySeedAndPrivateKeyForGroup(String groupId, String publicKey, String seed, String privateKey) {
        dao().updateE2EPublicKeySeedAndPrivateKeyForGroup(groupId, publicKey, seed, privateKey);
    }

    public boolean isE2EPublicKeySeedAndPrivateKeyAvailableForGroup(String groupId) {
        E2EKeyHolder holder = getE2EPublicKeySeedAndPrivateKeyHolderForGroup(groupId);
        return !TextUtils.isEmpty(holder.publicKeySeed) && !TextUtils.isEmpty(holder.privateKey);
    }

    /** The group's buddy seed and private key; both null when the group or its keys are not stored. */
    public E2EKeyHolder getE2EPublicKeySeedAndPrivateKeyHolderForGroup(String groupId) {
        Group group = dao().getGroupById(groupId);
        if (group == null) {
            return new E2EKeyHolder(null, null);
        }
        return new E2EKeyHolder(group.buddySeed, group.groupPrivateKey);
    }

    /**
     * Older versions stored a group's image path in its name, after
     * GROUP_NAME_IMAGE_PATH_SEPARATOR; this moves it into the groupimage column.
     */
    public void convertOldGroupNamesToNew() {
        for (Group group : dao().getAll()) {
            String name = group.groupName;
            if (name == null || !name.contains(Constants.IMS.GROUP_NAME_IMAGE_PATH_SEPARATOR)) {
                continue;
            }
            String[] parts = name.split(Constants.IMS.GROUP_NAME_IMAGE_PATH_SEPARATOR_SPLITTER);
            group.groupName = parts.length > 0 ? parts[0] : "";
            if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) {
                group.groupImage = parts[1];
            }
            dao().update(group);
        }
    }

    /** Whether the user is no longer a member of the group (or the group is not stored). */
    public boolean hasLeftGroup(String groupId) {
        return dao().checkIfMember(groupId) != 1;
    }
}
