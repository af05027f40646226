package upload;

import android.text.TextUtils;

import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.IMInfo;
import com.elvalio.logger.Timber;

import java.io.File;
import java.io.IOException;

/**
 * Sends what goes out as an uploaded file: a long text, zipped (sendMessage, also the resend of a
 * pending one), or a file of the user's that is still to be sent (uploadFile). The dialer service
 * hears the upload's end and sends the file message (UploadDownloadApi.uploadFile).
 */
public final class MessageSender {

    private MessageSender() {
    }

    /**
     * message is the IM the text stands for; filePath names its zip when one was written, else the
     * text is the stored message's (its long text, or its content) and is zipped now, as
     * LongMessageUploader writes it. toUser is empty for a group and groupId empty for one to one.
     */
    public static void sendMessage(int e2e, DialerService service, DialerService progressService, IMInfo message,
                                   String toUser, String groupId, String filePath, String callId) {
        String zipPath = filePath;
        if (TextUtils.isEmpty(zipPath) || !new File(zipPath).exists()) {
            String text = message.msg;
            if (TextUtils.isEmpty(text)) {
                Message stored = MessageRepo.get().getMessageByCallId(callId);
                if (stored != null) {
                    text = TextUtils.isEmpty(stored.longMessage) ? stored.content : stored.longMessage;
                }
            }
            File zip = new File(service.getCacheDir(), callId + ".zip");
            try {
                LongMessageUploader.writeZip(zip, callId + LongMessageUploader.ENTRY_SUFFIX, text);
            } catch (IOException e) {
                Timber.e(e, "long message %s could not be zipped", callId);
                // no zip, not a partial one: uploadFile finds no file and reports the upload failed
                // (onUploadComplete, FileSendTask marks the message failed), so the sender is told
                zip.delete();
            }
            zipPath = zip.getAbsolutePath();
        }
        message.callID = callId;
        message.e2e = e2e;
        message.filePath = zipPath;
        // the file message carries the text's time after its MTSIMI marker
        message.referenceTime = message.timestamp;
        UploadDownloadApi.uploadFile(toUser, groupId, zipPath, "", callId, e2e, message, service, progressService);
    }

    /**
     * A file of the user's whose message (callId) is stored but not sent yet: it is uploaded again
     * for the stored message's chat, and sent under fileName. isSingle, zipped and triedCount are
     * the callers' bookkeeping, as UploadDownloadApi.downloadFile takes them.
     */
    public static void uploadFile(String fileName, File file, String callId, boolean isSingle,
                                  DialerService service, DialerService progressService, boolean zipped, int triedCount) {
        Message stored = MessageRepo.get().getMessageByCallId(callId);
        String groupId = stored == null || stored.groupId == null ? "" : stored.groupId;
        String receiver = stored == null || !groupId.isEmpty() || stored.number == null ? "" : stored.number;
        Timber.d("MessageSender uploadFile %s as %s (single %s, zipped %s, try %d)", file, fileName, isSingle, zipped, triedCount);
        UploadDownloadApi.uploadFile(receiver, groupId, file.getAbsolutePath(), "", callId,
                stored != null && stored.isEncrypted ? 1 : 0, null, service, progressService);
    }
}
