/*
 * Reads and changes the account's caller ID through a single server route. Reading sends a get
 * request and saves the first caller ID returned as the user's phone number. Changing takes two
 * requests. The first post, carrying only the user name, returns a nonce. That nonce, together
 * with the stored credentials, becomes a password field on the second post, which goes out without
 * further auth and reports to the listener by its statusCode.
 */
package com.solnetro.base.data.api.callerid_v2;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;
import callback.ApiResponseCallback;

public class CallerIdV2Api {

    private final static String userName = PreferenceDataManager.getUserName();

    /**
     * volatile lets the unsynchronized null check in getInstance see a fully built instance.
     */
    private static volatile CallerIdV2Api instance;

    /**
     * One map is shared by every nonce request; getNonceFetchParams rewrites its user entry each
     * time with the currently stored user name.
     */
    private static final HashMap<String, String> nonceParams = new HashMap();

    private String getRoute() {
        return "/api/v2/callerIDAPI.jsp";
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from creating two instances.
     */
    public static CallerIdV2Api getInstance() {
        if (instance == null) {
            synchronized (CallerIdV2Api.class) {
                if (instance == null) {
                    instance = new CallerIdV2Api();
                }
            }
        }
        return instance;
    }

    private HashMap<String, String> getNonceFetchParams() {
        nonceParams.put("user", PreferenceDataManager.getUserName());
        return nonceParams;
    }

    /**
     * The update params are built first and completed inside the nonce callback, because password
     * and nonce depend on that first response.
     */
    public void updateCallerId(String oldCallerID, String newCallerId,
                               boolean isUpdatePhone,
                               CallerIdApiListener listener) {
        final HashMap<String, String> params = StringUtils.createMap("type", "update", "callerID",
                oldCallerID);
        params.put("newCallerID", newCallerId);
        params.put("user", PreferenceDataManager.getUserName());
        if (isUpdatePhone) {
            params.put("updatePhone", "1");
        } else {
            params.put("updatePhone", "0");
        }

        // The whole response body of this first post is used as the nonce.
        BillingApi.getInstance().postRequest(getRoute(), getNonceFetchParams(), new ApiResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.i("onSuccess nonce " + response);
                // The password field comes from Util.createMD5Password applied to the nonce, the
                // stored user name and the stored password, read again at callback time.
                params.put("password", Util.createMD5Password
                        (response, PreferenceDataManager
                                        .getUserName(),
                                PreferenceDataManager
                                        .getUserPassword()));
                params.put("nonce", response);
                forwardUpdateRequest(CallerIdV2Api.this, params, listener);
            }

            @Override
            public void onFailed(Exception e, String method) {

            }

            @Override
            public void onFailed(String response) {
                Timber.i("onFailed " + response);
                // A failed nonce request ends the update at once; the second request is never
                // sent.
                listener.onFailed();
            }
        });
    }

    public void handleCallerId() {
        Timber.d("handleCallerId called");

        HashMap<String, String> params = new HashMap();
        params.put("type", "get");

        // The nonce param map is passed as the auth argument, so this request carries only the
        // current user name for auth.
        BillingApi.getInstance().executeAsync(getRoute(), params, getNonceFetchParams(), new ApiResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.d("handleCallerId onSuccess s %s", response);
                final ArrayList<String> callerIds = parseResponse(response);
                // Only the first caller ID is kept; a null or empty list leaves the stored phone
                // number as it was.
                if (callerIds != null && !callerIds.isEmpty()) {
                    Timber.d("handleCallerId parseCallerIds callerId: %s",
                            callerIds.get(0));
                    PreferenceDataManager.setUserPhoneNo(callerIds.get(0));
                }
                else {
                    Timber.e("handleCallerId parseCallerIds onFailed: empty callerIds");
                }
            }

            @Override
            public void onFailed(Exception e, String method) {

            }

            @Override
            public void onFailed(String response) {
                Timber.e("handleCallerId onFailed: %s", response);
            }
        });
    }

    /**
     * Static bridge that lets the anonymous callback reach the private sender on a given instance.
     */
    public static void forwardUpdateRequest(CallerIdV2Api api,
                                            HashMap<String, String> params,
                                            CallerIdApiListener listener) {
        api.sendRequestToUpdateCallerId(params, listener);
    }

    private void sendRequestToUpdateCallerId(HashMap<String, String> params,
                                             CallerIdApiListener listener) {
        // No separate auth is added here, since the nonce and password already sit in params.
        BillingApi.getInstance().postRequestNoAuth(getRoute(), params,
                new ApiResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Timber.i("sendRequestToUpdateCallerId onSuccess " + response);
                        try {
                            // statusCode is read as an int: 0 reports success, any other value
                            // fails, and a body that is not JSON or lacks the key also fails
                            // through the catch.
                            final int status = new JSONObject(response)
                                    .getInt("statusCode");
                            Timber.i("sendRequestToUpdateCallerId status " + status);
                            if (status == 0) {
                                listener.onSuccess();
                            } else {
                                listener.onFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Timber.i("JSONException " + e.toString());
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String method) {

                    }

                    @Override
                    public void onFailed(String response) {
                        Timber.i("sendRequestToUpdateCallerId onFailed " + response);
                        listener.onFailed();
                    }
                });
    }

    /**
     * Public wrapper around the private parser.
     */
    public static ArrayList<String> parseResponse(String response) {
        return parseCallerIds(response);
    }

    private static ArrayList<String> parseCallerIds(String response) {
        Timber.d("parseCallerIds = %s", response);
        try {
            final JSONObject object = new JSONObject(response);
            // Returns null when the body is not JSON, statusCode is not "0", or callerID is
            // absent. Otherwise it returns a list, empty if callerID is an empty array, and
            // {"statusCode":"0","callerID":"A"} gives ["A"].
            if (object.has("statusCode") && "0".equals(object.getString
                    ("statusCode")) && object.has("callerID")) {
                ArrayList<String> callerIdList = new ArrayList<>();
                // the server sends either a single caller id or an array of them
                if (object.optJSONArray("callerID") != null) {
                    JSONArray callerIdJArray = object.getJSONArray("callerID");
                    if (callerIdJArray != null) {
                        for (int i = 0; i < callerIdJArray.length(); i++) {
                            // optString turns each element into text, so a JSON null or number in
                            // the array still adds an entry.
                            callerIdList.add(callerIdJArray.optString(i));
                        }
                    }
                } else {
                    callerIdList.add(object.getString("callerID"));
                }
                return callerIdList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
