/*
 * Shared constants and default values for database records. Interface fields are implicitly public
 * static final.
 */
package com.solnetro.base.data.db;

import com.solnetro.base.data.mime.MimeType;

import java.util.Date;

public interface AppDatabaseDefault {
    int DATABASE_VERSION = 22;
    String DEFAULT_CUSTOM_NOTIFICATION_TARGET = "default";
    String callerId = defaultCallerId();
    String groupId = null;
    String lookUpKey = "";
    String messageContent = "";


    String number = "";

    /**
     * Evaluated once, when the interface is first initialised, so every reader sees that same
     * fixed timestamp rather than the current time.
     */
    Date date = new Date(System.currentTimeMillis());

    MimeType mimeType = MimeType.Text;



    static String defaultCallerId() {
        return "defaultCallerId";
    }
}
