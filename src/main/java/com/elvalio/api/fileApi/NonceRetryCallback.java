/*
 * Receives the nonce fetched by FileUploadCallback.retryWithFallback and resumes the original
 * request. It stores the nonce and the current time in BillingApi's static fields, then resends
 * the request through the uploader's BillingApi with retryCount + 1. It holds a copy of the
 * request's arguments, taken when it is built.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import callback.ApiResponseCallback;

public final class NonceRetryCallback implements NonceListener {
    public final FileUploadCallback uploader;
    public final ApiResponseCallback callback;
    public final String url;
    public final HashMap headers;
    public final FormDataType formDataType;
    public final HashMap fields;
    public final String fileName;
    public final int retryCount;
    public final boolean encrypted;

    public NonceRetryCallback(FileUploadCallback uploader, ApiResponseCallback callback, String url, HashMap headers, FormDataType formDataType, HashMap fields, String fileName, int retryCount, boolean encrypted) {
        this.uploader = uploader;
        this.callback = callback;
        this.url = url;
        this.headers = headers;
        this.formDataType = formDataType;
        this.fields = fields;
        this.fileName = fileName;
        this.retryCount = retryCount;
        this.encrypted = encrypted;
    }

    @Override
    public final void onSuccess(String nonce) {
        FileUploadCallback uploader = this.uploader;
        ApiResponseCallback callback = this.callback;
        // A null nonce ends the chain: a NonceErrorRunnable of kind 2 is posted to the main looper
        // and nothing is resent.
        if (nonce == null) {
            (new Handler(Looper.getMainLooper())).post(new NonceErrorRunnable(callback, 2));
        } else {
            BillingApi.nonce = nonce;
            BillingApi.nonceTime = System.currentTimeMillis();
            // The client is read from the uploader, so the resend goes through the same BillingApi
            // instance that the uploader holds.
            uploader.client.sendApiRequest(this.url, this.headers, this.formDataType, this.fields, this.fileName, callback, this.retryCount + 1, this.encrypted);
        }
    }
}
