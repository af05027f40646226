/*
 * Gathers the string keys and fixed string values that name fields and kinds of messages, plus one
 * int placeholder. Every member is a public static final constant with no behaviour and no shared
 * state, and no member refers to another. Because the values are compile-time constants, Java
 * copies them into each class that uses them, so a changed value needs those classes recompiled
 * too. Most keys are short abbreviations, and several names exist in both a short and a long
 * spelling. The spellings are distinct strings, so a value stored under one is never found by a
 * lookup that uses the other.
 */
package com.elvalio.itelmobiledialer.websocket;

public class MessageAttributes {

    /**
     * This is the only int member. Being negative, it differs from every count of zero or more, so
     * a field set to it can be told apart from a real edit count. Its value with the sign flipped,
     * 3210, is MessageTypes.MESSAGE_ENTRY_SEEN.
     */
    public static final int PLACE_HOLDER_EDITCOUNT = -3210;

    public static final String PARAM_CALLLEG = "callLeg";

    /**
     * Key "sTime" differs from PARAM_START_TIME ("start_time") and PARAM_TIME ("time"); the three
     * are separate keys, not aliases.
     */
    public static final String PARAM_CALL_START_TIME = "sTime";

    public static final String PARAM_BACKUP_TYPE = "bck";

    public static final String PARAM_GROUP_CALL_ID = "gcid";

    public static final String PARAM_DELETE_ENCODED = "delenc";

    public static final String PARAM_DELETE_NORMAL = "delnormal";

    public static final String PARAM_CALLER_ID_UPDATE = "calleridUp";

    public static final String PARAM_CONTACT_UPDATED = "contactUp";

    public static final String PARAM_BLOCK = "block";

    public static final String PARAM_BLOCK_CONTACT_UPDATED = "cont";

    /**
     * Key "acssnlst" ends with PARAM_SESSION_LIST's "ssnlst" but is its own key; an exact string
     * match for one never returns the other.
     */
    public static final String PARAM_ACTIVE_SESSIONS = "acssnlst";

    /**
     * Key "recvr" differs by one letter from PARAM_RECEIVER ("rcvr"); mixing them up still
     * compiles but reads a different field.
     */
    public static final String PARAM_RECEIVER_SESSION = "recvr";

    /**
     * Spelled as PARAM_QUOTE_MESSAGE_ID's "qcid" plus "_data", but written as a whole literal, so
     * changing "qcid" does not change this key.
     */
    public static final String PARAM_QUOTE_MESSAGE_DATA = "qcid_data";

    public static final String PARAM_CALL_UPDATED = "cup";

    public static final String PARAM_CALL_UPDATE_CALL_COST = "call_cost";

    /**
     * Three call id keys differ only by case or length: "callId" here, PARAM_CALLID_FULL "callID"
     * and PARAM_CALLID "cid". String comparison is case-sensitive, so "callId" never matches
     * "callID".
     */
    public static final String PARAM_CALL_UPDATE_CALL_ID = "callId";

    public static final String PARAM_CALL_UPDATE_DIALED_NO = "dialed_no";

    public static final String PARAM_CALL_UPDATE_DURATION = "duration";

    public static final String PARAM_CALL_UPDATE_CALL_TYPE = "callType";

    public static final String PARAM_CALL_UPDATE_CONNECT_TIME_STAMP = "connectTimestamp";

    public static final String PARAM_CALL_UPDATE_AUDIO_VIDEO = "audioVideo";

    public static final String PARAM_TO_TIMESTAMP = "tots";

    public static final String PARAM_FROM_TIMESTAMP = "fromts";

    public static final String PARAM_RECEIVER = "rcvr";

    public static final String PARAM_IS_SENDER_KEY = "isSenderKey";

    public static final String PARAM_E2E_MESSAGE_SEEN_TIME = "msTime";

    public static final String PARAM_E2E_MESSAGE_DELIVERY_TIME = "mdTime";

    public static final String PARAM_MESSAGE_DATA = "msgData";

    public static final String PARAM_ORIGINAL_TIMESTAMP = "ots";

    public static final String PARAM_FUTURE_TIMESTAMP = "fts";

    /**
     * Same text "live_location" as PARAM_LIVE_LOCATION, so the two constants compare equal;
     * changing only one would split values that match today.
     */
    public static final String MESSAGE_TYPE_LIVE_LOCATION = "live_location";

    public static final String MESSAGE_TYPE_SYSTEM_MESSAGE = "system-message";

    public static final String MESSAGE_TYPE_REACTION_MESSAGE = "reaction-message";

    public static final String MESSAGE_TYPE_NUMBER_CHANGE_MESSAGE = "number-change-message";

    public static final String MESSAGE_TYPE_E2E_FILE_MESSAGE = "encrypted-file-message";

    public static final String E2E_GROUP_SENDER_KEY = "e2eSenderKey";

    public static final String E2E_GROUP_SENDER_KEY_REDIS = "e2eSenderKeyRedis";

    /**
     * Type labels such as this one are lowercase words joined by hyphens, while most PARAM_ keys
     * are camelCase or abbreviations; MESSAGE_TYPE_LIVE_LOCATION is the one label with an
     * underscore, and MESSAGE_TYPE_EVENT has no separator.
     */
    public static final String MESSAGE_TYPE_SECURE_SESSION_CREATED = "secure-session-created";

    public static final String MESSAGE_TYPE_SECURE_SESSION_DELETED = "secure-session-deleted";

    public static final String MESSAGE_TYPE_SECURE_GROUP_SENDER_KEY_DISTRIBUTION_MESSAGE = "secure-group-sender-key-distribution";

    public static final String MESSAGE_TYPE_USER_DELETE_MESSAGE = "message-type-user-delete";

    public static final String MESSAGE_TYPE_POLL_MESSAGE = "poll-message";

    public static final String MESSAGE_TYPE_POLL_VOTE = "poll-vote";


    public static final String MESSAGE_TYPE_EVENT = "event";

    public static final String PARAM_E2E_GROUP_MESSAGE = "e2eGroupMessage";

    public static final String PARAM_WEBRTC_MSG = "wbRtcMsg";

    public static final String PARAM_WEBRTC_MSG_TYPE = "wbRtcMsgType";

    public static final String PARAM_NOTE = "nt";

    /**
     * The value is the bare word "json", not the media type "application/json", so a comparison
     * against the full media type would not match it.
     */
    public static final String CONTENT_TYPE_APPLICATION_JSON = "json";

    /**
     * These three keys are hyphenated like the type labels; MESSAGE_DATA ("message-data") is a
     * different key from PARAM_MESSAGE_DATA ("msgData").
     */
    public static final String CONTENT_TYPE = "content-type";

    public static final String MESSAGE_DATA = "message-data";

    public static final String MESSAGE_TYPE = "message-type";

    /**
     * Key "RequestID" starts with a capital letter, as PARAM_TOTAL's "Total" does; case matters in
     * every exact comparison.
     */
    public static final String E2E_KEY_REQUEST_ID = "RequestID";

    public static final String PARAM_SESSION_COUNT = "ssnCnt";

    public static final String PARAM_MEMBER = "mem";

    public static final String PARAM_NEW_USER_ID = "nuid";

    /**
     * The key text is "length", which does not contain the word size; search for "length" when
     * tracing this field.
     */
    public static final String PARAM_FILE_SIZE = "length";

    public static final String PARAM_FILE_PATH = "filePath";

    public static final String PARAM_IMEI = "imei";

    public static final String PARAM_LIVE_KIT_ROOM_NAME = "lkRoomName";

    public static final String PARAM_LIVE_KIT_TOKEN = "lkToken";

    public static final String PARAM_NOTIFICATION_TYPE = "notifyType";

    public static final String PARAM_HOLD_STATUS = "hold";

    public static final String PARAM_IS_CALL_TRANSFER = "isCallTrans";

    public static final String PARAM_SENDER = "sender";

    /**
     * Not a key but a literal marker text, and it is not built from PARAM_MULTICAST ("multicast").
     * Any match on it has to use the whole string, including the colons, the asterisk and
     * "_multicast=1".
     */
    public static final String MULTICAST_INDICATOR = ":::*:::_multicast=1";

    public static final String PARAM_SESSION_LIST = "ssnlst";

    public static final String PARAM_RESEND = "rsend";

    public static final String PARAM_IDENTITY_KEY = "idk";

    public static final String PARAM_SIGNED_PRE_KEY = "spk";

    public static final String PARAM_SIGNATURE = "sig";

    /**
     * Three one-time pre-key keys start with "otp": "otpkeys" here, PARAM_ONE_TIME_PRE_KEY "otpk"
     * and PARAM_OTPK_COUNT "otpc". "otpk" is a prefix of "otpkeys" but a separate key.
     */
    public static final String PARAM_ONE_TIME_PRE_KEYS = "otpkeys";

    public static final String PARAM_DEVICE_LIST = "dList";

    public static final String PARAM_DEVICE_ID = "dvID";

    public static final String PARAM_LAST_REG_TIME = "lstregtime";

    public static final String PARAM_DEVICE_DESC = "dDesc";

    public static final String PARAM_GROUP_CREATION_TIME = "ctime";

    public static final String PARAM_ADMIN = "ad";

    public static final String PARAM_USER = "user";

    public static final String PARAM_REQUEST_TYPE = "rType";

    public static final String PARAM_ERROR_DESCRIPTION = "desc";

    public static final String PARAM_PRIVATE_KEY = "privK";

    public static final String PARAM_PUBLIC_KEY = "pubK";

    public static final String PARAM_INI_VECTOR = "initializeVector";

    public static final String PARAM_DEVICE_IDS = "dvIDs";

    public static final String PARAM_TOTAL = "Total";

    public static final String PARAM_MESSAGES = "messages";

    public static final String PARAM_BASE_KEY = "bsk";

    public static final String PARAM_OTPK_COUNT = "otpc";

    public static final String PARAM_ONE_TIME_PRE_KEY = "otpk";

    public static final String PARAM_PUSH_URL = "purl";

    public static final String PARAM_REGISTRATION_ID = "regid";

    /**
     * Single-letter keys "s" and PARAM_VERSION's "v"; a new one-letter key must avoid both.
     */
    public static final String PARAM_SEED = "s";

    public static final String PARAM_VERSION = "v";

    public static final String PARAM_EVENT_TYPES = "evType";

    public static final String PARAM_LIVE = "live";

    public static final String PARAM_LIVE_RUNNING = "liveRunning";

    public static final String PARAM_UNREADCOUNT = "unReadCount";

    public static final String PARAM_VIDEO_STATUS = "video";

    public static final String PARAM_MICROPHONE_STATUS = "mic";

    public static final String PARAM_DESTINATION_IMEI = "dImei";

    public static final String PARAM_EXPIRE = "ex";

    public static final String PARAM_OG_FILENAME = "originalFileName";

    public static final String PARAM_SERVER_TIMESTAMP = "svts";

    public static final String PARAM_SERVER_FILE_PATH = "serverFilePath";

    public static final String PARAM_LOCAL_FILE_PATH = "localFilePath";

    public static final String PARAM_FILE_STATUS = "fileStatus";

    public static final String PARAM_FUTURE_MSG = "futureMsg";

    public static final String PARAM_TIME_OUT = "time_out";

    public static final String PARAM_CHANGE_LIST = "clist";

    public static final String PARAM_BUDDY = "buddy";

    public static final String PARAM_BROADCAST_ID = "bcastID";

    public static final String PARAM_BROADCAST = "bcast";

    public static final String PARAM_CALLID = "cid";

    public static final String PARAM_DURATION = "dur";

    public static final String PARAM_PROFILE_UPDATED = "pup";

    public static final String PARAM_BODY = "body";

    public static final String PARAM_AVAILABILITY_INT = "av";

    public static final String PARAM_AVAILABILITY = "avs";

    public static final String PARAM_PROFILE_PIC = "pp";

    public static final String PARAM_PRIVACY_RESTRICTION = "rstct";

    public static final String PARAM_PRIVACY_STATUS = "ensts";

    public static final String PARAM_SEND_IN_FUTURE_TIME = "sendFutureTime";

    public static final String PARAM_BURN_TIMESTAMP = "bts";

    public static final String PARAM_LONGITUDE = "lng";

    public static final String PARAM_LATITUDE = "lat";

    public static final String PARAM_GROUP_CREATOR = "ctor";

    public static final String PARAM_GROUP_NAME = "gn";

    public static final String PARAM_GROUP_IMAGE = "gi";

    public static final String PARAM_NUMBER = "no";

    public static final String PARAM_GROUP_TYPE = "gt";

    public static final String PARAM_MULTICAST = "multicast";

    public static final String PARAM_MULTICAST_GID = "mgid";

    public static final String PARAM_GROUP_MULTIPLE = "groups";

    public static final String PARAM_CALLERID = "clrid";

    public static final String PARAM_PASSWORD = "pass";

    public static final String PARAM_TYPE = "type";

    /**
     * The username key is "uid"; PARAM_2ND_USER ("muid") and PARAM_NEW_USER_ID ("nuid") merely
     * contain it and are separate keys.
     */
    public static final String PARAM_USERNAME = "uid";

    public static final String PARAM_CONTENT = "content";

    public static final String PARAM_CONTENT_JSON = "contentJson";

    public static final String PARAM_TEXT = "text";

    public static final String PARAM_FROM = "from";

    public static final String PARAM_TO_USER = "to";

    /**
     * Short group id key "gid"; PARAM_GROUPID_EXPANDED uses "groupID", and "mgid" and "gcid" are
     * other keys that only contain these letters.
     */
    public static final String  PARAM_GROUPID = "gid";

    public static final String PARAM_MSG = "msg";

    public static final String PARAM_TIMESTAMP = "ts";

    public static final String PARAM_TIME = "time";

    public static final String PARAM_ENCRYPTION_KEY = "encryptionKey";

    public static final String PARAM_SEQUENCE = "sq";

    public static final String PARAM_MESSAGE_ID = "msgId";

    public static final String PARAM_ITELINFO = "itelInfo";

    /**
     * Short edit count key "ecnt"; PARAM_MESSAGE_EDIT_COUNT_EXPANDED spells the same name as
     * "editCount", a different string.
     */
    public static final String PARAM_MESSAGE_EDIT_COUNT = "ecnt";

    public static final String PARAM_MESSAGE_EDIT_COUNT_EXPANDED = "editCount";

    public static final String PARAM_NONCE = "nonce";

    public static final String PARAM_SESSION_INFO = "seInfo";

    public static final String PARAM_E2E = "e2e";

    /**
     * Short session id key "ssnid", against PARAM_SESSION_ID's "sessionID"; each lookup must use
     * the spelling the data was written with.
     */
    public static final String PARAM_SESSION_ID_E2E = "ssnid";

    public static final String PARAM_GROUPID_EXPANDED = "groupID";

    public static final String PARAM_SESSION_ID = "sessionID";

    public static final String PARAM_GROUP_LIST = "gList";

    public static final String PARAM_OLD_PIN = "oldpin";

    public static final String PARAM_GROUP_LIST_CONTAINER = "gcnt";

    public static final String PARAM_GROUP_LIST_CONTAINER_ENCRYPTED = "egcnt";

    public static final String PARAM_LIVE_LOCATION = "live_location";

    public static final String PARAM_COMMENT = "comment";


    public static final String PARAM_NO_TRACE = "ntrc";

    public static final String PARAM_SHOW_PREVIOUS_HISTORY = "sph";

    public static final String PARAM_CALLID_FULL = "callID";



    public static final String PARAM_FROM_TAG = "ftag";

    /**
     * The keys "mcid", "mftag" and "muid" are PARAM_CALLID ("cid"), PARAM_FROM_TAG ("ftag") and
     * PARAM_USERNAME ("uid") with an "m" in front; each is a separate key.
     */
    public static final String PARAM_2ND_CALLID = "mcid";

    public static final String PARAM_2ND_FROM_TAG = "mftag";

    public static final String PARAM_2ND_USER = "muid";

    public static final String PARAM_CALLS = "calls";

    public static final String PARAM_END_TIME = "end_time";



    public static final String PARAM_ON_HOLD = "onHold";


    public static final String PARAM_SUB_TYPE = "sub";

    public static final String PARAM_JSON_KEY = "jsonKeyString";

    public static final String PARAM_CONCURRENT_MESSAGE = "concLoc";



    public static final String PARAM_CAPTION = "caption";
    public static final String PARAM_FILE_PROGRESS = "progress";
    /**
     * Key "status" is distinct from PARAM_STATUS ("sts") and PARAM_DELIVERY_STATUs ("dsTatus").
     */
    public static final String PARAM_MSG_STATUS = "status";

    public static final String PARAM_PROFILE_PICTURE_HASH = "phash";

    public static final String PARAM_FUTURE_TOTAL = "futureTotal";

    /**
     * The value is spelled "dsTatus", with a capital T inside the word; any comparison must use
     * exactly that case.
     */
    public static final String PARAM_DELIVERY_STATUs = "dsTatus";

    public static final String PARAM_DELIVERY_TIME = "deliveryTime";

    public static final String PARAM_NAME = "name";

    public static final String PARAM_MUTE_TYPE = "tt";

    public static final String PARAM_READ_TIME = "readTime";

    public static final String PARAM_URL = "url";
    public static final String PARAM_FILE_RAW = "raw";

    public static final String PARAM_QUOTE_MESSAGE_ID = "qcid";
    public static final String PARAM_QUOTE_FROM_USER = "quoteFromUser";

    public static final String PARAM_MEMBERS = "mems";

    /**
     * Key "start_time" uses an underscore, like PARAM_END_TIME ("end_time"), and differs from
     * PARAM_CALL_START_TIME ("sTime").
     */
    public static final String PARAM_START_TIME = "start_time";

    public static final String PARAM_STATUS = "sts";

}
