/*
 * Holds chat options in two scopes: six instance flags, one set per ChatFlags object, and thirteen
 * static flags shared by the whole process. None has an initializer, so every flag starts false.
 */
package app.common.constants;

public final class ChatFlags {

  /**
   * The instance flags are separate from the static ones below and are not tied to them in any
   * way.
   */
  public boolean readReceipts;
  public boolean typingIndicator;
  public boolean showPreview;
  public boolean notifySound;
  public boolean groupChats;
  public boolean archiveOld;

  /**
   * The chat features of the whole process, set by BaseApplication at start.
   */
  public static boolean chatEnabled;
  public static boolean multimediaMessaging;
  public static boolean messageRetry;
  public static boolean offlineMode;
  public static boolean fileUpload;
  public static boolean encryption;
  public static boolean groupMessaging;
  public static boolean broadcastMessaging;
  public static boolean messageSearch;
  public static boolean robustChat;
  public static boolean archiveChat;
  public static boolean backup;
  public static boolean messageForwarding;
}
