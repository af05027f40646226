/*
 * Observes the profile-info screen's LiveData, with the constructor's type choosing how each value
 * is read. Type 0 is a Boolean sync result, types 1 and 2 are profile and NID picture downloads,
 * and any other type is the final ProfileUpdateResponse. In each download or update branch, a null
 * value means work is still pending, so a progress indicator is shown. A non-null value hides that
 * indicator again, and on a successful update it also moves the user to the next screen.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.solnetro.base.apputil.utils.file.FileUtil;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.elvalio.itelmobiledialer.types.SignUpType;
import com.elvalio.logger.Timber;

import app.common.constants.SignUpSettings;

import app.res.DrawableIds;

import filter.ExtensionFilterB;

public final class ProfileInfoUpdateObserver implements Observer {
    public final int type;
    public final ProfileInfoUpdateActivity activity;

    public ProfileInfoUpdateObserver(ProfileInfoUpdateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ProfileInfoUpdateActivity activity = this.activity;
        switch (type) {
            case 0: {
                Boolean synced = (Boolean) o;
                Timber.d("getSyncUserNameAndEmailResponse: %s", synced);
                if (synced != null) {
                    // The value is inverted, so progress stays visible while the sync result is
                    // false and is hidden once it is true.
                    activity.showProgress(!synced.booleanValue());
                }
                return;
            }
            case 1: {
                DownLoadProfilePicture picture = (DownLoadProfilePicture) o;
                Timber.d("getDownLoadProfilePictureResponse: %s", picture);
                if (picture == null) {
                    activity.setProfilePicProgressVisible(true);
                } else {
                    String filePath = picture.getFilePath();
                    // If the file path is null, the image is left as it was, but the progress
                    // indicator is still hidden below.
                    if (filePath != null) {
                        // If loading the file throws, the helper shows the person drawable
                        // instead.
                        ImageUtil.setImageButDefaultOnException(activity, filePath, activity.avatarView, DrawableIds.person);
                    }
                    activity.setProfilePicProgressVisible(false);
                }
                return;
            }
            case 2: {
                DownLoadProfilePicture picture = (DownLoadProfilePicture) o;
                Timber.d("getDownLoadNidPictureResponse: %s", picture);
                if (picture == null) {
                    // Unlike type 1, this visibility goes through a view-model LiveData via
                    // postValue, so it is applied asynchronously on the main thread.
                    activity.viewModel.getNidPictureProgressVisible().postValue(Boolean.TRUE);
                } else {
                    String filePath = picture.getFilePath();
                    if (filePath != null) {
                        ImageUtil.setImageButDefaultOnException(activity, filePath, activity.nidFrontView, DrawableIds.ic_nid_front_reg);
                    }
                    activity.viewModel.getNidPictureProgressVisible().postValue(Boolean.FALSE);
                }
                return;
            }
            default: {
                ProfileUpdateResponse response = (ProfileUpdateResponse) o;
                if (response == null) {
                    activity.showProgress(true);
                } else {
                    if (response.isSuccess()) {
                        Uri imageUri = activity.viewModel.getImageUri();
                        // The picked image is copied into the profile-picture file before its
                        // source is deleted, and this step is skipped when no image was chosen.
                        if (imageUri != null) {
                            FileUtil.copyFile(activity, imageUri, ProfilePicUploadDownloadHelper.getProfilePictureFile(null));
                            FileUtil.deleteFile(imageUri.getPath());
                        }
                        PreferenceDataManager.setCompletedProfileInfoUpdate();
                        AfterSignUpPermissionTakingActivity.getHelper();
                        // The static helper is created lazily, so it exists before the next screen
                        // is opened.
                        if (AfterSignUpPermissionTakingActivity.contactHelper == null) {
                            AfterSignUpPermissionTakingActivity.contactHelper = new ExtensionFilterB();
                        }
                        SignUpType signUpType = SignUpSettings.signUpType;
                        ExtensionFilterB.openNextScreen(activity);
                        // finish() runs only on success, so on failure the user stays on this
                        // screen with the alert.
                        activity.finish();
                    } else {
                        activity.alert(response.getMsg());
                    }
                    // This runs for both success and failure, so progress is always hidden once a
                    // non-null response arrives.
                    activity.showProgress(false);
                }
                return;
            }
        }
    }
}
