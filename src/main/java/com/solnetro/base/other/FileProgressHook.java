package com.solnetro.base.other;

import android.text.format.Formatter;
import android.widget.TextView;

import com.solnetro.base.apputil.arch.AppContext;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the state of the file transfers in flight: the size of each file by message id, and the
 * last progress reported for it, as the text that a progress label shows ("45%", or "45% of 1.2
 * MB" once the size is known).
 */
public class FileProgressHook {

    private static final ConcurrentHashMap<String, Long> sizeMap = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, String> progressMap = new ConcurrentHashMap<>();

    public static void addToSizeMap(String messageId, long size) {
        sizeMap.put(messageId, size);
    }

    /** Ends the transfer's tracking: its size and its last progress are dropped. */
    public static void removeFromSizeMap(String messageId) {
        sizeMap.remove(messageId);
        progressMap.remove(messageId);
    }

    public static void publishProgress(String messageId, int percentage) {
        publishProgress(messageId, String.valueOf(percentage));
    }

    public static void publishProgress(String messageId, String progress) {
        notifyProgress(messageId, progress);
    }

    /** Records the progress text of one transfer; progress is a percentage as a string. */
    public static void notifyProgress(String messageId, String progress) {
        if (messageId == null || progress == null) {
            return;
        }
        Long size = sizeMap.get(messageId);
        String text = progress + "%";
        if (size != null && size > 0) {
            text = text + " of " + Formatter.formatShortFileSize(AppContext.getAccess().getContext(), size);
        }
        progressMap.put(messageId, text);
    }

    public static void setProgressText(TextView textView, String messageId) {
        if (textView == null || messageId == null) {
            return;
        }
        String text = progressMap.get(messageId);
        textView.setText(text == null ? "" : text);
    }
}
