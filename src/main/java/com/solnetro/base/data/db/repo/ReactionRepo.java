/*
 * A singleton that passes reaction reads and writes to the reaction DAO of AppDatabase, with
 * reactions grouped by an occid string.
 */
package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.Reaction;

import java.util.List;

public class ReactionRepo
{
    private static final ReactionRepo ourInstance = new ReactionRepo();
    private ReactionRepo(){}

    public static ReactionRepo get()
    {
        return ourInstance;
    }




    public List<Reaction> getReactionsByOCID(String occid) {
        return AppDatabase.get().reactionDao().getReactionsByOCID(occid);
    }

    public void insert(Reaction r) {
        AppDatabase.get().reactionDao().insert(r);
    }

    /**
     * Sets status and time on the reactions that match both occid and reactedBy. The DAO query
     * decides which rows match.
     */
    public void updateValues(String occid, String reactedBy, int status, long time) {
        AppDatabase.get().reactionDao().updateValues(occid, reactedBy, status, time);
    }
}
