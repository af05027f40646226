package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import com.solnetro.base.data.db.entities.subscribe.SubscriberLookUp;

import java.util.List;

/**
 * Access to SubscriberLookUp rows, which the exists check addresses by lookupKey and the delete
 * by number.
 */
public interface SubscriberLookUpDao extends BaseDao<SubscriberLookUp> {
    List<SubscriberLookUp> getAll();

    void deleteSubscriberLookup(String number);

    boolean checkIfSubscriberLookExists(String lookupKey);

    /**
     * The caller owns the returned cursor and must close it.
     */
    Cursor getSubscriberLookUpCursor();

    void deleteAllSubscribers();

}
