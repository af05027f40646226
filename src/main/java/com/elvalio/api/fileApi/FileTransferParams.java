/*
 * Tracks one running transfer by message id, together with its OkHttp call and a mutable cancelled
 * flag that starts as false.
 */
package com.elvalio.api.fileApi;

import util.StringFormatter;

import okhttp3.internal.connection.RealCall;

public final class FileTransferParams {
    public final String messageId;
    public boolean cancelled = false;
    public RealCall okhttpCall;

    public FileTransferParams(String messageId, RealCall okhttpCall) {
        this.messageId = messageId;
        this.okhttpCall = okhttpCall;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final String toString() {
        // The result has the form FileUploadDownloadParams{messageId='id', okhttpCall=...,
        // isCancelled=false}. The flag and the closing brace are passed to
        // StringFormatter.appendAndFinish.
        StringBuilder builder = new StringBuilder("FileUploadDownloadParams{messageId='").append(this.messageId).append("', okhttpCall=").append(this.okhttpCall).append(", isCancelled=");
        return StringFormatter.appendAndFinish(builder, this.cancelled, '}');
    }
}
