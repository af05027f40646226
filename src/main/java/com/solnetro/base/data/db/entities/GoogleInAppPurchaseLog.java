/*
 * Represents a logged in-app purchase (amount, token, product id and a retry count) that is stored
 * through AppDatabase's googleInAppPurchaseDao. Callers can use the save, update and delete
 * overrides, which hand the work to Executor.ex, or the static invoke* methods, which run the same
 * DAO call on the calling thread. Every path calls listener.notifyUri() only when the DAO returns
 * a positive result. forDelete builds a minimal instance to pass to delete.
 */
package com.solnetro.base.data.db.entities;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.UriNotifyEventListener;

public class GoogleInAppPurchaseLog extends EntityBase {
    /**
     * Stays 0 unless it is set through the Builder or directly. forDelete leaves it at 0.
     */
    public int _id;


    public String amount = "";
    public String token = "";
    public String product_id = "";
    /**
     * Starts at 0, and no code here increments it.
     */
    public int retryCount = 0;


    /**
     * Runs performUpdate directly on the calling thread instead of going through Executor.ex as
     * update() does.
     */
    public static void invokeUpdate(GoogleInAppPurchaseLog mGoogleInAppPurchaseLog,UriNotifyEventListener listener) {
        mGoogleInAppPurchaseLog.performUpdate(listener);
    }

    public static void invokeDelete(GoogleInAppPurchaseLog mGoogleInAppPurchaseLog,UriNotifyEventListener listener) {
        mGoogleInAppPurchaseLog.performDelete(listener);
    }

    public static void invokeSave(GoogleInAppPurchaseLog mGoogleInAppPurchaseLog,UriNotifyEventListener listener) {
        mGoogleInAppPurchaseLog.performSave(listener);
    }


    /**
     * Only token and product_id are set; the other fields keep their defaults (_id 0, amount "",
     * retryCount 0). Which fields the DAO's delete actually matches on is decided by
     * googleInAppPurchaseDao.
     */
    public static GoogleInAppPurchaseLog forDelete(String token, String product_id) {
        GoogleInAppPurchaseLog mGoogleInAppPurchaseLog = new GoogleInAppPurchaseLog();
        mGoogleInAppPurchaseLog.token = token;
        mGoogleInAppPurchaseLog.product_id = product_id;
        return mGoogleInAppPurchaseLog;
    }


    private void performDelete(UriNotifyEventListener listener) {
        int deleteCount =  AppDatabase.get().googleInAppPurchaseDao()
                .delete(this);
        // Notifies only when at least one row was removed. The listener must be non-null in that
        // case, or notifyUri throws a NullPointerException.
        if (deleteCount > 0) {
            listener.notifyUri();
        }

    }

    private void performSave(UriNotifyEventListener listener) {
        long id =  AppDatabase.get().googleInAppPurchaseDao()
                .insert(this);
        // A zero or negative id skips the notification, so listeners only hear about inserts that
        // returned a positive id.
        if (id > 0) {
            listener.notifyUri();
        }
    }
    private void performUpdate(UriNotifyEventListener listener) {
        long id =   AppDatabase.get().googleInAppPurchaseDao()
                .update(this);
        // The update result is stored in a long named id but is simply what the DAO returns; only
        // a positive value triggers the notification.
        if (id > 0) {
            listener.notifyUri();
        }
    }


    public GoogleInAppPurchaseLog() {
    }


    private GoogleInAppPurchaseLog(Builder builder) {
        _id = Builder.get_id(builder);
        amount = Builder.getAmount(builder);
        token = Builder.getToken(builder);
        product_id = Builder.getProductId(builder);
        retryCount = Builder.getRetryCount(builder);

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void delete(UriNotifyEventListener listener) {
        // Passes performDelete to Executor.ex as a lambda instead of running it inline, as
        // invokeDelete does.
        Executor.ex(() -> performDelete(listener));
    }

    @Override
    public void save(UriNotifyEventListener listener) {
        Executor.ex(() -> performSave(listener));
    }

    @Override
    public void update(UriNotifyEventListener listener) {
        Executor.ex(() -> performUpdate(listener));
    }

    /**
     * amount, token and product_id default to null here, unlike the empty-string defaults the
     * public constructor gives them.
     */
    public static final class Builder {
        private String amount;
        private String token;
        private String product_id;
        private int retryCount = 0;
        private int _id;

        private Builder() {
        }

        public static int get_id(Builder builder) {
            return builder._id;
        }

        public static String getAmount(Builder builder) {
            return builder.amount;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static String getProductId(Builder builder) {
            return builder.product_id;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public GoogleInAppPurchaseLog build() {
            return new GoogleInAppPurchaseLog(this);
        }

        public Builder withAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder withProductId(String product_id) {
            this.product_id = product_id;
            return this;
        }

        public Builder withRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }

        public Builder with_id(int _id) {
            this._id = _id;
            return this;
        }
    }
}
