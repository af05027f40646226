package com.solnetro.base.apputil.values;

import android.net.Uri;

/**
 * Content URIs of the app's tables, one per table under the app's own authority; observers
 * registered on one are told when that table changes.
 */
public final class DatabaseUris {

    public static final String AUTHORITY = "com.elvalio.itelmobiledialer.provider";

    private static Uri table(String name) {
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    public static final Uri CALL_LOG_URI = table("call_log");
    public static final Uri SUBSCRIBER_URI = table("subscriber");
    public static final Uri MESSAGE_URI = table("messages");
    public static final Uri MESSAGE_HISTORY_URI = table("message_history_time_table");
    public static final Uri TOP_UP_LOG_URI = table("topuplog");
    public static final Uri RECHARGE_URI = table("recharge_table");
    public static final Uri CONTACTS_URI = table("contacts");
    public static final Uri BLOCK_URI = table("block");
    public static final Uri RATE_TABLE_URI = table("rate_table");
    public static final Uri DID_TABLE_URI = table("did_table");
    public static final Uri BURN_MESSAGE_INFO_URI = table("burn_message_info");

    private DatabaseUris() {
    }
}
