/*
 * Resolves a "received" subdirectory under the first of the app's external media directories and
 * creates it when absent. It returns null, after an error log, when there are no media
 * directories, when the first entry is null, or when mkdirs fails.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper;

import android.content.Context;

import com.elvalio.logger.Timber;

import java.io.File;

public class FileUploadDownloadHelper {
    public static File getReceivedMediaDirectory(Context context) {
        File externalMediaDir;
        File receivedDir;
        File[] mediaDirs = context.getExternalMediaDirs();
        if (mediaDirs != null && mediaDirs.length != 0) {
            externalMediaDir = mediaDirs[0];
            if (externalMediaDir == null) {
                Timber.e("getReceivedMediaDirectory error: targetDir is null");
                return null;
            }

            receivedDir = new File(externalMediaDir, "received");
            if (!receivedDir.exists()) {
                // mkdirs also creates any missing parents, and false means the directory could not
                // be made.
                if (!receivedDir.mkdirs()) {
                    Timber.e("getReceivedMediaDirectory error: Failed to create directory at %s", receivedDir.getAbsolutePath());
                    return null;
                } else {
                    Timber.d("getReceivedMediaDirectory dir created: %s", receivedDir.getAbsolutePath());
                }
            }

            return receivedDir;
        } else {
            Timber.e("getReceivedMediaDirectory error: No external media directories found");
            return null;
        }

    }
}
