package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.GoogleInAppPurchaseLog;

import java.util.List;

/** Singleton over the in-app purchase log DAO; rows wait here until the server confirms them. */
public class GoogleInAppPurchaseRepo {

    private static final GoogleInAppPurchaseRepo ourInstance = new GoogleInAppPurchaseRepo();

    public static GoogleInAppPurchaseRepo get() {
        return ourInstance;
    }

    private GoogleInAppPurchaseRepo() {
    }

    public void createGoogleInAppPurchaseLog(GoogleInAppPurchaseLog log) {
        AppDatabase.get().googleInAppPurchaseDao().insert(log);
    }

    public void deleteGoogleInAppPurchase(String token) {
        AppDatabase.get().googleInAppPurchaseDao().deleteGoogleInAppPurchase(token);
    }

    public List<GoogleInAppPurchaseLog> getAllGoogleInAppPurchase() {
        return AppDatabase.get().googleInAppPurchaseDao().getAllGoogleInAppPurchase();
    }
}
