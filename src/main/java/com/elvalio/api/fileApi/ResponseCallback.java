/*
 * Adapts FileApiBase network events for one target, with mode choosing how. Mode 0 passes the raw
 * reply on, and mode 1 sorts the reply into groups by a status field. Any other mode reads a nonce
 * from the reply for a NonceListener. Modes 0 and 1 post their results to the main looper, while
 * the nonce branch calls the listener directly on the thread that delivered the reply.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;

import app.font.FileApiBase;
import app.transfer.TransferHelper;
import com.elvalio.logger.Timber;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiResponseCallback;

public final class ResponseCallback extends FileApiBase {

    /**
     * 0 and 1 pick the raw and status branches, and any other value picks the nonce branch. target
     * must have the matching type, or the cast throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public ResponseCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onSuccess(String response) {
        switch (mode) {
            case 0: { // Raw response mode
                ApiResponseCallback callback = (ApiResponseCallback) target;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new CallbackDispatchRunnable(callback, response,5));
                break;
            }
            case 1: { // Status code response mode
                ApiResponseCallback callback = (ApiResponseCallback) target;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = -1;
                    // The first key found wins in this order: status, Status, errorCode,
                    // statusCode, status_code, result. For example, {"status":0,"result":5} yields
                    // 0.
                    if (jsonObject.has("status")) {
                        status = jsonObject.getInt("status");
                    } else if (jsonObject.has("Status")) {
                        status = jsonObject.getInt("Status");
                    } else if (jsonObject.has("errorCode")) {
                        status = jsonObject.getInt("errorCode");
                    } else if (jsonObject.has("statusCode")) {
                        status = jsonObject.getInt("statusCode");
                    } else if (jsonObject.has("status_code")) {
                        status = jsonObject.getInt("status_code");
                    } else if (jsonObject.has("result")) {
                        status = jsonObject.getInt("result");
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new CallbackDispatchRunnable(callback, response, 6));
                        // This break leaves the switch, so a reply with no recognised key is
                        // dispatched once and skips the status grouping below.
                        break;
                    }

                    // Status 0 and 118 share one dispatch, and 106, 108 and 110 share another and
                    // log that a new nonce is needed. Every other value takes the third.
                    if (status == 0 || status == 118) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new CallbackDispatchRunnable(callback, response, 7));
                    } else if (status == 106 || status == 108 || status == 110) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new CallbackDispatchRunnable(callback, response, 8));
                        Timber.tag("FileApi").a("Need nonce again");
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new CallbackDispatchRunnable(callback, response, 9));
                    }
                } catch (JSONException ex) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new CallbackDispatchRunnable(callback, response, 10));
                }
                break;
            }
            default: { // 'Nonce' mode
                NonceListener listener = (NonceListener) target;
                try {
                    // The first attempt reads "nonce" from the reply as it stands.
                    final String nonce = new JSONObject(response).getString("nonce");
                    Timber.tag("NONCE").h("Nonce = %s", nonce);
                    listener.onSuccess(nonce);
                } catch (Exception e) {
                    // Only a reply whose text mentions "nonce" is normalised by
                    // TransferHelper.parseResponseBody and parsed again. Any other reply gives the
                    // listener null.
                    if (response.contains("nonce")) {
                        try {
                            String normalized = TransferHelper.parseResponseBody(response);
                            final String nonce = new JSONObject(normalized).getString("nonce");
                            Timber.tag("NONCE").h("Nonce = %s", nonce);
                            listener.onSuccess(nonce);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Timber.tag("NONCE").h("error : nonce parsing failed. No nonce tag on response");
                            listener.onSuccess(null);
                        }
                    } else {
                        Timber.tag("NONCE").h("error : nonce parsing failed. No nonce tag on response");
                        listener.onSuccess(null);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        switch (mode) {
            case 0: { // Raw response mode
                ApiResponseCallback callback = (ApiResponseCallback) target;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ExceptionReportRunnable(callback, e, 1));
                break;
            }
            case 1: { // Status code response mode
                ApiResponseCallback callback = (ApiResponseCallback) target;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ExceptionReportRunnable(callback, e, 2));
                break;
            }
            default: { // 'Nonce' mode
                NonceListener listener = (NonceListener) target;
                listener.onSuccess(null);
                break;
            }
        }
    }

    @Override
    public void logError(Exception exception, String message) {
        switch (mode) {
            case 0: { // Raw response mode
                ApiResponseCallback callback = (ApiResponseCallback) target;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ExceptionDispatchRunnable(callback, exception, message,2));
                break;
            }
            case 1: { // Status code response mode
                ApiResponseCallback callback = (ApiResponseCallback) target;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ExceptionDispatchRunnable(callback, exception, message,3));
                break;
            }
            default: { // 'Nonce' mode
                super.logError(exception, message);
                break;
            }
        }
    }
}
