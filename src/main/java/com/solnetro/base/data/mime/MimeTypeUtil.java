package com.solnetro.base.data.mime;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells a chat message's kind from its content, a file's kind from its path, and which kinds are
 * plain text or files. A file message's content is
 * "sendFILE:{{{name:::::caption{{..}},fileType{{type/subtype}},zipped{{..}}}}}", a location's starts
 * with "location:{{", a group call's marker (CreateGroupCallAction) with "{{:VID_CONF:}}".
 */
public final class MimeTypeUtil {

    private static final String FILE_PREFIX = "sendFILE:";
    private static final String LOCATION_PREFIX = "location:{{";
    private static final Pattern FILE_TYPE = Pattern.compile("fileType\\{\\{([^}]*)\\}\\}");
    private static final Pattern FILE_NAME = Pattern.compile("sendFILE:\\{\\{\\{([^:]*):::::");

    private MimeTypeUtil() {
    }

    /** The kind of a message with this content. */
    public static MimeType getMimeType(String content) {
        if (TextUtils.isEmpty(content)) {
            return MimeType.Text;
        }
        if (content.startsWith(LOCATION_PREFIX)) {
            return MimeType.Location;
        }
        if (content.startsWith(com.solnetro.base.apputil.values.Constants.Call.VIDEO_CONFERNECE_PREFIX)) {
            return MimeType.Group_Call;
        }
        if (content.startsWith(FILE_PREFIX)) {
            Matcher type = FILE_TYPE.matcher(content);
            MimeType byType = type.find() ? fromContentType(type.group(1)) : null;
            if (byType != null) {
                return byType;
            }
            Matcher name = FILE_NAME.matcher(content);
            return name.find() ? getMimeTypeFromFilePath(name.group(1)) : MimeType.File;
        }
        if (Patterns.WEB_URL.matcher(content).find()) {
            return MimeType.Link;
        }
        return MimeType.Text;
    }

    /** The kind stored under this name; Text for none, Other for an unknown one. */
    public static MimeType getMimeTypeByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return MimeType.Text;
        }
        try {
            return MimeType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return MimeType.Other;
        }
    }

    /** The kind of a file, by its extension: an unlisted one (.csv, .json) is a Document, which the chat shows. */
    public static MimeType getMimeTypeFromFilePath(String path) {
        if (path == null) {
            return MimeType.File;
        }
        int dot = path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "gif":
                return MimeType.GIF;
            case "jpg":
            case "jpeg":
            case "png":
            case "webp":
            case "bmp":
            case "heic":
                return MimeType.Image;
            case "mp4":
            case "3gp":
            case "mkv":
            case "webm":
            case "mov":
                return MimeType.Video;
            case "mp3":
            case "m4a":
            case "aac":
            case "amr":
            case "ogg":
            case "opus":
            case "wav":
                return MimeType.Audio;
            case "pdf":
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "txt":
            case "zip":
                return MimeType.Document;
            case "vcf":
                return MimeType.Contact;
            default:
                return MimeType.Document;
        }
    }

    /** Text, links and stickers travel as text; everything else is sent as a file. */
    public static boolean isPlainText(MimeType mimeType) {
        return mimeType == null || mimeType == MimeType.Text || mimeType == MimeType.Link
                || mimeType == MimeType.Sticker || mimeType == MimeType.StaticSticker;
    }

    public static boolean isFileMimeType(MimeType mimeType) {
        return mimeType == MimeType.Image || mimeType == MimeType.Video || mimeType == MimeType.Audio
                || mimeType == MimeType.GIF || mimeType == MimeType.Document || mimeType == MimeType.File
                || mimeType == MimeType.Contact;
    }

    private static MimeType fromContentType(String contentType) {
        String type = contentType.toLowerCase(Locale.ROOT);
        if (type.equals("image/gif")) {
            return MimeType.GIF;
        }
        if (type.startsWith("image/")) {
            return MimeType.Image;
        }
        if (type.startsWith("video/")) {
            return MimeType.Video;
        }
        if (type.startsWith("audio/")) {
            return MimeType.Audio;
        }
        if (type.equals("text/x-vcard") || type.equals("text/vcard")) {
            return MimeType.Contact;
        }
        if (type.startsWith("application/") || type.startsWith("text/")) {
            return MimeType.Document;
        }
        return null;
    }
}
