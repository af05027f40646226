/*
 * Runs a two-leg, nonce-based exchange with one billing endpoint: each operation first posts a
 * request with an empty nonce, then posts the real request with that nonce and a password hash
 * built from it and the stored credentials. One shared instance keeps the nonce, bill details and
 * bill kind between calls, so payTelephoneBill must run before payTelephoneBillWithOtp. The bill
 * kind set by getPendingBills also decides the billType of later payment calls. Every string
 * failure goes through handleError, which can still report success to the listener.
 */
package com.solnetro.base.data.api.telephoneBill;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.logger.Timber;

import java.util.HashMap;

import org.json.JSONObject;

import callback.ApiResponseCallback;

public class BTCLTelephoneBillPayApi {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile BTCLTelephoneBillPayApi instance = null;
    /**
     * Written only by the payTelephoneBill flow, then read by both payment requests;
     * getPendingBills never stores its nonce here.
     */
    private String mNonce;
    private String mTxnID;
    private String mToken;
    private String mBill;
    private String mTotalAmount;
    private String mPhoneNumber;
    /**
     * Set only by getPendingBills, so payment calls send whatever bill kind the most recent
     * pending-bills lookup used, false if none ran yet.
     */
    private boolean isGponBill;

    private String getRoute() {
        return "api/v2/btclTelephoneBill.jsp?";
    }

    private void setIsGponBill(boolean isGponBill) {
        this.isGponBill = isGponBill;
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static BTCLTelephoneBillPayApi getInstance() {
        if (instance == null) {
            synchronized (BTCLTelephoneBillPayApi.class) {
                if (instance == null) {
                    instance = new BTCLTelephoneBillPayApi();
                }
            }
        }
        return instance;
    }

    /**
     * Kept in fields because the OTP payment step sends the same bill data again without receiving
     * it as arguments.
     */
    private void setBillInfo(String txnID, String token, String bill, String totalAmount, String phoneNumber) {
        mPhoneNumber = phoneNumber;
        mTxnID = txnID;
        mToken = token;
        mBill = bill;
        mTotalAmount = totalAmount;
    }

    private void saveNonce(String nonce) {
        mNonce = nonce;
    }

    /**
     * First leg of every flow. It goes with an empty nonce, and the answer's nonce field is the
     * nonce.
     */
    private HashMap<String, String> getNonceFetchParams(String requestType) {
        HashMap<String, String> nonceParams = new HashMap<>();
        nonceParams.put("requestType", requestType);
        nonceParams.put("user", PreferenceDataManager.getUserName());
        nonceParams.put("nonce", "");
        return nonceParams;
    }

    public interface BTCLTelephoneBillPayListener {
        void onSuccess(String s);

        void onFailed(String reason);
    }

    /**
     * The nonce is handed straight to the second leg and is not saved, so this call leaves mNonce
     * and the bill fields unchanged.
     */
    public void getPendingBills(BTCLTelephoneBillPayListener listener, String phoneNumber, boolean isGponBill) {
        setIsGponBill(isGponBill);
        BillingApi.getInstance().postRequest(getRoute(), getNonceFetchParams("getPendingBills"), new ApiResponseCallback() {
            @Override
            public void onSuccess(String nonce) {
                Timber.d("got nonce success = %s", nonce);
                sendRequestToGetPendingBillsWithNonce(listener, nonce, phoneNumber);
            }

            @Override
            public void onFailed(Exception e, String message) {

            }

            @Override
            public void onFailed(String s) {
                Timber.d("got nonce failed s= %s", s);
                handleError(s, listener);
            }
        });
    }

    public void payTelephoneBill(BTCLTelephoneBillPayListener listener, String txnID, String token, String bill, String totalAmount, String phoneNumber) {
        setBillInfo(txnID, token, bill, totalAmount, phoneNumber);
        BillingApi.getInstance().postRequest(getRoute(), getNonceFetchParams("BillPaymentRequest"), new ApiResponseCallback() {
            @Override
            public void onSuccess(String nonce) {
                Timber.d("got nonce success = %s", nonce);
                // Must come before the second leg, because sendRequestToPayTelephoneBillWithNonce
                // and a later payTelephoneBillWithOtp read the nonce from mNonce, not from a
                // parameter.
                saveNonce(nonce);
                sendRequestToPayTelephoneBillWithNonce(listener);
            }

            @Override
            public void onFailed(Exception e, String message) {

            }

            @Override
            public void onFailed(String s) {
                Timber.d("got nonce failed s= %s", s);
                handleError(s, listener);
            }
        });
    }

    /**
     * Second leg of the pending-bills lookup; the listener gets the raw response string on
     * success.
     */
    private void sendRequestToGetPendingBillsWithNonce(BTCLTelephoneBillPayListener listener, String nonce, String phoneNumber) {
        HashMap<String, String> billPayParams = new HashMap<>();
        billPayParams.put("user", PreferenceDataManager.getUserName());
        // The hash is recomputed for each request because it depends on the nonce, which changes
        // with every first leg.
        billPayParams.put("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        billPayParams.put("nonce", nonce);
        billPayParams.put("requestType", "getPendingBills");
        billPayParams.put("phoneNumber", phoneNumber);
        // Same bill-kind mapping as the payment requests, driven by the flag getPendingBills just
        // set.
        billPayParams.put("billType", isGponBill ? "gpon" : "telephone");

        BillingApi.getInstance().postRequestNoAuth(getRoute(), billPayParams, new ApiResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Timber.d("sendRequestToGetPendingBillsWithNonce onSuccess %s", result);
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(Exception e, String message) {

            }

            @Override
            public void onFailed(String result) {
                Timber.d("sendRequestToGetPendingBillsWithNonce onFailed %s", result);
                handleError(result, listener);
            }
        });
    }

    /**
     * Second leg of a payment, built entirely from fields saved by setBillInfo and saveNonce.
     */
    private void sendRequestToPayTelephoneBillWithNonce(BTCLTelephoneBillPayListener listener) {
        HashMap<String, String> billPayParams = new HashMap<>();
        billPayParams.put("user", PreferenceDataManager.getUserName());
        billPayParams.put("password", Util.createMD5Password(mNonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        billPayParams.put("nonce", mNonce);
        billPayParams.put("requestType", "BillPaymentRequest");
        billPayParams.put("txnID", mTxnID);
        billPayParams.put("token", mToken);
        billPayParams.put("BillNo", mBill);
        billPayParams.put("amount", mTotalAmount);
        billPayParams.put("phoneNumber", mPhoneNumber);
        billPayParams.put("billType", isGponBill ? "gpon" : "telephone");

        BillingApi.getInstance().postRequestNoAuth(getRoute(), billPayParams, new ApiResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Timber.d("sendRequestToPayTelephoneBillWithNonce onSuccess %s", result);
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(Exception e, String message) {

            }

            @Override
            public void onFailed(String result) {
                Timber.d("sendRequestToPayTelephoneBillWithNonce onFailed %s", result);
                handleError(result, listener);
            }
        });
    }

    /**
     * Turns a failure string into a listener call. For example,
     * {"statusCode":5,"reason":"a","errorReason":"b"} yields onFailed("b"), while
     * {"statusCode":199} yields onSuccess with the whole string.
     */
    private void handleError(String s, BTCLTelephoneBillPayListener listener) {
        // Default sent when the JSON has neither reason key or cannot be parsed.
        String reason = "Somethings went wrong";

        try {
            JSONObject response = new JSONObject(s);
            // A missing statusCode falls through to the reason lookup rather than counting as
            // success.
            if (response.has("statusCode")) {
                int statusCode = response.getInt("statusCode");
                // Status codes 0 and 199 are reported as success
                if (statusCode == 0) {
                    listener.onSuccess(s);
                    return;
                }
                if (statusCode == 199) {
                    listener.onSuccess(s);
                    return;
                }
            }
            if (response.has("reason")) {
                reason = response.getString("reason");
            }
            // Checked after reason, so errorReason wins when both keys are present.
            if (response.has("errorReason")) {
                reason = response.getString("errorReason");
            }

            listener.onFailed(reason);
        } catch (Exception e) {
            Timber.e("Exception %s", e.toString());
            listener.onFailed(reason);
            e.printStackTrace();
        }
    }

    /**
     * Sends no new nonce request; it reuses mNonce and the bill fields from the last
     * payTelephoneBill, which are still null if that method never ran.
     */
    public void payTelephoneBillWithOtp(BTCLTelephoneBillPayListener listener, String otpCode) {

        HashMap<String, String> billPayParams = new HashMap<>();
        billPayParams.put("user", PreferenceDataManager.getUserName());
        billPayParams.put("password", Util.createMD5Password(mNonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        billPayParams.put("nonce", mNonce);
        billPayParams.put("requestType", "BillPaymentRequest");
        billPayParams.put("txnID", mTxnID);
        billPayParams.put("token", mToken);
        billPayParams.put("BillNo", mBill);
        billPayParams.put("amount", mTotalAmount);
        billPayParams.put("phoneNumber", mPhoneNumber);
        // The only field that differs from the first payment request.
        billPayParams.put("otp", otpCode);
        billPayParams.put("billType", isGponBill ? "gpon" : "telephone");

        BillingApi.getInstance().postRequestNoAuth(getRoute(), billPayParams, new ApiResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Timber.d("payTelephoneBillWithOtp onSuccess %s", result);
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(Exception e, String message) {

            }

            @Override
            public void onFailed(String result) {
                Timber.d("payTelephoneBillWithOtp onFailed %s", result);
                handleError(result, listener);
            }
        });
    }
}
