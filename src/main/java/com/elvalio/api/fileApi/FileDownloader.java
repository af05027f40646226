/*
 * Static entry point for file downloads. It holds a five-thread pool for running download tasks
 * and a thread-safe list of destination files that are being downloaded.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.DownloadCallback;

public abstract class FileDownloader {

    public static final ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * A CopyOnWriteArrayList lets threads check membership without a lock while other threads add
     * entries.
     */
    public static final CopyOnWriteArrayList<File> activeDownloads;

    static {
        new Handler(Looper.getMainLooper());
        activeDownloads = new CopyOnWriteArrayList<>();
    }

    public static void download(File destinationFile, DownloadCallback callback) {
        // No billing url is set, so the download always ends in an error
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        // The callback may be null. The error is reported before the duplicate check, so a caller
        // whose file is already in the list still hears it.
        if (callback != null) {
            callback.onDownloadError(new FileApiError("Api configured with invalid billing url"));
        }
        // A destination that is already in the list returns early, so the same file is not added
        // twice.
        if (activeDownloads.contains(destinationFile)) return;
        activeDownloads.add(destinationFile);

        if (!TextUtils.isEmpty(null)) {
            HashMap headers = new HashMap<>();
            BillingApi api = BillingApi.instance;
            headers.put("x-auth-token", null);
        }
        throw null;
    }
}
