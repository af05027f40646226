/*
 * Defines int codes for message, request, subtype and status kinds, string subtype values, three
 * small code sets as nested interfaces and a two-member delivery enum. Two static helpers convert
 * presence between a text form and an int through PresenceState; they hold the only branching
 * logic, and nothing here keeps state. The int codes share one flat space in which values repeat
 * across groups. For example, 100 is both MESSAGE_TYPE_SEND_MESSAGE and MESSAGE_ENTRY_PENDING, 200
 * is both MESSAGE_TYPE_CONF_GROUP_CREATION and MESSAGE_ENTRY_SUCCESSFUL, and 1 is used by six
 * constants, so a code can only be read together with its group.
 */
package com.elvalio.itelmobiledialer.websocket;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

public class MessageTypes {

    public static final int MESSAGE_TYPE_LOGIN = 0;

    public static final int MESSAGE_TYPE_PUBLISH = 1;

    /**
     * Codes 100 to 107 run without gaps; 100 equals MESSAGE_ENTRY_PENDING, so a bare 100 does not
     * say which one is meant.
     */
    public static final int MESSAGE_TYPE_SEND_MESSAGE = 100;

    public static final int MESSAGE_TYPE_TYPING = 101;

    public static final int MESSAGE_TYPE_MESSAGE_DELIVERY_STATUS = 102;

    public static final int MESSAGE_TYPE_FETCH_IM_HISTORY = 103;

    public static final int MESSAGE_TYPE_DELETE_MESSAGE = 104;

    public static final int MESSAGE_TYPE_FETCH_BROADCAST_HISTORY = 105;

    public static final int MESSAGE_TYPE_FETCH_PENDING_MESSAGES = 106;

    public static final int MESSAGE_TYPE_PENDING_DELIVERY_STATUS = 107;


    public static final String WEBRTC_DATA_TYPE_SDP = "sdp";

    public static final String WEBRTC_DATA_TYPE_CANDIDATE = "candidate";

    public static final String WEBRTC_DATA_TYPE_REMOVED_CANDIDATE = "removedCandidates";

    /**
     * Declared out of numeric order. Together with 45, 46, 48, 49, 50 and the E2E codes below,
     * every value from 45 to 67 is taken, so a new code in that band would collide.
     */
    public static final int MESSAGE_TYPE_CHANGE_PHONE_NUMBER = 47;

    public static final int MESSAGE_TYPE_SUBSCRIBE = 2;

    public static final int MESSAGE_TYPE_UNSUBSCRIBE = 3;

    public static final int MESSAGE_TYPE_BLOCK_CONTACT = 4;

    public static final int MESSAGE_TYPE_UNBLOCK_CONTACT = 5;

    public static final int MESSAGE_TYPE_REGULAR_NOTIFY = 6;

    /**
     * The login to group-info codes cover 0 to 10 without gaps, and no constant in this class
     * takes 11 to 17 before MESSAGE_TYPE_GET_BLOCK_LIST at 18.
     */
    public static final int REQUEST_TYPE_LOGOUT = 7;

    public static final int MESSAGE_TYPE_GROUP_CREATION = 8;

    public static final int MESSAGE_TYPE_UPDATE_GROUP = 9;

    public static final int MESSAGE_TYPE_FETCH_GROUP_INFO = 10;

    public static final int MESSAGE_TYPE_GET_BLOCK_LIST = 18;

    public static final int MESSAGE_TYPE_UPDATE_PRIVACY_SETTINGS = 19;

    public static final int MESSAGE_TYPE_REPORT = 20;

    public static final int MESSAGE_TYPE_TIME_ADJUSTMENT = 21;

    public static final String MESSAGE_DELETE_LOCAL = "deleteMessage";

    public static final String MESSAGE_DELETE_THREAD = "deleteMessageThread";

    public static final String MESSAGE_DELETE_THREAD_ALL = "clearAllMessageThreads";

    public static final String MESSAGE_DELETE_FOR_ALL = "deleteMessageForAll";

    public static final String MESSAGE_STATUS_SUBTYPE_DELIVERED = "delivered";

    public static final String MESSAGE_STATUS_SUBTYPE_SEEN = "seen";

    /**
     * The single-message codes fill 5001 to 5008 with no gaps, declared out of order, with 5004
     * further down as SINGLE_MESSAGE_FILE_QUOTE.
     */
    public static final int SINGLE_MESSAGE_QUOTE = 5002;

    public static final int SINGLE_MESSAGE_FILE = 5003;

    public static final int SINGLE_MESSAGE_RESTORE_REQUEST = 5006;

    public static final int SINGLE_MESSAGE_RESTORE = 5007;

    public static final int SINGLE_MESSAGE_PLAIN = 5001;

    public static final int SINGLE_MESSAGE_CONCURRENT = 5008;

    public static final int SINGLE_MESSAGE_SENDER_KEY = 5005;


    public static final String SUBTYPE_UPDATE_PRIVACY_SETTINGS_ONLINE_STATUS_UPDATE = "onlineStatus";

    public static final String SUBTYPE_UPDATE_PRIVACY_SETTINGS_IM_SEEN_STATUS = "imSeen";

    public static final String SUBTYPE_UPDATE_PRIVACY_SETTINGS_PROFILE_PIC = "profilePic";

    public static final String NOTIFICATION_TYPE_LEFT_GROUP_CONFERENCE = "lConf";

    public static final String GROUP_UPDATE_SUBTYPE_GROUPNAMECHANGE = "groupNameChange";

    public static final String GROUP_UPDATE_SUBTYPE_ADD_MEMBER = "groupAddMember";

    public static final String GROUP_UPDATE_SUBTYPE_REMOVE_MEMBER = "groupRemoveMember";

    public static final String GROUP_UPDATE_SUBTYPE_LEAVE_GROUP = "leaveGroup";

    public static final String GROUP_UPDATE_SUBTYPE_ADD_ADMIN = "groupAddAdmin";

    public static final String GROUP_UPDATE_SUBTYPE_REMOVE_ADMIN = "groupRemoveAdmin";

    public static final String GROUP_UPDATE_SUBTYPE_GROUP_IMAGE_CHANGE = "groupImageChange";


    /**
     * Entry status values 200, 404, 100 and 3210 are not a contiguous range; 3210 is
     * MessageAttributes.PLACE_HOLDER_EDITCOUNT with the sign flipped.
     */
    public static final int MESSAGE_ENTRY_SUCCESSFUL = 200;

    public static final int MESSAGE_ENTRY_FAILED = 404;

    public static final int MESSAGE_ENTRY_PENDING = 100;

    public static final int MESSAGE_ENTRY_SEEN = 3210;

    public static final int MESSAGE_TYPE_ACKNOWLEDGEMENT = 46;

    public static final int MESSAGE_TYPE_INTER_USER_COMMUNICATION = 45;

    public static final int MESSAGE_TYPE_INTER_TERMINAL_COMMUNICATION = 49;

    public static final int MESSAGE_TYPE_USER_DELETED = 48;

    public static final int MESSAGE_TYPE_E2E_LOGIN = 56;

    public static final int MESSAGE_TYPE_E2E_SIGNUP = 51;

    public static final int MESSAGE_TYPE_FETCH_BUDDY_INFO = 50;

    public static final int MESSAGE_TYPE_SEND_E2E_MESSAGE = 53;

    public static final int MESSAGE_TYPE_E2E_NOTIFY = 55;

    public static final int MESSAGE_TYPE_E2E_CREATE_SESSION = 52;

    public static final int MESSAGE_TYPE_E2E_SESSION_CREATION_RESPONSE_ACK = 57;

    public static final int MESSAGE_TYPE_E2E_GROUP_LIST = 59;

    public static final int MESSAGE_TYPE_E2E_GROUP_MESSAGE = 58;

    public static final int MESSAGE_TYPE_E2E_GROUP_MODIFICATION = 61;

    public static final int MESSAGE_TYPE_E2E_SENDER_KEY_RE_DISTRIBUTION_REQUEST = 60;

    public static final int MESSAGE_TYPE_E2E_MESSAGE_UPDATE = 62;

    public static final int MESSAGE_TYPE_E2E_CREATE_GROUP = 54;

    public static final int MESSAGE_TYPE_E2E_NEW_OTPK_REQUEST = 64;

    public static final int MESSAGE_TYPE_E2E_DELETE_DEVICE = 63;

    /**
     * 71 stands apart from the 51 to 67 run; no constant here uses 68 to 70.
     */
    public static final int MESSAGE_TYPE_E2E_GROUP_SENDER_KEY = 71;

    public static final int E2E_FETCH_GROUP_DETAILS = 65;

    public static final int E2E_FETCH_MESSAGE = 66;

    public static final int E2E_PENDING_MESSAGES = 67;



    public static final int SINGLE_MESSAGE_FILE_QUOTE = 5004;


    /**
     * Subtype values 1 and 2 repeat MESSAGE_TYPE_PUBLISH and MESSAGE_TYPE_SUBSCRIBE, so only the
     * field that carries them tells them apart.
     */
    public static final int MESSAGE_SUB_TYPE_LEAVE_CALL = 1;

    public static final int MESSAGE_SUB_TYPE_OTHER_TERMINAL_JOINED_CALL = 2;

    /**
     * Conference codes run from 200 to 217, but no constant here takes 214, and 200 also equals
     * MESSAGE_ENTRY_SUCCESSFUL.
     */
    public static final int MESSAGE_TYPE_CONF_GROUP_CREATION = 200;

    public static final int MESSAGE_TYPE_INCOMING_CONF_GROUP_CALL = 201;

    public static final int MESSAGE_TYPE_FETCH_RUNNING_CONF_GROUP_CALL = 202;

    public static final int MESSAGE_TYPE_JOIN_CONF_GROUP_CALL = 203;

    public static final int MESSAGE_TYPE_LEAVE_CONF_GROUP_CALL = 204;

    public static final int MESSAGE_TYPE_TERMINATE_CONF_GROUP_CALL = 205;

    public static final int MESSAGE_TYPE_NOTIFICATION_FROM_CONF_GROUP_CALL = 206;

    public static final int MESSAGE_TYPE_ADD_NEW_MEMBER_IN_CONF_GROUP_CALL = 207;

    public static final int MESSAGE_TYPE_RING_USER_AGAIN = 208;

    public static final int MESSAGE_TYPE_SWITCH_OPTIONS_IN_CALL = 209;

    public static final int MESSAGE_TYPE_CONFERENCE_CALL_MERGE = 210;

    public static final int MESSAGE_TYPE_WEBRTC_KEEP_ALIVE_DURING_CALL = 211;

    public static final int MESSAGE_TYPE_CONFERENCE_PARTICIPANTS_INFO = 212;

    public static final int MESSAGE_TYPE_STOP_CALL_MEDIA = 213;

    public static final int MESSAGE_TYPE_REMOVE_MEMBER = 215;

    public static final int MESSAGE_TYPE_MUTE_MEMBER_IN_CONF_GROUP_CALL = 216;

    public static final int REQUEST_TYPE_GET_LK_TOKEN_FOR_SINGLE_VIDEO_CALL = 217;

    /**
     * Every code in this class from 0 to 450 plus this offset lands in 1000 to 1450, a range no
     * other constant here occupies. For example, 100 + 1000 = 1100.
     */
    public static final int GROUP_RETRANSMISSION_OFFSET = 1000;


    public static final int MESSAGE_REQUEST_TYPE_E2E_MESSAGE_SEEN = 1;

    public static final int MESSAGE_TYPE_SEND_CALL_INFO = 450;

    public static final int MESSAGE_TYPE_WEBRTC_DATA = 250;

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both return
     * PresenceState.Online's value without a lookup. Any other text, including one made only of
     * spaces, goes to PresenceState.getState(String).
     */
    public static int getAvailabilityFromOnlineStatus(String onlverSindlineStatus) {
        if (TextUtils.isEmpty(onlverSindlineStatus)) {
            return PresenceState.Online.getValue();
        }
        return PresenceState.getState(onlverSindlineStatus)
                .getValue();
    }

    /**
     * Unlike the reverse helper, this one has no special case: every int is passed unchanged to
     * PresenceState.getState(int), and the text of the result is returned.
     */
    public static String getOnlineStatusFromAvailability(int availability) {
        return PresenceState.getState(availability)
                .getText();
    }

    /**
     * Each member carries an explicit int and a two-letter text: Failure is 0 and "fl", Success is
     * 1 and "sc". The int equals the ordinal, but getValue reads the field, so reordering the
     * members keeps each value.
     */
    public enum DeliveryMessage {
        Failure(0, "fl"),
        Success(1, "sc");

        private final int value;
        private final String text;

        DeliveryMessage(int value, String text) {
            this.value = value;
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Status.CLOSE is 0 while GroupTypes.CLOSE is 2, although both OPEN values are 1. Interface
     * fields are implicitly public static final, so these are constants like the rest.
     */
    public interface Status {
        int OPEN = 1;
        int CLOSE = 0;
    }

    /**
     * Values run from 0 to 6 with no gaps, and AVAILABLE is 0, not 1.
     */
    public interface Availability {
        int AVAILABLE = 0;
        int AWAY = 1;
        int BUSY = 2;
        int INVISIBLE = 3;
        int DO_NOT_DISTURB = 4;
        int SLEEP = 5;
        int VOICEMAIL = 6;
    }


    /**
     * GroupTypes starts at 1, so 0 is not a group type here.
     */
    public interface GroupTypes {
        int OPEN = 1;
        int CLOSE = 2;
        int BROADCAST = 3;
    }
}
