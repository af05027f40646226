/*
 * Builds and sends authenticated requests to a billing server whose address and account are held
 * in static fields. sendApiRequest and rechargeByApi first make sure the shared static nonce is no
 * older than nonceTimeout, fetching a new one synchronously through HelperUtils.fetchNonce when it
 * has expired or is empty. They then add the username and an MD5 hash of nonce, username and
 * password before handing the request to FileApiHelper. Because computePasswordHash reads the
 * shared nonce, credentials must be added after any nonce refresh. Results and errors reach
 * callers through callbacks, often posted to the main looper.
 */
package com.elvalio.api.fileApi;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.dialer.tasks.BackgroundJob;
import app.dialer.tasks.BackgroundTask;
import app.font.HelperUtils;

import com.solnetro.base.data.api.iap.api.IAPApi$getPossibleAmounts$1;
import com.elvalio.logger.Timber;

import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import callback.ApiResponseCallback;

public final class BillingApi {

    /**
     * Created lazily by getInstance and null until the first call.
     */
    public static BillingApi instance = null;
    /**
     * At most 20 threads run at once, and extra jobs wait in the unbounded queue instead of
     * starting more threads. allowCoreThreadTimeOut in the static block lets even these 20 end
     * after 60 idle seconds.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(20, 20, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new androidx.camera.core.NamedPoolThreadFactory(2));

    static {executor.allowCoreThreadTimeOut(true);}
    /**
     * Must be set before any request. If it is empty, null or the text "null", each request method
     * fails at once through its callback.
     */
    public static String baseUrl;
    public static String username;
    /**
     * This class sends it only inside the hash built by computePasswordHash.
     */
    public static String password;
    /**
     * Shared by every request and replaced whenever sendApiRequest or rechargeByApi fetches a new
     * one. computePasswordHash mixes it into every hash, so changing it changes the password
     * fields of later requests.
     */
    public static String nonce = "";
    /**
     * Starts at 0, so the first check in sendApiRequest or rechargeByApi always finds the nonce
     * expired.
     */
    public static long nonceTime = 0;
    /**
     * 120000 ms, two minutes; a nonce older than this is fetched again before the next request.
     */
    public static long nonceTimeout = 1000 * 60 * 2;
    /**
     * sendApiRequest and rechargeByApi stop with an error once their retry count reaches this, so
     * counts 0 to 4 proceed.
     */
    public static int maxRetries = 5;

    /**
     * Writes or overwrites both spellings of the user and password keys in the caller's own map,
     * plus the current nonce. Both password keys get the same hash because nothing changes the
     * nonce between the two calls.
     */
    public static void addCredentials(HashMap<String, String> params) {
        params.put("username", username);
        params.put("user", username);
        params.put("nonce", nonce);
        params.put("password", computePasswordHash());
        params.put("pass", computePasswordHash());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static BillingApi getInstance() {
        if (instance == null) {
            synchronized (BillingApi.class) {
                if (instance == null) {
                    instance = new BillingApi();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike addCredentials, this sends an empty nonce field, as used when a nonce is being
     * requested. The password hash still mixes in whatever nonce is currently stored.
     */
    public static HashMap<String, String> defaultParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("user", username);
        params.put("password", computePasswordHash());
        params.put("pass", computePasswordHash());
        params.put("nonce", "");
        return params;
    }

    /**
     * Custom req method
     */
    public static void postRequest(String endPoint, HashMap<String, String> params, ApiResponseCallback callback) {
        // Both onFailed overloads are called, so the callback hears of the bad URL twice. Unlike
        // the other methods, callback must not be null here.
        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("null")) {
            callback.onFailed("Api configured with invalid billing url");
            callback.onFailed(new InvalidParameterException("Api configured with invalid billing url"),
                    "Api configured with invalid billing url");
            return;
        }
        // Only a null or empty map gets credentials. A non-empty map from the caller is sent as it
        // is, without credentials.
        if (params == null || params.size() == 0) {
            params = new HashMap<>();
            addCredentials(params);
        }
        StringBuilder id = new StringBuilder();
        // The slash handling yields exactly one separator: baseUrl "a/b" or "a/b/" with endPoint
        // "c" or "/c" all give "a/b/c".
        id.append(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        id.append(endPoint.startsWith("/") ? endPoint.substring(1) : endPoint);
        String url = id.toString();
        // Mode 2 sends the reply through ResponseCallback's nonce branch, which casts its target,
        // the wrapper around callback, to NonceListener.
        FileApiHelper.makeStringRequest(url, null,
                params, null, false, FormDataType.BODY_FORM_DATA,
                new ResponseCallback(new androidx.activity.compose.SharedTypedListener(callback, 25), 2));
    }

    /**
     * Sends params unchanged, with no credentials and no nonce, and lets ResponseCallback judge
     * the reply by its status field (mode 1). A null callback is tolerated for a bad URL.
     */
    public static void postRequestNoAuth(String endPoint, HashMap<String, String> params, ApiResponseCallback callback) {
        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("null")) {
            if (callback != null) {
                callback.onFailed("Api configured with invalid billing url");
                callback.onFailed(new InvalidParameterException("Api configured with invalid billing url"),
                        "Api configured with invalid billing url");
            }
            return;
        }
        StringBuilder id = new StringBuilder();
        id.append(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        id.append(endPoint.startsWith("/") ? endPoint.substring(1) : endPoint);
        String url = id.toString();
        String opSystemApiKey = null;
        HashMap<String, String> headers = null;
        if (!TextUtils.isEmpty(opSystemApiKey)) {
            headers = new HashMap<>();
            headers.put("x-auth-token", opSystemApiKey);
        }
        FileApiHelper.makeStringRequest(url, headers, params, null, false,
                FormDataType.BODY_FORM_DATA, new ResponseCallback(callback,1));
    }
    
    /**
     * Post request implementation
     */
    public final void sendApiRequest(String endPoint, HashMap<String, String> params,
                                FormDataType formDataType,
                                HashMap<String, String> headers, String body,
                                ApiResponseCallback callback, int retryCount, boolean encrypted) {
        // callback may be null here, in which case a bad URL just returns.
        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("null")) {
            if (callback != null) {
                callback.onFailed("Api configured with invalid billing url");
                callback.onFailed(new InvalidParameterException("Api configured with invalid billing url"),
                        "Api configured with invalid billing url");
            }
            return;
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        urlBuilder.append(endPoint.startsWith("/") ? endPoint.substring(1) : endPoint);
        String url = urlBuilder.toString();

        // Once retryCount reaches maxRetries, the error runnable is posted to the main looper and
        // no request is made.
        if (retryCount >= maxRetries) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new NonceErrorRunnable(callback, 0));
            return;
        }
        
        String opSystemApiKey = null;
        HashMap<String, String> headersNew = null;
        if (!TextUtils.isEmpty(opSystemApiKey)) {
            headersNew = new HashMap<>();
            headersNew.put("x-auth-token", opSystemApiKey);
        }
        // This local shadows the static field, so the stored nonce is always read and written as
        // BillingApi.nonce.
        String nonce = "";
        HashMap<String, String> nonceParams = params;
        // A nonce fetched at time T is reused until T + 120000 ms and refreshed by the first call
        // after that. An empty nonce, including a failed fetch that stored an empty one, is
        // refreshed on the next call.
        if (System.currentTimeMillis() - nonceTime > nonceTimeout || TextUtils.isEmpty(BillingApi.nonce)) {
            Timber.tag("OKHttpRequest").a("API nonce is empty. Sending nonce request...");
            // Caller headers, when present, become the nonce request's parameters. Otherwise
            // params gets credentials with an empty nonce and is used itself, and with neither, a
            // fresh default map is used.
            if (headers != null && !headers.isEmpty()) {
                nonceParams = headers;
            } else if (params != null) {
                params.put("username", username);
                params.put("user", username);
                params.put("password", computePasswordHash());
                params.put("pass", computePasswordHash());
                params.put("nonce", "");
            } else {
                nonceParams = defaultParams();
            }
            // The nonce is returned directly, so this call waits for it before the real request
            // goes out.
            nonce = HelperUtils.fetchNonce(url, headersNew, nonceParams);
            BillingApi.nonce = nonce;
            Timber.tag("OKHttpRequest").a("Nonce is: %s", BillingApi.nonce);
            nonceTime = System.currentTimeMillis();
        } else {
            // With a current nonce, only the caller's headers, which may be null, go on to
            // FileUploadCallback as nonceParams.
            nonceParams = headers;
        }
        if (params != null) {
            // This runs after any refresh, so the nonce field and password hash use the new nonce.
            // It replaces the empty nonce and older hash put in during the refresh step.
            addCredentials(params);

            StringBuilder sb = new StringBuilder();
            for (String key : params.keySet()) {
                // credentials are masked in the log
                boolean secret = "password".equals(key) || "pass".equals(key);
                sb.append(key).append(":").append(secret ? "***" : params.get(key)).append("\n");
            }

            Timber.tag("OKHttpRequest").h("Postman bulk edit format: --------- \n" + sb + "\n");
        }
        // A JSON body gets the same credential fields. A body that does not parse as a JSON object
        // is logged and sent unchanged.
        if (body != null) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                jsonObject.put("username", username);
                jsonObject.put("user", username);
                jsonObject.put("nonce", BillingApi.nonce);
                jsonObject.put("password", computePasswordHash());
                jsonObject.put("pass", computePasswordHash());
                body = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> finalParams = params;
        String finalBody = body;
        // FileUploadCallback receives this instance, the endpoint, the parameters, the body, the
        // nonce parameters, retryCount and the built URL alongside the caller's callback.
        FileApiHelper.makeStringRequest(url, headersNew, params, body, encrypted, formDataType,
                new FileUploadCallback(this, callback, endPoint, finalParams, formDataType, nonceParams, finalBody, retryCount, encrypted, url, finalBody));
       
    }

    /**
     * Returns the lowercase hex MD5 of nonce, username and password joined as UTF-8 text, or an
     * empty string if hashing fails. A null field joins as the text "null".
     */
    public static String computePasswordHash() {
        String input = nonce + username + password;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(input.getBytes("UTF-8"));

            byte byteData[] = md.digest();

            StringBuilder sb = new StringBuilder();
            for (byte b : byteData) {
                // Adding 0x100 keeps two hex digits per byte. 0x0F gives 271, which is "10f" and
                // becomes "0f"; byte -1 gives 511, which is "1ff" and becomes "ff".
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds a GET URL from baseUrl, endPoint, the username and params as a query, then runs it on
     * AsyncTask's shared pool through GetRequestTask. baseUrl and endPoint are joined without
     * slash handling, and params and its values must not be null.
     */
    public static void getData(String endPoint, HashMap<String, String> params,
                               StringCallback callback) {
        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("null")) {
            callback.onFailed("Api configured with invalid billing url");
            return;
        }
        StringBuilder urlBuilder = new StringBuilder();
        String url;
        String dataParams = "";
        for (String key : params.keySet()) {
            // Each run of whitespace becomes one %20, so "a  b" gives "a%20b". Other characters
            // are left unencoded.
            dataParams += "&" + key + "=" + params.get(key).replaceAll("\\s+", "%20");
        }
        urlBuilder.append(baseUrl);
        urlBuilder.append(endPoint);
        urlBuilder.append("?username=").append(username).append(dataParams);

        url = urlBuilder.toString();
        Timber.tag("OKHttpRequest").a("getData url : %s", url);

        CallbackRequest request = new CallbackRequest();
        request.url = url;
        request.callback = callback;
        new GetRequestTask().executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    /**
     * Sends a recharge to a fixed endpoint with credentials and params all in the query string. It
     * refreshes the nonce first if needed and reports the result to listener through
     * NonceRequestCallback.
     */
    public final void rechargeByApi(HashMap<String, String> params, IAPApi$getPossibleAmounts$1 listener, int retries) {
        if (TextUtils.isEmpty(baseUrl) || "null".equals(baseUrl)) {
            listener.onFailed("Api configured with invalid billing url");
            listener.onFailed(new InvalidParameterException("Api configured with invalid billing url"),
                    "Api configured with invalid billing url");
            return;
        }
        String endPoint = "api/v2/rechargeByAPI.jsp";
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        urlBuilder.append(endPoint);
        String url = urlBuilder.toString();
        // Once retries reaches maxRetries, the error runnable is posted to the main looper and
        // nothing is sent.
        if (retries >= maxRetries) {
            new Handler(Looper.getMainLooper()).post(new NonceFetchErrorRunnable(listener, 0));
            return;
        }
        
        String systemApiKey = null;
        HashMap<String, String> headersNew = null;
        if (!TextUtils.isEmpty(systemApiKey)) {
            headersNew = new HashMap<>();
            headersNew.put("x-auth-token", systemApiKey);
        }
        String nonce = "";
        // Same expiry rule as sendApiRequest, but the nonce request always uses defaultParams.
        if (System.currentTimeMillis() - nonceTime > nonceTimeout || TextUtils.isEmpty(BillingApi.nonce)) {
            Timber.tag("OKHttpRequest").a("API nonce is empty. Sending nonce request...");
            nonce = HelperUtils.fetchNonce(url, headersNew, defaultParams());
            BillingApi.nonce = nonce;
            Timber.tag("OKHttpRequest").a("Nonce is: %s", nonce);
            nonceTime = System.currentTimeMillis();
        }
        StringBuilder sb = new StringBuilder();
        // Credentials come first, with the hash using the nonce just checked, then the caller's
        // params unencoded. For example, params {amount=5} appends "&amount=5".
        sb.append("username=").append(username)
                .append("&nonce=").append(BillingApi.nonce)
                .append("&password=").append(computePasswordHash())
                .append("&user=").append(username)
                .append("&pass=").append(computePasswordHash());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }

        String finalData = sb.toString();
        String finalUrl = url;
        url = url + "?" + finalData;
        // the query carries credentials, so only the base URL is logged
        Timber.tag("OKHttpRequest").a("Request URL: " + finalUrl);
        try {
            // finalUrl, the URL without its query, goes to NonceRequestCallback together with
            // params and retries.
            FileApiHelper.makeStringRequest(url, headersNew,
                    null, null,
                    false, null, new NonceRequestCallback(this, listener, params, retries, finalUrl));
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here. The message falls back
            // to "Network error" when the exception has none, and the error is posted to the
            // listener on the main thread.
            Timber.tag("OKHttpRequest").f(e, e.getLocalizedMessage());
            String message = "Network error";
            if (e.getLocalizedMessage() != null) {
                message = e.getLocalizedMessage();
            }
            new Handler(Looper.getMainLooper()).post(new ErrorDispatchRunnable(listener, message, e));
        }
    }

    public final void executeAsync(String url, HashMap<String, String> params, HashMap<String, String> headers,
                              ApiResponseCallback callback) {
        // Queues a BackgroundJob on the shared pool and returns at once.
        executor.execute(new BackgroundJob(this, url, params, headers, callback, 5));
    }

    public final void executeAsyncWithDefaults(String url, HashMap<String, String> params,
                               HashMap<String, String> headers, ApiResponseCallback okHttpCallResponse,
                               boolean encrypted) {
        // A null map becomes an empty one before BackgroundTask receives it.
        if (params == null) {
            params = new HashMap<>();
        }
        executor.execute(new BackgroundTask(this, url, params, headers, okHttpCallResponse, encrypted));
    }

}
