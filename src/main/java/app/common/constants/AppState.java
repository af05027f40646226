package app.common.constants;

import java.util.ArrayList;

import app.config.SdkDebugConfig;

public final class AppState {
  public static boolean connected = false;
  public static boolean registered = false;
  public static boolean inCall = false;
  public static boolean loggedIn = false;

  /** Whether the about page shows its social link, copyright and terms; nothing turns them on. */
  public static boolean facebook = false;
  public static boolean copyright = false;
  public static boolean terms = false;

  public static java.util.ArrayList pendingRequests = new java.util.ArrayList<>();

  /**
   * Prefixes of the user names whose NID number is shown: the special call prefixes of
   * CallSettings.
   */
  public static java.util.List<String> getSpecialPrefixForNid() {
    return CallSettings.getSpecialPrefix();
  }

  /**
   * Each call gets its own empty testNetworkConfig list.
   */
  public static SdkDebugConfig createConfig() {
    SdkDebugConfig config = new SdkDebugConfig(2);
    config.testNetworkConfig = new ArrayList<>();
    return config;
  }
}
