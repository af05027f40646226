package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnetro.base.data.db.Gui;
import com.elvalio.logger.Timber;

/**
 * resultView must be set before a confirmation is handled, because BalanceUpdateTask calls it
 * first.
 */
public final class IapPurchaseHandler {
    public SharedPreferences prefs;
    public AmountListener resultView;

    /**
     * This function is called when API call for product purchase completes.
     *
     * @param handler     Handler that shows the result
     * @param context     Context
     * @param price       price of Product
     * @param productId   Product ID
     * @param itemType    type of Product
     * @param status      result code of the confirmation, -1 if missing
     * @param message     Message from server on receipt verification
     */
    public static void handleConfirmation(IapPurchaseHandler handler, Context context, String price, String productId, String itemType, Integer status, String message) {
        // A null status becomes -1, which BalanceUpdateTask treats as a failure.
        int status1 = status != null ? status.intValue() : -1;
        Timber.d("IAP purchase confirmation result: %s message: %s", status1, message);
        final IapPurchaseHandler handler1 = handler;
        final Context context1 = context;
        final String productId1 = productId;
        final String itemType1 = itemType;
        final String price1 = price;
        final String message1 = message;
        final int status2 = status1;

        // The result is shown through a task posted via Gui.
        Gui.get().run(new BalanceUpdateTask(handler1, status2, context1, productId1, itemType1, price1, message1));
    }

    /**
     * This method only writes log lines. prefs must be set before it is called.
     */
    public final void logAddToCart(String contentId,String contentType,String pricestr){
        Timber.i("logAddedToCartEvent ++");
        String contentData = "InAppPurchase";
        String currency = "USD";
        double price = 0.0;

        // An unparsable price such as "" leaves price at 0.0.
        try{
            price = Double.parseDouble(pricestr);
        }catch (NumberFormatException ignored){}

        Timber.i("userName : " + prefs.getString("username",""));
        Timber.i("contentData : " + contentData);
        Timber.i("contentId : " + contentId);
        Timber.i("contentType : " + contentType);
        Timber.i("currency : " + currency);
        Timber.i("price : " + price);

        Timber.i("logAddedToCartEvent --");
    }
}
