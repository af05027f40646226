package com.solnetro.base.data.api.login;

import com.koushikdutta.ion.c_2;
import com.koushikdutta.ion.j_2;
import com.koushikdutta.ion.l_2;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

import org.json.JSONObject;

public class LoginApi {
    // OS type code reported to the server for Android devices
    final int ANDROID = 0x3800;
    private static volatile LoginApi instance;

    public LoginApi() {
    }

    public static LoginApi getInstance() {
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
        String baseUrl = SIPProvider.getConfig().billingUrl.toString();
        String loginUrl = baseUrl + getRoute();
        String loginData = "login called with user : " + userName + " url : " + loginUrl;
        Timber.i(loginData);
        if(!Util.isValidUrl(loginUrl)) {
            Exception ex = new Exception("Invalid url found :" + loginUrl);
            passwordListener.onDone(ex,false);
            return;
        }
        j_2 loader = c_2.b(AppContext.getAccess().getContext());
        loader.i(loginUrl);
        loader.b("user",userName);

        loader.d().q().i((e, result) ->
                handleNonceResponse(userName, password, loginUrl, versionInfo, passwordListener, e, (l_2) result));
    }

    private void handleNonceResponse(String userName, String password, String loginUrl, String versionInfo,
                                     PasswordListener passwordListener, Exception e, l_2 result) {
        if (e != null) {
            Timber.w(e, "Error fetching nonce");
        } else if (result != null) {
            Timber.i("Nonce response: %s", result.a);
        }

        if (e != null || result == null) {
            passwordListener.onDone(e, false);
            return;
        }
        try {
            JSONObject data = new JSONObject((String) result.a);
            if(data.has("nonce") ) {
                String nonce = data.getString("nonce");
                String encryptedPass = Util.createMD5Password(nonce, userName, password);
                j_2 loader = c_2.b(AppContext.getAccess().getContext());
                loader.i(loginUrl);
                loader.b("user", userName);
                loader.b("nonce", nonce);
                loader.b("password", encryptedPass);
                loader.b("deviceModel", android.os.Build.MODEL);
                loader.b("deviceVendor", android.os.Build.MANUFACTURER);
                loader.b("imei", ImeiProvider.getImei(AppContext.getAccess().getContext()));
                int VERSION = 0x3800;
                loader.b("osType", String.valueOf(VERSION));
                loader.b("dialerVersion", versionInfo);
                loader.d().q().i(
                        (e_, result_) -> handleLoginResponse(passwordListener, e_, (l_2) result_));
            } else {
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

    private static void handleLoginResponse(PasswordListener passwordListener, Exception e, l_2 result) {
        if (e != null) {
            Timber.w(e, "Error Logging in");
        } else if (result != null) {
            Timber.i("Login response: %s", result.a);
        }
        if (e != null || result == null) {
            passwordListener.onDone(e, false);
            return;
        }
        try {
            JSONObject data = new JSONObject((String) result.a);
            if(data.has("statusCode") ) {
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
            passwordListener.onDone(ex, false);
        }
    }
}
