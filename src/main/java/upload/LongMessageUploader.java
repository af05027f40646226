package upload;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.message.IMInfo;
import com.elvalio.itelmobiledialer.signalling.message.MessageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Sends a text too long for one IM as a file: the text is written into a zip with one entry, named
 * "callId::longMessage", the zip is uploaded (MessageSender.sendMessage), and once the server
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
     * already written; null has MessageSender zip message.content into the service's cache folder.
     */
    public static void upload(int e2e, DialerService service, DialerService progressService, MessageInfo message,
                              String toUser, String groupId, String filePath, String callId) {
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

        MessageSender.sendMessage(e2e, service, progressService, info, toUser, groupId, filePath, callId);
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
