package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.view.View;

import app.dialer.tasks.GroupUpdateTask4;

import com.solnetro.base.apputil.utils.inappbilling.IabHelper;
import com.solnetro.base.apputil.utils.inappbilling.IabResult;
import com.solnetro.base.apputil.utils.inappbilling.Purchase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.GoogleInAppPurchaseLog;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Iterator;

import app.databinding.InAppPurchaseBindingBase;

/**
 * Listener that's called when we finish consuming our product.
 */
public final class PurchaseConsumeListener implements IabHelper.OnConsumeFinishedListener {
    /**
     * The activity supplies the binding, recharge options and user name read when consumption
     * finishes.
     */
    public final GoogleInAppPurchaseActivity activity;

    public PurchaseConsumeListener(GoogleInAppPurchaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when consumption of a purchase finishes. Logs the purchase locally
     * and starts the update of the account balance.
     * <p>
     *
     * @param purchase The item which was consumed.
     * @param result   The result of the consuming purchase operation.
     */
    @Override
    public final void onConsumeFinished(Purchase purchase, IabResult result) {
        // The result is only logged; the local log and the balance update run whatever it reports.
        GoogleInAppPurchaseActivity activity = this.activity;
        InAppPurchaseBindingBase binding = activity.binding;
        ArrayList amounts = activity.amounts;
        String userName = activity.userName;
        Timber.d("Consumption finished. Purchase: " + purchase + ", result: " + result);
        String token = purchase.getToken();
        String productId = purchase.getSku();

        // amount of the recharge option matching the consumed product, empty if none matches
        String amount = "";
        Iterator iterator = amounts.iterator();
        while (iterator.hasNext()) {
            RechargeOption option = (RechargeOption) iterator.next();
            if (option.productId.equals(productId)) {
                amount = "" + option.price;
                break;
            }
        }
        Timber.d("Billing starts for amount: " + amount);
        Timber.d("Billing starts for productId: " + productId);
        Timber.d("purchaseToken received");

        GoogleInAppPurchaseLog log = new GoogleInAppPurchaseLog();
        log.amount = amount;
        log.product_id = productId;
        log.token = token;
        // Action 0 creates a log row holding the amount, product id and token. It is handed to
        // Executor before the balance update starts.
        Executor.ex(new PurchaseLogTask(log, 0));

        IapPurchaseHandler handler = new IapPurchaseHandler();
        handler.resultView = activity;

        // The content and action button are hidden until the balance update reports back through
        // the activity as the result view.
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.resultImage.setVisibility(View.GONE);
        binding.loadingText.setText("Updating your account balance");
        binding.backButton.setVisibility(View.GONE);

        // The update receives the same amount, token and product id that were just logged.
        Gui.get().run(new GroupUpdateTask4(handler, activity, amount, userName, token, productId));
        Timber.d("End consumption flow.");
    }
}
