/*
 * Downloads one message attachment into a given file, using a direct download or a broadcast
 * download depending on the message's broadcast id. Delivery status and file path are recorded in
 * the message repository around the download.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.elvalio.logger.Timber;

import filetransfer.DownloadProgressListener;
import filetransfer.TransferCallback;

import java.io.File;

public final class FileTransferTask implements Runnable {

    public final String callerId;
    public final String downloadUrl;
    public final File file;
    public final DownloadProgressListener progressListener;
    public final String secondaryId;

    public final String sessionToken;
    public final TransferCallback transferCallback;
    public final String userId;

    public FileTransferTask(String callerId, String downloadUrl, File file, String secondaryId, TransferCallback transferCallback, DownloadProgressListener progressListener, String userId, String sessionToken) {
        this.callerId = callerId;
        this.downloadUrl = downloadUrl;
        this.file = file;
        this.secondaryId = secondaryId;
        this.transferCallback = transferCallback;
        this.progressListener = progressListener;
        this.userId = userId;
        this.sessionToken = sessionToken;
    }

    @Override
    public final void run() {
        // Every repository call here keys the message by callerId; status 2 is written before any
        // transfer starts.
        MessageRepo.get().updateMessageDeliveryStatus(callerId, 2);

        DialerServiceValues.fileUploadDownloadProgressQueue.add(callerId);
        String broadCastId = MessageRepo.get().getBroadCastIdByCallerId(callerId);
        Timber.d("broadCastId: %s", broadCastId);

        // An empty broadcast id or the value -1 sends the request straight to downloadUrl;
        // otherwise the broadcast endpoint is used with the user's id and session token. In both
        // branches a non-empty secondaryId turns on the same boolean flag.
        if (TextUtils.isEmpty(broadCastId) || broadCastId.equals("-1")) {
            UploadDownloadApi.downloadFile(downloadUrl, file, callerId, !TextUtils.isEmpty(secondaryId), transferCallback, progressListener, false, 1);
        } else {
            new ProfilePicUploadDownloadHelper(AppContext.getAccess().getContext()).broadcastFileDownload(ProfilePicUploadDownloadHelper.mBroadcastFileDownloadUri, userId, sessionToken, downloadUrl, file, callerId, !TextUtils.isEmpty(secondaryId), transferCallback, progressListener);
        }

        // The path is stored as soon as the chosen download call returns; whether the file is
        // complete by then depends on those calls.
        MessageRepo.get().updateMessageFilePath(callerId, file.getAbsolutePath());
    }
}
