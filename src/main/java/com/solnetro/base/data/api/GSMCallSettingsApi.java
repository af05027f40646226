/*
 * Turns GSM call forwarding on or off on the billing server by sending service_type 1 to enable
 * and 2 to disable. When there is no connection it reports the failure straight to the callback
 * without sending anything.
 */
package com.solnetro.base.data.api;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.dialer.appdata.R;

import java.util.HashMap;

import callback.ApiResponseCallback;

public class GSMCallSettingsApi {
    private static final String route = "api/gsmCallForwardingAPI.jsp";

    public static void setGsmCallForwarding(boolean toSet, callback.ApiResponseCallback apiCallback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("service_type", toSet ? "1" : "2");

        if (Util.hasConnection(AppContext.getAccess().getContext())) {
            // Uses plain executeAsync, not the executeAsyncWithDefaults variant used by the
            // balance-transfer and recharge requests.
            BillingApi.getInstance().executeAsync(route, fields, null, apiCallback);
        } else {
            apiCallback.onFailed(Supplier.getString(R.string.could_not_communicate_with_server));
        }
    }
}
