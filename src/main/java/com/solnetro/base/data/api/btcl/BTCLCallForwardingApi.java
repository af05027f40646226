package com.solnetro.base.data.api.btcl;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.dialer.appdata.R;

import java.util.HashMap;

import callback.ApiResponseCallback;

/**
 * Call forwarding of a landline account, set and queried through the billing server: setting sends
 * the on/off flag ("1" turns forwarding on) with the forwarding condition, querying asks for the
 * current state. The server answers JSON with statusCode (0 is success) and, for a query,
 * CallForwardStatus and condition; the listener gets the body as it came.
 */
public class BTCLCallForwardingApi {
    private static final String route = "api/btclCallForwardingAPI.jsp";
    private static volatile BTCLCallForwardingApi instance;

    /** The server's answer to one request: the response body, or the reason it failed. */
    public interface BTCLCallForwardingApiListener {
        void onSuccess(String response);

        void onFailed(String response);
    }

    private BTCLCallForwardingApi() {
    }

    public static BTCLCallForwardingApi getInstance() {
        if (instance == null) {
            synchronized (BTCLCallForwardingApi.class) {
                if (instance == null) {
                    instance = new BTCLCallForwardingApi();
                }
            }
        }
        return instance;
    }

    public void setCallForward(String enabledFlag, String condition, BTCLCallForwardingApiListener listener) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("requestType", "set");
        fields.put("callForward", enabledFlag == null ? "" : enabledFlag);
        fields.put("condition", condition);
        send(fields, listener);
    }

    public void queryCallForwardStatus(BTCLCallForwardingApiListener listener) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("requestType", "query");
        send(fields, listener);
    }

    /** When offline, onFailed gets the localized message at once and nothing is sent. */
    private void send(HashMap<String, String> fields, BTCLCallForwardingApiListener listener) {
        if (!Util.hasConnection(AppContext.getAccess().getContext())) {
            listener.onFailed(Supplier.getString(R.string.could_not_communicate_with_server));
            return;
        }
        BillingApi.getInstance().executeAsync(route, fields, null, new ApiResponseCallback() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }
        });
    }
}
