package com.solnetro.base.data.websocketim.fileExchange;

/**
 * Hears how a chat file upload goes, by message id: its progress text, the path the server stored
 * it under, or why it failed (which may be null).
 */
public interface E2EFileUploadListener {
    void onUploadSuccessful(String serverFilePath, String messageId);

    void onUploadProgress(String progress, String messageId);

    void onUploadFailed(String reason, String messageId);
}
