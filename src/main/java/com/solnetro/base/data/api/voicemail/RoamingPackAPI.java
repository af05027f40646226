/*
 * Sends voicemail requests (list, read settings, change settings, delete) and a call-back request
 * to the billing server's voicemail handler as GET URLs. Each URL carries the user name, an MD5
 * hash of nonce plus credentials, and the nonce. The credentials, nonce and hash sit in static
 * fields that the constructor fills, so getInstance must run before any task starts. Each
 * callApiFor... method resets the shared retry count and starts an AsyncTask. Its background step
 * builds the URL and fetches the body. Its main-thread step either retries when the server sent a
 * new nonce or reads statusCode and reports to the listener.
 */
package com.solnetro.base.data.api.voicemail;

import android.os.AsyncTask;
import android.support.v4.media.SharedTextHelpers;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.GsonSingleton;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.dialer.appdata.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

import app.util2.StackDumper;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RoamingPackAPI {

    private static final String TAG = "VoicemailApi";

    public static String contentTitle;
    public static String contentDescription;
    /**
     * Built once, when the class loads: the billing URL plus the handler path and a trailing "?",
     * so each task only appends "user=...&..." pairs. A billing URL that changes later is not
     * picked up.
     */
    private static String API_LINK_Voice_Handler = SIPProvider.H().billingUrl.toString() + "api/v2/voiceMailHandler.jsp?";
    /**
     * Shared by every task in this class. Each callApiFor... sets it to 5, and each onPostExecute
     * takes one off before it decides whether to retry, so one call makes at most 5 requests.
     * Calls that overlap use and reset the same count.
     */
    private static int reTryLimit = 5;
    private static OkHttpClient client = null;

    public static String userName;
    public static String password;
    public static String md5Password;

    /**
     * Current server nonce. It goes into every URL and into md5Password, and it is replaced
     * whenever a response carries a new one.
     */
    public static String nonce;

    /**
     * Writes the shared static fields rather than instance fields, and leaves the starting nonce
     * as "abc" with its matching hash. The tasks read these fields in doInBackground, so they must
     * be set before a request is built.
     */
    private RoamingPackAPI() {

        userName = PreferenceDataManager.getUserName();
        password = PreferenceDataManager.getUserPassword();
        contentTitle = Supplier.getString(R.string.app_name);
        contentDescription = Supplier.getString(R.string.invitationText);

        Timber.tag(TAG);

        nonce = "abc";
        // Must come after userName, password and nonce are assigned, because the hash reads all
        // three.
        md5Password = getMD5Password();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        client = builder.build();

        Timber.i("RoamingPackAPI()");
    }

    public static String getApiLinkVoiceHandler() {
        return API_LINK_Voice_Handler;
    }

    public static int getReTryLimit() {
        return reTryLimit;
    }

    public static void setReTryLimit(int reTryLimit) {
        RoamingPackAPI.reTryLimit = reTryLimit;
    }

    /**
     * Returns true when the response holds no nonce, so its body can be used. Returns false after
     * storing a fresh nonce and rehashing, which means the request must be sent again. In the text
     * branch, the piece after the first "=" loses its first character and its last two. For
     * nonce="xyz"; that piece is "xyz"; (6 characters), and substring(1, 4) gives xyz.
     */
    private static boolean checkNonceValidity(String httpResponse, boolean isJson) {

        if (!isJson) {
            if (httpResponse.contains("nonce=")) {

                nonce = (httpResponse.split("=")[1]).substring(1, (httpResponse.split("=")[1]).length() - 2);
                md5Password = getMD5Password();
                return false;
            } else {
                return true;
            }

        } else {

            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(httpResponse);
                if (jsonObject.has("nonce")) {
                    nonce = jsonObject.getString("nonce");
                    md5Password = getMD5Password();
                    return false;
                } else
                    return true;
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not JSON also returns false, so callers retry it as if the nonce
                // had changed, even though no new nonce was stored.
                return false;
            }
        }
    }

    /**
     * Always parses the response as JSON, so every response that is not JSON counts as needing a
     * retry.
     */
    public static boolean isNonceValid(String httpResponse) {
        return checkNonceValidity(httpResponse, true);
    }

    /**
     * Null becomes the empty string before encoding. Form encoding turns "a b@c" into "a+b%40c",
     * so the value cannot break the query string.
     */
    private static String encodeParam(String value) {
        try {
            return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String requestApi(String apiLink) {
        return getResponseFromApiUrl(apiLink);
    }

    /**
     * Returns a new object on every call. The constructor re-reads the credentials and resets the
     * nonce to "abc", which also changes the static values that tasks already running will read.
     */
    public static RoamingPackAPI getInstance() {

        Timber.d("RoamingPackAPI called");

        StackDumper.dumpStackTrace();

        RoamingPackAPI instance = new RoamingPackAPI();

        return instance;
    }


    /**
     * MD5 of nonce + userName + password (bytes in the platform's default charset), written as two
     * lowercase hex digits per byte, giving 32 characters. Any exception leaves the result as the
     * empty string.
     */
    private static String getMD5Password() {

        String password = "";
        String md5Pas = nonce + userName + RoamingPackAPI.password;

        byte[] source = md5Pas.getBytes();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(source);
            byte[] byteData = md.digest();
            //convert the byte to hex format
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // The 0xff mask maps a negative byte to 0..255, so (byte) -1 gives "ff" and not
                // "ffffffff". A single digit such as "a" for 0x0a is padded to "0a".
                String hex = Integer.toHexString(0xff & byteData[i]);
                if (hex.length() == 1)
                    sb.append('0');
                sb.append(hex);
            }
            password = sb.toString();
        } catch (Exception ex) {
        }
        return password;
    }

    /**
     * Plain GET with the connection's defaults. It reads every line, joins them with "\n" and
     * trims the whole body. It returns null on a malformed URL or any IOException, and
     * getInputStream throws one for HTTP error statuses, so a 4xx or 5xx reply also gives null. It
     * blocks, which is why only doInBackground calls it here.
     */
    private static String getResponseFromApiUrl(String apiLinkVleVoiceMailStatusOld) {

        Timber.d("CallApiForVoicemail url:" + apiLinkVleVoiceMailStatusOld);
		/*call web service*/
        HttpURLConnection uc = null;

        try {
            URL url = new URL(apiLinkVleVoiceMailStatusOld);
            uc = (HttpURLConnection) url.openConnection();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(uc.getInputStream()));
            String line = null;

            StringBuilder builder = new StringBuilder();

            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            reader.close();

            Timber.i("getResponseFromApiUrl Response = " + builder.toString().trim());

            return builder.toString().trim();


        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and the failure path, so the connection is released before
            // the method returns.
            if (uc != null) {
                uc.disconnect();
            }
        }

        return null;

    }

    /**
     * Request kinds handled by VoiceReportAsyncTasks. Deleting uses VoiceMailDeleteAsyncTask
     * through callApiForVoiceMailDelete instead.
     */
    public enum EVOiceMailApi {

        VoiceMailList,
        VoiceSttingGet,
        VoiceMailSet,
        VoiceMailDelete
    }

    /**
     * The list result arrives through listener on the main thread, after onPostExecute has handled
     * any nonce retries.
     */
    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, IVoiceMailResponse listener) {

        Timber.i("callApiForVoiceMail(EVOiceMailApi evOiceMailApi,IVoiceMailResponse listener)");

        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, listener).execute();
    }

    public void callApiForVoiceMailDelete(VoiceMailModel voiceMail, IVoiceMailDeleteResponse listener) {

        reTryLimit = 5;
        new VoiceMailDeleteAsyncTask(voiceMail, listener).execute();
    }

    /**
     * Deletes one voicemail by its ID. It reports onSuccess only when the JSON statusCode is 0,
     * and onFailed for a null body, a non-zero code, bad JSON, or an exhausted retry count.
     */
    public static class VoiceMailDeleteAsyncTask extends AsyncTask<Void, Void, String> {

        String apiUrl;
        VoiceMailModel voiceMail;
        IVoiceMailDeleteResponse listener;

        public VoiceMailDeleteAsyncTask(VoiceMailModel voiceMail, IVoiceMailDeleteResponse listener) {

            this.listener = listener;
            this.voiceMail = voiceMail;
        }

        @Override
        public String doInBackground(Void... pa) {

            // Built in the background from the static nonce and md5Password at that moment. A
            // retry that starts after checkNonceValidity stored a new nonce therefore sends the
            // new hash.
            apiUrl = getApiLinkVoiceHandler() + "user=" + userName + "&password=" + md5Password + "&nonce=" + nonce + "&requestType=deleteVoiceMail&voiceMailID=" + voiceMail.getVoiceMailID();
            Timber.i("VoiceMailDeleteAsyncTask apiUrl " + apiUrl);
            return requestApi(apiUrl);
        }

        @Override
        public void onPostExecute(String result) {

            Timber.i(SharedTextHelpers.l("[VoiceMailDelete][onPostExecute] response ", result));

            // Counted before any branch, so a successful or null reply also uses up one attempt
            // from the shared count.
            setReTryLimit(getReTryLimit() - 1);
            if (result == null) {

                listener.onFailed();
                return;
            }

            if (isNonceValid(result)) {

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");

                    if (statusCode == 0) {

                        listener.onSuccess();
                    } else {
                        listener.onFailed();
                    }

                } catch (JSONException e) {

                    listener.onFailed();
                    e.printStackTrace();

                }


            } else {

                if (getReTryLimit() > 0) {

                    Timber.i("reTryLimit > 0");

                    // A new task is needed because an AsyncTask instance can run only once. It
                    // rebuilds the URL with the nonce just stored.
                    new VoiceMailDeleteAsyncTask(voiceMail, listener).execute();

                } else {

                    listener.onFailed();
                }
            }
        }
    }

    /**
     * Gets the voicemail list or settings, or changes the settings, depending on evOiceMailApi.
     * VoiceMailList reports through listener, and the other kinds through iVoiceMailSetting. Each
     * constructor fills only one of the two, so the other stays null.
     */
    public static class VoiceReportAsyncTasks extends AsyncTask<Void, Void, String> {

        EVOiceMailApi evOiceMailApi;
        IVoiceMailResponse listener;
        String apiUrl;
        boolean isVoiceMailEnabled;
        /**
         * Used when the settings change is started without a condition, as the three-argument
         * callApiForVoiceMail does.
         */
        String voiceMailCondition = "NO_ANSWER";
        IVoiceMailSetting iVoiceMailSetting;
        String[] conditions = new String[]{"NO_ANSWER", "ALWAYS"};

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, IVoiceMailResponse listener) {

            this.evOiceMailApi = evOiceMailApi;
            this.listener = listener;
        }

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, IVoiceMailSetting iVoiceMailSetting) {

            this.evOiceMailApi = evOiceMailApi;
            this.iVoiceMailSetting = iVoiceMailSetting;
        }

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting iVoiceMailSetting) {

            this.evOiceMailApi = evOiceMailApi;
            this.isVoiceMailEnabled = isVoiceMailEnabled;
            this.iVoiceMailSetting = iVoiceMailSetting;
        }

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting iVoiceMailSetting, String voiceMailCondition) {

            this.evOiceMailApi = evOiceMailApi;
            this.isVoiceMailEnabled = isVoiceMailEnabled;
            this.iVoiceMailSetting = iVoiceMailSetting;
            this.voiceMailCondition = voiceMailCondition;
        }

        @Override
        public String doInBackground(Void... pa) {

            if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {

                apiUrl = getApiLinkVoiceHandler() + "user=" + userName + "&password=" + md5Password + "&nonce=" + nonce + "&requestType=voiceMailDetails";
                Timber.i("doInBackground apiUrl = " + apiUrl);
            } else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {

                apiUrl = getApiLinkVoiceHandler() + "user=" + userName + "&password=" + md5Password + "&nonce=" + nonce + "&requestType=getVoiceMailSettings";
                Timber.i("doInBackground apiUrl = " + apiUrl);
            } else if (evOiceMailApi == EVOiceMailApi.VoiceMailSet) {

                // The server takes voicemail on or off as "1" or "0".
                String voiceMailStatus = isVoiceMailEnabled ? "1" : "0";
                // The e-mail is sent only while voicemail-to-email is on in preferences; otherwise
                // an empty voiceEmail tells the server there is no address.
                String voiceEmail = PreferenceDataManager.isVoicemailToEmailEnabled() ? PreferenceDataManager.getEmail() : "";

                StringBuilder apiBuilder = new StringBuilder();

                apiBuilder.append(getApiLinkVoiceHandler());
                apiBuilder.append("user=");
                apiBuilder.append(userName);
                apiBuilder.append("&password=");
                apiBuilder.append(md5Password);
                apiBuilder.append("&nonce=");
                apiBuilder.append(nonce);
                apiBuilder.append("&requestType=");
                apiBuilder.append("setVoiceMailSettings&voiceMailStatus=");
                apiBuilder.append(voiceMailStatus);
                apiBuilder.append("&voiceEmail=");
                apiBuilder.append(encodeParam(voiceEmail));
                apiBuilder.append("&voiceMailPassword=");
                // voiceMailPassword is always sent as the fixed value "123", the same value
                // VoiceMailApi sends.
                apiBuilder.append("123&voiceMailCondition=");
                apiBuilder.append(voiceMailCondition);

                apiUrl = apiBuilder.toString();

                Timber.i("doInBackground apiUrl = " + apiUrl);
            }


            return requestApi(apiUrl);
        }

        @Override
        public void onPostExecute(String result) {

            Timber.i(SharedTextHelpers.l("onPostExecute response = ", result));

            setReTryLimit(getReTryLimit() - 1);
            // No body (network or HTTP error): the list reports onFail, and every other kind
            // reports getSettingStatus(false).
            if (result == null) {

                if (evOiceMailApi == EVOiceMailApi.VoiceMailList)
                    listener.onFail();
                else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {

                    iVoiceMailSetting.getSettingStatus(false);
                } else {

                    iVoiceMailSetting.getSettingStatus(false);
                }
                return;
            }

            if (isNonceValid(result)) {

                Timber.i("checkNonceValidity true");

                Timber.d(result);

                if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {

                    Timber.i("evOiceMailApi == EVOiceMailApi.VoiceMailList");

                    // Gson maps the body onto VoiceResponseData, and only status 0 passes its
                    // voicemail sets on.
                    VoiceResponseData voiceResponseData = GsonSingleton.getInstance().getObject(result, VoiceResponseData.class);

                    if (voiceResponseData.getStatus() == 0) {

                        listener.onSuccess(voiceResponseData.getVoiceMailSets());
                    } else {

                        listener.onFail();
                    }


                } else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {

                    Timber.i("evOiceMailApi == EVOiceMailApi.VoiceSttingGet");

                    VoiceSettingItem voiceSettingItem = GsonSingleton.getInstance().getObject(result, VoiceSettingItem.class);

                    if (voiceSettingItem.getStatusCode() == 0) {

                        // A settings status of 1 means enabled. Any other value, or a non-zero
                        // statusCode, reports false.
                        iVoiceMailSetting.getSettingStatus(voiceSettingItem.getVoiceMailSettings().getStatus() == 1 ? true : false);
                    } else {

                        iVoiceMailSetting.getSettingStatus(false);
                    }

                } else if (evOiceMailApi == EVOiceMailApi.VoiceMailSet) {

                    Timber.i("evOiceMailApi == EVOiceMailApi.VoiceSttingSet");

                    JSONObject jsonObject;
                    int statusCode;
                    try {
                        jsonObject = new JSONObject(result);
                        statusCode = jsonObject.getInt("statusCode");

                        if (statusCode == 0) {
                            iVoiceMailSetting.getSettingStatus(true);
                        } else {

                            iVoiceMailSetting.getSettingStatus(false);
                        }

                    } catch (JSONException e) {

                        iVoiceMailSetting.getSettingStatus(false);
                        e.printStackTrace();

                    }
                }

            } else {

                // Retries rebuild the task with the same arguments, so a settings change keeps its
                // enabled flag and condition across nonce refreshes.
                if (getReTryLimit() > 0) {

                    Timber.i("reTryLimit > 0");

                    if (evOiceMailApi == EVOiceMailApi.VoiceMailList)
                        new VoiceReportAsyncTasks(evOiceMailApi, listener).execute();
                    else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet)
                        new VoiceReportAsyncTasks(evOiceMailApi, iVoiceMailSetting).execute();

                    else if (evOiceMailApi == EVOiceMailApi.VoiceMailSet)
                        new VoiceReportAsyncTasks(evOiceMailApi, isVoiceMailEnabled, iVoiceMailSetting, voiceMailCondition).execute();
                } else {

                    // After the last attempt, the list reports onFail and the other kinds report
                    // false.
                    if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                        listener.onFail();
                    } else {

                        iVoiceMailSetting.getSettingStatus(false);
                    }
                }
            }
        }
    }

    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, IVoiceMailSetting iVoiceMailSetting) {

        Timber.i("callApiForVoiceMail(EVOiceMailApi evOiceMailApi, IVoiceMailSetting iVoiceMailSetting)");

        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, iVoiceMailSetting).execute();
    }

    /**
     * Leaves voiceMailCondition at its default, NO_ANSWER.
     */
    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting iVoiceMailSetting) {

        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, isVoiceMailEnabled, iVoiceMailSetting).execute();
    }

    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting iVoiceMailSetting,
                                    String condition) {

        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, isVoiceMailEnabled, iVoiceMailSetting, condition).execute();
    }

    /**
     * Asks the billing server to call the user back on the given number (a GSM call-back call),
     * through the voicemail handler route with the same credentials and nonce retry as the
     * voicemail requests. The request type and parameter name are this project's choice.
     */
    public void callApiForDialerCallback(String number, IDialerCallback listener) {
        reTryLimit = 5;
        new DialerCallbackAsyncTask(number, listener).execute();
    }

    /**
     * Asks for a call-back to number. It shows progress before each attempt, and on statusCode 0
     * hands the whole JSON reply to the listener. Null, bad JSON, a non-zero code or an exhausted
     * retry count call failedCallback.
     */
    public static class DialerCallbackAsyncTask extends AsyncTask<Void, Void, String> {

        final String number;
        final IDialerCallback listener;

        public DialerCallbackAsyncTask(String number, IDialerCallback listener) {
            this.number = number;
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before each attempt, retries included, so showProgress(true)
            // can be called several times for one request.
            listener.showProgress(true);
        }

        @Override
        public String doInBackground(Void... pa) {
            String encoded;
            try {
                // A null number is sent as an empty callBackNumber. Encoding keeps a "+" in the
                // number from being read as a space.
                encoded = java.net.URLEncoder.encode(number == null ? "" : number, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                encoded = "";
            }
            String apiUrl = getApiLinkVoiceHandler() + "user=" + userName + "&password=" + md5Password + "&nonce=" + nonce
                    + "&requestType=dialerCallback&callBackNumber=" + encoded;
            return requestApi(apiUrl);
        }

        @Override
        public void onPostExecute(String result) {
            setReTryLimit(getReTryLimit() - 1);
            if (result == null) {
                listener.failedCallback();
                return;
            }
            if (isNonceValid(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("statusCode") == 0) {
                        listener.callBackNumber(jsonObject);
                    } else {
                        listener.failedCallback();
                    }
                } catch (JSONException e) {
                    listener.failedCallback();
                }
            } else if (getReTryLimit() > 0) {
                new DialerCallbackAsyncTask(number, listener).execute();
            } else {
                listener.failedCallback();
            }
        }
    }

    /**
     * Callbacks for DialerCallbackAsyncTask, all called on the main thread by the AsyncTask steps.
     */
    public interface IDialerCallback {
        void callBackNumber(JSONObject jObj);

        void showProgress(boolean c);

        void failedCallback();
    }
}
