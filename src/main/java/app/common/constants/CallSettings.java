package app.common.constants;

import com.elvalio.itelmobiledialer.types.CallActionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Call features and media limits, shared by the whole process. BaseApplication sets them at start;
 * the others keep the defaults here.
 */
public final class CallSettings {

  public static boolean audioCallEnabled;
  public static boolean videoCallEnabled;
  public static boolean isPaidCall;
  public static boolean enableAudioConference;
  public static boolean enableVideoConference;
  public static boolean enableCallHold;
  public static boolean enableCallTransfer;
  public static boolean enableCallMerge;
  public static boolean enableCallSwitch;
  public static boolean enableVideoSwitch;
  public static boolean enableSpeaker;
  public static boolean enableMute;
  public static boolean enableDtmf;
  public static boolean enableCallRecord;
  public static boolean bluetoothEnabled;
  public static boolean callWaitingEnabled;
  public static boolean hdVideoEnabled;
  public static boolean groupCallEnabled;
  public static boolean callLogEnabled;
  public static boolean addPlusBeforeNumber;
  public static boolean stripInternationalPrefix;
  public static String defaultCallerId;
  public static CallActionType callActionType;

  /** Number prefixes (service numbers) that are dialled as they are, without translation. */
  public static List<String> specialPrefixes = new ArrayList<>();

  public static int videoWidth = 640;
  public static int videoHeight = 480;
  public static int videoFps = 20;
  public static int videoMaxBitrate;
  public static int audioStartBitrate;
  public static int maxAudioCallParticipants;
  public static int maxVideoCallParticipants;
  /** Largest group that a group call may be started or joined in. */
  public static int maxMembers = 8;
  public static int maxGroupCallMembers = 8;

  public static List<String> getSpecialPrefix() {
    return specialPrefixes;
  }
}
