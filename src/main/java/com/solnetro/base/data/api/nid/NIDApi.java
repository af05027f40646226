/*
 * Looks up national ID details on one billing route in two ways. The ApiResponseCallback overload
 * checks connectivity and queues a single URL-parameter request on BillingApi's executor, handing
 * the caller's callback straight through. The NIDApiListener overload runs two legs. It first
 * posts the user name with empty nonce, password, ID and birth-date fields and takes the whole
 * response body as a nonce. It then derives a password from that nonce and the stored credentials
 * and sends the full request through sendRequestWithNonceForDetails, which turns the statusCode
 * into a listener call. One shared instance is created lazily.
 */
package com.solnetro.base.data.api.nid;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.api.fileApi.FormDataType;
import com.elvalio.dialer.appdata.R;
import com.elvalio.logger.Timber;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiResponseCallback;

public class NIDApi {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile NIDApi instance;
    private static String route = "api/v2/getNIDDetails.jsp";

    public static NIDApi getInstance() {
        if (instance == null) {
            synchronized (NIDApi.class) {
                if (instance == null) {
                    instance = new NIDApi();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the first-leg parameters in a new map on each call: only user carries a value, and
     * the other four keys are sent as empty strings.
     */
    private HashMap<String, String> getNonceFetchParams() {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("user", PreferenceDataManager.getUserName());
        postParams.put("nonce", "");
        postParams.put("password", "");
        postParams.put("nidNumber", "");
        postParams.put("dateOfBirth", "");
        return postParams;
    }

    /**
     * Second leg. A statusCode of 0 passes the raw body to onSuccess, and any other code passes it
     * to onFailed. A body that is not JSON or has no statusCode is logged and passed to onFailed.
     */
    private void sendRequestWithNonceForDetails(final HashMap<String, String> postParams, final NIDApiListener data) {

        BillingApi.getInstance().postRequestNoAuth(route, postParams, new ApiResponseCallback() {
            @Override
            public void onSuccess(String string) {
                Timber.d("sendRequestToUpdateCallerId onSuccess " + string);
                final JSONObject result;
                try {
                    result = new JSONObject(string);
                    final int status = result.getInt("statusCode");
                    Timber.d("sendRequestToUpdateCallerId status " + status);
                    if (status == 0) {
                        data.onSuccess(string);
                    } else {
                        data.onFailed(string);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Timber.d("JSONException " + e.toString());
                    data.onFailed(string);
                }
            }

            @Override
            public void onFailed(String error) {
                Timber.d("sendRequestToUpdateCallerId onFailed " + error);
                data.onFailed(error);
            }

            @Override
            public void onFailed(Exception e, String data) {

            }
        });

    }

    /**
     * Single-request variant: no user, nonce or password is sent. With no connection the callback
     * fails at once on the calling thread instead of being queued.
     */
    public void getNIDDetailsInfo(String nidNumber, String dateOfBirth, ApiResponseCallback callback) {
        final HashMap<String, String> postParams = new HashMap<>();
        postParams.put("nidNumber", nidNumber);
        postParams.put("dateOfBirth", dateOfBirth);

        if (Util.hasConnection(AppContext.getAccess().getContext())) {
            BillingApi billingApi = BillingApi.getInstance();
            // the request is sent as URL parameters on the API's background executor
            BillingApi.executor.execute(
                    () -> billingApi.sendApiRequest(route, postParams, FormDataType.URL_PARAM, null, null, callback, 0, false));
        } else {
            callback.onFailed(Supplier.getString(R.string.could_not_communicate_with_server));
        }
    }

    /**
     * The map is filled up front with empty nonce and password placeholders. The first-leg
     * callback overwrites both keys in this same map before handing it to the second leg.
     */
    public void getNIDDetailsInfo(String nidNumber, String dateOfBirth, NIDApiListener data) {
        final HashMap<String, String> postParams = new HashMap<>();
        postParams.put("user", PreferenceDataManager.getUserName());
        postParams.put("nonce", "");
        postParams.put("password", "");
        postParams.put("nidNumber", nidNumber);
        postParams.put("dateOfBirth", dateOfBirth);

        // This leg goes through postRequest, while the second leg uses postRequestNoAuth.
        BillingApi.getInstance().postRequest(route, getNonceFetchParams(),
                new ApiResponseCallback() {
                    @Override
                    public void onSuccess(String string) {
                        Timber.d("onSuccess nonce " + string);
                        // Both the nonce and the password must be in the map before the second leg
                        // starts. The password is derived from the nonce text plus the stored user
                        // name and password.
                        postParams.put("password", Util.createMD5Password(string,
                                PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
                        postParams.put("nonce", string);
                        NIDApi.this.sendRequestWithNonceForDetails(postParams, data);
                    }

                    @Override
                    public void onFailed(String error) {
                        Timber.e("onFailed " + error);
                        // A first-leg failure ends the flow, and the details request is never
                        // sent.
                        data.onFailed(error);
                    }

                    @Override
                    public void onFailed(Exception e, String data) {

                    }
                });

    }

    /**
     * onSuccess receives the raw JSON body whose statusCode was 0. onFailed receives either the
     * transport error text or the raw body.
     */
    public interface NIDApiListener {
        void onSuccess(String message);

        void onFailed(String error);
    }
}
