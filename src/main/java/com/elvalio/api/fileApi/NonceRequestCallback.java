/*
 * Handles the reply to a recharge request and reports the outcome to an
 * IAPApi$getPossibleAmounts$1 callback on the main looper. It reads the status as
 * FileUploadCallback does: success for 0 or 118, a nonce retry for 106, 108, 109 or 110 or when a
 * nonce is present, and failure for other codes. On retry it stores the new nonce in BillingApi's
 * static fields and calls rechargeByApi again with retryCount + 1. If the nonce cannot be read, it
 * requests one from url and continues through RechargeNonceRetryCallback.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solnetro.base.data.api.iap.api.IAPApi$getPossibleAmounts$1;
import com.elvalio.logger.Timber;

import java.util.HashMap;

import org.json.JSONObject;

import app.font.FileApiBase;

public final class NonceRequestCallback extends FileApiBase {
    public final BillingApi client;
    public final IAPApi$getPossibleAmounts$1 callback;
    public final HashMap headers;
    public final int retryCount;
    /**
     * url is used only for the separate nonce request, made when the reply has no readable nonce.
     */
    public final String url;

    public NonceRequestCallback(BillingApi client, IAPApi$getPossibleAmounts$1 callback, HashMap headers, int retryCount, String url) {
        this.client = client;
        this.callback = callback;
        this.headers = headers;
        this.retryCount = retryCount;
        this.url = url;
    }

    /**
     * Transport failures reach the callback through a task posted to the main looper.
     */
    @Override
    public final void onFailure(Exception e) {
        (new Handler(Looper.getMainLooper())).post(new androidx.window.layout.TwoArgTask(19, e, this.callback));
    }

    /**
     * Failures that come with log text go through ErrorDispatchRunnable of kind 1, which falls
     * back to the exception text or to "Network error" when the log text is empty.
     */
    @Override
    public final void logError(Exception e, String log) {
        (new Handler(Looper.getMainLooper())).post(new ErrorDispatchRunnable(log, e, this.callback));
    }

    @Override
    public final void onSuccess(String response) {
        int retryCount = this.retryCount;
        HashMap headers = this.headers;
        BillingApi client = this.client;
        IAPApi$getPossibleAmounts$1 callback = this.callback;
        Timber.tag("OKHttpRequest").info(android.support.v4.media.SharedTextHelpers.m("onResponse: -------- \n", response, "\n"));

        try {
            // An empty JSON array or a JSON primitive leaves this empty object in place, so it
            // reaches the no-status failure below.
            JSONObject js = new JSONObject();
            JsonElement element = JsonParser.parseString(response);
            if (element.isJsonObject()) {
                js = new JSONObject(response);
            } else if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                // Only the first element of an array is read, and it must be an object.
                if (array.size() > 0) {
                    js = new JSONObject(array.get(0).getAsJsonObject().toString());
                }
            }

            String nonce = "";
            int status;
            // The status comes from the first key found, in this order. A non-numeric value throws
            // and ends in the outer catch.
            if (js.has("status")) {
                status = js.getInt("status");
            } else if (js.has("Status")) {
                status = js.getInt("Status");
            } else if (js.has("errorCode")) {
                status = js.getInt("errorCode");
            } else if (js.has("statusCode")) {
                status = js.getInt("statusCode");
            } else if (js.has("status_code")) {
                status = js.getInt("status_code");
            } else if (js.has("result")) {
                status = js.getInt("result");
            } else if (js.has("nonce")) {
                status = -1;
                nonce = js.getString("nonce");
            } else {
                (new Handler(Looper.getMainLooper())).post(new ResponseDispatchRunnable(callback, response, 0));
                return;
            }

            // Status 0 or 118 posts kind 1, which means success. Other codes post kind 2, a
            // failure, unless the code is 106, 108, 109 or 110 or a nonce is present. Example:
            // {"status":110,"nonce":"abc"} stores abc and recharges again.
            if (status != 0 && status != 118) {
                if (status != 106 && status != 108 && status != 109 && status != 110 && TextUtils.isEmpty(nonce)) {
                    (new Handler(Looper.getMainLooper())).post(new ResponseDispatchRunnable(callback, response, 2));
                } else {
                    try {
                        // getString throws when the nonce key is missing, which leads to the nonce
                        // fetch in the catch.
                        nonce = js.getString("nonce");
                        BillingApi.nonce = nonce;
                        Timber.tag("OKHttpRequest").debug("nonce found: " + nonce + "\n");
                        BillingApi.nonceTime = System.currentTimeMillis();
                        // Repeats the recharge with the same headers and callback and the count
                        // raised by one. An exception thrown by this call also leads to the nonce
                        // fetch.
                        client.rechargeByApi(headers, callback, retryCount + 1);
                    } catch (Exception exception) {
                        // Fetch a fresh nonce and retry
                        HashMap params = BillingApi.defaultParams();
                        // The nonce handler receives this object, the retry count, the caller's
                        // callback and the headers; defaultParams supplies the form fields.
                        RechargeNonceRetryCallback nonceHandler = new RechargeNonceRetryCallback(this, retryCount, callback, headers);
                        FormDataType type = FormDataType.BODY_FORM_DATA;
                        ResponseCallback responseCallback = new ResponseCallback(nonceHandler, 2);
                        // Sent to url as body form data; the reply reaches nonceHandler through a
                        // ResponseCallback of kind 2.
                        FileApiHelper.makeStringRequest(this.url, null, params, null, false, type, responseCallback);
                    }
                }
            } else {
                (new Handler(Looper.getMainLooper())).post(new ResponseDispatchRunnable(callback, response, 1));
            }
        } catch (Exception exception) {
            // Any parsing error here posts kind 3, which calls onSuccess with the raw response,
            // whatever the mode.
            Timber.tag("OKHttpRequest").error("Exception found: %s", exception.getMessage());
            (new Handler(Looper.getMainLooper())).post(new ResponseDispatchRunnable(callback, response, 3));
        }
    }
}
