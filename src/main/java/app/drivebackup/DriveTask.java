/*
 * Runs one Drive operation against the helper's client, chosen by taskType, and is submitted to
 * the helper's executor through Tasks.call. Mode 0 looks up the backup file in the app data folder
 * and reports the result, or an auth or network failure, as a BackUpOperationStatus event through
 * DialerEventHook, returning a Boolean. Mode 1 returns the backup file's ID, creating the file
 * when no name matches. Any other mode returns the file's metadata as a DriveFileInfo. Failures in
 * mode 0 and the default branch also store an error name in preferences.
 */
package app.drivebackup;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import app.event.EventBuilder;
import app.event.EventSnapshot;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class DriveTask implements Callable<Object> {

    public final DriveServiceHelper helper;
    public final int taskType;

    public DriveTask(DriveServiceHelper driveServiceHelper, int taskType) {
        this.taskType = taskType;
        helper = driveServiceHelper;
    }

    @Override
    public Object call() {
        DriveServiceHelper helper = this.helper;
        switch (taskType) {
            case 0:

        // setFields("*") asks for every file field, so the modified time and size are filled in
        // for DriveFileInfo.
        try { FileList result2 = helper.driveService.files().list()
                .setSpaces("appDataFolder")
                .setFields("*")
                .execute();

            Iterator<File> it = result2.getFiles().iterator();

            // Stays null when no file matches; the loop never stops early, so when several files
            // share the name the last one listed wins.
            DriveFileInfo info = null;
            while (it.hasNext()) {
                com.google.api.services.drive.model.File file = it.next();

                if (file.getName().equals(helper.backupFileName)) {
                    info = new DriveFileInfo(true);
                    info.id = file.getId();
                    info.modifiedTime = file.getModifiedTime().getValue();
                    info.size = file.getSize();
                }
            }
            // On success the event carries the info, possibly null, with onHold and muted both
            // true. The auth branch sets muted true and onHold false, and the network branch sets
            // muted false and leaves onHold unset, so the three outcomes differ in these flags.
            EventBuilder builder = EventSnapshot.newBuilder();
            builder.callInfo = info;
            builder.onHold = true;
            builder.muted = true;
            DialerEventHook.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, builder.build());
            // The Boolean is false here and true in both error branches.
            return false;
        } catch (UserRecoverableAuthIOException e) {
            EventBuilder builder = EventSnapshot.newBuilder();
            builder.muted = true;
            builder.onHold = false;
            builder.status = 0;
            DialerEventHook.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, builder.build());
            // Stored as the last backup error; mode 0 and the default branch write the same two
            // error strings.
            PreferenceDataManager.setChatBackupLastError("auth_error");
            return true;
        } catch (IOException e) {
            EventBuilder builder = EventSnapshot.newBuilder();
            builder.status = 0;
            builder.muted = false;
            DialerEventHook.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, builder.build());
            PreferenceDataManager.setChatBackupLastError("newtork_error");
            return true;
        }

            case 1:

                try {
                    FileList result = helper.driveService.files().list()
                            .setSpaces("appDataFolder")
                            .execute();
                    // Returns at the first match, so with duplicate names the first listed file's
                    // ID is used, unlike mode 0.
                    for (File file : result.getFiles()) {
                        if (file.getName().equals(helper.backupFileName)) {
                            return file.getId();
                        }
                    }

                    // Giving appDataFolder as the parent places the new file in the same space the
                    // listings here search.
                    File fileMetadata = new File()
                            .setParents(Collections.singletonList("appDataFolder"))
                            .setName(helper.backupFileName);

                    File file = helper.driveService.files().create(fileMetadata)
                            .execute();
                    if (file == null) {
                        throw new IOException("Null result when requesting file creation.");
                    }
                    return file.getId();
                } catch (Exception ex) {
                    return null;
                }

            default:
                DriveFileInfo info;
                try {
                    FileList result2 = helper.driveService.files().list()
                            .setSpaces("appDataFolder")
                            .setFields("*")
                            .execute();

                    Iterator<File> iterator2 = result2.getFiles().iterator();



                    // Starting as not-found means an empty folder still yields a DriveFileInfo
                    // rather than null.
                    info = new DriveFileInfo(false);
                    while (iterator2.hasNext()) {
                        com.google.api.services.drive.model.File file = iterator2.next();
                        Timber.d("file.getName(): %s and file.getModifiedTime() %s", file.getName(), file.getModifiedTime());
                        // The first match returns at once, and each non-matching file sets a fresh
                        // not-found result, so the value left after the loop always has found
                        // false.
                        if (file.getName().equals(helper.backupFileName)) {
                            info = new DriveFileInfo(true);
                            info.id = file.getId();
                            info.modifiedTime = file.getModifiedTime().getValue();
                            info.size = file.getSize();
                            return info;
                        } else {
                            info = new DriveFileInfo(false);
                        }
                    }

                } catch (UserRecoverableAuthIOException e) {
                    EventBuilder builder = EventSnapshot.newBuilder();
                    builder.muted = true;
                    builder.onHold = false;
                    builder.status = 0;
                    DialerEventHook.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, builder.build());
                    PreferenceDataManager.setChatBackupLastError("auth_error");
                    // Errors also yield a not-found result, so the return value alone cannot tell
                    // them from a missing file; the event and the stored error carry the
                    // difference.
                    return new DriveFileInfo(false);

                } catch (IOException e) {
                    EventBuilder builder = EventSnapshot.newBuilder();
                    builder.status = 0;
                    builder.muted = false;
                    DialerEventHook.getInstance().dispatchEvent(DialerEvent.BackUpOperationStatus, builder.build());
                    PreferenceDataManager.setChatBackupLastError("newtork_error");
                    return new DriveFileInfo(false);
                }
                return info;
        }
    }
}
