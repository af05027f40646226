/*
 * Holds the call feature's shared values: string keys for intent extras, broadcasts and saved
 * settings, media limits for the peer connection, view ids, and a few mutable static fields that
 * carry call state across the process. The final fields are fixed constants. RUNNING,
 * activeCallIDToDrop, activeFromTagToDrop, localFinalSDP, remoteSDP and readyToReceiveBroadcast
 * are plain statics that any code can reassign, so their current value is whatever the last writer
 * stored.
 */
package com.solnetro.base.apputil.values;

public class CallConstants {

    public static final String FROM_FULL_SCREEN_NOTIFICATION = "from_fullscreen_notification";
    /**
     * Fixed at false as a final constant, so turning on full message printing means editing this
     * value and rebuilding the classes that read it.
     */
    public static final boolean PRINT_FULL_WS_MESSAGE = false;

    public static final String ROOMID = "roomid";
    public static final String SINGLE_CALL_CALLID = "single_call_callid";
    public static final String SINGLE_CALL_FROM_TAG = "single_call_from_tag";

    // peerConnection parameters.
    public static final int VIDEO_PREFERRED_FPS = 15;
    /**
     * The sum is 240 + 80 = 320, and the height below is 160 + 80 = 240, giving a 320x240 frame.
     */
    public static final int HD_VIDEO_WIDTH = 240 + 80;
    public static final int HD_VIDEO_HEIGHT = 160 + 80;
    public static final int VIDEO_MAX_BITRATE = 512;
    public static final int AUDIO_MAX_BITRATE = 32;

    // Activity extras.
    public static final String EXTRA_CALLERID = "apprtc.CALLERID";
    public static final String EXTRA_SDP = "apprtc.SDP";
    public static final String EXTRA_CANDIDATE = "apprtc.ICE_CANDIDATE";
    public static final String EXTRA_VIDEO_FILE_AS_CAMERA = "apprtc.VIDEO_FILE_AS_CAMERA";


    // User information constants for local saving and retrieving
    public static final String CALL_USER_INFO_KEY = "CALL_USER_INFO_KEY";

    public static final String WEBSOCKET_DATA_TYPE = "org.appspot.apprtc.WEBSOCKET_DATA_TYPE";
    public static final String WEBSOCKET_DATA = "org.appspot.apprtc.WEBSOCKET_DATA";
    public static final String WEBSOCKET_DATA_TYPE_MAKE_CALL = "makecall";

    /**
     * These fields are not final; they start as false or empty strings and keep the last assigned
     * value for the life of the process.
     */
    public static boolean RUNNING = false;
    public static String activeCallIDToDrop = "";
    public static String activeFromTagToDrop = "";
    public static String localFinalSDP = "";

    public static String remoteSDP = "";

    public static final String PIP_END_CALL_BROADCAST_FILTER = "pip_endcall_broadcast_filter";

    public static final String IS_OUTGOING_CALL = "isoutgoingcall";
    public static final String IS_CAMERA_FACING_FRONT = "isCameraFacingFront";
    public static final String IS_GROUP_CALL = "isGroupCall";
    public static final String IS_MUTED = "isMuted";
    public static final String IS_ME_SENDING_VIDEO = "isMeSendingVideo";
    public static final String VIDEO_STATUS = "video_status";
    public static final String ACCEPT_VALUE = "accept";
    public static final String DISMISS_VALUE = "dismiss";

    public static final int ID_BACKGROUND = 65;
    public static final int ID_VIDEO = 20202;
    public static final int ID_IMAGE = 10101;
    public static final int ID_MIC_ON_OFF = 30303;
    public static final int ID_STATUS = 40404;


    public static final String LOGIN_NUMBER = "login_number";

    /**
     * Not final and starts false, so any reader sees false until some code sets it.
     */
    public static boolean readyToReceiveBroadcast = false;

}
