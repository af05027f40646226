package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;

import app.font.FileApiBase;
import listeners.DownloadCallback;

import java.io.File;
import java.util.Map;

/**
 * Completion hooks of one download: the callback hears, on the main thread, the path of the file
 * written to destination, or why the download failed.
 */
public final class DownloadListener extends FileApiBase {
    public final DownloadCallback listener;
    public final File destination;
    public final Map params;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadListener(DownloadCallback listener, File destination, Map formData) {
        this.listener = listener;
        this.destination = destination;
        this.params = formData;
    }

    @Override
    public void onFailure(Exception exception) {
        final FileApiError error = new FileApiError(exception == null ? null : exception.getMessage());
        mainHandler.post(() -> listener.onDownloadError(error));
    }

    @Override
    public void onSuccess(String fileName) {
        final String path = destination.getAbsolutePath();
        mainHandler.post(() -> listener.onDownloadFinished(path));
    }
}
