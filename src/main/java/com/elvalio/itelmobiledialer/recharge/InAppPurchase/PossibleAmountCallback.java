/*
 * Receives the server's list of purchasable amounts and turns it into a sorted list of
 * RechargeOption entries. onSuccess refills the amounts list it was given, sorts it by price, and
 * hands it to a BackgroundJob run through Gui.get(), together with the binding, callback and
 * activity. onFailed logs the message and passes it, with the binding and callback, to a
 * SwitchTaskRunnable instead. Both results end in a task run through Gui.get().
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import app.dialer.tasks.BackgroundJob;
import app.dialer.tasks.SwitchTaskRunnable;
import app.delegate.TaggedDelegate;
import app.databinding.InAppPurchaseBindingBase;

import android.text.TextUtils;

import com.solnetro.base.data.api.iap.api.listeners.OnPossibleAmountResponse;
import com.solnetro.base.data.api.iap.api.models.IAPPossibleAmount;
import com.solnetro.base.data.api.iap.api.models.IAPPossibleAmountResponse;
import com.solnetro.base.data.db.Gui;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Response callback for getPossibleAmount API call
 */
public final class PossibleAmountCallback implements OnPossibleAmountResponse {
    public final IapState state;
    /**
     * Raw list of RechargeOption that is cleared and rebuilt in place on each success, so holders
     * of this list see the new contents rather than a new list.
     */
    public final ArrayList amounts;
    public final InAppPurchaseBindingBase binding;
    public final TaggedDelegate callback;
    public final GoogleInAppPurchaseActivity activity;

    public PossibleAmountCallback(IapState state, ArrayList amounts, InAppPurchaseBindingBase binding, TaggedDelegate callback, GoogleInAppPurchaseActivity activity) {
        this.state = state;
        this.amounts = amounts;
        this.binding = binding;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onFailed(String message) {
        Timber.e("Failed to load possible amounts: %s", message);

        final TaggedDelegate _callback = this.callback;
        final InAppPurchaseBindingBase _binding = this.binding;

        final String _msg = message;
        Gui.get().run(new SwitchTaskRunnable(
                _binding,
                14,
                _callback,
                _msg
        ));
    }

    @Override
    public final void onSuccess(IAPPossibleAmountResponse iapPossibleAmountResponse) {
        Timber.d("getPossibleAmount response: %s", iapPossibleAmountResponse);

        final ArrayList amounts = this.amounts;

        // Cleared before the null checks, so a null response or null data leaves the list empty
        // rather than stale.
        amounts.clear();

        if (iapPossibleAmountResponse != null && iapPossibleAmountResponse.getData() != null) {
            for (IAPPossibleAmount datum : iapPossibleAmountResponse.getData()) {
                if (datum == null) {
                    continue;
                }

                Double amount = datum.getAmount();
                String productId = datum.getId();

                // Entries without an amount, or with a null or empty id, are dropped; for example,
                // amount 4.99 with a set id becomes a price of 4.99f.
                if (amount != null && !TextUtils.isEmpty(productId)) {
                    float price = amount.floatValue();
                    RechargeOption option = new RechargeOption();
                    option.price = price;
                    option.productId = productId;
                    amounts.add(option);
                }
            }
        }

        // Sorted through RechargeOption.compareTo, ascending by price, before the UI step receives
        // the list.
        Collections.sort(amounts);

        final ArrayList _amounts = amounts;
        final TaggedDelegate _callback = this.callback;
        final GoogleInAppPurchaseActivity _this = this.activity;
        final InAppPurchaseBindingBase _binding = this.binding;
        Gui.get().run(new BackgroundJob(
                this,
                _binding,
                _amounts,
                _callback,
                _this,
                8
        ));
    }
}
