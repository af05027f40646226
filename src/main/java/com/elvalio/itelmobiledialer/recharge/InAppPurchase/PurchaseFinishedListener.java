/*
 * Handles the end of a purchase flow started from GoogleInAppPurchaseActivity. It shows an alert
 * with the failed_to_purchase text when the helper is gone, when the result failed, or when the
 * purchase's developer payload does not equal the activity's payload ignoring case. On a match it
 * turns off isBackEnabledIap in the MobileDialer preferences and starts consuming the purchase.
 * The consume result goes to the activity's PurchaseConsumeListener.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.content.Context;

import com.solnetro.base.apputil.utils.inappbilling.IabHelper;
import com.solnetro.base.apputil.utils.inappbilling.IabResult;
import com.solnetro.base.apputil.utils.inappbilling.Purchase;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Locale;

import app.res.StringRes;

/**
 * Listener that's called when we finish a purchase.
 * Defines behavior on successful purchase, error and payload verification
 */
public final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    public final GoogleInAppPurchaseActivity activity;

    public PurchaseFinishedListener(GoogleInAppPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        GoogleInAppPurchaseActivity activity = this.activity;
        IabHelper iabHelper = activity.iabHelper;
        ArrayList amounts = activity.amounts;
        int selectedIndex = activity.selectedIndex;
        String payload = activity.payload;
        PurchaseConsumeListener consumeListener = activity.setupListener;
        Timber.d("Purchase finished: " + result + ", purchase: " + purchase);
        if (iabHelper == null) {
            activity.alert(String.format(Locale.getDefault(), activity.getString(StringRes.failed_to_purchase), "Something went wrong."));
        } else if (result.isFailure()) {
            activity.alert(String.format(Locale.getDefault(), activity.getString(StringRes.failed_to_purchase), result.getMessage()));
        } else if (purchase.getDeveloperPayload().equalsIgnoreCase(payload)) {
            Timber.e("Payload matched");
            // commit writes synchronously, before consumption starts.
            activity.getSharedPreferences("MobileDialer", Context.MODE_PRIVATE).edit().putBoolean("isBackEnabledIap", false).commit();
            Timber.d("Purchase successful.");
            // selectedIndex must be a valid index into amounts, or this log line throws before
            // consumeAsync is reached.
            Timber.d("Purchase is " + (double) ((RechargeOption) amounts.get(selectedIndex)).price + " credit. Starting  consumption.");
            iabHelper.consumeAsync(purchase, consumeListener);
        } else {
            Timber.e("Payload did not match");
            activity.alert(String.format(Locale.getDefault(), activity.getString(StringRes.failed_to_purchase), "Payload did not match"));
        }
    }
}
