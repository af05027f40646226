/*
 * Handles the result of the Google Play inventory query for GoogleInAppPurchaseActivity. A missing
 * helper or a failed query produces an alert with formatted error details. Otherwise, if the
 * activity's recharge options are loaded, it marks the IapState as loaded and starts an
 * asynchronous consume for each option whose product still has a purchase in the inventory. It
 * then queues a DispatchRunnable. Consume results arrive at the activity's setupListener, a
 * PurchaseConsumeListener, which logs the purchase and starts the balance update.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import androidx.camera.camera2.internal.DispatchRunnable;

import com.solnetro.base.apputil.utils.inappbilling.IabHelper;
import com.solnetro.base.apputil.utils.inappbilling.IabResult;
import com.solnetro.base.apputil.utils.inappbilling.Inventory;
import com.solnetro.base.apputil.utils.inappbilling.Purchase;
import com.solnetro.base.data.db.Executor;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Locale;

import app.res.StringRes;

/**
 * Listener that's called when we finish querying the items we own
 */
public final class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener{
    public final GoogleInAppPurchaseActivity activity;

    public InventoryQueryListener(GoogleInAppPurchaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Listener that's called when we finish querying the items and subscriptions we own
     * @param result if the query was successful or not
     * @param inventory gives us info about the purchases we own
     * @see IabHelper.QueryInventoryFinishedListener#onQueryInventoryFinished(IabResult, Inventory)
     */
    @Override
    public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        GoogleInAppPurchaseActivity activity = this.activity;
        IapState presenter = activity.presenter;
        IabHelper iabHelper = activity.iabHelper;
        ArrayList amounts = activity.amounts;
        PurchaseConsumeListener consumeListener = activity.setupListener;
        Timber.d("Query inventory finished.");
        // The helper is checked before the result, so this path alerts without reading the query
        // result.
        if (iabHelper == null) {
            activity.alert(String.format(Locale.getDefault(), activity.getString(StringRes.something_went_wrong_with_details),
                    "Internal error occurred."));
        } else if (result.isFailure()) {
            activity.alert(String.format(Locale.getDefault(), activity.getString(StringRes.something_went_wrong_with_details),
                    result.getMessage()));
        } else {
            Timber.d("Query inventory was successful.");
            // When no options are loaded, nothing is consumed and presenter.loaded is left
            // unchanged.
            if (amounts != null && !amounts.isEmpty()) {
                presenter.loaded = true;
                boolean consuming = false;
                for (int index = 0; index < amounts.size(); index++) {
                    // Every option is checked, not just the first match, so several pending
                    // purchases can be consumed in one pass; each list element is cast to
                    // RechargeOption.
                    Purchase purchase = inventory.getPurchase(((RechargeOption) amounts.get(index)).productId);
                    if (purchase != null) {
                        Timber.d("Found unconsumed purchase in inventory for SKU: %s. Consuming it.",
                                ((RechargeOption) amounts.get(index)).productId);
                        iabHelper.consumeAsync(purchase, consumeListener);
                        consuming = true;
                    }
                }
                // Queued whether or not any purchase was found.
                Executor.ex(new DispatchRunnable(presenter, false, activity, 5));
                if (consuming) {
                    Timber.d("Found and consuming unconsumed purchase(s) from Google Play inventory");
                }
            } else {
                Timber.d("Query inventory finished but rechargeOptions is empty. Will check again after products load.");
            }
        }
    }
}
