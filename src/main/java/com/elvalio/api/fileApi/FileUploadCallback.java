/*
 * Handles the reply to one API request. It parses the body, decides between success, failure and a
 * nonce retry, and posts the outcome to the caller's ApiResponseCallback on the main looper. It
 * holds the arguments of the original request, so it can repeat the request through
 * BillingApi.sendApiRequest with retryCount + 1 once a nonce is known. The nonce comes either from
 * the reply itself or, if reading it fails, from a separate request built in retryWithFallback and
 * answered through NonceRetryCallback. The nonce and its fetch time are shared through static
 * fields of BillingApi.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.elvalio.logger.Timber;

import java.util.HashMap;

import org.json.JSONObject;

import callback.ApiResponseCallback;
import app.font.FileApiBase;

public final class FileUploadCallback extends FileApiBase {
    public final BillingApi client;
    public final ApiResponseCallback callback;
    public final String url;
    public final HashMap headers;
    public final FormDataType formDataType;
    public final HashMap fields;
    public final String fileName;
    public final int retryCount;
    public final boolean encrypted;
    /**
     * Only retryWithFallback uses fallbackUrl and submitUrl, as the url and the fourth argument of
     * the nonce request.
     */
    public final String fallbackUrl;
    public final String submitUrl;

    public FileUploadCallback(BillingApi client, ApiResponseCallback callback, String url, HashMap headers, FormDataType formDataType, HashMap fields, String fileName, int retryCount, boolean encrypted, String fallbackUrl, String submitUrl) {
        this.client = client;
        this.callback = callback;
        this.url = url;
        this.headers = headers;
        this.formDataType = formDataType;
        this.fields = fields;
        this.fileName = fileName;
        this.retryCount = retryCount;
        this.encrypted = encrypted;
        this.fallbackUrl = fallbackUrl;
        this.submitUrl = submitUrl;
    }

    /**
     * Transport failures reach the callback on the main thread as an ExceptionReportRunnable of
     * kind 0, which carries no response text.
     */
    @Override
    public final void onFailure(Exception e) {
        (new Handler(Looper.getMainLooper())).post(new ExceptionReportRunnable(this.callback, e, 0));
    }

    /**
     * Failures that come with log text are posted as an ExceptionDispatchRunnable of kind 1, so
     * the text reaches the two-argument onFailed.
     */
    @Override
    public final void logError(Exception e, String log) {
        (new Handler(Looper.getMainLooper())).post(new ExceptionDispatchRunnable(this.callback, e, log, 1));
    }

    @Override
    public final void onSuccess(String response) {
        ApiResponseCallback callback = this.callback;
        Timber.tag("OKHttpRequest").info(android.support.v4.media.SharedTextHelpers.m("onResponse: -------- \n", response, "\n"));

        try {
            // Starting from an empty object means that an empty JSON array, or a JSON primitive,
            // has none of the status keys and is reported as a failure.
            JSONObject js = new JSONObject();
            JsonElement element = JsonParser.parseString(response);
            if (element.isJsonObject()) {
                js = new JSONObject(response);
            } else if (element.isJsonArray()) {
                // Only the first element of an array is read. If it is not an object,
                // getAsJsonObject throws and the outer catch handles it.
                JsonArray array = element.getAsJsonArray();
                if (array.size() > 0) {
                    js = new JSONObject(array.get(0).getAsJsonObject().toString());
                }
            }

            String nonce = "";
            int status;
            // The status is read from the first of these keys that is present, in this order.
            // getInt throws on a non-numeric value such as "ok", which lands in the outer catch.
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
                (new Handler(Looper.getMainLooper())).post(new CallbackDispatchRunnable(callback, response, 1));
                return;
            }

            // Status 0 and 118 mean success. Any other status fails, unless it is 106, 108, 109 or
            // 110 or a nonce was found; then the reply is read for a new nonce. Example:
            // {"status":108,"nonce":"abc"} stores abc and resends, while {"status":500} posts kind
            // 3.
            if (status != 0 && status != 118) {
                if (status != 106 && status != 108 && status != 109 && status != 110 && TextUtils.isEmpty(nonce)) {
                    (new Handler(Looper.getMainLooper())).post(new CallbackDispatchRunnable(callback, response, 3));
                } else {
                    try {
                        // getString throws when the reply has no nonce key, for example
                        // {"status":106}. That sends control to retryWithFallback, which fetches a
                        // nonce separately.
                        nonce = js.getString("nonce");
                        BillingApi.nonce = nonce;
                        Timber.tag("OKHttpRequest").debug("nonce found: " + nonce + "\n");
                        // The nonce and its time are stored in static fields, so every later
                        // request sees them.
                        BillingApi.nonceTime = System.currentTimeMillis();
                        // Resends the whole original request with retryCount raised by one.
                        this.client.sendApiRequest(this.url, this.headers, this.formDataType, this.fields, this.fileName, this.callback, this.retryCount + 1, this.encrypted);
                    } catch (Exception e) {
                        // An exception thrown by sendApiRequest also ends up here and starts the
                        // separate nonce fetch.
                        this.retryWithFallback();
                    }
                }
            } else {
                (new Handler(Looper.getMainLooper())).post(new CallbackDispatchRunnable(callback, response, 2));
            }
        } catch (Exception exception) {
            // How a parsing failure is reported depends on the mode. An unencrypted request posts
            // kind 4, which calls onSuccess with the raw response. An encrypted request reports
            // the exception and the response as a failure.
            Timber.tag("OKHttpRequest").error("Exception found: %s", exception.getMessage());
            if (!this.encrypted) {
                (new Handler(Looper.getMainLooper())).post(new CallbackDispatchRunnable(callback, response, 4));
            } else {
                (new Handler(Looper.getMainLooper())).post(new ExceptionDispatchRunnable(callback, exception, response, 0));
            }
        }
    }

    // Fetches a fresh nonce, then repeats the request
    public final void retryWithFallback() {
        // An empty but non-null field map is filled by BillingApi.addCredentials before it is
        // sent. A null map, or one that already has entries, is left as it is.
        HashMap fields = this.fields;
        if (fields != null && fields.size() == 0) {
            BillingApi.addCredentials(fields);
        }

        // NonceRetryCallback holds a copy of the original request, so it can resend the request
        // with retryCount + 1 when the nonce arrives.
        NonceRetryCallback retryCallback = new NonceRetryCallback(this, this.callback, this.url, this.headers, this.formDataType, this.fields, this.fileName, this.retryCount, this.encrypted);
        FormDataType type = FormDataType.BODY_FORM_DATA;
        // The nonce request goes to fallbackUrl as body form data with the same field map. Its
        // reply is wrapped for retryCallback through a ResponseCallback of kind 2.
        ResponseCallback responseCallback = new ResponseCallback(retryCallback, 2);
        FileApiHelper.makeStringRequest(this.fallbackUrl, null, this.fields, this.submitUrl, false, type, responseCallback);
    }
}
