/*
 * Gathers the program's shared key strings, broadcast and intent action names, message wrapper
 * markers, request codes, defaults and time spans in one interface, so any class can read them
 * qualified or, by implementing the interface, by simple name. Most members are compile-time
 * constant primitives or Strings, which javac copies into each class that reads them, so changing
 * a value means recompiling every user. TEXT_LABEL, SIMPLE_DATE_FORMAT, VIDEO_QUALITIES and
 * COUNTRY_LIST_DISTINCT_FLAG are instead built once when Constants is first initialized and are
 * shared by all readers. Nested classes and interfaces group related keys, and some reuse a
 * top-level name with a different string, so the qualifier decides which value a caller gets.
 */
package com.solnetro.base.apputil.values;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.common.constants.MiscSettings;

/**
 * Every field here is implicitly public static final and every nested class or interface is
 * implicitly static, so none needs an instance; an implementing class's own field with one of
 * these names hides the inherited one.
 */
public interface Constants {

    String REVE_CHAT_ACCOUNT_ID = "YOUR_REVE_CHAT_ACCOUNT_ID";
    /**
     * success and failed are lower case, while IMS.FAILED is "FAILED"; String.equals is
     * case-sensitive, so "failed".equals(IMS.FAILED) is false and a check must use the matching
     * constant.
     */
    String success = "success";
    String failed = "failed";
    int DELETE_GROUP_RESULT_CODE = 6565;

    String DELETED_MESSAGE_CONTENT = "This message is deleted...";
    /**
     * ';' is not a regex metacharacter, so String.split(SEPARATOR) cuts on the literal character,
     * e.g. "a;b;c" gives three parts; a trailing ";" adds no empty last element because split
     * drops trailing empty strings.
     */
    String SEPARATOR = ";";
    String PIN = "PIN";
    String BRODCAST_CONTACT_LOADED = "BRODCAST_CONTACT_LOADED";
    String CHANNEL_NEW_MESSAGE = "CHANNEL_NEW_MESSAGE";
    String CHANNEL_MISSED_CALL = "CHANNEL_MISSED_CALL";
    String CHANNEL_NEW_FRIEND = "CHANNEL_NEW_FRIEND";
    String CHANNEL_LP = "CHANNEL_LP";
    String CHANNEL_CALL = "CHANNEL_CALL";

    class Profile {
        public static final String IS_FOR_EDIT = "IS_FOR_EDIT";
    }

    class GroupChat {
        public static final String KEY_BROADCAST_GROUP = "KEY_BROADCAST_GROUP";
        public static final String KEY_SELECTED_MEMBERS = "KEY_SELECTED_MEMBERS";
    }

    class Message {
        public static final String KEY_IS_SINGLE_CHAT = "KEY_IS_SINGLE_CHAT";
    }
    class User {
        public static final String KEY_IS_SINGTEL_USER = "is_singtel_user";
        public static final boolean KEY_IS_SINGTEL_USER_DEF = false;
    }
    class SignUp {
        public static final String KEY_ACCEPT_TERMS_AND_CONDITION = "KEY_ACCEPT_TERMS_AND_CONDITION";
        public static final String KEY_FIRST_TIME_SIGN_UP_FLAG = "KEY_FIRST_TIME_SIGN_UP_FLAG";
        /**
         * Unlike the two keys above, whose values repeat their names, these two store under
         * "retry_time" and "retry_count", so readers and writers reach the same entry only by both
         * going through the constants.
         */
        public static final String KEY_SIGNUP_RETRY_TIME = "retry_time";
        public static final String KEY_SIGNUP_RETRY_COUNT = "retry_count";
    }

    class Display {
        public static final String KEY_DISPLAY_HEIGHT = "KEY_DISPLAY_HEIGHT";
        public static final String KEY_DISPLAY_WIDTH = "KEY_DISPLAY_WIDTH";
    }

    class Broadcast {
        public static final String TYPE_CONTACT_INFO_LOADED_SIGNAL = "TYPE_CONTACT_INFO_LOADED_SIGNAL";
        public static final String TYPE_SHOW_LOADER_IN_PACKAGE = "TYPE_SHOW_LOADER_IN_PACKAGE";
        public static final String TYPE_HIDE_LOADER_IN_PACKAGE = "TYPE_HIDE_LOADER_IN_PACKAGE";
        public static final String TYPE_SUBSCRIBER_INFO_LOADED_SIGNAL = "TYPE_SUBSCRIBER_INFO_LOADED_SIGNAL";
        public static final String TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE = "TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE";
        public static final String TYPE_NETWORK_STATE_CHANGED = "TYPE_NETWORK_STATE_CHANGED";
        /**
         * Holds "changestatus", the same string as the top-level STATUS_CHANGED_ACTION, so equals
         * on the two is true and a comparison against one also matches values built from the
         * other.
         */
        public static final String TYPE_STATUS_CHANGED = "changestatus";
        public static final String TYPE_CHAT_BACKGROUND_CHANGED = "TYPE_CHAT_BACKGROUND_CHANGED";

        public static final String TYPE_UNSEEN_IMS_COUNT_SIGNAL = "TYPE_UNSEEN_IMS_COUNT_SIGNAL";
        public static final String TYPE_MISSED_CALL_COUNT_SIGNAL = "TYPE_MISSED_CALL_COUNT_SIGNAL";
        public static final String TYPE_FORCE_LOAD_GROUP_INFO = "TYPE_FORCE_LOAD_GROUP_INFO";
        public static final String TYPE_LAST_ACTIVITY_TO_SHARE = "last_activity_share";
    }

    class Call {
        /**
         * Opens and closes its own braces in one token and has no suffix partner, the same
         * "{{:...:}}" shape as UNTITLED_GROUP_CALL_GROUP_NAME; detecting it takes a startsWith or
         * contains on the whole token.
         */
        public static final String VIDEO_CONFERNECE_PREFIX = "{{:VID_CONF:}}";
        /**
         * CALL_MESSAGE_PREFIX and MISSED_CALL_MESSAGE_PREFIX hold the same string, as do the two
         * suffixes, so text wrapped with either pair is identical: prefix + "x" + suffix gives
         * "MISSED_CALL:{{{x}}}" both ways, and a reader cannot tell which pair built it.
         */
        public static final String CALL_MESSAGE_PREFIX = "MISSED_CALL:{{{";
        public static final String CALL_MESSAGE_SUFFIX = "}}}";
        /**
         * ':' is not a regex metacharacter, so String.split(":::") works unescaped;
         * SEND_FILE_URI_CAPTION_SEPARATOR (five colons) contains this token, so
         * "a:::::b".split(":::") yields "a" and "::b".
         */
        public static final String CALL_TYPE_SEPARATORS_IN_MESSAGE = ":::";
        public static final String MISSED_CALL_MESSAGE_PREFIX = "MISSED_CALL:{{{";
        public static final String MISSED_CALL_MESSAGE_SUFFIX = "}}}";
        /**
         * Call types are single lower-case letters compared with case-sensitive equals, so "a"
         * matches AUDIO_CALL_TYPE but "A" matches neither type.
         */
        public static final String AUDIO_CALL_TYPE = "a";
        public static final String VIDEO_CALL_TYPE = "v";
        /**
         * Both values begin with "recording=" and differ only in the last character, so
         * startsWith("recording=") matches either and only the final '1' or '0' separates on from
         * off.
         */
        public static final String RECORDING_ON = "recording=1";
        public static final String RECORDING_OFF = "recording=0";
    }

    class DID {
        /**
         * Status values are display-style phrases with capitals and spaces, such as "Waiting for
         * Approval"; equals matches them only character for character, so a lower-cased variant
         * matches none of them.
         */
        public static final String STATUS_PENDING = "Pending";
        public static final String STATUS_ACTIVE = "Active";
        public static final String STATUS_REJECTED = "Rejected";
        public static final String STATUS_WAITING_FOR_APPROVAL = "Waiting for Approval";
        public static final String STATUS_EXPIRED = "Expired";
        public static final String intent_string_did = "did";
        public static final int REQUEST_CODE_ADD_DID = 28488;
        public static final String intent_extra_cityCode = "cityCode";
        public static final String intent_extra_countryID = "countryID";
        public static final String intent_extra_countryISO2 = "countryISO2";
        public static final String intent_extra_countryDialingCode = "countryDialingCode";
        public static final String purchaseType = "purchaseType";
        public static final String intent_extra_isAddressverificationNeeded = "addressVerification";
        public static final String intent_extra_flagId = "flag";

        public static final int INFO_ACTIVITY = 100001;
        public static final int REQUEST_CODE_DID_ITEM_CLICK = 259385;
    }

    /**
     * Each boolean _DEF sits beside the key it defaults; the public static final modifiers repeat
     * what an interface field already has and change nothing.
     */
    interface Settings {
        public static final String USE_MOBILE_DATA = "use_mobile_data";
        public static final boolean USE_MOBILE_DATA_DEF = true;
        public static final String SYNC_ADDRESS_BOOK = "sync_address_book";
        public static final boolean SYNC_ADDRESS_BOOK_DEF = true;
        public static final String DEACTIVIATE_DEVICE = "deactivate_device";
        public static final boolean DEACTIVIATE_DEVICE_DEF = false;
    }

    class SendingConstants {

        /**
         * Each group variant in this class is its single variant with "group" inserted before
         * "message", e.g. "outgoingmessage" becomes "outgoinggroupmessage" and "editfuturemessage"
         * becomes "editfuturegroupmessage"; the SMS pair instead appends "fromgroup" to "sendsms".
         */
        public static final String OUT_GOING_QUOTE_TEXT_MESSAGE_SINGLE = "outgoingmessagequote";
        public static final String OUT_GOING_QUOTE_TEXT_MESSAGE_GROUP = "outgoinggroupmessagequote";
        public static final String EDITED_TEXT_SINGLE = "editoutgoingmessage";
        public static final String EDITED_TEXT_GROUP = "editoutgoinggroupmessage";
        public static final String FUTURE_EDITED_TEXT_SINGLE = "editfuturemessage";
        public static final String FUTURE_EDITED_TEXT_GROUP = "editfuturegroupmessage";

        public static final String FUTURE_OUT_GOING_TEXT_SINGLE = "outgoingfuturemessage";
        public static final String FUTURE_OUT_GOING_TEXT_GROUP = "outgoingfuturegroupmessage";

        public static final String OUT_GOING_TEXT_SINGLE = "outgoingmessage";
        public static final String OUT_GOING_TEXT_GROUP = "outgoinggroupmessage";

        public static final int MAX_IM_LENGTH = 10000;

        /**
         * "sendsms" here differs from Feature.SMS ("sms"), so the simple name SMS yields a
         * different string depending on which nested type qualifies it.
         */
        public static final String SMS = "sendsms";
        public static final String SMS_FROM_GROUP = "sendsmsfromgroup";

        public static final String FUTURE_SMS = "sendfuturesms";

        /**
         * Holds "outgoingfuturemessage", the same string as FUTURE_OUT_GOING_TEXT_SINGLE, so
         * equals cannot tell them apart and Java rejects the pair as two case labels of one
         * switch, since they are duplicate constants.
         */
        public static final String FUTURE_FILE_UPLOAD = "outgoingfuturemessage";
    }

    interface Vibration {
        /**
         * Modes run 0 to 3 without gaps; a stored int outside that range equals none of them.
         */
        int VIBRATION_OFF = 0;
        int VIBRATION_DEFAULT = 1;
        int VIBRATION_SHORT = 2;
        int VIBRATION_LONG = 3;
    }
    /**
     * As a static interface method it is called only as Constants.textLabel(); implementing
     * classes do not inherit it, and each call returns the same literal.
     */
    static CharSequence textLabel(){
        return "TEXT_LABEL";
    }
    /**
     * Because its initializer calls a method, TEXT_LABEL is not a compile-time constant: readers
     * load the field at run time, which initializes Constants, and it cannot serve as a switch
     * case label. Its declared type is CharSequence, so assigning it to a String needs a cast or
     * toString().
     */
    CharSequence TEXT_LABEL = textLabel();
    class Location {
        /**
         * Same three-brace prefix as ASK_LOCATION_MESSAGE_PREFIX, and the suffix and separator
         * below also equal their ASK_LOCATION_ counterparts, so text built with either set is
         * identical.
         */
        public static final String LOCATION_REQUEST_PREFIX = "askLocation:{{{";
        public static final String LOCATION_REQUEST_SUFFIX = "}}}";
        /**
         * '|' is regex alternation, so "||" passed to String.split as-is matches the empty string
         * and splits between every character, e.g. "a||b" gives "a", "|", "|", "b"; a literal
         * split on this value needs Pattern.quote.
         */
        public static final String LOCATION_REQUEST_DATA_SEPARATOR = "||";
    }

    interface Contact {
        String CONTACT_NUMBER = "CONTACT_NUMBER";
        String CONTACT_NAME = "CONTACT_NAME";
        /**
         * Same values as the top-level CONTACT_MESSAGE_PREFIX and CONTACT_MESSAGE_SUFFIX, so
         * either pair wraps a payload identically, e.g. prefix + "x" + suffix gives
         * "contact:{{x}}".
         */
        String CONTACT_MESSAGE_PREFIX = "contact:{{";
        String CONTACT_MESSAGE_SUFFIX = "}}";
        String CALL_TIME = "CALL_TIME";
        /**
         * Contact.CALL_TYPE and Contact.IS_VIDEO_CALL are upper-case strings while the top-level
         * CALL_TYPE and IS_VIDEO_CALL are "call_type" and "is_video_call"; a value stored under
         * one key is not found under the other.
         */
        String CALL_TYPE = "CALL_TYPE";
        String IS_VIDEO_CALL = "IS_VIDEO_CALL";
        String FROM_MESSAGE_WINDOW = "FROM_MESSAGE_WINDOW";
        String CONTACT_IMAGE_PATH = "CONTACT_IMAGE_PATH";
        String KEY_LOOKUP_KEY = "KEY_LOOKUP_KEY";
        /**
         * Same "KEY_NUMBER" string as the top-level KEY_NUMBER, so the two name one key.
         */
        String KEY_NUMBER = "KEY_NUMBER";
    }

    interface IMS {
        String GROUP_PROFILE_PICTURE_INDICATOR = "GROUP_PROFILE_PICTURE_INDICATOR";
        /**
         * Different text from DELETED_MESSAGE_CONTENT, so a check for one string does not match
         * content holding the other.
         */
        String MESSAGE_DELETED_INDICATION = "HEH_HEH_DELETED_{{}}_DEVILISH_WORK";
        String GROUP_ID = "GROUP_ID";
        /**
         * IMS.GROUP_NAME is "GROUP_NAME" but the top-level GROUP_NAME is "groupname"; the
         * qualifier picks the key, and data stored under one is not found under the other.
         */
        String GROUP_NAME = "GROUP_NAME";
        /**
         * The separator contains '*', a regex quantifier, so String.split needs the escaped
         * SPLITTER form: "a_:::*:::_b".split(GROUP_NAME_IMAGE_PATH_SEPARATOR_SPLITTER) gives "a"
         * and "b", while the raw value as a regex reads ":*" as zero or more colons and never
         * matches the literal star.
         */
        String GROUP_NAME_IMAGE_PATH_SEPARATOR = "_:::*:::_";
        String GROUP_NAME_IMAGE_PATH_SEPARATOR_SPLITTER = "_:::\\*:::_";
        String GROUP_CHAT_GROUP_IMAGE_PATH = "GROUP_CHAT_GROUP_IMAGE_PATH";
        String ALREADY_PICKED_MEMBER_BEFORE_CREATION = "ALREADY_PICKED_MEMBER_BEFORE_CREATION";
        String IS_GROUP_INFO_UPDATED = "IS_GROUP_INFO_UPDATED";
        String EXISTING_GROUP_MEMBER_NUMBERS = "EXISTING_GROUP_MEMBER_NUMBERS";
        String QUOTE_MESSAGE_CALL_ID = "QUOTE_MESSAGE_CALL_ID";
        String CHAT_BACKGROUND_PICK_FOR ="KEY_CHAT_BACKGROUND_PICK_FOR" ;
        String DEFAULT_BACKGROUND_KEY = "ALL_CHAT_DEFAULT_BACKGROUND_KEY";

        String GROUP_CONTENT = "GROUP_CONTENT";
        String GROUP_CONTENT_TYPE = "GROUP_CONTENT_TYPE";
        String KEY_LAST_STICKER_SEARCH = "KEY_LAST_STICKER_SEARCH";
        String KEY_LAST_GIF_SEARCH = "KEY_LAST_GIF_SEARCH";
        String KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";
        String SELECTED_CONTACTS = "SELECTED_CONTACTS";
        /**
         * Same "KEY_GROUP_ID" string as the top-level KEY_GROUP_ID.
         */
        String KEY_GROUP_ID = "KEY_GROUP_ID";
        String KEY_BURN_ENABLED = "KEY_BURN_ENABLED";
        String FAILED = "FAILED";
        String STATIC_STICKER_FROM_KEYBOARD = "__STATIC_STICKER_FROM_KEYBOARD__";
        String KEY_GROUP_LEFT = "group_left";
        String KEY_GROUP_MEMBER_ADDED = "update_group_members";
        String KEY_GROUP_NAME_UPDATED = "update_group_name";
        /**
         * IMS.SELECTED_NUMBERS is "SELECTED_NUMBERS" while the top-level SELECTED_NUMBERS is
         * "selectednumbers"; inside IMS the simple name means this one, while in a class
         * implementing Constants it means the other.
         */
        String SELECTED_NUMBERS = "SELECTED_NUMBERS";
    }

    interface Camera {
        int MEDIA_TYPE_IMAGE = 1;
        int MEDIA_TYPE_VIDEO = 2;
        String KEY_IMAGE_FILE_URI = "file_uri";
        /**
         * Capture request codes are 100 and 200; 100 also equals SIGNUP_REQUEST and
         * DEFAULT_FALG_VALUE_ON_DESTROY, so a result callback keyed on 100 cannot tell those
         * sources apart.
         */
        int REQUEST_CODE_CAPTURE_IMAGE = 100;
        int REQUEST_CODE_CAPTURE_VIDEO = 200;
        String IMAGE_DIRECTORY_NAME = "Alaap";
    }

    String APPLICATION_THEME_INDEX = "APPLICATION_THEME_INDEX";
    String USER_READY_FOR_NOTIFICATION = "USER_READY_FOR_NOTIFICATION";
    String LAST_REQUEST_TIME_IN = "last_call_history_req_time_in";
    String LAST_REQUEST_TIME_OUT = "last_call_history_req_time_out";
    String LAST_REQUEST_TIME_MISSED = "last_call_history_req_time_missed";
    /**
     * Both prefixes end with '_' so an appended part stays separated, e.g.
     * GSM_CALL_FORWARDING_LAST_CHANGE_PREFIX + "2" gives "gsm_call_forwarding_last_change_2", and
     * each distinct suffix gives its own key.
     */
    String GSM_CALL_FORWARDING_LAST_CHANGE_PREFIX = "gsm_call_forwarding_last_change_";
    String GSM_CALL_FORWARDING_LAST_NUMBER_PREFIX = "gsm_call_forwarding_last_number_";

    String DID_NUMBER = "DID_NUMBER";
    String DID_NUMBER_DEF = "";
    String GOOGLE_ACCOUNT_EMAIL_ADDRESS = "GOOGLE_ACCOUNT_EMAIL_ADDRESS";
    String IS_FILE_TRANSFER_ENABLED = "IS_FILE_TRANSFER_ENABLED";
    String IS_ENCRYPTED = "is_encrypted";
    String IS_ENCRYPTED_GROUP = "is_encrypted_group";

    String TYPING_MESSAGE = "typing_message";
    boolean IS_FILE_TRANSFER_ENABLED_DEF = true;
    String IS_IM_ENABLED = "IS_IM_ENABLED";
    boolean IS_IM_ENABLED_DEF = true;
    String GOOGLE_DRIVE_BACKUP_ERROR = "google_drive_backup_log";
    String GOOGLE_DRIVE_BACKUP_ERROR_DEF = "on_error";


    String CLIENT_SIGNUP_STATUS = "client_signup_status";

    String LAST_BALANCE = "LAST_BALANCE";

    String LAST_CURRENCY = "LAST_CURRENCY";

    String AUTO_BACKUP_SELECTION_POSITION = "AUTO_BACKUP_SELECTION_POSITION";

    String End_Caption_Setter_Activity = "End_Caption_Setter_Activity";

    String VISUALIZATION_OF_BURNING_MESSAGES = "visualization_of_burning_messages";
    String SMOKE_ANIMATION_INDICATION = "SMOKE_ANIMATION_INDICATION";
    String VISUALIZATION_OF_INCOMING_MESSAGES= "visualization_of_incoming_messages";
    String VISUALIZATION_OF_VOICE_MESSAGES= "VISUALIZATION_OF_VOICE_MESSAGES";
    String PRESENCE_NOTE = "presence__note";
    String START_RETRY_HANDLER = "start_retry_handler";


    String NETWORK_CHANGED = "network_changed";
    String STOP_RTP_THREAD_FOR_CALL = "stop_rtp_for_call";
    String STOP_LCOAL_RTP_THREAD_FOR_CALL = "stop_local_rtp_for_call";

    String WSS_STATE_CHANGED = "wss_state_changed";

    String SEND_UNREGISTER = "send_unregister";

    String SEND_MANUAL_SUBSCRIPTION = "manual_subscription";
    String SEND_WS_MESSAGE = "apprtc.SEND_WS_MESSAGE";

    String IS_VIDEO_CALL ="is_video_call";
    String BROADCAST_MESSAGE_FROM_TAG = "ftag";
    String BROADCAST_MESSAGE_FROM_DIALER = "from_dialer" ;
    String BROADCAST_MESSAGE_FROM_CALL = "from_call" ;
    String SEND_INTER_TERMINAL_MESSAGE = "sendinterterminalmessage" ;
    String START_CALL= "startcall" ;
    String START_VIDEO_CALL = "startvideocall";
    String START_UNDEFINED_CALL= "startundefinedcall";
    String START_IMS= "startims" ;
    String START_GROUP_IMS= "startgroupims" ;
    String START_PAID_CALL ="startpaidcall" ;
    String START_SMS= "startsms" ;
    String START_CALL_THROUGH_ACCESS_NUMBER_CALL = "startCallThroughAccessNumberCall";
    String CALL_SWITCH_ACTION = "call_switch_action";
    /**
     * Differs from STICKER_PREFIX ("sticker:{{") by "_file" where that one has ':', so neither
     * value starts with the other and a startsWith test for one never matches text wrapped with
     * the other.
     */
    String CALL_REJECT_STICKER_PREFIX = "sticker_file{{";
    String CALL_REJECT_STICKER_SUFFIX = "}}";
    String CALL_PROGRESSING_PAGE_FINISH_INTENT = "CALL_PROGRESSING_PAGE_FINISH_INTENT";
    /**
     * "200ok" and "accept" are distinct tokens; BROADCAST_MESSAGE_ACCEPT ("acceptcall") starts
     * with "accept", so only equals, not startsWith, separates the two.
     */
    String CALL_CONNECTED_FROM_200OK = "200ok";
    String CALL_CONNECTED_FROM_ACCEPT = "accept";

    String ALL_CALLS_IN_BUBBLETONE_ENABLED_RESPONSE_RECEIVED_ACTION = "ALL_CALLS_IN_BUBBLETONE_ENABLED_RESPONSE_RECEIVED_ACTION";
    String EXTRA_INVITE_BY_BUBBLETONE = "extra_invite_by_bubbletone";
    String IS_ALL_CALLS_IN_BUBBLETONE_ENABLED = "IS_ALL_CALLS_IN_BUBBLETONE_ENABLED";

    String REVE_CALL_ACTION = "com.elvalio.dialer.call_action";
    String REVE_CALL_EXTRA_PACKAGE = "com.elvalio.dialer.call_extra_package";
    String REVE_CALL_EXTRA_CAPTURE = "com.elvalio.dialer.call_extra_capture";
    String BROADCAST_MESSAGE_P2P_INFO = "p2p_info";
    String BROADCAST_MESSAGE_PAID_CALL = "is_paid_call" ;
    String PREPARE_DIALER_ACTIVITY_DONE = "prepare_dialer_activity_done";
    String BROADCAST_MESSAGE_UPDATE_NUMBER = "update_number" ;
    String BROADCAST_MESSAGE_VIDEO_CALL_ACCEPTED = "video_accept" ;

    String SEND_PUBLISH = "SEND_PUBLISH" ;

    String SHOW_RATE_APP_DIALOG = "SHOW_RATE_APP_DIALOG";
    String UPDATE_TABS = "update_tabs" ;

    String COMMAND_GROUP_PROFILE_PIC_UPLOAD = "group_profile_pic_upload" ;
    String UPDATE_INFO_STATUS = "com.elvalio.itelmobiledialer.message.update_info_status" ;
    String GPS_INTENT_FILTER = "com.elvalio.itelmobiledialer.gpsintent" ;
    String COUNTRY_SERVICE_DATA = "iP2CountryServiceData";
    String GPS_STATE = "gps_state" ;

    String IVR = "ivr" ;
    String IVR_DEF = "";
    /**
     * Three modes numbered 0 to 2 with no gaps; any other int matches none of them.
     */
    int PINLESS = 0 ;
    int PIN_ONLY = 1 ;
    int PIN_N_PASS = 2;
    String SUBSCRIPTION_SENT = "SUBSCRIPTION_SENT";
    String SEND_REGISTRATION_FORCED = "SEND_REGISTRATION_FORCED" ;
    String RESUME_OR_RESTART_REGISTRATION = "resumeOrRestartRegistration";
    String SEND_REGISTRATION = "SEND_REGISTRATION" ;
    String CREATE_CONTACT_DIRECTORY = "create_contact_directory" ;
    /**
     * COMMAND_FILE_UPLOARD ("fileupload") is a prefix of "fileuploadretry", so
     * startsWith(COMMAND_FILE_UPLOARD) matches both commands; equals distinguishes them.
     */
    String COMMAND_FILE_UPLOARD_RETRY = "fileuploadretry" ;

    String COMMAND_FILE_REDOWNLOAD_UPLOADED = "fileredownloaduploaded" ;
    String COMMAND_FILE_UPLOARD = "fileupload" ;
    String IS_NID_VERIFIED = "isNIDVerified" ;
    String IM_BROADCAST_FILE_RECEIVED = "broadcast_received" ;

    String IM_POPUP = "im_popup" ;
    String HOME_KEY_EXIT = "homekeyexit" ;
    boolean IM_POPUP_B_DEF = true;
    String CALLTHROUGH_PASSWORD = "callthrough_password";
    String RELOAD_CONTACTS = "reload_contacts";
    String RELOAD_CONTACT_DATA = "RELOAD_CONTACT_DATA";
    String RELOAD_BLOCKED_CONTACT_DATA = "RELOAD_BLOCKED_CONTACT_DATA";
    String DIRECTORY_SEARCH_INTENT_FILTER = "DIRECTORY_SEARCH_INTENT_FILTER";
    String PHONE_OR_EMAIL_VERIFICATION_NONCE = "PHONE_OR_EMAIL_VERIFICATION_NONCE";
    String PHONE_OR_EMAIL_VERIFICATION_REQUEST_TYPE = "PHONE_OR_EMAIL_VERIFICATION_REQUEST_TYPE";
    String PHONE_OR_EMAIL_VERIFICATION_CODE = "PHONE_OR_EMAIL_VERIFICATION_CODE";

    String X_DATABASE_INTENT_FILTER = "com.elvalio.itelmobiledialer.xdatabase";
    /**
     * Holds the same action string as MESSAGE_INTENT_FILTER, so where both serve as broadcast
     * actions a receiver registered for one also gets broadcasts sent under the other.
     */
    String PRESENCE_INTENT_FILTER = "com.elvalio.itelmobiledialer.messageintent";
    String NUMBER = "number" ;
    String PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS = "PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS";
    String PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS_ACTION = "PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS_ACTION";
    String PHONE_OR_EMAIL_VERIFICATION_FIRST_ACTION = "PHONE_OR_EMAIL_VERIFICATION_FIRST_ACTION";
    String PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS = "PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS";
    String PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS_ACTION = "PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS_ACTION";
    String PHONE_OR_EMAIL_VERIFICATION_SECOND_ACTION = "PHONE_OR_EMAIL_VERIFICATION_SECOND_ACTION";
    String PHONE_TO_VERIFY = "PHONE_TO_VERIFY";
    String EMAIL_TO_VERIFY = "EMAIL_TO_VERIFY";
    /**
     * Same trailing-underscore form as the GSM prefixes, so an appended suffix gives one key per
     * item.
     */
    String DID_FORWARDING_LAST_CHANGE_PREFIX = "did_forwarding_last_change_";

    String DID_FORWARD_SHOW_CONFIRM_BUTTON = "DID_FORWARD_SHOW_CONFIRM_BUTTON";
    String DID_FORWARD_SUCCESS_FAILURE = "DID_FORWARD_SUCCESS_FAILURE";
    String PAUSE_REGISTER_UNREGISTER_DIALER = "PAUSE_REGISTER_UNREGISTER_DIALER";
    String RESUME_REGISTER_UNREGISTER_DIALER = "RESUME_REGISTER_UNREGISTER_DIALER";

    String CALL_RECORDING_SEND_ACTION = "CALL_RECORDING_SEND_ACTION";
    String CALL_RECORDING_IMMEDIATE_START_ACTION = "CALL_RECORDING_IMMEDIATE_START_ACTION";
    String CALL_RECORDING_IMMEDIATE_STOP_ACTION = "CALL_RECORDING_IMMEDIATE_STOP_ACTION";
    String KEY_ALARM_TIME = "key_alarm_time";
    String SWITCH_IP = "switch_ip";
    String SWITCH_IP_DEF = "0.0.0.0";
    String SWITCH_PORT = "switch_port";
    String SWITCH_PORT_DEF = "0";
    String CONTACT_MANAGER_SERVICE_STOP_ACTION = "contact_manager_service_stop_action";
    String BROADCAST_MESSAGE_IDENTITY = "identity";
    String BROADCAST_MESSAGE_CALLID = "callid";
    String BROADCAST_MESSAGE_FINISH_GROUP_CALL = "call_finish_conf";
    String BROADCAST_MESSAGE_CALL_FINISH_REMOVE_VIEW = "call_finish_remove_view";
    String BROADCAST_MESSAGE_FINISH = "call_finish";
    /**
     * WIDTH, HEIGHT and LINK end in '=' so the value follows directly, e.g. WIDTH + 320 gives
     * "w=320" and HEIGHT + 240 gives "h=240".
     */
    String LINK = "LINK=";
    String LS_SUFIX = "}}";
    String WIDTH = "w=";
    String HEIGHT = "h=";
    /**
     * 100 and DEFAULT_FALG_VALUE_ON_CREATE's 101 are adjacent, and each also equals request codes
     * elsewhere here (100 as SIGNUP_REQUEST, 101 as PERMISSION_REQUEST_CODE), so an int comparison
     * cannot tell a flag from those codes.
     */
    int DEFAULT_FALG_VALUE_ON_DESTROY = 100;
    String HAS_ACTIVE_CALL = "has_active_call";
    String THEME = "theme";
    String DEVICE_ID_INT_KEY = "device_id_int_key";
    String START_REGISTRATION = "start_registration";
    String LOGIN_REQUEST = "login_request";
    String GCM_REGISTRATION_ID = "gcm_registration_id";
    String NOTIFY_ENABLED = "NOTIFY_ENABLED";
    String PASSWORD = "password";
    String SIGNUP_STATUS = "SIGNUP_STATUS";
    String GET_REGISTRATION_STATUS = "GET_REGISTRATION_STATUS";
    String REFERRAL_SENDER = "referral_sender";
    String REFERRAL_BENEFIT = "referral_benefit";
    String REFERRAL_ID = "referral_id";
    String NEED_MIME_TYPE_UPDATE = "NEED_MIME_TYPE_UPDATE";
    String COUNTRY = "country";
    String COUNTRY_DEF = "";
    String OPERATOR = "operator";
    String OPERATOR_DEF = "";
    String LANGUAGE = "language";
    String CHECK_SINGTEL = "check_signtel";
    String GCM_REGISTRATION_TYPE = "gcm_registration_type";
    String STATUS_CHANGED = "status_changed";
    String NUMBER_CHANGED = "number_changed";
    String OLD_NUMBER = "old_number";
    String USERNAME = "username";
    String USERNAME_DEF = "";
    String CONTACT_BLOCK_ACTION = "CONTACT_BLOCK_ACTION";
    String CONTACT_UNBLOCK_ACTION = "CONTACT_UNBLOCK_ACTION";
    String STOP_SERVICE = "STOP_SERVICE";
    String CONTACT_LOADED_TO_LOCALDB_INTENT_FILTER = "com.elvalio.itelmobiledialer.contactloadedtolocaldb";
    String DATA = "data";
    String FROM = "from";
    String TYPE = "type";
    String PASS = "pass";
    String PHONE = "phone";
    String CAPTION = "caption";
    String ID = "id";
    String TIME = "time";
    String CONNECTED_ON_MOBILE_DATA = "connected_on_mobile_data";
    String CONNECTED_ON_WIFI = "connected_on_wifi";
    String WIFI_ON = "wifion";
    String CONNECTED_ON_ROAMING = "connected_on_roaming";
    String RATE_INTENT = "rate_intent";
    boolean RATE_CALL_ENABLED_DEF = true;
    String DTMF_DELAY = "dtmfdelay";
    /**
     * The default is the string "3", not an int, so numeric use goes through parsing, e.g.
     * Integer.parseInt(DTMF_DELAY_DEF) gives 3.
     */
    String DTMF_DELAY_DEF = "3";
    String CODECTYPE = "codec_type";
    String RATE_CALL_ENABLED = "rate_call_enabled";
    String TRANSFER_CALL = "transfercall";
    String VIDEO_CODEC = "videocodec";
    String CALL_TYPE = "call_type";

    String SEND_IM_MAIN_HISTORY_REQUEST_ACTION = "SEND_IM_MAIN_HISTORY_REQUEST_ACTION";
    String SEND_IM_USER_HISTORY_REQUEST_ACTION = "SEND_IM_USER_HISTORY_REQUEST_ACTION";
    String INITIATE_IM_MAIN_HISTORY_REQUEST_ACTION = "INITIATE_IM_MAIN_HISTORY_REQUEST_ACTION";
    String EXIT = "exit";
    String SEND_STUN_REQUEST = "sendstunrequest";
    String ACCESS = "access";
    String BROADCAST_MESSAGE_NAME = "name";
    String BROADCAST_MESSAGE_CALL_MERGE = "callmerge";
    String BROADCAST_MESSAGE_CALL_SWITCH = "callswitch";
    String BROADCAST_MESSAGE_CALL_TRANSFER = "broadcast_message_update_name";
    /**
     * Same "number" string as NUMBER and BalanceTransferConstants.EXTRA_NUMBER, so all three name
     * one key.
     */
    String BROADCAST_MESSAGE_NUMBER = "number";
    String BROADCAST_MESSAGE_NUMBER_DEF = "";
    String BROADCAST_MESSAGE_ADD_CALL = "addcall";

    String BROADCAST_MESSAGE_REJECT = "reject";
    String BROADCAST_MESSAGE_ACCEPT = "acceptcall";
    String BROADCAST_MESSAGE_START_CALL_PAUSE = "start_hold";
    String BROADCAST_MESSAGE_STOP_CALL_PAUSE = "stop_hold";
    String BROADCAST_MESSAGE_START_MUTE = "start_mute";
    String BROADCAST_MESSAGE_STOP_MUTE = "stop_mute";
    String BROADCAST_MESSAGE_START_SPEAKER = "start_speaker";
    String BROADCAST_MESSAGE_STOP_SPEAKER = "stop_speaker";
    String BROADCAST_MESSAGE_STUN_PROCESSED = "broadcast_message_stun_processed";
    String BROADCAST_MESSAGE_START_SOUND = "start_sound";
    String BROADCAST_MESSAGE_DISPLAY_DURATION = "display_duration" ;

    String BROADCAST_MESSAGE_DISPLAY_STATUS = "display_status" ;
    String BROADCAST_MESSAGE_REJECT_WHEN_HOLD = "reject_when_hold";
    String BROADCAST_MESSAGE_CALL_CONNECTED_FROM = "callConnectedFrom";
    String BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID = "display_duration_callid" ;
    String BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID = "display_status_callid" ;
    String BROADCAST_MESSAGE_STOP_SOUND = "stop_sound";
    String BROADCAST_MESSAGE_START_BLUETOOTH = "start_bluetooth";
    String BROADCAST_MESSAGE_STOP_BLUETOOTH = "stop_bluetooth";
    /**
     * Same "exit" as EXIT, so the two are interchangeable wherever only the string is compared.
     */
    String BROADCAST_MESSAGE_EXIT = "exit";
    String BROADCAST_MESSAGE_SEND_CANDIDATE_CALLID="send_candidate_callid";
    String BROADCAST_MESSAGE_SEND_DTMF = "send_dtmf";
    String BROADCAST_MESSAGE_UPDATE_LOCATION = "update_location";
    String BROADCAST_MESSAGE_BLUETOOTH_CALL_ACCEPT_REQUEST = "bluetooth_call_accept_reqst";

    String BROADCAST_MESSAGE_VIDEO_STATUS = "video_status" ;
    String BROADCAST_MESSAGE_VIDEO_STATUS_NUMBER = "video_status_number" ;
    String BROADCAST_MESSAGE_DISPLAY_PACKAGE_DURING_CALL = "display_package_during_call";

    String BROADCAST_MESSAGE_DISPLAY_RATE_DURING_CALL = "display_rate_during_call";
    String BROADCAST_MESSAGE_PAUSE_CALL = "pause_call" ;
    String BROADCAST_MESSAGE_CONFERENCE_STARTED = "conference_started";
    String BROADCAST_MESSAGE_STOP_DIALOGUE = "stop_dialogue";
    String INTEGRATE_WITH_DIALER = "integratewithdialer";
    String INTEGRATE_WITH_SMS = "integratewithsms";
    boolean INTEGRATE_WITH_DIALER_B_DEF = false;
    boolean INTEGRATE_WITH_SMS_B_DEF = false;
    String SIGNAL_INTENT_FILTER = "com.elvalio.itelmobiledialer.signal";
    String PROGRESS_INTENT_FILTER = "com.elvalio.itelmobiledialer.progressintent";
    String DIALER_INTENT_FILTER = "com.elvalio.itelmobiledialer.dialerguiintent";
    String DIALPAD_INTENT_FILTER = "com.elvalio.dialer.dialpad_intent_filter";
    String DIALPAD_SET_NUMBER_ACTION = "dialpad_set_number_action";
    String DASHBOARD_INTENT_FILTER = "com.elvalio.itelmobiledialer.dashboardintent";
    String MESSAGE_INTENT_FILTER = "com.elvalio.itelmobiledialer.messageintent";
    String SIGNUP_INTENT_FILTER = "com.elvalio.itelmobiledialer.signupintent";
    String EXIT_INTENT_FILTER = "com.elvalio.itelmobiledialer.exitintent";

    String INTEGRATE_WITH_NATIVE_DIALER = "integrate_with_native_dialer" ;
    String INTENT_FROM_DIALER = "com.elvalio.dialer.broadcastfromdialer";
    String INTENT_FROM_DIALER_FOR_VIDEO_CONFERENCE = "com.elvalio.dialer.broadcastfromdialer.video.conference";
    String INTENT_FROM_INCALL = "com.elvalio.dialer.broadcastfromcall" ;
    String AUTRORUN = "autorun";
    /**
     * AUTOSTART_B_DEF, declared further down, is the false default beside this key.
     */
    String AUTOSTART = "autostart";
    String SHOW_NEW_VERSION = "shownewversion";
    boolean SHOW_NEW_VERSION_DEF = true;
    String PASSWORD_DEF = "";
    /**
     * Declared short; 0 and 1 widen automatically when compared with an int, but storing an int
     * expression into a short needs a cast.
     */
    short EDIT_ONLY_TIME = 0 ;
    short EDIT_ONLY_MESSAGE = 1 ;
    String CREDIT_CARD_INTENT_FILTER = "credit_card_intent_filter";
    int DEFAULT_AUTO_DOWNLOAD_LIMIT = 5;

    String PHONE_DEF = "";

    String SHOW_NOTIFICATION = "SHOW_NOTIFICATION";

    String OPCODE_INTENT = "opcode_intent";

    String OP_CODE = "op_code";
    String OP_CODE_DEF = "";

    String SHOW_SINGLE_IM_NOTIFICATION = "show_single_im_notification";
    String SHOW_GROUP_IM_NOTIFICATION = "show_group_im_notification";

    String RECENT_VERSION = "RECENT_VERSION";
    String IS_CURRENT_CALLER_ID_ENABLED = "is_current_caller_id_enabled";
    String DATA_USAGE_SETTINGS_CHANGED_INTENT_FILTER = "com.elvalio.itelmobiledialer.datausageintent";
    String USER_COUNTRY_CODE = "user_country_code";
    String USER_COUNTRY_CODE_DEF = "";
    String CALLS_AND_DATA_ONLY_IN_WIFI_NETWORK = "calls_and_data_only_in_wifi_networks";
    String KEY_UPLOAD_CALL_RECORDS = "automatic_call_to_email_for_all_calls";
    String PAYMENT_RESULT = "payment_result";
    String IS_READY_TO_CREATE_DB = "isReadyToCreateDB";
    String NOTIFICATION_EMAIL = "notification_email";
    /**
     * Takes its value from MiscSettings.retryCount instead of a literal; if that field is not
     * itself a compile-time constant, this one is not either and reading it initializes Constants.
     * The range up to MAXMUM_RECHARGE_AMOUNT (1000) is non-empty only while that value stays at or
     * below 1000.
     */
    int MINIMUM_RECHARGE_AMOUNT = MiscSettings.retryCount;
    int MAXMUM_RECHARGE_AMOUNT = 1000;
    String HISTORY_FETCH_COMPLETE = "history_fetch_complete";
    String IS_PROFILE_UPDATED = "is_profile_updated";
    String MY_PROFILE_FULL_NAME = "fullname";
    String MY_PROFILE_FIRST_NAME = "firstName";
    String MY_PROFILE_LAST_NAME = "lastName";
    String MY_PROFILE_EMAIL = "emailaddress";
    String MY_PROFILE_GENDER = "gender";
    String MY_PROFILE_DESIGNATION = "DESIGNATION";
    String MY_PROFILE_NAME_INITIAL = "NAME_INITIAL";
    String MY_PROFILE_CONTACT_NUMBER = "contactNumber";
    String MY_PROFILE_ADDRESS = "address";
    String MY_PROFILE_DOB = "dateofbirth";
    String MY_PROFILE_DOB_STR = "dateOfbirthStr";
    String MY_PROFILE_STATE = "state";
    String MY_PROFILE_LOCATION = "location";
    String MY_PROFILE_EMAIL_ALTERNATIVE = "emailaddress_alternative";
    String MY_PROFILE_EMAIL_VERIFICATION_STATUS = "emailaddress_status";
    String MY_PROFILE_EMAIL_ALTERNATIVE_VERIFICATION_STATUS = "emailaddress_alternative_status";
    String MY_PROFILE_PHONE_NUMBER = "phone_number";
    String MY_PROFILE_PHONE_NUMBER_VERIFICATION_STATUS = "phone_number_status";
    String MY_PROFILE_NATIONALITY = "nationality";
    String MY_PROFILE_NATIONALITY_ID = "nationalityid";
    String MY_PROFILE_NATIONALITY_ID_IMAGE = "nationalityidimage";
    String MY_PROFILE_NATIONALITY_ID_BACK_IMAGE = "nationalityidbackimage";
    String MY_PROFILE_PIC_HASH = "mypichash";
    String MY_CURRENT_STATUS = "MY_CURRENT_STATUS";
    String STATUS_CHANGED_ACTION = "changestatus";
    String IS_FIRST_TIME_LANGUAGE_SET = "is_first_time_language_set";
    String NOTIFICATION_IMPORTANT = "NOTIFICATION_IMPORTANT";
    String NOTIFICATION_GENERAL = "NOTIFICATION_GENERAL";
    String NOT_FOUND = "not_found";
    String FAILED_SMS_RESEND_ACTION = "FAILED_SMS_RESEND_ACTION";
    String NATIVE_SMS_DELETE_FAILED_ACTION = "NATIVE_SMS_DELETE_FAILED_ACTION";
    String CURRENT_STATUS = "CURRENT_STATUS";
    String SMSPermission = "smsPermission";
    String ContactsPermission = "contactsPermission";
    String CallLogPermission = "callLogPermission";
    String TakenTermConditionPermission = "taken_termcondition_permission";
    String FROM_ACCOUNT_ACTIVITY = "FROM_ACCOUNT_ACTIVITY";


    String GENERIC_HISTORY_RECEIVED_ACTION = "GENERIC_HISTORY_RECEIVED_ACTION";
    String INTENT_FROM_WS_VIDEO = "INTENT_FROM_WS_VIDEO";
    String GET_CONTACT_SEARCH_LIST_ACTION = "GET_CONTACT_SEARCH_LIST_ACTION";
    String GET_BLOCK_CONTACT_LIST_ACTION = "GET_BLOCK_CONTACT_LIST_ACTION";
    String BLOCK_CONTACT_NUMBER = "BLOCK_CONTACT_NUMBER";
    String UPDATE_SEARCH_RESULT = "update_search_result";


    String UNBLOCK_CONTACT_NUMBER = "UNBLOCK_CONTACT_NUMBER";
    String KEY_NUMBER = "KEY_NUMBER";


    String CONTACT_SEARCH_QUERY_NAME = "CONTACT_SEARCH_QUERY_NAME";


    String GSM_FORWARDING = "gsm_forwarding";
    String GSM_FORWARDING_STATUS_STATE_KEY = "gsm_forwarding_status_state_key";
    String CALL_RECORD_DRIVE_FOLDER_ID_KEY = "CALL_RECORD_DRIVE_FOLDER_ID_KEY";
    String BTCL_CALL_FORWARDING_STATUS = "btcl_call_forwarding_status";
    String BTCL_CALL_FORWARDING_CONDITION = "btcl_call_forwarding_condition";
    String CALL_FORWARDING_DISABLE_STATUS = "call_forwarding_disable_status";
    String CALL_FORWARDING_QUERY_ACTION = "CALL_FORWARDING_QUERY_ACTION";
    String CALL_FORWARDING_ADD_OR_CHANGE_ACTION = "call_forwarding_add_or_change_request";
    String CALL_FORWARDING_DISABLE_ACTION = "call_forwarding_disable_request";
    String CALL_FORWARDING_NUMBER = "call_forwarding_number";
    String IS_ENABLED_VOICE_MAIL_CALL_FORWARDING = "is_voice_mail_call_forwarding_enabled";

    String KEY_IS_GROUP = "isGroup";

    String IS_USER_EMERGENCY_CONTACT = "IS_USER_EMERGENCY_CONTACT";

    String KEY_CALL_RECORD_GOOGLE_DRIVE_RESOURCE_ID = "KEY_CALL_RECORD_GOOGLE_DRIVE_RESOURCE_ID";

    String KEY_MESSAGE_SECURITY_MODE = "KEY_MESSAGE_SECURITY_MODE";
    String CALL_RECORD_FAILED_DRIVE_LIST_KEY = "CALL_RECORD_FAILED_DRIVE_LIST_KEY";
    /**
     * The single and group indicators share "__e2e__indicator_" and differ only in the last
     * letter, 's' or 'g', while the failure marker is "__e2e__failed_s";
     * startsWith("__e2e__indicator_") matches both indicators but not the failure marker.
     */
    String E2E_INDICATOR_MESASGE = "__e2e__indicator_s";
    String E2E_FAILED_MESASGE = "__e2e__failed_s";
    String E2E_INDICATOR_MESASGE_GROUP = "__e2e__indicator_g";
    String AUDIO_STOP_REQUEST = "AUDIO_STOP_REQUEST";


    String TERMS_AND_CONDITION_GLOBAL_NUMBER = "https://www.vendor.example/global-number-subscription/terms-and-conditions";
    String SPLASH_INTENT = "splash_intent";
    String TERMS_AND_CONDITION = "https://www.vendor.example/terms-and-conditions";
    String CID_AND_FALSE_MULTIPART_CID_INDICATOR = "aYWtSeBeHtToNsIhT";
    String MULTIPART_INDICATOR = "{{text/plain}},zipped{{true}}";
    /**
     * Five colons, so it contains CALL_TYPE_SEPARATORS_IN_MESSAGE (":::"); splitting on this value
     * directly is literal since ':' is not a regex metacharacter.
     */
    String SEND_FILE_URI_CAPTION_SEPARATOR = ":::::";
    /**
     * Three-brace file wrapper closed by SEND_FILE_SUFFIX ("}}}"), e.g. prefix + "p" + suffix
     * gives "sendFILE:{{{p}}}".
     */
    String SEND_FILE_PREFIX = "sendFILE:{{{";
    /**
     * 'T' and 'Z' are quoted, so SimpleDateFormat writes them as literal letters and does no UTC
     * conversion; the formatter's time zone has to be UTC for the trailing Z to be accurate, and
     * parsing reads the digits in the formatter's own zone.
     */
    String ISO_LOCAL_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    String KEY_TIME_ADJUSTMENT_SERVER= "time_adjustment_server";


    String MUSIC_IN_CALLS = "MUSIC_IN_CALLS";
    String MUSIC_PAUSE_REQUEST_FLAG = "music_pause_request_flag";

    String UNTITLED_GROUP_CALL_GROUP_NAME = "{{:Untitled:}}";

    int AUTO_BACKUP_POSITION_DEF = 3;

    String CHAT_TEXT_SIZE = "chatTextSize";
    /**
     * Holds no regex metacharacters, so String.split on it is literal; matches are taken left to
     * right without overlap, e.g. "xAAAAAAy" (six A's) splits into "x" and "Ay".
     */
    String BURN_MESSAGE_SEPARATOR = "AAAAA";

    String VOICEMAIL_ENABLED = "voicemail_enabled";
    String VOICEMAIL_TO_EMAIL_ENABLED = "voicemail_to_email_enabled";
    String RECORDING_OF_ALL_CALLS = "recording_of_all_calls";
    /**
     * "static_sticker:{{" contains STICKER_PREFIX ("sticker:{{") but does not start with it, so
     * indexOf finds a sticker prefix inside static-sticker text while startsWith keeps the two
     * apart; GIF_PREFIX uses the same two-brace form closed by "}}".
     */
    String STATIC_STICKER_PREFIX = "static_sticker:{{";
    String VIDEO_QUALITY = "VIDEO_QUALITY";
    String GIF_PREFIX = "animated_gif:{{";
    String AUTH_USER = "auth_user" ;
    String MULTIPART_FILE_MESSAGE_PREFIX = "p_file";

    String SEND_FILE_SUFFIX_SENDER = "}}}";

    String SEND_FILE_PREFIX_SENDER = "senderSendFILESender:{{{";


    String DID_FOUND_ACTION = "DID_FOUND_ACTION";
    String DID_NOT_FOUND_ACTION = "DID_NOT_FOUND_ACTION" ;

    String TYPE_CONNECTED = "connected";
    String TYPE_OUTGOING = "outgoing";
    String TYPE_OUTGOING_DEF = "";
    String TYPE_INCOMING = "incoming";
    String TYPE_INCOMING_DEF = "";
    String TOPUP_IP = "topupIP";
    String TOPUP_PORT = "topupPort";
    String TOPUP_TYPE = "topup_type";
    String TOPUP_TYPE_DEF = "";
    String ERROR_DESCRIPTION = "ERROR_DESCRIPTION";
    String IS_MEDIA_AUTO_DOWNLOAD_ENABLE = "is_media_auto_download_enable";
    String PROCESS_UN_DOWNLOAD_FILE_LACK_OF_STORAGE_PERMISSION = "process_un_downlad_file_lack_of_storage_permission";
    String IS_INCOMING_CALL = "is_incoming_call";
    int SIGNUP_REQUEST = 100;
    int DEFAULT_FALG_VALUE_ON_CREATE = 101;
    int REQUEST_GET_SMS_NUMBER = 199;
    String GIVEN_ALL_PERMISSIONS = "GIVEN_ALL_PERMISSIONS";
    /**
     * With GROUP_TYPE_PRIVATE (0) and GROUP_TYPE_PUBLIC (1) below, the three group types take 0, 1
     * and 2 without clashing.
     */
    int GROUP_TYPE_SMS = 2;

    int PAGE_SIZE_10 = 10;
    int PAGE_SIZE_20 = 20;



    String HOME_INTENT = "home_intent";

    String DATABASE_CREATED = "DATABASE_CREATED";

    String MUTE_CHAT = "mute_chat";

    /**
     * 32 (0x20) equals Android's PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK level, so passing it
     * to PowerManager.newWakeLock requests that proximity level.
     */
    int PROXIMITY_SCREEN_OFF_WAKE_LOCK = 32;


    String PRESENCE_STATUS_UI = "presence_status_ui";

    String INTENT_OPEN_FFMPEG_ENCODER = "open_ffmpeg_encoder";
    String INTENT_OPEN_MEDIA_CODEC_DECODER = "open_media_codec_decoder";

    String VIDEO_AVAILABLE_MEDIACODEC_H263_ENCODER_NAME = "video_available_mediacodec_h263_encoder_name";

    String VIDEO_CODEC_LIBRARY_FFMPEG = "video_codec_library_ffmpeg";

    String VIDEO_CODEC_LIBRARY_UNDEFINED = "video_codec_library_undefined";

    String VIDEO_CODEC_LIBRARY_ANDROID_MEDIACODEC = "video_codec_library_android_mediacodec";

    String VIDEO_SELECTED_CODEC_LIBRARY_FOR_NEXT_RUN_FOR_H263 = "video_selected_codec_for_next_run_for_h263";

    String VIDEO_SELECTED_CODEC_LIBRARY_FOR_NEXT_RUN_FOR_H264 = "video_selected_codec_for_next_run_for_h264";


    String VIDEO_AVAILABLE_MEDIACODEC_H264_ENCODER_NAME = "video_available_mediacodec_h264_encoder_name";

    String VIDEO_AVAILABLE_MEDIACODEC_H263_DECODER = "video_available_mediacodec_h263_decoder";

    String VIDEO_AVAILABLE_MEDIACODEC_H264_DECODER = "video_available_mediacodec_h264_decoder";

    String VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H264 = "video_available_mediacodec_colorformat_for_h264";

    String VIDEO_AVAILABLE_MEDIACODEC_COLORFORMAT_FOR_H263 = "video_available_mediacodec_colorformat_for_h263";


    String FETCH_BUDDY_INFO = "fetch_buddy_info";

    String MSG_TIMESTAMP_SEPERATOR_IN_MULTIPART_INDICATOR = "MTSIMI";
    String FILE_SEEN_MESSAGE_PREFIX = "_remoteFile_remoteCallID{{";
    String FILE_SEEN_MESSAGE_SUFFIX = "}}";

    String SYSTEM_DEFAULT_SMS_APP_PACKAGE_NAME = "SYSTEM_DEFAULT_SMS_APP_PACKAGE_NAME";
    String ASK_LOCATION_MESSAGE_PREFIX = "askLocation:{{{";
    String ASK_LOCATION_MESSAGE_SUFFIX = "}}}";

    String ASK_LOCATION_MESSAGE_SEPARATOR = "||";


    /**
     * "askLocation" is the start of ASK_LOCATION_MESSAGE_PREFIX ("askLocation:{{{"), so
     * text.startsWith(ASK_LOCATION_MESSAGE_IDENTIFIER) is true for any text wrapped with that
     * prefix.
     */
    String ASK_LOCATION_MESSAGE_IDENTIFIER = "askLocation";

    /**
     * LOCATION is "location", the same as Feature.LOCATION, and LOCATION_PREFIX ("location:{{")
     * starts with it, so startsWith(LOCATION) also matches prefix-wrapped location text.
     */
    String LOCATION = "location";
    String DURATION = "duration";


    String LOCATION_PREFIX = "location:{{";


    String FIRST_REQUEST_MADE = "first_request_made";

    String FILE_RETRY_CHANGE_ACTION = "FILE_RETRY_CHANGE_ACTION";

    String USER_HISTORY_OLDEST_TIMESTAMP = "USER_HISTORY_OLDEST_TIMESTAMP";
    String MAIN_HISTORY_OLDEST_TIMESTAMP = "MAIN_HISTORY_OLDEST_TIMESTAMP";
    String MAIN_HISTORY_REQUEST_END_TIME = "MAIN_HISTORY_END_TIME";
    String USER_HISTORY_REQUEST_END_TIME = "USER_HISTORY_REQUEST_END_TIME";
    /**
     * 5*60 gives 300 seconds; code needing milliseconds multiplies by 1000, giving 300,000.
     */
    int BURN_TIME_DELAY_IN_SECS = 5*60;
    boolean AUTOSTART_B_DEF = false;
    boolean AUTO_SEND_ACTIVATION_REQUEST = true;
    int KEY_PROTECTED_ROOT_CREATED_VALUE = 200;
    String KEY_PROTECTED_APPS_FLAGS = "key_protected_apps_flag";
    String KEY_PROTECTED_ROOT_IS_DESTROYED = "key_protected_is_destroyed";

    String KEY_IS_FIRST_RUN_PROTECTED_FLAG = "key_is_first_run_protected";
    String FIRST_RUN_FLAG_KEY = "FIRST_RUN_FLAG";
    String HMS_REGISTRATION_ID = "hms_registration_id";
    String HMS_REGISTRATION_TYPE = "hms_registration_type";

    String FIRST_LAUNCH = "first_launch";
    /**
     * FIRST_LAUNCH ("first_launch") is a prefix of FIRST_LAUNCH_ and of every key built from it,
     * e.g. FIRST_LAUNCH_ + "x" gives "first_launch_x", so startsWith(FIRST_LAUNCH) matches those
     * keys too.
     */
    String FIRST_LAUNCH_ = "first_launch_";

    /**
     * 24*60*60*1000 is evaluated in int arithmetic, giving 86,400,000, and only then widened to
     * long; it fits, but a 30-day product written the same way, 2,592,000,000, would exceed
     * Integer.MAX_VALUE and wrap before widening.
     */
    long _24Hr = 24*60*60*1000;

    /**
     * 1*60*60*1000 gives 3,600,000 ms; the _1000 to _5000 constants below are plain millisecond
     * counts held as longs.
     */
    long _1Hr = 1*60*60*1000;
    long _1000 = 1000;
    long _2000 = 2000;
    long _3000 = 3000;
    long _5000 = 5000;
    int MAX_CAPTION_LENGTH =  100;
    int MAX_PHONE_NUMBER_LENGTH = 15;
    /**
     * An int holding the same 5000 as the long _5000; arithmetic mixing them widens the int to
     * long.
     */
    int ALARM_TIME_DIFF_IN_MILIS = 5000;


    /**
     * REGISTRATION_VERIFICATION_REQUEST and PERMISSION_REQUEST_CODE are both 101 while
     * VOICE_CALL_REQUEST is 102, so a callback comparing against 101 runs for either of the first
     * two.
     */
    int REGISTRATION_VERIFICATION_REQUEST = 101;
    int VOICE_CALL_REQUEST = 102;
    int PERMISSION_REQUEST_CODE = 101;
    int SIGN_UP_OTP_LENGTH = 6;

    int GROUP_TYPE_PRIVATE = 0;
    int GROUP_TYPE_PUBLIC = 1;

    int DID_FROM_DIDWW = 99;

    int MAX_MEDIA_SIZE_SHOWN = 10;


    String NID_APPLICANT_NAME = "nid_applicant_name";
    String NID_APPLICANT_MOTHER_NAME = "nid_applicant_mother_name";
    String NID_APPLICANT_FATHER_NAME = "nid_applicant_father_name";
    String NID_APPLICANT_NAME_BANGLA = "nid_applicant_name_bangla";
    String NID_PERMANENT_ADDRESS = "nid_permanent_address";
    String NID_DIGITS = "nid_digits";
    String NID_DOB = "nid_dob";
    String NID_REGISTRATION_SKIP = "nid_registration_skip";
    int MAX_RANDOM_INCOMING_MEDIA = 200 ;

    String TYPE_OF_CALL_PROCESSING = "type_of_call_processing";

    /**
     * 50*1024*1024 evaluates in int to 52,428,800 bytes before widening to long, well within int
     * range.
     */
    long FILE_SIZE_THRESHOLD = 50 * 1024 * 1024; // 50 MB

    String SHOW_ALL_MEDIA = "SHOW_ALL_MEDIA" ;

    /**
     * One SimpleDateFormat instance, created when Constants is initialized and shared by every
     * reader; Locale.getDefault() is read at that moment, so a later locale change does not alter
     * its month names. The pattern writes a two-digit day, the full month name and a four-digit
     * year.
     */
    SimpleDateFormat SIMPLE_DATE_FORMAT =  new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());

    String FORWARD_FILE_SUFFIX = "FORWARD";
    String KEY_ADDITIONAL_NUMBERS = "additional_to_numbers";
    String KEY_TO_SHOW_MEDIA = "KEY_TO_SHOW_MEDIA";

    long MIN_VALUE_FOR_LARGER_MEDIA = 5;
    String SHOW_IM_HISTORY_PAGE = "show_im_history_page";

    long SUBSCRIBE_SENDING_INTERVAL_FOR_STATUS_FETCHING_IN_MS = 20 * 1000L; //in ms
    String BURN_MESSAGE_TIME = "BURN_MESSAGE_TIME";
    long MILLISECONDS_500 = 500;
    String FRAGMENT_NAME = "fragment_class_name";
    String compose = "compose";

    String USER_HAS_DELETED_PHOTO = "deleted_photo";
    String MESSAGE_TYPE = "MESSAGE_TYPE";

    String CLEAR_NOTIFICATIONS_FOR_NUMBER = "CLEAR_NOTIFICATIONS_FOR_NUMBER";

    String ACCOUNT_TYPE_MAXI = "ACCOUNT_TYPE_MAXI";
    String ACCOUNT_TYPE_MINI = "ACCOUNT_TYPE_MINI";
    String DID_FORWARD_CALL_RUNNABLE = "didForwardCallRunnable";
    String BRAND_NULL = "BRAND_NULL";
    long CHAT_BACKUP_REPEAT_NO_INTERVAL = 0;
    String CHAT_BACKUP_REPEAT_INTERVAL = "CHAT_BACKUP_REPEAT_INTERVAL";
    String KEY_SELECTED_MESSAGES = "KEY_SELECTED_MESSAGES";
    String KEY_RECORDER_FILE_PATH = "KEY_RECORDER_FILE_PATH";
    String KEY_RECORDER_FILE = "KEY_RECORDER_FILE";
    String KEY_DID_NUMBER = "KEY_DID_NUMBER";

    /**
     * Differs from COMMON_PREFERENCE_NAME ("DialerPreference") even though that string starts with
     * this one; exact lookups treat them as two separate names.
     */
    String COMMON_PREFERENCE_NAME_OLD = "DialerPref";
    String KEY_PROFILE_INFO_UPDATED = "KEY_PROFILE_INFO_UPDATED";

    String KEY_IS_GROUP_CHAT = "KEY_IS_GROUP_CHAT";
    String KEY_GROUP_ID = "KEY_GROUP_ID";
    String KEY_DID_NUMBER_ACTIVATED = "KEY_DID_NUMBER_ACTIVATED";
    String KEY_SEND_WAKEUP_NUMBER = "wakeup";
    String KEY_SEND_SUBSCRIBE_FOR_NUMBER = "KEY_SEND_SUBSCRIBE_FOR_NUMBER";

    String ChangeLanguage = "ChangeLanguage";
    String StabilityUpdate = "StabilityUpdate";
    String KEY_LOCATION_RECEIVER = "KEY_LOCATION_RECEIVER";
    String EXTRA_LIVE_LOC_MSG_ID = "EXTRA_LIVE_LOC_MSG_ID";
    String EXTRA_WS_MESSAGE = "apprtc.WS_MESSAGE";
    String SHARE_LOCATION = "share_location";
    boolean SHARE_LOCATION_DEF = true;
    String GROUP_AVATAR = "group_avatar";
    /**
     * Holds "web_socket_group_created", the same string as groupCreated, so the two compare equal.
     */
    String MUTE_ON_BROADCAST = "web_socket_group_created";
    String GROUP_NAME = "groupname";
    String UNKNOWN_CALLER_ID = "unknown_caller_id";
    /**
     * Read as an index into VIDEO_QUALITIES, 2 selects "Medium".
     */
    int VIDEO_QUALITY_DEF = 2;
    /**
     * Four labels at indexes 0 to 3, from "HD" down to "Low"; final fixes only the reference, so
     * an element can still be reassigned and every reader sees the change.
     */
    String[] VIDEO_QUALITIES = {"HD", "High", "Medium", "Low"};
    /**
     * Built by an anonymous ArrayList subclass whose instance initializer adds eight lower-case
     * names; the list stays mutable and shared, and contains() is case-sensitive, so "somalia" is
     * found but "Somalia" is not.
     */
    ArrayList<String> COUNTRY_LIST_DISTINCT_FLAG = new ArrayList<String>() {{
        add("abkhazia");
        add("azerbaijan");
        add("georgia");
        add("guadeloupe");
        add("pridnestrovie (transnistria");
        add("northern cyprus");
        add("saint barthelemy");
        add("somalia");
    }};
    /**
     * LANGUAGE_ISO_POSITION stores under "LANGUAGE_ISO_POSITION" and LNAGUAGE_ISO_POSITION under
     * "language_iso"; they are separate keys, so data written under one is not read back through
     * the other.
     */
    String LANGUAGE_ISO_POSITION = "LANGUAGE_ISO_POSITION";
    String LNAGUAGE_ISO_POSITION = "language_iso";
    int LANGUAGE_ISO_POSITION_DEF = 2;

    String KEY_TIME_ADJUSTMENT = "time_adjustment";
    String KEY_DONE = "done";

    class BalanceTransferConstants{
        public static final String EXTRA_NUMBER = "number";
    }


    /**
     * Begins with '_' so it reads as a suffix, e.g. "42" + CHAT_BACKGROUND gives
     * "42_chat_background", letting each prefix yield its own key.
     */
    String CHAT_BACKGROUND = "_chat_background";
    String DEFAULT_CAMERA_FOR_VIDEO_CALL = "default_camera_for_video_call";
    String TEMP_PIN = "TEMP_PIN";
    String VOICE_GAIN_VALUE = "voice_gain_value";

    String LAST_ONLINE_TIME = "LAST_ONLINE_TIME";

    String LAST_LATITUDE = "last_latitude";
    String LAST_LONGITUDE = "last_longitude";
    String UPDATE_BILLING_URLS = "updateBillingURLS";

    /**
     * Feature values are short lower-case names; Feature.LOCATION equals the top-level LOCATION
     * while Feature.SMS differs from SendingConstants.SMS, so the qualifier decides which string
     * is used.
     */
    interface Feature {

        String TOPUP = "topup";
        String CALLTHROUGH = "callthrough";
        String SMS = "sms";
        String FAX = "fax";
        String IM = "im";
        String VOIP = "voip";
        String LOCATION = "location";
        String CALLBACK = "call_back";
        String VAS = "vas";

        String ADVERTISEMENT = "advertisement";
        String AUTO_PROVISION = "auto_provision";

    }

    String LAST_LOCATION_TIME = "last_location_time";

    String ACCOUNT_VIEW_TYPE_DEFAULT = "ACCOUNT_VIEW_TYPE_DEFAULT";
    String ACCOUNT_VIEW_TYPE_KEY = "ACCOUNT_VIEW_TYPE_KEY";
    String ALWAYS_ASK = "alwaysask";
    String APPSALAR_KEY = "YOUR_APPSALAR_KEY";
    String APPSALAR_SECRET = "YOUR_APPSALAR_SECRET";
    /**
     * Same "splash_intent" string as SPLASH_INTENT, so the two are interchangeable wherever the
     * value is compared.
     */
    String BASE_ACTIVITY_INTENT = "splash_intent";
    int BURN_ANIMATION_DURATION = 1500;
    String BURN_TIMER_CHANGE_ACTION = "BURN_TIMER_CHANGE_ACTION";
    String BURN_TIMER_INDEX_KEY = "BURN_TIMER_INDEX_KEY";
    /**
     * Three-brace wrapper like SEND_FILE_PREFIX, e.g. BURN_TIMER_PREFIX + "3" + BURN_TIMER_SUFFIX
     * gives "sendBurnTimer:{{{3}}}".
     */
    String BURN_TIMER_PREFIX = "sendBurnTimer:{{{";
    String BURN_TIMER_SUFFIX = "}}}";
    /**
     * Negative, so it never equals a zero-or-positive timer index or duration.
     */
    int BURN_TIME_DEFAULT = -1;
    String CALLER_ID = "CALLER_ID";
    String CHECK_UPDATE_AUTOMATICALLY = "check_update_automatically";
    String COMMAND_GROUP_PROFILE_PIC_UPLOAD_CALLERD_ID = "group_profile_pic_caller_id";
    String COMMON_PREFERENCE_NAME = "DialerPreference";
    String CONTACT_MESSAGE_PREFIX = "contact:{{";
    String CONTACT_MESSAGE_SUFFIX = "}}";
    String DASHBOARD_TYPE_DEFAULT = "DASHBOARD_TYPE_DEFAULT";
    String DASHBOARD_TYPE_KEY = "DASHBOARD_TYPE_KEY";
    String DECRYPTING = "Decrypting";
    String DELETE_ACCOUNT_INTENT_FILTER = "com.elvalio.itelmobiledialer.deleteaccount";
    String DIALER_OPEN = "DIALER_OPEN";
    String E2E = "e2e";
    String E2E_CONFIG = "e2e_config";
    String FAILED_ACTION = "FAILED_ACTION";
    String FEMALE = "Female";
    String FILE_MESSAGE_PREFIX = "[file]:";
    String FIRST_RUN = "FIRST_RUN";
    String FULL_APP_CALL_SOUND = "show_call_notification";
    /**
     * Same "SHOW_NOTIFICATION" string as SHOW_NOTIFICATION, so both name one key.
     */
    String FULL_APP_SHOW_NOTIFICATION = "SHOW_NOTIFICATION";
    String GIF_SUFFIX = "}}";
    String GOOGLE_DRIVE_AUTO_BACKUP_PREODIC_WORK_TAG = "GOOGLE_DRIVE_AUTO_BACKUP_PREODIC_WORK_TAG";
    String GPS_NOT_AVAILABLE = "gps_not_available";
    /**
     * Same values as IMS.GROUP_NAME_IMAGE_PATH_SEPARATOR and its escaped SPLITTER; the FORMATTED
     * form is the one that works as a String.split regex.
     */
    String GROUP_CHAT_PROFILE_PIC_LINK_DELIMITER = "_:::*:::_";
    String GROUP_CHAT_PROFILE_PIC_LINK_DELIMITER_FORMATTED = "_:::\\*:::_";
    /**
     * Braces in the separator and suffix are regex syntax, so a split on GROUP_SMS_SEPARATOR needs
     * Pattern.quote; concatenation gives e.g. "_SMS_INFO_{{" + "a" + "}:::{" + "b" + "}}" =
     * "_SMS_INFO_{{a}:::{b}}".
     */
    String GROUP_SMS_PREFIX = "_SMS_INFO_{{";
    String GROUP_SMS_SEPARATOR = "}:::{";
    String GROUP_SMS_SUFFIX = "}}";
    String G_ON = "gon";
    String INTENT_KILL_VIDEO_ACTIVITY = "kill_video_activity";
    String INTENT_OPEN_FFMPEG_DECODER = "open_ffmpeg_decoder";
    String INTENT_RESIZE_VIDEO_PLAYER = "resize_video_player";
    String INTENT_VIDEO_CRASHED_BROADCAST_MESSAGE = "video_crashed";
    String IS_FILE = "isFile";
    String KEY_GOOGLE_ACCOUNT_LINKED_FAILED_ONCE = "KEY_GOOGLE_ACCOUNT_LINKED_FAILED_ONCE";
    String LAST_BACKUP_DATE = "last_backup_date";
    String LAST_BACKUP_SIZE = "last_backup_size";
    String LAST_CONTACT_SYNC_TIME = "last_contact_sync_time";
    String LOCATION_REQUEST = "LOCATION_REQUEST";
    String MALE = "Male";
    int MAXIMUM_FILE_RETRY_VALUE = 5;
    int MAX_QUOTE_LIMIT = 230;
    String MEDIA_AUTO_DOWNLOAD_DATA = "media_auto_download_data";
    String MUTE_UNMUTE_CHANGE = "mute_unmute_change";
    String NOTIFICATION_SUPPORT = "NOTIFICATION_SUPPORT";
    String NO_NETWORK_CONNECTION = "no_network_connection";
    String PAUSE_REGISTRATION = "pause_registration";
    String PAYMENT_STRIPE = "payment_stripe";
    String PIN_CODE_FOR_HIDE_CHAT = "pin_code_for_hide_chat";
    String PRESENCE_STATUS = "presence_status";
    String PRESENCE_STATUS_DURATION = "presence_status_duration";
    String PROGRESS = "PROGRESS";
    String QUERY_GROUP_INFO = "QUERY_GROUP_INFO";
    String READY_TO_SEND_SUBSCRIBE = "READY_TO_SEND_SUBSCRIBE";
    String RESTART_SIP_PROVIDER = "restart_sip_provider";
    String RESULTFILEPATH = "resultFilePath";
    String SEEN_DELIVERED_STATUS_UPDATED = "SEEN_DELIVERED_STATUS_UPDATED";
    String SELECTED_DID_ID = "did_id";
    String SELECTED_NUMBERS = "selectednumbers";
    String SEND_FILE_SUFFIX = "}}}";
    String SEND_IM_USER_HISTORY_SYNCE_REQUEST_ACTION = "SEND_IM_USER_HISTORY_SYNC_REQUEST_ACTION";
    /**
     * A true boolean constant inlined into callers; flipping it takes effect only in classes
     * recompiled afterwards, and with false javac drops the bodies of if (SHOW_LOG) blocks.
     */
    boolean SHOW_LOG = true;
    String SPEED_DIALER = "SPEED_DIALER";
    String STATIC_STICKER_SUFFIX = "}}";
    String STICKER_PREFIX = "sticker:{{";
    String STICKER_SUFFIX = "}}";
    String STOP_SIPPROVIDER = "stop_sipprovider";
    String SYSTEM_E2E_KEY_RESOLVE = "system-e2e-key-resolve";
    /**
     * Three of these four group event values end in '_' so an id can be appended, e.g.
     * adminUpdated + "7" gives "admin_update_7"; groupCreated has no underscore and equals
     * MUTE_ON_BROADCAST.
     */
    String adminUpdated = "admin_update_";
    String groupCreated = "web_socket_group_created";
    String groupMembersUpdated = "member_update_";
    String nameImageUpdated = "name_image_update_";
    String paymentTitle = "paymentTitle";
    String paymentType = "paymentType";
    String tag = "MobileDialer";
    String to1 = "to1";
    String to2 = "to2";
    String to3 = "to3";

}
