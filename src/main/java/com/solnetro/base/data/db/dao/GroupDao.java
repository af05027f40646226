package com.solnetro.base.data.db.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import com.solnetro.base.data.db.entities.Group;
import java.util.List;

/** The queries on Group rows that both databases run. */
public interface GroupDao extends BaseDao<Group> {
    void updateE2EPublicKeySeedAndPrivateKeyForGroup(String groupId, String public_key, String seed, String private_key);

    void updateGroup(String id, String groupName, String number, int isCreator, int isMember, int isEncrypted);

    void updateGroupCreator(String groudId, String ourNumber);

    void updateGroupType(String groupId, String groupType);

    void changeGroupMemberShipStatus(String grpId, int iMember);

    void updateGroupMembers(String groupId, String groupMembers);

    void updateGroupName(String id, String grpName);

    int deleteAllGroups();

    void changeNormalGroupToBroadCastGroup(String grpId);

    void updateGroupAdmin(String groudId, String groupAdmin);

    LiveData getNameNumberPair();

    int getGroupTypeIbGroupId(String id);

    Cursor getGroupCursorById(String id);

    Group getGroupById(String id);

    List<Group> getAll();

    List<String> allUniqueGroupIds();

    Cursor getAllGroupCursor();

    LiveData getAllGroupLive();

    String getGroupName(String id);

    String getGroupAdmins(String id);

    boolean isBroadCastGroup(String id);

    int checkIfMember(String groupId);

    int checkIfEncrypted(String groupId);

    int checkIfCreator(String groupId);

    LiveData getGroupLiveData(String id);

    LiveData getGroupInCommonCount(String selectedNumber);

    LiveData getLiveGroupImage(String groupId);

    String getGroupNumbers(String groupId);

    int getGroupE2EValue(String groupId);

    List<String> getAllGroupMemberNumber();
}
