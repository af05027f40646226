/*
 * Declares the ImTimePair queries on top of BaseDao. Lookups are keyed either by a user's number
 * or by a groupId, optionally limited to a startTime–endTime window. The LiveData variants let
 * observers receive updated lists.
 */
package com.solnetro.base.data.db.dao;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.entities.ImTimePair;

import java.util.List;

public interface ImTimePairDao extends BaseDao<ImTimePair> {
    void deleteAllPairs();

    List<ImTimePair> getMatchedUserPairs(String number, long startTime, long endTime);

    List<ImTimePair> getAllTimePairsForThisUser(String number);

    LiveData<List<ImTimePair>> getAllLiveTimePairsForChatList();

    LiveData<List<ImTimePair>> getAllLiveTimePairsForThisUser(String number);

    List<ImTimePair> getMatchedGroupPairs(String groupId, long startTime, long endTime);

    List<ImTimePair> getAllTimePairsForThisGroup(String groupId);

    LiveData<List<ImTimePair>> getAllLiveTimePairsForThisGroup(String groupId);
}
