package com.solnetro.base.data.util;

import com.solnetro.base.apputil.values.Constants;
import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonFileStatus;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.api.json.JsonMessageParser;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;

/** Small questions about a chat message and its content. */
public final class ChatUtil {

    private ChatUtil() {
    }

    /** Whether the content is in the file format older versions sent ("sendFILE:..."). */
    public static boolean isOldFileContent(String content) {
        return content != null && content.startsWith("sendFILE:");
    }

    public static String getCaption(String content) {
        return ChatContentParser.parseCaption(content);
    }

    /** The server path of the content's file. */
    public static String getFilePathFromContent(String content) {
        return ChatContentParser.getServerFilePath(content);
    }

    /** Whether the content asks the other party for their location. */
    public static boolean isLocationRequestContent(String content) {
        return content != null && content.startsWith(Constants.ASK_LOCATION_MESSAGE_PREFIX);
    }

    /** What a reply quotes of the message: its text, or for anything else its kind. */
    public static String getQuoteMessageData(com.solnetro.base.data.db.entities.message.Message message) {
        if (message == null) {
            return "";
        }
        MimeType mimeType = message.mimeType == null ? MimeType.Text : message.mimeType;
        return mimeType == MimeType.Text ? message.content : mimeType.toString();
    }

    public static String getQuoteMessageData(Message message) {
        if (message == null) {
            return "";
        }
        MimeType mimeType = message.mimeType == null ? MimeType.Text : message.mimeType;
        return mimeType == MimeType.Text ? message.content : mimeType.toString();
    }

    /** Whether the message's file is being downloaded now. */
    public static boolean isDownloadingNow(com.solnetro.base.data.db.entities.message.Message message) {
        return message != null && (message.deliveryStatus == MessageRepo.STATUS_DOWNLOADING || isDownloading(message.content));
    }

    public static boolean isDownloadingNow(Message message) {
        return message != null && (message.deliveryStatus == MessageRepo.STATUS_DOWNLOADING || isDownloading(message.content));
    }

    private static boolean isDownloading(String content) {
        JsonMessageData data = JsonMessageParser.parse(content);
        return data instanceof JsonFileMessage
                && ((JsonFileMessage) data).fileStatus == JsonFileStatus.Companion.getDOWNLOADING();
    }
}
