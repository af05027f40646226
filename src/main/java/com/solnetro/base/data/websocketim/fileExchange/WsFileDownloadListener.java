package com.solnetro.base.data.websocketim.fileExchange;

import android.text.TextUtils;

import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonFileStatus;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.other.FileProgressHook;
import com.elvalio.logger.Timber;

import filetransfer.DownloadProgressListener;
import filetransfer.TransferCallback;

/**
 * The listener of WsFileExchangeInterface.downLoadFile: the message's file comes from the server,
 * and the outcome is stored in the message row on the Executor, then told to the caller's
 * TransferCallback. runDownloadSuccessful and runDownloadFailed are the two stores.
 */
public final class WsFileDownloadListener implements E2EFileDownloadListener {
    private final JsonFileMessage jsonFileMessage;
    private final Message message;
    private final String groupId;
    private final TransferCallback fileDownloadListener;
    private final DownloadProgressListener fileDownloadProgressListener;

    public WsFileDownloadListener(JsonFileMessage jsonFileMessage, Message message,
            String groupId, TransferCallback fileDownloadListener, DownloadProgressListener fileDownloadProgressListener) {
        this.jsonFileMessage = jsonFileMessage;
        this.message = message;
        this.groupId = groupId;
        this.fileDownloadListener = fileDownloadListener;
        this.fileDownloadProgressListener = fileDownloadProgressListener;
    }

    @Override
    public void onDownloadSuccessful(String localTempDownloadPath, String messageId) {
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId);
        Executor.ex(() -> runDownloadSuccessful(messageId, localTempDownloadPath, jsonFileMessage, message,
                fileDownloadListener, groupId));
    }

    @Override
    public void onDownloadProgress(int percentage, String messageId) {
        Executor.ex(() -> {
            fileDownloadProgressListener.onProgress(messageId, percentage + "%");
            FileProgressHook.publishProgress(messageId, percentage);
            WsFileExchangeInterface.Companion.sendIntentMessageOfProgress(messageId, percentage + "%");
            Timber.h("FileSend Download " + messageId + ": Percentage: " + percentage);
        });
    }

    @Override
    public void onDownloadFailed(String reason, String messageId) {
        FileProgressHook.removeFromSizeMap(messageId);
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId);
        Timber.d("FileSend failed " + reason);
        Executor.ex(() -> {
            boolean ignored = FileExchangeUtil.checkForIgnoreUploadDownloadFailure(message, reason);
            runDownloadFailed(message, reason, messageId, jsonFileMessage);
            // The caller hears of the failure after the failed status is stored, and not when it was ignored.
            if (!ignored) {
                fileDownloadListener.onDownloadComplete(messageId, false, !TextUtils.isEmpty(groupId));
            }
        });
    }

    /**
     * Stores the downloaded file in the row (SUCCESSFUL, delivery status 200), then tells the
     * caller before progress 100 is published.
     */
    public static void runDownloadSuccessful(String messageId, String localTempDownloadPath, JsonFileMessage jsonFileMessage,
            Message message, TransferCallback fileDownloadListener, String groupId) {
        Timber.a("On Receive File\nmessageId %s \nnativeSrcFile %s \nFileSend", messageId, localTempDownloadPath);
        jsonFileMessage.fileStatus = JsonFileStatus.Companion.getSUCCESSFUL();
        message.filePath = localTempDownloadPath;
        message.content = jsonFileMessage.toString();
        message.deliveryStatus = 200;
        MessageRepo.get().updateMessage(message);
        fileDownloadListener.onDownloadComplete(messageId, true, !TextUtils.isEmpty(groupId));
        FileProgressHook.publishProgress(messageId, 100);
        WsFileExchangeInterface.Companion.sendIntentMessageOfProgress(messageId, "100");
        FileProgressHook.removeFromSizeMap(messageId);
    }

    /** Stores DOWNLOAD_FAILED with delivery status 404, unless the failure is one to ignore. */
    public static void runDownloadFailed(Message message, String reason, String messageId, JsonFileMessage jsonFileMessage) {
        if (FileExchangeUtil.checkForIgnoreUploadDownloadFailure(message, reason)) {
            Timber.a("File download failed but ignored for messageId: " + messageId + ", reason: " + reason);
            return;
        }
        jsonFileMessage.fileStatus = JsonFileStatus.Companion.getDOWNLOAD_FAILED();
        message.content = jsonFileMessage.toString();
        message.deliveryStatus = 404;
        MessageRepo.get().updateMessage(message);
    }
}
