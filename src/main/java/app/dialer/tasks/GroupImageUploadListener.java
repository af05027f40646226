/*
 * Reports the progress and outcome of a group image upload to the app through package-scoped
 * broadcasts. On success it also sends the group profile picture message in the background. It
 * then moves the local image into the group image folder under the uploaded name.
 */
package app.dialer.tasks;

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

public final class GroupImageUploadListener implements E2EFileUploadListener {

    public final String groupId;
    public final File imageFile;

    public GroupImageUploadListener(String groupId, File imageFile) {
        this.groupId = groupId;
        this.imageFile = imageFile;
    }

    @Override
    public void onUploadFailed(String fileName, String tag) {
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
        // Failure reuses the image-path extra with the value FAILED, so receivers must tell
        // failure from a real path by that value.
        intent.putExtra("GROUP_CHAT_GROUP_IMAGE_PATH", "FAILED");

        // Setting the package limits delivery of the broadcast to this app's own receivers.
        intent.setPackage(AppContext.getAccess().getContext().getPackageName());
        AppContext.getAccess().getContext().sendBroadcast(intent);

        Timber.e("GROUP_PROFILE_PIC %s", fileName);
    }

    @Override
    public void onUploadProgress(String fileName, String tag) {
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.progressintent");
        // The fileName argument is forwarded unchanged under the PROGRESS extra on a separate
        // progress action.
        intent.putExtra("PROGRESS", fileName);

        intent.setPackage(AppContext.getAccess().getContext().getPackageName());
        AppContext.getAccess().getContext().sendBroadcast(intent);

        Timber.d("GROUP_PROFILE_PIC %s", fileName);
    }

    @Override
    public void onUploadSuccessful(String fileName, String tag) {
        final Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent.putExtra("GROUP_CHAT_GROUP_IMAGE_PATH", fileName);

        intent.setPackage(AppContext.getAccess().getContext().getPackageName());
        AppContext.getAccess().getContext().sendBroadcast(intent);

        final ImMessageSender sender = ImMessageSender.getInstance();
        // The group message is sent on the Executor so the callback does not wait for it; the
        // false flag is passed through unchanged.
        Executor.ex(() -> sender.sendGroupProfilePictureMessage(groupId, fileName, false));

        // Move the uploaded image into the group image folder
        File newFile = new File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), fileName);
        // The image is copied under the uploaded file name first and the source is deleted only
        // afterwards, so the folder copy exists before the original goes.
        FileUtil.copyFile(AppContext.getAccess().getContext(), Uri.fromFile(imageFile), newFile);
        FileUtil.deleteFile(imageFile.getAbsolutePath());
    }
}
