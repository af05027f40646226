package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.AppDatabase;

/** Singleton over the subscriber lookup DAO. */
public class SubscriberLookUpRepo {

    private static final SubscriberLookUpRepo ourInstance = new SubscriberLookUpRepo();

    public static SubscriberLookUpRepo get() {
        return ourInstance;
    }

    private SubscriberLookUpRepo() {
    }

    public boolean checkForSubscriberLookupInLookupTable(String lookupKey) {
        return AppDatabase.get().subscriberLookUpDao().checkIfSubscriberLookExists(lookupKey);
    }
}
