package app.common.constants;

import java.util.ArrayList;

/**
 * What the call screen supports and which ways of reaching support the Help page offers. Shared by
 * the whole process; BaseApplication sets the call features at start.
 */
public final class SupportTypes {

  public static boolean holdSupported;
  public static boolean muteSupported;
  public static boolean speakerSupported;
  public static boolean dtmfSupported;
  public static boolean transferSupported;
  public static boolean recordSupported;
  public static ArrayList<Integer> supportedAudio = new ArrayList<>();
  public static ArrayList<Integer> supportedVideo = new ArrayList<>();

  public static boolean showCallSupport = true;
  public static boolean showChatSupport = true;
  public static boolean showFeedback = true;
  public static boolean showAbout = true;
  public static boolean showFaq = true;
  public static boolean showTerms = true;
  /** Support services offered for a call or a chat; with none the Help page uses its default. */
  public static ArrayList<Integer> callTypes = new ArrayList<>();
  public static ArrayList<Integer> chatTypes = new ArrayList<>();
  public static ArrayList items = new ArrayList<>();
}
