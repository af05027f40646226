package app.common.constants;

import java.util.ArrayList;

/**
 * The app's feature switches, shared by the whole process. BaseApplication sets them at start;
 * a switch it does not set keeps the default here (off).
 */
public final class FeatureFlags {

  /** Country codes and names where the app may be used; a detected country must match one. */
  public static ArrayList<String> ALLOWED_COUNTRIES = new ArrayList<>();
  public static int messageLength = 0;
  public static int maxGroupMembers = 256;
  public static int groupMemberLimit = 256;

  public static boolean aboutApp;
  public static boolean accountMenuEnabled;
  public static boolean addContactEnabled;
  public static boolean audioVideoCall;
  public static boolean balanceTransferEnabled;
  public static boolean blockedContactsEnabled;
  public static boolean BUBBLES;
  public static boolean bubblesEnabled;
  public static boolean burnMessageEnabled;
  public static boolean burnTimerEnabled;
  public static boolean callerIdEnabled;
  public static boolean callLogEnabled;
  public static boolean callLogFilterOption;
  public static boolean chatEnabled;
  public static boolean chatPrivacy;
  public static boolean contactsEnabled;
  public static boolean debug;
  public static boolean dialpadEnabled;
  public static boolean DIRECT_CALL_ENABLED;
  public static boolean e2eEnabled;
  public static boolean emojiEnabled;
  public static boolean enabled;
  public static boolean encryptionEnabled;
  public static boolean featureEnabled;
  public static boolean fetchImHistoryAfterSignUp;
  public static boolean fetchMissedCallLogFromServer;
  public static boolean fileSharingEnabled;
  public static boolean fullScreenIntentPermissionEnabled;
  public static boolean futureSendEnabled;
  public static boolean groupChatEnabled;
  public static boolean hasCustomSplash;
  public static boolean hasGpsLocationRestriction;
  public static boolean hasReferral;
  public static boolean headset;
  public static boolean historySyncEnabled;
  public static boolean imChat;
  public static boolean imHistory;
  public static boolean inAppNotification;
  public static boolean inviteEnabled;
  public static boolean isAccessBlocked;
  public static boolean isBurnEnabled;
  public static boolean isCallEnabled;
  public static boolean isEnabled;
  public static boolean isFutureSendEnabled;
  public static boolean isNewSignUp;
  public static boolean isNoSessionResend;
  public static boolean isTrue;
  public static boolean isVoiceMailSupported;
  public static boolean jettyWebSocket;
  public static boolean messaging;
  public static boolean numberActivation;
  public static boolean oneWayCall;
  public static boolean packagesEnabled;
  public static boolean paidCallEnabled;
  public static boolean presenceEnabled;
  public static boolean pushNotificationEnabled;
  public static boolean ratesEnabled;
  public static boolean rating;
  public static boolean readReceiptEnabled;
  public static boolean rechargeEnabled;
  public static boolean refreshOnResume;
  public static boolean sendSmsEnabled;
  public static boolean separateSmsChat;
  public static boolean serverRecording;
  public static boolean shortcut;
  public static boolean SHOW_GROUP_DETAILS_STORAGE;
  public static boolean showChatWithAdmin;
  public static boolean showGroupNameImage;
  public static boolean showMissedCallsTab;
  public static boolean showNames;
  public static boolean showTour;
  public static boolean signUpEnabled;
  public static boolean smsEnabled;
  public static boolean stickersEnabled;
  public static boolean subscriberCallEnabled;
  public static boolean supportEnabled;
  public static boolean topupEnabled;
  public static boolean typingIndicatorEnabled;
  public static boolean useCallButton;
  public static boolean useTextImageForGroups;
  public static boolean video;
  public static boolean voiceMailSupported;
  public static boolean vpnCheckEnabled;
  public static boolean whatIsNew;

  /** The My Account rows and views that the page can show or hide; its email, date of birth and gender rows are the profile fields that the edit screen sends. */
  public static boolean showAvatarImage;
  public static boolean showRowTwo = config.FeatureFlags.isEmailEnabled;
  public static boolean showRowFour;
  public static boolean showRowNine = config.FeatureFlags.isDateOfBirthEnabled;
  public static boolean showRowTen = config.FeatureFlags.isGenderEnabled;
  public static boolean showActionView;

  public static boolean isEnabled() {
    return isEnabled;
  }
}
