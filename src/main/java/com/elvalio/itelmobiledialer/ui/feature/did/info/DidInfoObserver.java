/*
 * One observer class handles four kinds of DIDInfoActivity update, chosen by the observerType
 * given at construction. Type 0 receives a BuyDidResponse: it dismisses the progress, then either
 * toasts success, sets RESULT_OK and finishes, or shows an alert with the failure text. Types 1, 2
 * and any other value receive a Boolean. When it is true, they post the monthly, quarterly or
 * yearly rate label, plus the matching setup cost label, to the activity's view model.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.info;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.Currency;
import java.util.Locale;

import app.res.StringRes;

public final class DidInfoObserver implements Observer {
    /**
     * Fixed per instance; it alone decides which branch of onChanged runs and what type the value
     * is cast to.
     */
    public final int observerType;
    public final DIDInfoActivity activity;

    public DidInfoObserver(DIDInfoActivity dIDInfoActivity, int observerType) {
        this.observerType = observerType;
        this.activity = dIDInfoActivity;
    }

    @Override
    public final void onChanged(Object value) {
        DIDInfoActivity dIDInfoActivity = this.activity;
        switch (this.observerType) {
            case 0: {
                BuyDidResponse buyDidResponse = (BuyDidResponse) value;
                // Dismissed before the null check, so even a null value clears the progress that
                // BuyDidClickListener showed.
                dIDInfoActivity.dismissProgress();
                if (buyDidResponse != null) {
                    if (buyDidResponse.isSuccess) {
                        dIDInfoActivity.toastLong(String.format(Locale.getDefault(), dIDInfoActivity.getString(StringRes.any_successful), "DID " + dIDInfoActivity.getPurchaseType().getType()));
                        // RESULT_OK tells the caller the action succeeded before this screen closes.
                        dIDInfoActivity.setResult(Activity.RESULT_OK);
                        dIDInfoActivity.finish();
                    } else {
                        // The did_action_failed format takes the purchase type text first and the
                        // server response second.
                        dIDInfoActivity.alert(String.format(Locale.getDefault(), dIDInfoActivity.getString(StringRes.did_action_failed), dIDInfoActivity.getPurchaseType().getType(), buyDidResponse.response));
                    }
                }
                return;
            }
            case 1: {
                Boolean bool = (Boolean) value;
                // A false value posts nothing, so the labels keep their earlier values.
                if (bool) {
                    // postValue delivers the label on the main thread, so observers receive it
                    // after this call returns.
                    dIDInfoActivity.viewModel.getMonthlyCostLabel().postValue(String.format(Locale.getDefault(), dIDInfoActivity.getString(StringRes.only_cost), dIDInfoActivity.getMonthlyRate(), PreferenceDataManager.getCurrency()));
                    // The rate is paired with the currency code and the setup cost with its
                    // symbol, the same split the DID list rows use.
                    dIDInfoActivity.viewModel.getSetupCostLabel().postValue(String.format(Locale.getDefault(), dIDInfoActivity.getString(StringRes.one_time_cost), Currency.getInstance(PreferenceDataManager.getCurrency()).getSymbol(), dIDInfoActivity.getSetupCost()));
                }
                return;
            }
            case 2: {
                Boolean bool2 = (Boolean) value;
                if (bool2) {
                    dIDInfoActivity.viewModel.getQuarterlyCostLabel().postValue(String.format(Locale.getDefault(), dIDInfoActivity.getString(StringRes.only_cost), dIDInfoActivity.getQuarterlyRate(), PreferenceDataManager.getCurrency()));
                    // All three branches format the same setupCost, and only the period's rate
                    // differs between them.
                    dIDInfoActivity.viewModel.getQuarterlySetupLabel().postValue(String.format(Locale.getDefault(), dIDInfoActivity.getString(StringRes.one_time_cost), Currency.getInstance(PreferenceDataManager.getCurrency()).getSymbol(), dIDInfoActivity.getSetupCost()));
                }
                return;
            }
            // Any observerType other than 0, 1 or 2 lands here and drives the yearly labels.
            default: {
                Boolean bool3 = (Boolean) value;
                if (bool3) {
                    dIDInfoActivity.viewModel.getYearlyCostLabel().postValue(String.format(Locale.getDefault(), dIDInfoActivity.getString(StringRes.only_cost), dIDInfoActivity.getYearlyRate(), PreferenceDataManager.getCurrency()));
                    dIDInfoActivity.viewModel.getYearlySetupLabel().postValue(String.format(Locale.getDefault(), dIDInfoActivity.getString(StringRes.one_time_cost), Currency.getInstance(PreferenceDataManager.getCurrency()).getSymbol(), dIDInfoActivity.getSetupCost()));
                }
                return;
            }
        }
    }
}
