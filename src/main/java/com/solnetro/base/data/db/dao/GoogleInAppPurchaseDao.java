/*
 * Declares queries on logged Google in-app purchases: list them all, check whether any exist,
 * delete one by order id, or delete all.
 */
package com.solnetro.base.data.db.dao;

import com.solnetro.base.data.db.entities.GoogleInAppPurchaseLog;

import java.util.List;

public interface GoogleInAppPurchaseDao extends BaseDao<GoogleInAppPurchaseLog> {
    public List<GoogleInAppPurchaseLog> getAllGoogleInAppPurchase();

    boolean hasGoogleInAppPurchase();

    void deleteGoogleInAppPurchase(String order_id);

    int deleteAllGoogleInAppPurchases();

}
