package com.solnetro.base.data.api.profile;

import android.content.Context;
import android.text.TextUtils;

import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.elvalio.api.fileApi.BillingApi;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.api.fileApi.FileTransferLauncher;
import com.elvalio.api.fileApi.FormDataType;
import com.elvalio.api.fileApi.UploadManager;
import com.elvalio.logger.Timber;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiResponseCallback;
import listeners.DownloadCallback;
import listeners.UploadCallback;

/**
 * The user's profile on the billing server (BillingApi.baseUrl, set from the signalling server's
 * billing address): fetching and updating the profile fields, and uploading and downloading the
 * profile, NID and selfie pictures through the picture handler route. Results reach the listeners
 * on the UI thread through ProfileSyncTask, ProfileListenerTask and the picture upload tasks.
 */
public final class ProfileApi {
    /** The billing server's picture and profile handler, relative to its base address. */
    static final String ROUTE = "profilePictureHandler.do";

    static final String REQUEST_TYPE_GET_INFO = "getProfileInfo";
    static final String REQUEST_TYPE_UPDATE_INFO = "updateProfileInfo";
    static final String REQUEST_TYPE_UPLOAD = "uploadImage";
    static final String REQUEST_TYPE_DOWNLOAD = "downloadImage";

    /** Picture kinds; the upload type also picks the handler of the upload tasks. */
    static final int TYPE_PROFILE = 0;
    static final int TYPE_NID_FRONT = 1;
    static final int TYPE_NID_BACK = 2;
    static final int TYPE_SELFIE = 3;

    private static final String[] IMAGE_TYPES = {"profile", "nidFront", "nidBack", "selfie"};

    private ProfileApi() {
    }

    public static ProfileApiUpdateBuilder getBuilder() {
        return new ProfileApiUpdateBuilder();
    }

    /** Fetches the profile; its fields are stored in the preferences before the listener hears. */
    public static void syncUserProfileInfo(ProfileInfoSyncListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("requestType", REQUEST_TYPE_GET_INFO);
        BillingApi.executor.execute(() -> BillingApi.getInstance().sendApiRequest(ROUTE, params,
                FormDataType.BODY_FORM_DATA, null, null, new SyncCallback(listener), 0, false));
    }

    /** Sends the builder's fields; a field never set goes as "BRAND_NULL", which the server keeps. */
    public static void updateWithBuilder(ProfileApiUpdateBuilder builder, ApiResponseCallback callback) {
        Timber.d("updateWithBuilder %s", builder);
        HashMap<String, String> params = new HashMap<>();
        params.put("requestType", REQUEST_TYPE_UPDATE_INFO);
        params.put("fullName", builder.fullName);
        params.put("emailAddress", builder.emailAddress);
        params.put("mobileNumber", builder.primaryNumber);
        params.put("nationality", builder.nationality);
        params.put("state", builder.state);
        params.put("gender", builder.gender);
        params.put("address", builder.address);
        params.put("nationalOrPassportID", builder.nationalOrPassportID);
        params.put("dateOfBirth", String.valueOf(builder.dateOfBirth));
        BillingApi.executor.execute(() -> BillingApi.getInstance().sendApiRequest(ROUTE, params,
                FormDataType.BODY_FORM_DATA, null, null, callback, 0, false));
    }

    public static void uploadProfilePicture(String path, ProfilePictureUploadListener listener) {
        upload(path, listener, TYPE_PROFILE);
    }

    public static void uploadNidPicture(String path, ProfilePictureUploadListener listener) {
        upload(path, listener, TYPE_NID_FRONT);
    }

    public static void uploadNidBackPicture(String path, ProfilePictureUploadListener listener) {
        upload(path, listener, TYPE_NID_BACK);
    }

    public static void uploadSelfiePicture(String path, ProfilePictureUploadListener listener) {
        upload(path, listener, TYPE_SELFIE);
    }

    /** Downloads the own profile picture, or the one of phoneNumber, to its picture file. */
    public static void downloadProfilePicture(String phoneNumber, DownloadCallback callback) {
        download(phoneNumber, ProfilePicUploadDownloadHelper.getProfilePictureFile(phoneNumber),
                TYPE_PROFILE, callback);
    }

    /** The service's form: downloads the picture of the user userName to that user's picture file. */
    public static void downloadProfilePicture(Context service, String userName, DownloadCallback callback) {
        downloadProfilePicture(userName, callback);
    }

    public static void downloadNidBackPicture(String phoneNumber, DownloadCallback callback) {
        download(phoneNumber, ProfilePicUploadDownloadHelper.getNIDBackPictureFile(phoneNumber),
                TYPE_NID_BACK, callback);
    }

    private static void upload(String path, ProfilePictureUploadListener listener, int type) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Gui.get().run(new PictureUploadFailureTask(listener, new FileApiError("No picture at " + path), type));
            return;
        }
        HashMap<String, String> formData = new HashMap<>();
        formData.put("requestType", REQUEST_TYPE_UPLOAD);
        formData.put("imageType", IMAGE_TYPES[type]);
        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("file", new File(path));
        // uploadFile waits while another upload runs, so it is called off the UI thread
        BillingApi.executor.execute(() -> UploadManager.uploadFile(ROUTE, formData, fileMap, null,
                new PictureUploadCallback(listener, type), false));
    }

    private static void download(String phoneNumber, File destination, int type, DownloadCallback callback) {
        HashMap<String, String> formData = new HashMap<>();
        formData.put("requestType", REQUEST_TYPE_DOWNLOAD);
        formData.put("imageType", IMAGE_TYPES[type]);
        if (!TextUtils.isEmpty(phoneNumber)) {
            formData.put("number", phoneNumber);
        }
        BillingApi.executor.execute(() -> FileTransferLauncher.startDownload(ROUTE, destination, formData,
                null, callback));
    }

    /** Hands the profile response, or its failure, to the UI thread. */
    static final class SyncCallback implements ApiResponseCallback {
        private final ProfileInfoSyncListener listener;

        SyncCallback(ProfileInfoSyncListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            Gui.get().run(new ProfileSyncTask(listener, response, 0));
        }

        @Override
        public void onFailed(String message) {
            Gui.get().run(new ProfileSyncTask(listener, new Exception(message), 1));
        }

        /** BillingApi reports each failure through onFailed(String) too, so it is told once. */
        @Override
        public void onFailed(Exception e, String message) {
        }
    }

    /** Reads the server's answer to one picture upload: its statusCode and the picture hash. */
    static final class PictureUploadCallback implements UploadCallback {
        private final ProfilePictureUploadListener listener;
        private final int type;

        PictureUploadCallback(ProfilePictureUploadListener listener, int type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void onUploadFinished(String response) {
            try {
                JSONObject json = new JSONObject(response);
                Gui.get().run(new PictureUploadTask(json.optInt("statusCode", -1), listener,
                        json.optString("hash", null), type));
            } catch (JSONException e) {
                Gui.get().run(new PictureUploadErrorTask(listener, e, type));
            }
        }

        @Override
        public void onUploadProgress(int progress) {
        }

        @Override
        public void onUploadError(FileApiError error) {
            Gui.get().run(new PictureUploadFailureTask(listener, error, type));
        }
    }
}
