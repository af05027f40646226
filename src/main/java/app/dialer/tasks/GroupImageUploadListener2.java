/*
 * Reports the progress and outcome of a group image upload to the rest of the app through
 * broadcasts limited to its own package. On success, it also sends the new picture to the group
 * and moves the local file into the group image folder, under the name returned by the upload.
 */
package app.dialer.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.utils.file.FileUtil;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.logger.Timber;

import java.io.File;

/**
 * Upload callbacks for a group image. The local file `imageFile` is copied into the group image
 * folder and deleted only after a successful upload.
 */
public final class GroupImageUploadListener2 implements E2EFileUploadListener {
    public final String groupId;
    public final File imageFile;

    public GroupImageUploadListener2(String groupId, File imageFile) {
        this.groupId = groupId;
        this.imageFile = imageFile;
    }

    @Override
    public final void onUploadFailed(String str, String str2) {
        Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.messageintent", "GROUP_CHAT_GROUP_IMAGE_PATH", "FAILED");
        // setPackage keeps the broadcast inside this app; progress and success do the same.
        intent.setPackage(AppContext.getAccess().getContext().getPackageName());
        AppContext.getAccess().getContext().sendBroadcast(intent);
        Timber.e("GROUP_PROFILE_PIC %s", str);
    }

    @Override
    public final void onUploadProgress(String str, String str2) {
        Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.progressintent", "PROGRESS", str);
        intent.setPackage(AppContext.getAccess().getContext().getPackageName());
        AppContext.getAccess().getContext().sendBroadcast(intent);
        Timber.d("GROUP_PROFILE_PIC %s", str);
    }

    @Override
    public final void onUploadSuccessful(String str, String str2) {
        Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.messageintent", "GROUP_CHAT_GROUP_IMAGE_PATH", str);
        intent.setPackage(AppContext.getAccess().getContext().getPackageName());
        AppContext.getAccess().getContext().sendBroadcast(intent);
        ImMessageSender sender = ImMessageSender.getInstance();
        // The group message is sent on the background executor, so it may still be running while
        // the file is copied below.
        Executor.ex(() -> sender.sendGroupProfilePictureMessage(this.groupId, str, true));
        Timber.d("GROUP_PROFILE_PIC %s", str);
        // The copy is named after the value str returned by the upload; the source file is deleted
        // only after the copy call returns.
        File file = new File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), str);
        Context context = AppContext.getAccess().getContext();
        File source = this.imageFile;
        FileUtil.copyFile(context, Uri.fromFile(source), file);
        FileUtil.deleteFile(source.getAbsolutePath());
    }
}
