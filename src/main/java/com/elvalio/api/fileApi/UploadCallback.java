/*
 * Finishes one file transfer. On success or failure it removes the file from
 * FileTransferLauncher.activeDownloads and the message id from ApiUtil.cancelledRequests, then
 * posts the response or exception to the DownloadCallback through
 * FileTransferLauncher.mainHandler. logCode forwards codes the same way.
 */
package com.elvalio.api.fileApi;

import app.font.FileApiBase;
import com.elvalio.logger.Timber;
import listeners.DownloadCallback;

import java.io.File;
import java.util.Map;

public final class UploadCallback extends FileApiBase {

    public final DownloadCallback callback;
    public final File file;
    public final Map params;

    public UploadCallback(DownloadCallback callback, File file, Map params) {
        this.callback = callback;
        this.file = file;
        this.params = params;
    }

    @Override
    public final void onSuccess(String response) {
        FileTransferLauncher.activeDownloads.remove(file);
        // A missing messageId turns into the text "null", so the removal looks for the key "null".
        ApiUtil.cancelledRequests.remove(params.get("messageId") + "");
        FileTransferLauncher.mainHandler.post(new androidx.window.layout.TwoArgTask(21, callback, response));
    }

    @Override
    public final void onFailure(Exception e) {
        FileTransferLauncher.activeDownloads.remove(file);
        if (ApiUtil.enabled) Timber.tag("FileApi").e(e);
        ApiUtil.cancelledRequests.remove(params.get("messageId") + "");
        FileTransferLauncher.mainHandler.post(new androidx.window.layout.TwoArgTask(20, callback, e));
    }

    @Override
    public final void logCode(int code) {
        // The code is posted to the main handler and passed on to callback.
        FileTransferLauncher.mainHandler.post(new androidx.camera.camera2.internal.IntValueTask(code, 4, callback));
    }
}
