/*
 * Starts a group image download only when there is something to fetch. Both methods look up the
 * group by id and stop if its image name is null or the literal text "null". They then build the
 * target file inside the group image folder and stop if that file is already available. Otherwise
 * one method starts an end-to-end download with GroupImageE2EDownloadListener, and the other
 * starts a websocket download with GroupImageDownloadListener. Exceptions are caught and logged
 * instead of being thrown to callers.
 */
package app.messaging.image;

import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.elvalio.logger.Timber;

import java.io.File;

import channels.ChannelUtil;

public abstract class GroupImageDownloader {
    public static void downloadE2eGroupImage(String groupId) {
        try {
            // Only the end-to-end path calls this before the repository lookup.
            ChannelUtil.initialize();
            GroupRepo groupRepo = GroupRepo.get();
            Group groupById = groupRepo.getGroupById(groupId);
            // If no group is found, this line throws on the null group; the catch below logs the
            // error and the method ends.
            Timber.i(groupById.groupName + " " + groupById.groupImage);
            String groupImage = groupById.groupImage;
            // The stored text "null" is treated the same as having no image.
            if (groupImage == null || "null".equals(groupImage)) {
                Timber.i("image path not found");
                return;
            }
            Timber.i("image path found %s", groupById.groupImage);
            File file = new File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), groupById.groupImage);
            // If the file is already available, no download starts, so calling this again for a
            // fetched image does nothing.
            if (ProfilePicUploadDownloadHelper.checkIfImageAvailable(file)) {
                return;
            }
            Timber.i("image path found %s", groupById.groupImage);
            // The listener gets both the file and the group id, because its success callback
            // ignores the id passed to it and uses the stored one.
            UploadDownloadApi.e2eFileDownloadListener("", groupId, groupById.groupImage, null, new GroupImageE2EDownloadListener(file, groupId));
        } catch (Exception e) {
            Timber.e("downloadE2EGroupImage error: %s", e.getMessage());
        }
    }

    public static void downloadGroupImage(String groupId) {
        try {
            Group groupById = GroupRepo.get().getGroupById(groupId);
            Timber.i(groupById.groupName + " " + groupById.groupImage);
            String groupImage = groupById.groupImage;
            if (groupImage == null || "null".equals(groupImage)) {
                Timber.i("image path not found");
                return;
            }
            Timber.i("image path found %s", groupById.groupImage);
            File file = new File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), groupById.groupImage);
            if (ProfilePicUploadDownloadHelper.checkIfImageAvailable(file)) {
                return;
            }
            Timber.i("image path found %s", groupById.groupImage);
            // This passes the group's own groupId field, and the listener gets only the file; its
            // success callback takes the group id from the callback argument instead.
            UploadDownloadApi.wsFileDownloadListener("", groupById.groupId, groupById.groupImage, UploadDownloadApi.DownloadType.GroupImage, new GroupImageDownloadListener(file));
        } catch (Exception e) {
            Timber.e("downloadGroupImage error: %s", e.getMessage());
        }
    }
}
