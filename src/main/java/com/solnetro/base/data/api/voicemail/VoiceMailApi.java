/*
 * Voicemail requests sent through BillingApi's asynchronous executor: reading the current
 * settings, listing voicemails, deleting one, and switching voicemail off or on with the condition
 * ALWAYS, NO_ANSWER or UNAVAILABLE. Every request goes to the same handler route and differs only
 * in its requestType and parameters. Settings changes share one helper that adds the e-mail and
 * condition fields. On a statusCode of 0 in the reply JSON, the caller-facing methods store the
 * voicemail flags in PreferenceDataManager before they report to the listener.
 */
package com.solnetro.base.data.api.voicemail;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.logger.Timber;

import callback.ApiResponseCallback;
import util.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceMailApi {

    private static final String TAG = "VoiceMailApi";
    /**
     * Volatile so that the double-checked lock in getInstance never hands out an instance another
     * thread has only partly built.
     */
    private static volatile VoiceMailApi instance;

    /**
     * Lazily creates one shared instance. The second null check inside the lock stops two threads
     * that both passed the first check from creating two instances.
     */
    public static VoiceMailApi getInstance() {

        if (instance == null) {

            synchronized (VoiceMailApi.class) {

                if (instance == null)

                    instance = new VoiceMailApi();
            }
        }

        return instance;
    }

    /**
     * Route relative to the billing server, given to BillingApi with every request in this class.
     */
    private static String getRoute() {

        return "/api/v2/voiceMailHandler.jsp";
    }


    /**
     * Sends a settings change and passes the raw reply or the failure message to listener. The
     * params hold only request fields; the user, hash and nonce that RoamingPackAPI puts in its
     * URLs are not added here.
     */
    private void sendRequestToChangeVoiceMailSettings(String voiceMailStatus, String voiceMailCondition, VoicemailApiListener listener) {

        HashMap params = StringUtils.hashMapOf("requestType", "setVoiceMailSettings", "voiceMailStatus", voiceMailStatus);

        // The address is taken from preferences only while forwarding to e-mail is on; otherwise
        // an empty voiceEmail is sent.
        if (PreferenceDataManager.isVoicemailToEmailEnabled()) {

            params.put("voiceEmail", PreferenceDataManager.getEmail());

        } else {

            params.put("voiceEmail", "");
        }

        // The same fixed voicemail password value that RoamingPackAPI sends.
        params.put("voiceMailPassword", "123");
        params.put("voiceMailCondition", voiceMailCondition);
        BillingApi.getInstance().executeAsync(getRoute(), params, null, new ApiResponseCallback() {
            @Override
            public void onSuccess(String response) {

                Timber.d("sendRequestToChangeVoiceMailSettings onSuccess %s", response);
                listener.onSuccess(response);
            }

            @Override
            public void onFailed(Exception e, String errorMessage) {

            }

            @Override
            public void onFailed(String message) {

                Timber.e("sendRequestToChangeVoiceMailSettings onFailed %s", message);
                listener.onFailed(message);
            }
        });
    }

    /**
     * Passes the raw reply through without reading statusCode, so the caller must check it.
     */
    public void deleteVoicemail(String id, VoicemailApiListener listener) {

        HashMap params = StringUtils.hashMapOf("requestType", "deleteVoiceMail", "voiceMailID", id);

        BillingApi.getInstance().executeAsync(getRoute(), params, null, new ApiResponseCallback() {
            @Override
            public void onSuccess(String response) {

                Timber.d("sendRequestToChangeVoiceMailSettings onSuccess %s", response);
                listener.onSuccess(response);
            }

            @Override
            public void onFailed(Exception e, String errorMessage) {

            }

            @Override
            public void onFailed(String message) {

                Timber.e("sendRequestToChangeVoiceMailSettings onFailed %s", message);
                listener.onFailed(message);
            }
        });
    }

    /**
     * Sends status "0" with condition ALWAYS. Only a reply with statusCode 0 clears the stored
     * voicemail flag and reports true. A non-zero code, unparsable JSON or a failed request
     * reports false and leaves the preference unchanged.
     */
    public void disableVoiceMail(VoiceMailSetRequestListener listener) {

        sendRequestToChangeVoiceMailSettings("0", "ALWAYS", new VoicemailApiListener() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("statusCode");

                    if (statusCode == 0) {

                        PreferenceDataManager.setVoicemailEnabled(false);
                        listener.onResponse(true);

                    } else {

                        listener.onResponse(false);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    listener.onResponse(false);
                }
            }

            @Override
            public void onFailed(String message) {

                listener.onResponse(false);
            }
        });
    }

    /**
     * Reads the server settings and reports three flags: whether the call worked, whether
     * voicemail is on, and whether it forwards to e-mail. For
     * {"statusCode":0,"VoiceMailSettings":{"status":1,"forwardVoiceMailToEmail":0}} it stores
     * enabled true and e-mail false, then calls voiceMailStatus(true, true, false). Preferences
     * change only when statusCode is 0.
     */
    public void getCurrentVoiceMailStatus(VoiceMailCurrentStatusListener listener) {

        HashMap params = new HashMap<>();
        params.put("requestType", "getVoiceMailSettings");

        BillingApi.getInstance().executeAsync(getRoute(), params, null,new ApiResponseCallback() {
            @Override
            public void onSuccess(String response) {

                Timber.d("getCurrentVoiceMailStatus onSuccess %s", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("statusCode");
                    if (statusCode == 0) {

                        // The key is matched with a capital V. A reply without it throws
                        // JSONException and is reported as (false, false, false).
                        JSONObject voiceMailSettings = jsonObject.getJSONObject("VoiceMailSettings");
                        Timber.d("getCurrentVoiceMailStatus VoiceMailSettings %s", voiceMailSettings.toString());

                        int status = voiceMailSettings.getInt("status");
                        Timber.d("getCurrentVoiceMailStatus status %s", status);
                        if (status == 1) {
                            PreferenceDataManager.setVoicemailEnabled(true);
                            int forwardVoiceMailToEmail = voiceMailSettings.getInt("forwardVoiceMailToEmail");
                            Timber.d("getCurrentVoiceMailStatus forwardVoiceMailToEmail %s", forwardVoiceMailToEmail);

                            if (forwardVoiceMailToEmail == 1) {

                                PreferenceDataManager.setVoicemailToEmailEnabled(true);
                                listener.voiceMailStatus(true, true, true);
                            } else {

                                PreferenceDataManager.setVoicemailToEmailEnabled(false);
                                listener.voiceMailStatus(true, true, false);
                            }

                        } else {

                            // When voicemail is off, forwarding is also stored as off, without
                            // reading forwardVoiceMailToEmail.
                            PreferenceDataManager.setVoicemailEnabled(false);
                            PreferenceDataManager.setVoicemailToEmailEnabled(false);
                            listener.voiceMailStatus(true, false, false);
                        }

                    } else {

                        listener.voiceMailStatus(false, false, false);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    listener.voiceMailStatus(false, false, false);
                }
            }

            @Override
            public void onFailed(Exception e, String errorMessage) {

            }

            @Override
            public void onFailed(String message) {

                Timber.e("getCurrentVoiceMailStatus onFailed %s", message);
                listener.voiceMailStatus(false, false, false);
            }
        });
    }

    /**
     * Hands the raw list reply to listener without parsing it or checking statusCode.
     */
    public void getVoicemailDetails(VoicemailApiListener listener) {

        HashMap params = new HashMap<>();
        params.put("requestType", "voiceMailDetails");

        BillingApi.getInstance().executeAsync(getRoute(), params,null, new ApiResponseCallback() {
            @Override
            public void onSuccess(String response) {

                Timber.d("getVoicemailDetails onSuccess %s", response);
                listener.onSuccess(response);
            }

            @Override
            public void onFailed(Exception e, String errorMessage) {

            }

            @Override
            public void onFailed(String message) {

                Timber.e("getVoicemailDetails onFailed %s", message);
                listener.onFailed(message);
            }
        });
    }

    /**
     * Status "1" with condition ALWAYS. On statusCode 0 it stores voicemail as enabled and reports
     * true; otherwise it reports false.
     */
    public void setVoiceMailAlways(VoiceMailSetRequestListener listener) {

        sendRequestToChangeVoiceMailSettings("1", "ALWAYS", new VoicemailApiListener() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("statusCode");

                    if (statusCode == 0) {

                        PreferenceDataManager.setVoicemailEnabled(true);
                        listener.onResponse(true);

                    } else {

                        listener.onResponse(false);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    listener.onResponse(false);
                }
            }

            @Override
            public void onFailed(String message) {

                listener.onResponse(false);
            }
        });
    }

    /**
     * Status "1" with condition NO_ANSWER. The reply handling matches setVoiceMailAlways.
     */
    public void setVoiceMailNoAnswer(VoiceMailSetRequestListener listener) {

        sendRequestToChangeVoiceMailSettings("1", "NO_ANSWER", new VoicemailApiListener() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("statusCode");

                    if (statusCode == 0) {

                        PreferenceDataManager.setVoicemailEnabled(true);
                        listener.onResponse(true);

                    } else {

                        listener.onResponse(false);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    listener.onResponse(false);
                }
            }

            @Override
            public void onFailed(String message) {

                listener.onResponse(false);
            }
        });
    }

    /**
     * Status "1" with condition UNAVAILABLE. The reply handling matches setVoiceMailAlways.
     */
    public void setVoiceMailUnreachable(VoiceMailSetRequestListener listener) {

        sendRequestToChangeVoiceMailSettings("1", "UNAVAILABLE", new VoicemailApiListener() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("statusCode");

                    if (statusCode == 0) {

                        PreferenceDataManager.setVoicemailEnabled(true);
                        listener.onResponse(true);

                    } else {

                        listener.onResponse(false);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    listener.onResponse(false);
                }
            }

            @Override
            public void onFailed(String message) {

                listener.onResponse(false);
            }
        });
    }
    

    /**
     * Raw reply or failure text for callers that parse the reply themselves.
     */
    public interface VoicemailApiListener {

        void onSuccess(String response);

        void onFailed(String message);
    }

    public interface VoiceMailCurrentStatusListener {

        void voiceMailStatus(boolean isApiCallSuccessful, boolean isEnabled, boolean isForwardToEmailEnabled);
    }

    /**
     * True only when the server accepted the change with statusCode 0.
     */
    public interface VoiceMailSetRequestListener {

        void onResponse(boolean isApiCallSuccessful);
    }


}
