/*
 * Uploads a string as the content of an existing Drive file, then reads back the backup file's
 * metadata. It runs as a Callable and reports upload progress through DriveBackupCallback to the
 * given BackupCallback. It returns a DriveFileInfo for the matching file in the app data folder,
 * or null if none matches or any step throws.
 */
package app.drivebackup;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class DriveUploadTask implements Callable<DriveFileInfo> {
    public final DriveServiceHelper helper;
    public final String content;
    public final String fileId;
    public final BackupCallback progressListener;

    public DriveUploadTask(DriveServiceHelper driveServiceHelper, String s, String id, BackupCallback backupCallback) {
        helper = driveServiceHelper;
        content = s;
        fileId = id;
        progressListener = backupCallback;
    }

    @Override
    public DriveFileInfo call() {
        String commitPrevText = content;

        String fileID = fileId;
        BackupCallback backupCallback;
        backupCallback = progressListener;
        DriveServiceHelper helper;
        helper = this.helper;
        DriveFileInfo info;

        try {
            File metadata = new File()
                    .setName(helper.backupFileName);
            // The text is sent as JSON media; ByteArrayContent.fromString encodes it as UTF-8.
            ByteArrayContent contentStream = ByteArrayContent.fromString("application/json", commitPrevText);

            Drive.Files.Update update;
            // Replaces the content of the file named by fileId and sets its name to the backup
            // name; the ID must refer to an existing file, such as one returned by DriveTask mode
            // 1.
            update = helper.driveService.files().update(fileID, metadata, contentStream);

            update.getMediaHttpUploader().setProgressListener(new DriveBackupCallback(backupCallback));
            update.execute();

            info = null;

            // A second listing fetches metadata after the upload, so the returned size and
            // modified time reflect the new content.
            FileList result2 = helper.driveService.files().list()
                    .setSpaces("appDataFolder")
                    .setFields("*")
                    .execute();
            Iterator<File> it = result2.getFiles().iterator();
            while (it.hasNext()) {
                com.google.api.services.drive.model.File file = it.next();
                // With several matches the last one listed wins, as in DriveTask mode 0.
                if (file.getName().equals(helper.backupFileName)) {
                    info = new DriveFileInfo(true);
                    info.id = file.getId();
                    info.modifiedTime = file.getModifiedTime().getValue();
                    info.size = file.getSize();

                }
            }
            return info;
        } catch (Exception e) {

            // A failure in either the update or the listing ends in null, so a null result does
            // not say which step failed.
            info = null;
        }
        return null;
    }
}
