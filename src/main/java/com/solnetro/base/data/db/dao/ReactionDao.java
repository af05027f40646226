/*
 * Declares Reaction data access on top of BaseDao: lookup and in-place value update by ocid, plus
 * a bulk delete.
 */
package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.Reaction;

import java.util.List;

public interface ReactionDao extends BaseDao<Reaction> {

    List<Reaction> getReactionsByOCID(String ocid);

    int deleteAllReactions();

    void updateValues(String ocid, String reaction, int reactionCount, long userReaction);
}
