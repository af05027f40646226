/*
 * Logs a user in against the billing server by making two posts to one URL, built from the
 * configured billing base and a fixed route. login sends only the user name. handleNonceResponse
 * reads that reply: if it holds a nonce, it hashes the password with the nonce and posts it with
 * device details; if not, it treats the reply's statusCode as the final answer.
 * handleLoginResponse judges the second reply the same way. Results go back through
 * PasswordListener.onDone, with true only for a statusCode of 0.
 */
package com.solnetro.base.data.api.login;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

import org.json.JSONObject;

public class LoginApi {
    // OS type code reported to the server for Android devices
    final int ANDROID = 0x3800;
    /**
     * Shared instance for getInstance. It is volatile so the double-checked creation below makes a
     * fully built object visible to other threads.
     */
    private static volatile LoginApi instance;

    public LoginApi() {
    }

    public static LoginApi getInstance() {
        // Checked once without the lock, then again inside it, so two callers racing here cannot
        // both create an instance.
        if (instance == null) {
            synchronized (LoginApi.class) {
                if (instance == null) {
                    instance = new LoginApi();
                }
            }
        }
        return instance;
    }

    private String getRoute() {
        return "/api/v2/updateDeviceInfo.jsp";
    }

    public void login(String versionInfo, String userName, String password,
            PasswordListener passwordListener) {
        // The route starts with a slash and is appended unchanged to the configured billing URL.
        String baseUrl = SIPProvider.getConfig().billingUrl.toString();
        String loginUrl = baseUrl + getRoute();
        String loginData = "login called with user : " + userName + " url : " + loginUrl;
        Timber.i(loginData);
        // A malformed URL goes to the listener as an exception with false, and no request is made.
        if(!Util.isValidUrl(loginUrl)) {
            Exception ex = new Exception("Invalid url found :" + loginUrl);
            passwordListener.onDone(ex,false);
            return;
        }
        // The first post carries only the user name. handleNonceResponse parses the reply as JSON
        // holding either a nonce or a statusCode.
        Builders.Any.B loader = Ion.with(AppContext.getAccess().getContext()).load(loginUrl);
        loader.setBodyParameter("user",userName);

        loader.asString().withResponse().setCallback((e, result) ->
                handleNonceResponse(userName, password, loginUrl, versionInfo, passwordListener, e, (Response) result));
    }

    private void handleNonceResponse(String userName, String password, String loginUrl, String versionInfo,
                                     PasswordListener passwordListener, Exception e, Response result) {
        // A transport error, or a missing response, is logged and then reported as false. The
        // error is null when only the response is missing.
        if (e != null) {
            Timber.w(e, "Error fetching nonce");
        } else if (result != null) {
            Timber.i("Nonce response: %s", result.getResult());
        }

        if (e != null || result == null) {
            passwordListener.onDone(e, false);
            return;
        }
        try {
            // A body that is not JSON throws here and ends in the catch below.
            JSONObject data = new JSONObject((String) result.getResult());
            if(data.has("nonce") ) {
                String nonce = data.getString("nonce");
                // The clear password is not posted in this step. The value Util.createMD5Password
                // builds from the nonce, user name and password is sent instead, together with the
                // nonce.
                String encryptedPass = Util.createMD5Password(nonce, userName, password);
                Builders.Any.B loader = Ion.with(AppContext.getAccess().getContext()).load(loginUrl);
                loader.setBodyParameter("user", userName);
                loader.setBodyParameter("nonce", nonce);
                loader.setBodyParameter("password", encryptedPass);
                loader.setBodyParameter("deviceModel", android.os.Build.MODEL);
                loader.setBodyParameter("deviceVendor", android.os.Build.MANUFACTURER);
                // The device model and vendor from android.os.Build, and the IMEI from
                // ImeiProvider, are sent with the credentials.
                loader.setBodyParameter("imei", ImeiProvider.getImei(AppContext.getAccess().getContext()));
                // Same value as the ANDROID field, sent in decimal string form.
                int VERSION = 0x3800;
                loader.setBodyParameter("osType", String.valueOf(VERSION));
                loader.setBodyParameter("dialerVersion", versionInfo);
                loader.asString().withResponse().setCallback(
                        (e_, result_) -> handleLoginResponse(passwordListener, e_, (Response) result_));
            } else {
                // With no nonce, the reply must hold statusCode. getInt throws if it is absent,
                // which lands in the catch and reports false with the exception. For example, a
                // reply with statusCode 0 reports success, and statusCode 5 reports failure; both
                // pass a null error.
                int ret = data.getInt("statusCode");
                Timber.i("statusCode: %s", ret);
                if(ret == 0) {
                    Timber.i("statusCode: %s", ret);
                    passwordListener.onDone(null, true);
                }
                else
                    passwordListener.onDone(null, false);
            }
        } catch (Exception ex) {
            Timber.w(ex);
            passwordListener.onDone(ex,false);
        }
    }

    /**
     * Judges the second post's reply. Only statusCode 0 gives true. A missing statusCode, or any
     * other value, gives false with a null error. Transport errors, an empty response and JSON
     * errors give false with the exception, when there is one.
     */
    public static void handleLoginResponse(PasswordListener passwordListener, Exception e, Response result) {
        if (e != null) {
            Timber.w(e, "Error Logging in");
        } else if (result != null) {
            Timber.i("Login response: %s", result.getResult());
        }
        if (e != null || result == null) {
            passwordListener.onDone(e, false);
            return;
        }
        try {
            JSONObject data = new JSONObject((String) result.getResult());
            if(data.has("statusCode") ) {
                int ret = data.getInt("statusCode");
                Timber.i("statusCode: %s", ret);
                if(ret == 0) {
                    Timber.i("statusCode: %s", ret);
                    passwordListener.onDone(null, true);
                }
                else
                    passwordListener.onDone(null, false);
            } else {
                passwordListener.onDone(null, false);
            }
        } catch (Exception ex) {
            Timber.w(ex);
            passwordListener.onDone(ex, false);
        }
    }
}
