/*
 * Builds form-field requests for domain bill payment on one billing route, all sent with
 * postRequestNoAuth. The flow is nonce based: a nonce request sends blank nonce and password, and
 * getNonce reads the nonce field from the JSON reply. The follow-up calls then send that nonce
 * together with a password derived from it and the stored credentials. tokenCheck requests carry a
 * payment token, and billPayment requests add an amount and optionally an OTP. The two nonce
 * requests mirror the field sets of those two request types, with blank values.
 */
package com.solnetro.base.data.api;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiResponseCallback;

public class DomainBillPayApi {

    private static String route = "api/v2/btclBillPayment.jsp";
    private static String TAG = "DomainBillPayApi";

    public static void billPaymentRequestWithNonce(callback.ApiResponseCallback apiResponseListener,
                                                   String paymentToken, String amount, String nonce) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("nonce", nonce);
        // The password field is not the stored password. It is computed by Util.createMD5Password
        // from the nonce, user name and stored password, so a nonce from the server must be
        // obtained before this call.
        fields.put("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));

        fields.put("billType", "domainBill");
        fields.put("requestType", "billPayment");
        fields.put("paymentToken", paymentToken);
        fields.put("amount", amount);
        BillingApi.getInstance().postRequestNoAuth(route, fields, apiResponseListener);
    }

    public static void billPaymentRequestWithNonceAndOTP(callback.ApiResponseCallback apiResponseListener,
                                                         String paymentToken, String amount, String nonce, String otp) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("nonce", nonce);
        fields.put("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));

        fields.put("billType", "domainBill");
        fields.put("requestType", "billPayment");
        fields.put("paymentToken", paymentToken);
        fields.put("amount", amount);
        // Apart from this otp field, the request is identical to billPaymentRequestWithNonce.
        fields.put("otp", otp);
        BillingApi.getInstance().postRequestNoAuth(route, fields, apiResponseListener);
    }

    public static void fetchDomainBillInfoWithNonce(callback.ApiResponseCallback apiResponseListener,
                                                    String paymentToken, String nonce) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("nonce", nonce);
        fields.put("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));

        fields.put("billType", "domainBill");
        // Same credentials and token as the payment calls, but with requestType tokenCheck and no
        // amount field.
        fields.put("requestType", "tokenCheck");
        fields.put("paymentToken", paymentToken);

        BillingApi.getInstance().postRequestNoAuth(route, fields, apiResponseListener);
    }

    public static void makeNonceRequest(callback.ApiResponseCallback apiResponseListener) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        // Blank nonce and password make this the unsigned first step. The reply is meant for
        // getNonce, and the token is blank as well.
        fields.put("nonce", "");
        fields.put("password", "");
        fields.put("billType", "domainBill");
        fields.put("requestType", "tokenCheck");
        fields.put("paymentToken", "");

        BillingApi.getInstance().postRequestNoAuth(route, fields, apiResponseListener);
    }

    public static void makeNonceRequestForBillPay(callback.ApiResponseCallback apiResponseListener) {
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("user", PreferenceDataManager.getUserName());
        fields.put("nonce", "");
        fields.put("password", "");
        fields.put("billType", "domainBill");
        // Same blank credentials as makeNonceRequest, but with requestType billPayment and a blank
        // amount, matching the fields of the later payment call.
        fields.put("requestType", "billPayment");
        fields.put("paymentToken", "");
        fields.put("amount", "");

        BillingApi.getInstance().postRequestNoAuth(route, fields, apiResponseListener);
    }

    /**
     * Returns the nonce string from a JSON reply. It returns null when the key is absent or the
     * text is not valid JSON, and in that case the parse error is only printed. Example:
     * {"nonce":"x1"} gives "x1", while {"status":0} gives null. Callers must handle null before
     * passing it to a signed request.
     */
    public static String getNonce(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if(object.has("nonce")){
                String nonce = object.getString("nonce");
                return nonce;
            }else{
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
