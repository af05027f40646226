/*
 * Static string parsing that pulls a server file path, a file name or leading text out of chat
 * message bodies, which wrap the path in brace markers. Broadcast bodies use the file:{{ ... }}
 * form. Incoming bodies use sendFILE:{{{ ... }}} and may hold a ::::: caption separator after the
 * path. Each extractor strips or splits on a prefix, cuts at the first separator or suffix it
 * finds, logs the result and returns it.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper;

import com.elvalio.logger.Timber;

public class FileTransferViaHTTPHelper {

    public static final String BROADCAST_FILE_PREFIX = "file:{{";
    public static final String BROADCAST_FILE_SUFFIX = "}}";

    public static final String SEND_FILE_PREFIX = "sendFILE:{{{";
    public static final String SEND_FILE_SUFFIX = "}}}";
    public static final String SEND_FILE_URI_CAPTION = "caption";
    public static final String SEND_FILE_URI_REMOTE_CALL_ID = "remoteCallID";
    public static final String SEND_FILE_URI_CAPTION_SEPARATOR = ":::::";
    public static final String SEND_FILE_URI_RECEIVED_FILE_CAPTION_PREFIX = "{{";
    public static final String SEND_FILE_URI_RECEIVED_FILE_CAPTION_SUFFIX = "}},";
    public static final String SEND_FILE_PREFIX_SENDER = "senderSendFILESender:{{{";
    public static final String SEND_FILE_SUFFIX_SENDER = "}}}";

    /**
     * Unlike the other constants, these two are regular expressions with escaped braces, meant for
     * regex methods rather than for literal replace or indexOf.
     */
    public static final String SEND_FILE_SIZE_PREFIX = "fileSize\\{\\{";
    public static final String SEND_FILE_SIZE_SUFFIX = "\\}\\}";


    public static String getFilePathFromBroadcastMessage(String message) {
        // split() takes a regex, so the braces of the prefix are escaped
        String[] received = message.split("file:\\{\\{");
        // Keeps the text after the first file:{{ up to the first }}, so "hi file:{{a/b.jpg}}"
        // yields "a/b.jpg". With no marker, received has one element and received[1] throws
        // ArrayIndexOutOfBoundsException.
        message = received[1].substring(0, received[1].indexOf(BROADCAST_FILE_SUFFIX));
        Timber.d("Server file Path of the uploaded file: " + message);
        return message;
    }

    public static String getFilePathFromIncomingMessage(String message) {
        // replace removes every occurrence of the prefix, not just the leading one.
        String content = message.replace(SEND_FILE_PREFIX, "");

        String filePath;
        // The separator is checked first so that "sendFILE:{{{p/x.png:::::cap}}}" yields "p/x.png"
        // without the caption. With neither separator nor }}}, indexOf returns -1 and substring
        // throws.
        if (content.contains(SEND_FILE_URI_CAPTION_SEPARATOR)) {
            filePath = content.substring(0, content.indexOf(SEND_FILE_URI_CAPTION_SEPARATOR));
        } else {
            filePath = content.substring(0, content.indexOf(SEND_FILE_SUFFIX));
        }

        Timber.d("Server file Path of the uploaded file: " + filePath);
        return filePath;
    }

    public static String getTextFromBroadcastMessage(String message) {
        String[] received = message.split("file:\\{\\{");
        // Element 0 is the text before the first marker, so "hi file:{{x}}" gives "hi ". With no
        // marker it is the whole message, and it is empty when the message starts with the marker.
        message = received[0];
        Timber.d("Server file Path of the uploaded file: " + message);
        return message;
    }

    public static String getFileNameFromIncomingMessage(String message) {
        // Both prefixes are stripped and each cut below is optional, so a body with no separator
        // or suffix is kept whole rather than throwing. For example, "sendFILE:{{{dir/pic.jpg}}}"
        // becomes "dir/pic.jpg" and then "pic.jpg".
        String fileName = message.replace(FileTransferViaHTTPHelper.SEND_FILE_PREFIX, "");
        fileName = fileName.replace(FileTransferViaHTTPHelper.SEND_FILE_PREFIX_SENDER, "");

        if (fileName.contains(FileTransferViaHTTPHelper.SEND_FILE_URI_CAPTION_SEPARATOR)) {
            fileName = fileName.substring(0, fileName.indexOf(FileTransferViaHTTPHelper.SEND_FILE_URI_CAPTION_SEPARATOR));
        }

        if (fileName.contains(FileTransferViaHTTPHelper.SEND_FILE_SUFFIX)) {
            fileName = fileName.substring(0, fileName.indexOf(FileTransferViaHTTPHelper.SEND_FILE_SUFFIX));
        }

        if (fileName != null && fileName.contains("/")) {
            int lastIndex = fileName.lastIndexOf("/");
            // The last path segment is kept only if at least one character follows the
            // slash: "ab/c" becomes "c", but "ab/" stays whole.
            int sfLen = fileName.length() - 1;
            if (lastIndex < sfLen) {
                fileName = fileName.substring(lastIndex + 1);
            }
            Timber.e("Edited file name and set: %s from %s", fileName, message);
        }
        Timber.d("Server file Path of the uploaded file: %s", fileName);

        return fileName;
    }
}
