package upload;

import android.text.TextUtils;

import com.solnetro.base.data.api.UploadDownloadApi;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.IMInfo;
import com.elvalio.itelmobiledialer.signalling.message.MessageInfo;
import com.elvalio.logger.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Sends a text too long for one IM as a file: the text is written into a zip with one entry, named
 * "callId::longMessage", the zip is uploaded (UploadDownloadApi.uploadFile), and once the server
 * took it the dialer service (FileSendTask) sends the file message marked as zipped plain text,
 * which the receiver downloads and reads back from the zip's first entry (MessageDownloadTask).
 */
public final class LongMessageUploader {

    /** What the one entry of the zip is named after the message's call id. */
    public static final String ENTRY_SUFFIX = "::longMessage";

    private LongMessageUploader() {
    }

    /**
     * toUser is empty for a group and groupId empty for one to one. filePath names a zip that is
     * already written; null writes one from message.content into the service's cache folder.
     */
    public static void upload(int e2e, DialerService service, DialerService progressService, MessageInfo message,
                              String toUser, String groupId, String filePath, String callId) {
        String zipPath = filePath;
        if (TextUtils.isEmpty(zipPath)) {
            File zip = new File(service.getCacheDir(), callId + ".zip");
            try {
                writeZip(zip, callId + ENTRY_SUFFIX, message.content);
            } catch (IOException e) {
                Timber.e(e, "long message %s could not be zipped", callId);
            }
            zipPath = zip.getAbsolutePath();
        }

        IMInfo info = new IMInfo();
        info.receiver = message.receiver;
        info.msg = message.content;
        info.callID = callId;
        info.editCount = message.editCount;
        info.isGroup = message.isGroup;
        info.orgMsg = message.orgMessage;
        info.msgOriginator = message.msgOriginator;
        info.qcid = message.qcid;
        info.qMimeType = message.qMimeType;
        info.e2e = e2e;
        info.timestamp = message.timeStamp > 0 ? message.timeStamp : message.oldTimeStamp;
        info.sendTimeStamp = message.sendInFutureTimeStamp;
        info.multicast = message.multicast;
        info.filePath = zipPath;
        // the file message carries the text's time after its MTSIMI marker
        info.referenceTime = info.timestamp;

        UploadDownloadApi.uploadFile(toUser, groupId, zipPath, "", callId, e2e, info, service, progressService);
    }

    /** Writes text, UTF-8, as the zip's only entry. */
    public static void writeZip(File zip, String entryName, String text) throws IOException {
        File parent = zip.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entryName));
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
    }
}
