/*
 * Sends balance-transfer requests to the billing server's add-fund route through a lazily created
 * singleton. makeTransferRequest sends the target number and amount, and transferWithOtp sends the
 * same fields plus the OTP. Both check connectivity first and report a localized failure through
 * the callback instead of sending when offline.
 */
package com.solnetro.base.data.api;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.dialer.appdata.R;

import java.util.HashMap;

import callback.ApiResponseCallback;

public class BalanceTransferWithOTPVerificationApi {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads. The second null check inside the lock stops two racing threads
     * from each creating one.
     */
    private static volatile BalanceTransferWithOTPVerificationApi instance;

    private String getRoute() {
        return "/api/addFundAPI.jsp";
    }

    public static BalanceTransferWithOTPVerificationApi getInstance() {
        if (instance == null) {
            synchronized (BalanceTransferWithOTPVerificationApi.class) {
                if (instance == null) {
                    instance = new BalanceTransferWithOTPVerificationApi();
                }
            }
        }

        return instance;
    }

    public void makeTransferRequest(String mobileNumber, String amount, callback.ApiResponseCallback apiResponseListener) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", "balanceTransfer");
        fields.put("pinNoToRecharge", mobileNumber);
        fields.put("transferAmount", amount);
        if (Util.hasConnection(AppContext.getAccess().getContext())) {
            // The last argument is true here and false in transferWithOtp; that is the only
            // difference in how the two calls reach BillingApi.
            BillingApi.getInstance().executeAsyncWithDefaults(getRoute(), fields, null, apiResponseListener, true);
        } else {
            // With no connection nothing is sent. The listener gets onFailed at once on the
            // calling thread.
            apiResponseListener.onFailed(Supplier.getString(R.string.could_not_communicate_with_server));
        }
    }

    public void transferWithOtp(String mobileNumber, String amount, String otp, callback.ApiResponseCallback apiResponseListener) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("type", "balanceTransfer");
        fields.put("pinNoToRecharge", mobileNumber);
        fields.put("transferAmount", amount);
        fields.put("otp", otp);
        if (Util.hasConnection(AppContext.getAccess().getContext())) {
            BillingApi.getInstance().executeAsyncWithDefaults(getRoute(), fields, null, apiResponseListener, false);
        } else {
            apiResponseListener.onFailed(Supplier.getString(R.string.could_not_communicate_with_server));
        }
    }
}
