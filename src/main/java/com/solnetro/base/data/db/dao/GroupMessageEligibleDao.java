package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.GroupMessageEligible;

import java.util.List;

public interface GroupMessageEligibleDao extends BaseDao<GroupMessageEligible> {
    public List<GroupMessageEligible> getAll();

    /**
     * verified is an int, not a boolean, so callers pick its encoding.
     */
    public boolean checkIfDataExists(String callId, String id, int verified);

    public int eligiblePersonCountByCallId(String callId);

    public int deleteAllGroupMessageEligibles();

}
