/*
 * Reacts to LiveData emissions from the edit-account screen, with the type chosen at construction
 * deciding how the value is cast. Type 0 handles a Boolean profile-picture upload result, and any
 * other type handles an UpdateProfileInfo result from saving account details. Null values are
 * ignored in both branches, so the progress indicator stays up until a real result arrives.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.solnetro.base.apputil.utils.file.FileUtil;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;

import app.res.StringRes;

public final class MyAccountObserver implements Observer {
    public final int type;
    public final EditMyAccountActivity activity;

    public MyAccountObserver(EditMyAccountActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                Boolean uploaded = (Boolean) o;
                if (uploaded != null) {
                    if (uploaded) {
                        activity.dismissProgress();
                        // The copy must come before the delete, because the delete removes the
                        // source file that the copy reads from.
                        FileUtil.copyFile(activity, activity.getImageUri(), ProfilePicUploadDownloadHelper.getProfilePictureFile(null));
                        FileUtil.deleteFile(activity.getImageUri().getPath());
                        // setPackage limits the broadcast to this app's own receivers.
                        activity.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dashboardintent")
                                .putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true)
                                .setPackage(activity.getPackageName()));
                        activity.showProfilePicture();
                    } else {
                        activity.dismissProgress();
                        activity.toastShort(StringRes.cannot_upload_profile_pic);
                    }
                }
                return;
            }
            default: {
                UpdateProfileInfo info = (UpdateProfileInfo) o;
                if (info != null) {
                    activity.dismissProgress();
                    String okText = activity.getString(StringRes.ok);
                    // When OK is pressed, MyAccountTask type 0 finishes the activity, but only if
                    // info.isSuccess is true. After a failure, the alert just closes.
                    MyAccountTask okAction = new MyAccountTask(0, activity, info);
                    app.callback.UnitCallback cancelAction = NoOpAction.INSTANCE;
                    activity.alert("", info.message, false, okText, okAction, "", cancelAction);
                }
                return;
            }
        }
    }
}
