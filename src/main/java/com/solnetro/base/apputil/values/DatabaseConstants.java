/*
 * Collects the names used by the app's database layer: the database and backup file names, schema
 * version, table names, column keys and a shared selection fragment, plus content URIs taken from
 * DatabaseUris. As interface fields they are all implicitly public static final, so code can read
 * them directly or by implementing the interface. Several keys share one string, so they address
 * the same table or column.
 */
package com.solnetro.base.apputil.values;

import android.net.Uri;

/**
 * New database constants will be defined here.
 */

public interface DatabaseConstants {

    int DATABASE_VERSION = 1;
    /**
     * _id is the row id column name that Android's cursor adapters expect.
     */
    String KEY_ID = "_id";

    // Table names.
    String MESSAGE_TABLE = "messages";
    String MULTIPART_MESSAGE_TABLE = "multipartmessages";
    String GROUP_TABLE = "group_table";
    String DID_TABLE = "did_table";
    /**
     * Same string as MESSAGE_TABLE, so group messages and ordinary messages resolve to one table.
     */
    String GROUP_MESSAGE_TABLE = "messages";
    String SUBSCRIBED_PACKAGES_TABLE = "subscribed_packages";
    String CALL_RATE_TABLE = "rate_table";
    String RECHARGE_TABLE = "recharge_table";
    String TOP_UP_LOG_TABLE = "topuplog";
    String MESSAGE_HISTORY_TIME_TABLE = "message_history_time_table";
    String MESSAGE_STATUS_TABLE = "message_status_table";
    String SUBSCRIBER_TABLE = "subscriber";
    String CONTACTS_TABLE = "contacts";
    String CONTACTS_TABLE_TEMP = "contacts_temp";
    String GROUP_MESSAGE_ELIGIBLE_TABLE = "group_message_eligible_table";
    String LOCATION_REQUEST_TABLE = "location_request_table";

    // This is the name of the database file
    String DATABASE_NAME = "elvaLioApp.db";
    // This is the name of the backup database file
    String BACKUP_DATABASE_NAME = "backup-elvaLioApp.db";

    // Key for new Message db.
    String KEY_TIME = "date";
    String KEY_TRUE_TIMESTAMP = "true_timestamp";
    String KEY_SEND_ORIGINAL_TIMESTAMP_FLAG = "send_original_timestamp_flag";
    String KEY_NUMBER = "number";
    String KEY_CALLER_ID = "callerid";
    /**
     * Same column name as KEY_CALLER_ID; both keys read and write the one callerid column.
     */
    String KEY_MESSAGE_CALL_ID = "callerid";
    String KEY_MESSAGE_TYPE = "messagetype";
    String KEY_MESSAGE_CONTENT = "messagecontent";
    String KEY_CONTENT = "content";
    String KEY_LONG_MESSAGE = "long_message";
    String KEY_CONTACT_ID = "contact_id";
    String KEY_PRESENCE_STATE = "presencestate";
    String KEY_PRESENCE_NOTE = "presencenote";
    String KEY_SUBSCRIPTION_STATE = "subscriptionstate";
    String KEY_OPERATOR = "operator";
    String KEY_COUNTRY = "country";
    String KEY_IS_ENCRYPTED_GROUP = "is_encrypted_group";
    String KEY_BROADCAST_ID = "broadcast_id";
    String KEY_CREATOR = "creatorNumber";
    String KEY_CALL_TYPE = "call_type";
    String KEY_IS_VIDEO_CALL = "is_video_call";
    String KEY_DURATION = "duration";
    String KEY_CALL_RATE = "call_rate";
    String KEY_CURRENCY_CODE = "currency_code";
    String KEY_QUOTE_DATA = "quote_preview_content";
    String KEY_FILE_PATH = "filepath";
    String KEY_ORIGINAL_FILE_PATH = "original_file_path";
    String KEY_RECORDED_FILE_PATH = "record_file_path";
    String KEY_MIME_TYPE = "mime_type";
    String KEY_QUOTE_MIME_TYPE = "quote_mime_type";
    String KEY_QUOTE_FROM_USER = "quote_from_user";
    String KEY_QUOTE_FILE_PATH = "quote_file_path";
    String KEY_SERVER_FILE_PATH = "server_file_path";
    String KEY_QUERY_ID = "query_id";
    String KEY_PAYMENT_METHOD = "payment_method";
    String KEY_TOP_UP_ID = "topupid";
    String KEY_TRANSACTION_ID = "transaction_id";
    /**
     * The stored column name keeps a key_ prefix, unlike the other column values here.
     */
    String KEY_THREAD_ID = "key_thread_id";
    String KEY_BUDDY_PUBLIC_KEY = "buddy_public_key";
    String KEY_BUDDY_SEED = "buddy_seed";
    String KEY_BURN_TIME = "burn_time";
    String KEY_GROUP_PRIVATE_KEY = "group_private_key";
    String KEY_MESSAGE_DISPLAY_TIME = "display_time";
    String KEY_EDIT_COUNT = "editcount";
    String KEY_RECV_TIME = "received";
    String KEY_MESSAGE_DELIVERY_STATUS = "deliverystatus";
    String KEY_SEEN_TIME = "seentime";
    String KEY_IS_ENCRYPTED = "is_encrypted";
    String KEY_IS_DECRYPTED = "is_decrypted";
    String KEY_IS_FAVOURITE = "is_favourite";
    /**
     * Same value as KEY_QUERY_ID, so SMS message ids live in the query_id column.
     */
    String KEY_SMS_MESSAGE_ID = "query_id";
    String KEY_IS_IM_READY_FOR_VIEW = "is_im_ready_for_view";
    String KEY_IS_MEMBER = "member";
    String KEY_IS_CREATOR = "creator";
    String KEY_SUBSCRIBER_IMAGE = "subscriberimagehash";
    String KEY_IS_CONFIDE = "is_confide";
    String KEY_FUTURE_SEND_TIME = "futuresendtime";
    String KEY_SUBSCRIBED_NUMBER = "subscribed_number";
    String KEY_PHOTO_URI = "photo_uri";
    String KEY_LAST_ONLINE_TIME = "last_online_time";
    String KEY_LINK_PREVIEW_INFO = "link_preview_info";
    String KEY_IS_EMO_ONLY = "is_emo_only";
    String KEY_BURN_ENTRY_TIME = "burn_entry_time";
    String KEY_BURN_TIMER_INDEX = "burn_timer_index";
    String KEY_ENTRY_TYPE = "entry_type";

    // Location Request Table
    String KEY_PROCESSED_NUMBER = "processed_number";

    // File Retry table keys
    String FILE_RETRY_DELAY = "retry_time_gap";
    String FILE_RETRY_ATTEMPT_COUNT = "retry_count";
    /**
     * Holds message_type with an underscore, unlike KEY_MESSAGE_TYPE's messagetype, so the two
     * name different columns.
     */
    String FILE__RETRY_MESSAGE_TYPE = "message_type";
    String FILE_RETRY_EXACT_TIME = "retry_time";

    // Currency rate table
    String KEY_NAME = "name";
    String KEY_AMOUNT = "amount";

    // Query Contacts DB
    String KEY_QCID = "qcid";
    String KEY_OCID = "ocid";
    String KEY_PHONE_LOOKUP = "lookup_key";
    // Key for refund
    String KEY_REFUND_TEXT = "refund_text";

    /**
     * Selection fragment that limits a query to rows whose is_im_ready_for_view is 1. It begins
     * with AND, so it must follow an existing condition, and its leading and trailing spaces keep
     * tokens apart when concatenated; for example "number='5'" + READY_CONDITION yields
     * "number='5' AND is_im_ready_for_view=1 ".
     */
    String READY_CONDITION = " AND " + KEY_IS_IM_READY_FOR_VIEW + "=1 ";

    String KEY_STATUS = "status";
    String KEY_TYPE = "type";
    String KEY_NOTIFICATION = "notification";

    String KEY_GROUP_ID = "groupid";
    String KEY_GROUP_NAME = "groupname";
    String KEY_GROUP_TYPE = "group_type";

    // Content URIs
    Uri CALL_LOG_URI = DatabaseUris.CALL_LOG_URI;
    /**
     * This and the following URIs copy the matching DatabaseUris fields; they are not constant
     * expressions, so their values are read from DatabaseUris when this interface is first
     * initialized.
     */
    Uri SUBSCRIBER_URI = DatabaseUris.SUBSCRIBER_URI;
    Uri MESSAGE_URI = DatabaseUris.MESSAGE_URI;
    Uri MESSAGE_HISTORY_URI = DatabaseUris.MESSAGE_HISTORY_URI;
    Uri TOP_UP_LOG_URI = DatabaseUris.TOP_UP_LOG_URI;
    Uri RECHARGE_URI = DatabaseUris.RECHARGE_URI;
    Uri CONTACTS_URI = DatabaseUris.CONTACTS_URI;
    Uri BLOCK_URI = DatabaseUris.BLOCK_URI;
    /**
     * Exposes DatabaseUris.RATE_TABLE_URI under the shorter name RATE_URI.
     */
    Uri RATE_URI = DatabaseUris.RATE_TABLE_URI;
    Uri DID_TABLE_URI = DatabaseUris.DID_TABLE_URI;
    Uri BURN_MESSAGE_INFO_URI = DatabaseUris.BURN_MESSAGE_INFO_URI;
}
