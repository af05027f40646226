/*
 * Posts payment-gateway requests to the billing server. Most are nonce requests with blank
 * credentials; one variant posts to a caller-supplied URL after validating it, and a bkash
 * agreement-details flow chains two calls. makeRequestForAgreementDetailsBkash first posts a nonce
 * request to the bkash route and extracts the nonce with getNonceFromResponse. It then posts the
 * same type again with that nonce and a password derived from it, and delivers the second reply to
 * the caller's listener.
 */
package com.solnetro.base.data.api;

import android.text.TextUtils;
import android.util.Patterns;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.api.fileApi.FileApiHelper;
import com.elvalio.api.fileApi.FormDataType;
import com.elvalio.api.fileApi.ResponseCallback;
import com.elvalio.logger.Timber;

import java.security.InvalidParameterException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiResponseCallback;

public class PaymentApi {
    private static String route = "api/v2/paymentAPI.jsp";
    private static String routeBkash = "api/v2/bkashPaymentApi.jsp";
    private static String routePaymentModule = "paymentGateway/api/v2/paymentAPI.jsp?";

    public static void makeNonceRequest(callback.ApiResponseCallback apiResponseListener, String type, String url) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("password", "");
        fields.put("nonce", "");
        fields.put("type", type);
        fields.put("amount", "");

        BillingApi.getInstance();
        if (apiResponseListener == null) {
            // With no listener, no request is made and only a log line is written.
            Timber.tag("OKHttpRequest").a("apiResponseListener null");
        } else {
            // the request is only sent to a well-formed web URL
            if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
                // An empty or malformed URL notifies the listener through both onFailed overloads
                // and then returns before any request is built.
                apiResponseListener.onFailed("Invalid URL");
                apiResponseListener.onFailed(new InvalidParameterException("Invalid URL"), "Invalid URL");
                return;
            }
            // This bypasses BillingApi's route handling and posts directly to the given URL as
            // body form data. The same field map fills two parameters of makeStringRequest.
            FileApiHelper.makeStringRequest(url, fields, fields, null, false, FormDataType.BODY_FORM_DATA,
                    new ResponseCallback(apiResponseListener, 0));
        }
    }

    public static void makeNonceRequest(callback.ApiResponseCallback apiResponseListener, String type) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("password", "");
        fields.put("nonce", "");
        fields.put("type", type);
        fields.put("amount", "");

        BillingApi.getInstance().postRequestNoAuth(route, fields, apiResponseListener);
    }

    public static void makeRedirectUrlRequest(callback.ApiResponseCallback apiResponseListener, String type, float amount) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("password", "");
        fields.put("nonce", "");
        fields.put("type", type);
        fields.put("amount", "");

        BillingApi.getInstance().postRequestNoAuth(route, fields, apiResponseListener);
    }

    /**
     * Uses the same blank-credential fields as makeNonceRequest but posts to the bkash route. Its
     * reply is the first step of makeRequestForAgreementDetailsBkash.
     */
    public static void makeNonceRequestForBkash(callback.ApiResponseCallback apiResponseListener, String type) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("password", "");
        fields.put("nonce", "");
        fields.put("type", type);
        fields.put("amount", "");

        BillingApi.getInstance().postRequestNoAuth(routeBkash, fields, apiResponseListener);
    }

    public static void makeRequestForAgreementDetailsBkash(final callback.ApiResponseCallback apiResponseListener, final String type) {

        makeNonceRequestForBkash(new callback.ApiResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.d("bkash 1st Response: %s", response);
                // If the reply lacks a nonce or is not JSON, nonce is null and is still passed to
                // the second request.
                final String nonce = PaymentApi.getNonceFromResponse(response);
                Timber.d("bkash nonce: %s", nonce);

                // The second request starts only from onSuccess of the first, so the two calls
                // always run in order.
                requestAgreementDetails(nonce, type, apiResponseListener);

            }

            @Override
            public void onFailed(String errorMessage) {

            }

            @Override
            public void onFailed(Exception e, String errorMessage) {

            }
        }, type);
    }

    /**
     * Public entry point for callers that already hold a nonce. It forwards the arguments
     * unchanged to the private builder.
     */
    public static void requestAgreementDetails(final String nonce, String type, final callback.ApiResponseCallback apiResponseListener) {
        makeAgreementDetailsRequest(nonce, type, apiResponseListener);
    }

    private static void makeAgreementDetailsRequest(String nonce, String type, callback.ApiResponseCallback apiResponseListener) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        // The password is derived from the nonce and the stored credentials, so this request only
        // makes sense after a nonce reply from the bkash route.
        fields.put("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        fields.put("nonce", nonce);
        fields.put("type", type);
        fields.put("amount", "");

        BillingApi.getInstance().postRequestNoAuth(routeBkash, fields, apiResponseListener);
    }

    /**
     * Returns the nonce value from a JSON reply. It returns null if the key is missing or the text
     * fails to parse, and the parse error is only printed. For example, {"nonce":"x1"} gives "x1".
     */
    private static String getNonce(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("nonce")) {
                String nonce = object.getString("nonce");
                return nonce;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Public wrapper so callbacks outside the class can reuse the private parser.
     */
    public static String getNonceFromResponse(String response) {
        return getNonce(response);
    }

}
