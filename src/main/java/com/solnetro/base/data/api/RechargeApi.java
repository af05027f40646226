/*
 * Requests the user's recharge history from the billing server for a time window from 0 to now,
 * with requestType BOTH. getRechargeHistory sends blank nonce and password through
 * executeAsyncWithDefaults. The two private helpers post the same fields with postRequestNoAuth:
 * one sends them blank as a nonce request, and the other signs them with a nonce-derived password.
 */
package com.solnetro.base.data.api;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;

import java.util.HashMap;

import callback.ApiResponseCallback;

public class RechargeApi {
    private static final String route = "/api/v2/rechargeHistory.jsp?";
    private static final String TAG = "RechargeApi";

    public static void getRechargeHistory(callback.ApiResponseCallback apiCallback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("password", "");
        fields.put("nonce", "");

        fields.put("fromTime", "0");
        // toTime and currentTime each call currentTimeMillis separately, so the two values can
        // differ slightly. fromTime "0" starts the window at the epoch, so the whole history is
        // requested.
        fields.put("toTime", "" + System.currentTimeMillis());
        fields.put("currentTime", "" + System.currentTimeMillis());
        fields.put("requestType", "BOTH");

        BillingApi.getInstance().executeAsyncWithDefaults(route, fields, null, apiCallback, false);

    }

    private static void makeNonceRequest(callback.ApiResponseCallback apiCallback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("password", "");
        fields.put("nonce", "");

        fields.put("fromTime", "0");
        fields.put("toTime", "" + System.currentTimeMillis());
        fields.put("currentTime", "" + System.currentTimeMillis());
        fields.put("requestType", "BOTH");

        BillingApi.getInstance().postRequestNoAuth(route, fields, apiCallback);
    }

    private static void makeRechargeHistoryRequest(String nonce, callback.ApiResponseCallback apiCallback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("user", PreferenceDataManager.getUserName());
        // Signed variant: the password is built from the nonce and the stored credentials, so the
        // nonce must come from a prior reply to makeNonceRequest.
        fields.put("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        fields.put("nonce", nonce);

        fields.put("fromTime", "0");
        fields.put("toTime", "" + System.currentTimeMillis());
        fields.put("currentTime", "" + System.currentTimeMillis());
        fields.put("requestType", "BOTH");

        BillingApi.getInstance().postRequestNoAuth(route, fields, apiCallback);
    }
}
