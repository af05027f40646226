/*
 * Runs one database action on a GoogleInAppPurchaseLog through GoogleInAppPurchaseRepo: action 1
 * deletes the stored purchase by the log's token, while 0 and every other value create the log
 * entry. PurchaseConsumeListener queues it with action 0 after a consume.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import com.solnetro.base.data.db.entities.GoogleInAppPurchaseLog;
import com.solnetro.base.data.db.repo.GoogleInAppPurchaseRepo;

public final class PurchaseLogTask implements Runnable {
    public final int action;
    public final GoogleInAppPurchaseLog log;

    public PurchaseLogTask(GoogleInAppPurchaseLog log, int action) {
        this.action = action;
        this.log = log;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                GoogleInAppPurchaseRepo.get().createGoogleInAppPurchaseLog(log);
                break;
            }
            case 1: {
                GoogleInAppPurchaseRepo.get().deleteGoogleInAppPurchase(log.token);
                break;
            }
            default: {
                GoogleInAppPurchaseRepo.get().createGoogleInAppPurchaseLog(log);
                break;
            }
        }
    }
}
