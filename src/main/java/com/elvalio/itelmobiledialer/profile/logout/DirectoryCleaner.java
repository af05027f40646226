/*
 * Deletes a file or a whole directory tree depth first, logging each step. deleteAllFiles is the
 * entry point: it logs the path, returns on null, and delegates to deleteRecursively.
 * deleteRecursively catches its own exceptions at each node, so an error on one child does not
 * stop its siblings from being processed.
 */
package com.elvalio.itelmobiledialer.profile.logout;

import com.elvalio.logger.Timber;

import java.io.File;

public abstract class DirectoryCleaner {


    public static void deleteAllFiles(File file) {
        Timber.Forest.a("Deleting all files in directory: " + ((file != null) ? file.getAbsolutePath() : null));
        if (file == null) {
            return;
        }
        try {
            deleteRecursively(file);
        } catch (Exception e) {
            Timber.Forest.e(e);
        }
    }

    public static void deleteRecursively(File file) {
        try {
            if ((file == null) || !file.exists()) {
                Timber.Forest.s("File does not exist or is null: " + ((file != null) ? file.getAbsolutePath() : null));
                return;
            }
            if (file.isDirectory()) {
                Timber.Forest.s("Deleting directory: " + file.getAbsolutePath());
                // listFiles returns null when the directory cannot be read; the loop is then
                // skipped, and deleting a non-empty directory below does nothing.
                File[] childFiles = file.listFiles();
                if (childFiles != null) {
                    for (File child : childFiles) {
                        deleteRecursively(child);
                    }
                }
            } else {
                Timber.Forest.d("Deleting file: " + file.getAbsolutePath());
            }
            // Placed after the loop because File.delete removes a directory only once it is empty.
            file.delete();
        } catch (Exception e) {
            Timber.Forest.f(e, "Error deleting file or directory: " + ((file != null) ? file.getAbsolutePath() : null));
        }
    }
}
