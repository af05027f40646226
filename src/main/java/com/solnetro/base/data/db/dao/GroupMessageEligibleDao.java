package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.GroupMessageEligible;

import java.util.List;

public interface GroupMessageEligibleDao extends BaseDao<GroupMessageEligible> {
    public List<GroupMessageEligible> getAll();

    /**
     * The group id comes first, then the call id; eligibleCount must equal the stored count.
     */
    public boolean checkIfDataExists(String grpId, String callId, int eligibleCount);

    public int eligiblePersonCountByCallId(String callId);

    public int deleteAllGroupMessageEligibles();

}
