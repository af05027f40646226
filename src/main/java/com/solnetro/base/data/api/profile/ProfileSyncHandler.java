package com.solnetro.base.data.api.profile;

import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile sync handlers of ProfileApi, run on the UI thread by ProfileSyncTask and
 * ProfileListenerTask: the fetched profile is stored in the preferences and the listener is told.
 */
final class ProfileSyncHandler {
    private ProfileSyncHandler() {
    }

    /** A statusCode of 0 stores the profile fields that the response holds; any other fails. */
    static void notifySyncResponse(ProfileInfoSyncListener listener, String response) {
        Timber.d("syncUserProfileInfo onSuccess %s", response);
        try {
            JSONObject json = new JSONObject(response);
            int status = json.optInt("statusCode", -1);
            if (status != 0) {
                Timber.d("syncUserProfileInfo failed: %s", json.optString("message"));
                notifyProfileNotSynced(listener);
                return;
            }
            if (json.has("fullName")) PreferenceDataManager.setFullName(json.getString("fullName"));
            if (json.has("emailAddress")) PreferenceDataManager.setEmail(json.getString("emailAddress"));
            if (json.has("mobileNumber")) PreferenceDataManager.setContactNumber(json.getString("mobileNumber"));
            if (json.has("nationality")) PreferenceDataManager.setNationality(json.getString("nationality"));
            if (json.has("state")) PreferenceDataManager.setState(json.getString("state"));
            if (json.has("address")) PreferenceDataManager.setAddress(json.getString("address"));
            if (json.has("gender")) PreferenceDataManager.setGender(json.getString("gender"));
            if (json.has("nationalOrPassportID")) PreferenceDataManager.setNid(json.getString("nationalOrPassportID"));
            if (json.has("dateOfBirth")) PreferenceDataManager.setUserDOB(json.getLong("dateOfBirth"));
            if (json.has("profilePicHash")) PreferenceDataManager.setMyProfilePicHash(json.getString("profilePicHash"));
            if (json.has("nidPicHash")) PreferenceDataManager.setNidPicHash(json.getString("nidPicHash"));
            if (json.has("callerID")) {
                Gui.get().run(new ProfileSyncTask(PreferenceDataManager.getUserName(), json.getString("callerID")));
            }
            notifyProfileSynced(listener);
        } catch (JSONException e) {
            Timber.d("syncUserProfileInfo parse error: %s", e.getMessage());
            notifySyncException(listener, e);
        }
    }

    static void notifySyncException(ProfileInfoSyncListener listener, Exception exception) {
        Timber.d("syncUserProfileInfo onFailed: %s", exception.getMessage());
        if (listener != null) listener.onDone(exception);
    }

    static void notifyProfileSynced(ProfileInfoSyncListener listener) {
        if (listener != null) listener.onDone(null);
    }

    static void notifyProfileNotSynced(ProfileInfoSyncListener listener) {
        if (listener != null) listener.onDone(new Exception("Profile info not synced"));
    }
}
