/*
 * Client for the server's login and profile endpoints, using Ion for asynchronous JSON POSTs and
 * Gson for parsing, with results reported through RCellApiListener from Ion's callback. Each
 * request rebuilds BASE_URL from Util.getBaseURL before building its URL. A login reply with
 * statusCode 0 stores the returned PIN as user name and phone number and recovers the password by
 * Base64 decoding and XOR with the PIN and a fixed key. Profile data sits in a static field that
 * all instances share and is mirrored as JSON in preferences under "profileData". Fetching it is a
 * throttled two-step nonce exchange.
 */
package com.solnetro.base.data.api.rcell;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.logger.Timber;

import java.util.HashMap;

import app.util2.NetUtils;

public class RCellApi {
    /**
     * Milliseconds that must pass between starts of profileRequest; calls inside that window are
     * dropped, not queued.
     */
    public static final int MINIMUM_REQUEST_INTERVAL = 5000;
    private static final String PROFILE_ENDPONT = "api/v2/rcellProfile.jsp";
    
    /**
     * Second XOR key, applied in decryptPassword after the PIN.
     */
    private static final String otherKey = "rcell";
    private static String BASE_URL = "";
    private static final String LOGIN_ENDPOINT = "api/v2/rcellLogin.jsp";
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * built object.
     */
    private static volatile RCellApi instance;
    /**
     * Start time of the last profile request in epoch milliseconds; it starts at 0, so the first
     * call always passes the throttle.
     */
    private static long finalLastReqTime;
    /**
     * Shared in-memory profile. profileRequestWithNonce and the auto-login callbacks set it,
     * hasProfileData restores it from preferences, and getProfileData returns it from any
     * instance.
     */
    private static ProfileData profileData;

    public interface RCellApiListener {
        void onSuccess(String response);

        void onFailed(String error);

    }

    /**
     * First step of the profile exchange: posts the user name with an empty nonce and password so
     * that the server replies with a nonce. It then passes that nonce and the same listener to
     * profileRequestWithNonce. A reply without a nonce field fails with "Exception from server",
     * and onSuccess is only ever called from the second step.
     */
    public static void runProfileRequest(final RCellApiListener listener) {
        BASE_URL = Util.getBaseURL(AppContext.getAccess().getContext());
        String profileUrl = BASE_URL + PROFILE_ENDPONT;
        JsonObject request = new JsonObject();
        request.addProperty("username", PreferenceDataManager.getUserName());
        request.addProperty("nonce", "");
        request.addProperty("password", "");
        Timber.d("profile Request: uri: " + profileUrl);
        /*
         * make a request, extract the nonce, go to the second step
         * */
        Builders.Any.B requestBuilder = Ion.with(AppContext.getAccess().getContext()).load(profileUrl);
        requestBuilder.setHeader("Content-Type", "application/json");
        requestBuilder.setJsonObjectBody(request);
        requestBuilder.asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e != null) {
                            Timber.e("exception: %s", e.toString());
                            listener.onFailed("Exception : " + e.getMessage());
                        }

                        if (result != null) {
                            Timber.d("getNonce response: %s", result.toString());
                            if (result.has("nonce")) {
                                String nonce = result.get("nonce").getAsString();
                                profileRequestWithNonce(listener, nonce);
                            } else {
                                listener.onFailed("Exception from server");
                            }
                        }
                    }
                });
    }

    /**
     * Loads the cached profile data, or requests it from the server when there is none.
     * @return<p>
     * returns true,    if   profileData is available
     * else  return false
     */
    public static boolean hasProfileData() {
        // The empty default means no cached profile; an in-memory copy takes priority over the
        // cache.
        String cachedProfileData = PreferenceDataManager.quickGet("profileData", "");
        if (profileData == null && !cachedProfileData.equals("")) {
            profileData = new Gson().fromJson(cachedProfileData, ProfileData.class);
        } else if(profileData == null) {
            profileRequest(new RCellApiListener() {
                @Override
                public void onSuccess(String response) {
                    Timber.d("RCellApi-Profile onSuccess response: %s",response);
                }

                @Override
                public void onFailed(String response) {
                    Timber.d("RCellApi-Profile onFailed response: %s",response);
                }
            });
        }
        return profileData != null;
    }

    /**
     * Starts the profile fetch on Executor.ex unless the user is an emergency contact or the user
     * name is an emergency number. In those cases nothing happens and the listener is never
     * called.
     */
    public static void profileRequest(final RCellApiListener listener1) {
        if (!PreferenceDataManager.isUserEmergencyContact()
                && !NameResolver.isEmergencyNumber(PreferenceDataManager.getUserName())) {

            // Throttle example: with the last start at 10000 ms and now at 13000, the interval is
            // 3000, which is under 5000, so the call returns silently. At 15000 the interval is
            // 5000 and the request proceeds.
            long currentAPIRequestInterval = System.currentTimeMillis() - finalLastReqTime;
            if (currentAPIRequestInterval < MINIMUM_REQUEST_INTERVAL) {
                return;
            }

            // The time is stamped before the request runs, so a request that fails still blocks
            // retries for the next five seconds.
            finalLastReqTime = System.currentTimeMillis();

            Executor.ex(() -> runProfileRequest(listener1));
        }
    }

    /**
     * Second step: repeats the profile call with the server's nonce and a password value that
     * Util.createMD5Password derives from the nonce, the user name and the stored password.
     */
    private static void profileRequestWithNonce(final RCellApiListener listener, String nonce) {
        BASE_URL = Util.getBaseURL(AppContext.getAccess().getContext());
        String profileUrl = BASE_URL + PROFILE_ENDPONT;
        JsonObject request = new JsonObject();
        request.addProperty("username", PreferenceDataManager.getUserName());
        request.addProperty("nonce", nonce);
        request.addProperty("password", Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword()));
        Timber.d("profile Request: uri: " + profileUrl + " \nbody: " + request);
        Builders.Any.B requestBuilder = Ion.with(AppContext.getAccess().getContext()).load(profileUrl);
        requestBuilder.setHeader("Content-Type", "application/json");
        requestBuilder.setJsonObjectBody(request);
        requestBuilder.asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e != null) {
                            Timber.e("exception: %s", e.toString());
                            listener.onFailed("Exception : " + e.toString());
                        }

                        if (result != null) {
                            Gson gson;
                            try {
                                Timber.d("profileRequestWithNonce response: %s", result.toString());
                                gson = new GsonBuilder()
                                        .create();

                                // If the reply has no data object, this yields null and the
                                // toString below throws; the catch turns that into onFailed.
                                JsonElement profile = result.getAsJsonObject("data");
                                Timber.d("profileData Obj: %s", profile.toString());

                                profileData = gson.fromJson(profile, ProfileData.class);
                                // The listener is told of success before the JSON is written to
                                // preferences, so when onSuccess runs the static field is already
                                // set but the cache may still lag.
                                listener.onSuccess("Success");
                                PreferenceDataManager.quickPut("profileData", profile.toString());
                            } catch (Exception e1) {
                                Timber.e("exception: %s", e1.toString());
                                listener.onFailed("Exception : " + e1.toString());
                            }
                        }
                    }
                });
    }

    /**
     * XORs the decoded password with the PIN and then with otherKey, and stores the result as the
     * user password. Because XOR is applied per character, the order of the two keys does not
     * change the result.
     */
    private void decryptPassword(String pinNumber, String base64Password) {
        final String userOriginalPassword = xorEncrypt(xorEncrypt(base64Password, pinNumber), otherKey);
        PreferenceDataManager.setUserPassword(userOriginalPassword);
    }

    /**
     * True when Util.hasWiFiConnection reports no WiFi connection; OutgoingService uses it to
     * decide whether expirations are checked at all.
     */
    public static boolean doNotSkip() {
        return !Util.hasWiFiConnection(AppContext.getAccess().getContext());
    }

    /**
     * Double-checked locking: the unsynchronized test avoids locking once the instance exists. The
     * second test inside the lock stops two threads that both saw null from each building an
     * object.
     */
    public static RCellApi getInstance() {
        if (instance == null) {
            synchronized (RCellApi.class) {
                if (instance == null) {
                    instance = new RCellApi();
                }
            }
        }
        return instance;
    }

    /**
     * Login without credentials: the body identifies only the device and the dialer version, and
     * the reply supplies the PIN, the password and optionally profile data.
     */
    public void autoLoginRequest(final String dialerVersion, final RCellApiListener listener) {

        BASE_URL = Util.getBaseURL(AppContext.getAccess().getContext());

        final String loginUrl = BASE_URL + LOGIN_ENDPOINT;

        JsonObject request = new JsonObject();
        request.addProperty("lang", "en");
        Context context = AppContext.getAccess().getContext();
        HashMap sipHeaders = SIPProvider.sipHeaders;
        request.addProperty("imei", ImeiProvider.getImei(context));
        request.addProperty("osType", "Android");
        request.addProperty("dialerVersion", dialerVersion);
        // Whitespace becomes underscores, so a model such as "Foo Bar" is sent as "Foo_Bar"; the
        // vendor is handled the same way.
        request.addProperty("model", Build.MODEL.replaceAll("\\s", "_"));
        request.addProperty("vendor", Build.MANUFACTURER.replaceAll("\\s", "_"));

        Timber.d("auto Login Request: uri: " + loginUrl + " \nbody: " + request);

        // Send the JsonObject to the specified URL.
        Builders.Any.B requestBuilder = Ion.with(AppContext.getAccess().getContext()).load(loginUrl);
        requestBuilder.setHeader("Content-Type", "application/json");
        requestBuilder.setJsonObjectBody(request);
        requestBuilder.asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // A transport failure reports the exception message and returns, so no
                        // reply fields are read.
                        if (e != null) {
                            Timber.e("exception: %s", e.toString());
                            listener.onFailed("Exception : " + e.getMessage());
                            return;
                        }

                        if (result != null) {
                            Timber.d("autoLogin response: %s", result.toString());
                            if (result.has("statusCode")) {

                                int statusCode = result.get("statusCode").getAsInt();
                                if (statusCode == 0) {
                                    // pinNumber is read before the password because
                                    // decryptPassword uses it as the first XOR key.
                                    String pinNumber = "";
                                    if (result.has("pinNumber")) {
                                        pinNumber = result.get("pinNumber").getAsString();
                                        PreferenceDataManager.setUserName(pinNumber);
                                        PreferenceDataManager.setUserPhoneNo(pinNumber);
                                    }

                                    if (result.has("password")) {
                                        String base64Password = result.get("password").getAsString();
                                        // The password field is Base64 text; its decoded bytes are
                                        // turned into a String with the platform default charset
                                        // before the XOR step.
                                        byte[] decode = NetUtils.decodeBase64(base64Password);
                                        base64Password = new String(decode);
                                        decryptPassword(pinNumber, base64Password);
                                    }

                                    // Profile parsing errors are logged and swallowed, so a bad
                                    // data object does not stop the login from reporting success.
                                    if (result.has("data")) {
                                        try {
                                            Gson gson;
                                            gson = new GsonBuilder()
                                                    .create();
                                            JsonElement data = result.getAsJsonObject("data");
                                            Timber.d("data Obj: %s", data.toString());
                                            profileData = gson.fromJson(data, ProfileData.class);
                                            PreferenceDataManager.quickPut("profileData", data.toString());

                                        } catch (Exception ex) {
                                            Timber.e("profileData exception: %s", ex.toString());
                                        }
                                    }

                                    // A missing or JSON-null flag leaves the stored
                                    // emergency-contact setting unchanged; when that setting is
                                    // true, profileRequest does nothing.
                                    if (result.has("isEmergencyContact") && !result.get("isEmergencyContact").isJsonNull()) {
                                        boolean isEmergencyContact = result.get("isEmergencyContact").getAsBoolean();
                                        PreferenceDataManager.setIsUserEmergencyContact(isEmergencyContact);
                                    }

                                    listener.onSuccess("Success");



                                } else {

                                    // For a non-zero status, the server's reason is passed through
                                    // when present, and a generic message is sent otherwise.
                                    if (result.has("reason") && !result.get("reason").isJsonNull()) {
                                        String reason = result.get("reason").getAsString();
                                        listener.onFailed(reason);

                                    } else {
                                        listener.onFailed("An unexpected error occurred");
                                    }
                                }

                            } else {
                                // Replies without statusCode and empty replies both end as
                                // "Exception from server".
                                listener.onFailed("Exception from server");
                            }
                        } else {
                            listener.onFailed("Exception from server");
                        }
                    }

                });
    }

    /**
     * Same flow as autoLoginRequest, but the password argument must equal a fixed literal;
     * otherwise the call fails at once with "invalid password" and sends nothing. The number
     * reaches the server in the X-SUB-MSISDN header rather than in the body, and the password
     * argument itself is never sent.
     */
    public void autoLoginRequestWithNumber(final String number, final String password, final String dialerVersion, final RCellApiListener listener) {
        if (!password.equals("PLACEHOLDER_PASSWORD")) {
            listener.onFailed("invalid password");
            return;
        }
        BASE_URL = Util.getBaseURL(AppContext.getAccess().getContext());

        final String loginUrl = BASE_URL + LOGIN_ENDPOINT;

        JsonObject request = new JsonObject();
        request.addProperty("lang", "en");
        Context context = AppContext.getAccess().getContext();
        HashMap sipHeaders = SIPProvider.sipHeaders;
        request.addProperty("imei", ImeiProvider.getImei(context));
        request.addProperty("osType", "Android");
        request.addProperty("dialerVersion", dialerVersion);
        request.addProperty("model", Build.MODEL.replaceAll("\\s", "_"));
        request.addProperty("vendor", Build.MANUFACTURER.replaceAll("\\s", "_"));

        Timber.d("autoLoginRequestWithNumber Request: uri: " + loginUrl + " \nbody: " + request);

        // Send the JsonObject to the specified URL.
        Builders.Any.B requestBuilder = Ion.with(AppContext.getAccess().getContext()).load(loginUrl);
        requestBuilder.setHeader("Content-Type", "application/json");
        requestBuilder.setHeader("X-SUB-MSISDN", number);
        requestBuilder.setJsonObjectBody(request);
        requestBuilder.asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e != null) {
                            Timber.e("exception: %s", e.toString());
                            listener.onFailed("Exception : " + e.getMessage());
                            return;
                        }

                        if (result != null) {
                            Timber.d("autoLoginRequestWithNumber response: %s", result.toString());
                            if (result.has("statusCode")) {

                                int statusCode = result.get("statusCode").getAsInt();
                                // The reply is handled exactly as in autoLoginRequest: PIN first,
                                // then the password, the profile data and the emergency flag, and
                                // finally onSuccess.
                                if (statusCode == 0) {
                                    String pinNumber = "";
                                    if (result.has("pinNumber")) {
                                        pinNumber = result.get("pinNumber").getAsString();
                                        PreferenceDataManager.setUserName(pinNumber);
                                        PreferenceDataManager.setUserPhoneNo(pinNumber);
                                    }

                                    if (result.has("password")) {
                                        String base64Password = result.get("password").getAsString();
                                        byte[] decode = NetUtils.decodeBase64(base64Password);
                                        base64Password = new String(decode);
                                        decryptPassword(pinNumber, base64Password);
                                    }

                                    if (result.has("data")) {
                                        try {
                                            Gson gson;
                                            gson = new GsonBuilder()
                                                    .create();
                                            JsonElement data = result.getAsJsonObject("data");
                                            Timber.d("data Obj: %s", data.toString());
                                            profileData = gson.fromJson(data, ProfileData.class);
                                            PreferenceDataManager.quickPut("profileData", data.toString());
                                        } catch (Exception ex) {
                                            Timber.e("profileData exception: %s", ex.toString());
                                        }
                                    }
                                    if (result.has("isEmergencyContact") && !result.get("isEmergencyContact").isJsonNull()) {
                                        boolean isEmergencyContact = result.get("isEmergencyContact").getAsBoolean();
                                        PreferenceDataManager.setIsUserEmergencyContact(isEmergencyContact);
                                    }

                                    listener.onSuccess("Success");
                                } else {

                                    if (result.has("reason") && !result.get("reason").isJsonNull()) {
                                        String reason = result.get("reason").getAsString();
                                        listener.onFailed(reason);

                                    } else {
                                        listener.onFailed("An unexpected error occurred");
                                    }
                                }

                            } else {
                                listener.onFailed("Exception from server");
                            }
                        } else {
                            listener.onFailed("Exception from server");
                        }
                    }

                });
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    /**
     * Credential login: sends the PIN and password in the body along with the same device fields.
     * Unlike the auto-login paths, a success here stores only the PIN and the recovered password;
     * it does not read data or isEmergencyContact.
     */
    public void loginRequest(final String pin, final String password, final String dialerVersion, final RCellApiListener listener) {

        BASE_URL = Util.getBaseURL(AppContext.getAccess().getContext());

        final String loginUrl = BASE_URL + LOGIN_ENDPOINT;

        JsonObject request = new JsonObject();
        request.addProperty("username", pin);
        request.addProperty("password", password);
        request.addProperty("lang", "en");
        Context context = AppContext.getAccess().getContext();
        HashMap sipHeaders = SIPProvider.sipHeaders;
        request.addProperty("imei", ImeiProvider.getImei(context));
        request.addProperty("osType", "Android");
        request.addProperty("dialerVersion", dialerVersion);
        request.addProperty("model", Build.MODEL.replaceAll("\\s", "_"));
        request.addProperty("vendor", Build.MANUFACTURER.replaceAll("\\s", "_"));

        Timber.d("login Request: uri: " + loginUrl);


        Builders.Any.B requestBuilder = Ion.with(AppContext.getAccess().getContext()).load(loginUrl);
        requestBuilder.setHeader("Content-Type", "application/json");
        requestBuilder.setJsonObjectBody(request);
        requestBuilder.asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e != null) {
                            Timber.e("exception: %s", e.toString());
                            listener.onFailed("Exception : " + e.getMessage());
                            return;
                        }

                        if (result != null) {
                            Timber.d("login response: %s", result.toString());
                            if (result.has("statusCode")) {
                                int statusCode = result.get("statusCode").getAsInt();
                                if (statusCode == 0) {
                                    //Login success
                                    String pinNumber = "";
                                    if (result.has("pinNumber")) {
                                        pinNumber = result.get("pinNumber").getAsString();
                                        PreferenceDataManager.setUserName(pinNumber);
                                        PreferenceDataManager.setUserPhoneNo(pinNumber);
                                    }
                                    // This depends on pinNumber having been set just above, since
                                    // the PIN is the first XOR key.
                                    if (result.has("password")) {
                                        String base64Password = result.get("password").getAsString();
                                        byte[] decode = NetUtils.decodeBase64(base64Password);
                                        base64Password = new String(decode);
                                        decryptPassword(pinNumber, base64Password);
                                    }

                                    listener.onSuccess("Success");
                                } else {

                                    if (result.has("reason") && !result.get("reason").isJsonNull()) {
                                        String reason = result.get("reason").getAsString();
                                        listener.onFailed(reason);
                                    } else {
                                        listener.onFailed("An unexpected error occurred");
                                    }
                                }
                            } else {
                                listener.onFailed("Exception from server");
                            }
                        } else {
                            listener.onFailed("Exception from server");
                        }
                    }
                });
    }

    /**
     * Per-character XOR that cycles through the key. With key "rcell" (length 5), index 7 pairs
     * with key index 7 % 5 = 2, the character 'e'. The output has the same length as the input,
     * and passing it through again with the same key restores the input. The key must be non-empty
     * whenever password is non-empty, because i % 0 throws ArithmeticException.
     */
    public String xorEncrypt(String password, String key) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < password.length(); i++) {
            char aChar = (char) (password.charAt(i) ^ key.charAt(i % key.length()));
            sb.append(aChar);
        }
        return sb.toString();
    }
}
