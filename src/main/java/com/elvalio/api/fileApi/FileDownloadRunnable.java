/*
 * Wraps a download so it can run on an executor. Both constructors keep the destination file and
 * the callback, and run passes those two to FileDownloader.download.
 */
package com.elvalio.api.fileApi;

import app.crypto.KeyIv;

import java.io.File;
import java.util.Map;

import listeners.DownloadCallback;

public final class FileDownloadRunnable implements Runnable {
    public final int kind;
    public final File file;
    public final DownloadCallback callback;

    public FileDownloadRunnable(String path, File file, Map headers, KeyIv encryption, DownloadCallback callback) {
        this.kind = 0;
        this.file = file;
        this.callback = callback;
    }

    public FileDownloadRunnable(String url, File destinationFile, Map headers, DownloadCallback callback) {
        this.kind = 1;
        this.file = destinationFile;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Both kinds make the same download call with the same fields, so the kind only tells
        // which constructor built the task.
        switch (this.kind) {
            case 0:
                FileDownloader.download(this.file, this.callback);
                return;
            default:
                FileDownloader.download(this.file, this.callback);
        }
    }
}
