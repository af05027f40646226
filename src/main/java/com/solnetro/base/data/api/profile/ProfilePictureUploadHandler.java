package com.solnetro.base.data.api.profile;

import android.text.TextUtils;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.logger.Timber;

import org.json.JSONException;

/** The upload handler of ProfileApi for the profile picture (type 0): its hash is stored. */
final class ProfilePictureUploadHandler {
    private ProfilePictureUploadHandler() {
    }

    /** statusCode 0 is an upload the server took; hash is the picture hash it answered. */
    static void notifyUploadResponse(int statusCode, ProfilePictureUploadListener listener, String hash) {
        Timber.d("ProfileApi$5 upload response %s %s", statusCode, hash);
        if (statusCode == 0) {
            if (!TextUtils.isEmpty(hash)) PreferenceDataManager.setMyProfilePicHash(hash);
            if (listener != null) listener.onProfilePictureUploaded();
        } else if (listener != null) {
            listener.onFailure(new Exception("Picture upload failed: " + statusCode));
        }
    }

    static void notifyUploadError(ProfilePictureUploadListener listener, FileApiError error) {
        Timber.d("ProfileApi$5 upload error %s", error.getMessage());
        if (listener != null) listener.onFailure(error);
    }

    static void notifyParseError(ProfilePictureUploadListener listener, JSONException error) {
        Timber.d("ProfileApi$5 upload response not parsed %s", error.getMessage());
        if (listener != null) listener.onFailure(error);
    }
}
