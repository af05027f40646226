/*
 * Wraps an upload so it can run on an executor. Each constructor keeps the callback, and run hands
 * it to FileUploader.upload.
 */
package com.elvalio.api.fileApi;

import java.util.HashMap;

import app.crypto.KeyIv;

import listeners.UploadCallback;

public final class FileUploadRunnable implements Runnable {
    public final int kind;
    public final UploadCallback uploadCallback;

    public FileUploadRunnable(String path, HashMap headers, HashMap formData, KeyIv encryption, UploadCallback callback) {
        // This constructor sets kind 2; the other constructor takes the kind from its caller.
        this.kind = 2;
        this.uploadCallback = callback;
    }

    public FileUploadRunnable(String url, HashMap headers, HashMap formData, UploadCallback callback, int kind) {
        this.kind = kind;
        this.uploadCallback = callback;
    }

    @Override
    public final void run() {
        // Every kind makes the same upload call, so the kind does not change what runs.
        switch (this.kind) {
            case 0:
                FileUploader.upload(this.uploadCallback);
                return;
            case 1:
                FileUploader.upload(this.uploadCallback);
                return;
            default:
                FileUploader.upload(this.uploadCallback);
        }
    }
}
