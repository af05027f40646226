package com.solnetro.base.data.util;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody;
import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.api.json.JsonMessageParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the parts of a message content: a file message's server path, file name and caption
 * (from its JSON, or from the older "sendFILE:{{{name:::::caption{{..}},...}}}" text), and a
 * shared location's coordinates ("location:{{lat,lng}}", or a live location's body).
 */
public final class ChatContentParser {

    private static final Pattern OLD_FILE_NAME = Pattern.compile("sendFILE:\\{\\{\\{([^:]*):::::");
    private static final Pattern OLD_CAPTION = Pattern.compile("caption\\{\\{(.*?)\\}\\}");
    private static final Pattern LOCATION = Pattern.compile("location:\\{\\{\\s*(-?[0-9.]+)\\s*,\\s*(-?[0-9.]+)\\s*\\}\\}");

    private ChatContentParser() {
    }

    private static JsonFileMessage file(String content) {
        JsonMessageData data = JsonMessageParser.parse(content);
        return data instanceof JsonFileMessage ? (JsonFileMessage) data : null;
    }

    private static String oldFileName(String content) {
        if (content == null) {
            return null;
        }
        Matcher m = OLD_FILE_NAME.matcher(content);
        return m.find() ? m.group(1) : null;
    }

    /** Where the file of a file message is on the server; null for other contents. */
    public static String getServerFilePath(String content) {
        JsonFileMessage file = file(content);
        return file != null ? file.serverFilePath : oldFileName(content);
    }

    public static String getOriginalFileName(String content) {
        JsonFileMessage file = file(content);
        if (file != null) {
            return TextUtils.isEmpty(file.originalFileName) ? file.serverFilePath : file.originalFileName;
        }
        return oldFileName(content);
    }

    /** The caption of a file message, "" when it has none. */
    public static String parseCaption(String content) {
        JsonFileMessage file = file(content);
        if (file != null) {
            return file.caption == null ? "" : file.caption;
        }
        if (content == null) {
            return "";
        }
        Matcher m = OLD_CAPTION.matcher(content);
        return m.find() ? m.group(1) : "";
    }

    private static double[] location(String content) {
        if (content == null) {
            return null;
        }
        Matcher m = LOCATION.matcher(content);
        if (!m.find()) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The shared location, or null when the content holds none. */
    public static com.google.android.gms.maps.model.LatLng parseLocationGoogle(String content) {
        double[] l = location(content);
        return l == null ? null : new com.google.android.gms.maps.model.LatLng(l[0], l[1]);
    }

    public static com.huawei.hms.maps.model.LatLng parseLocationHuawei(String content) {
        double[] l = location(content);
        return l == null ? null : new com.huawei.hms.maps.model.LatLng(l[0], l[1]);
    }

    public static com.google.android.gms.maps.model.LatLng parseLocationConcurrentGoogle(ConcurrentMessageBody body) {
        return body == null ? null : new com.google.android.gms.maps.model.LatLng(body.getLatitude(), body.getLongitude());
    }

    public static com.huawei.hms.maps.model.LatLng parseLocationConcurrentHuawei(ConcurrentMessageBody body) {
        return body == null ? null : new com.huawei.hms.maps.model.LatLng(body.getLatitude(), body.getLongitude());
    }
}
