/*
 * Holds dialer, dashboard and verification options as mutable static fields shared across the
 * process. isNidVerificationRequired combines nidVerificationEnabled with the nidVerificationType
 * of the SIPProvider configuration.
 */
package app.common.constants;

import com.elvalio.itelmobiledialer.config.NatureTypeConfig.NID_VERIFICATION_PROMPT_TYPE;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.types.FabType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import java.util.ArrayList;

public final class DialerSettings {

  public static com.elvalio.itelmobiledialer.types.IMHistoryFetcherType imHistoryFetcher = com.elvalio.itelmobiledialer.types.IMHistoryFetcherType.HTTP_API;
  /**
   * This field has no initializer, so it and getDialerType give null until some code assigns a
   * value.
   */
  public static com.elvalio.itelmobiledialer.types.DialerType dialerType;
  public static boolean showDialpad = true;
  public static boolean vibrateOnCall = false;
  public static boolean recordCalls = false;
  public static boolean showCallerId = false;

  public static com.elvalio.itelmobiledialer.config.NatureTypeConfig.NID_VERIFICATION_PROMPT_TYPE nidPromptType = com.elvalio.itelmobiledialer.config.NatureTypeConfig.NID_VERIFICATION_PROMPT_TYPE.ONLY_ON_FIRST_TIME;
  public static boolean showContacts = true;

  public static boolean nidVerificationEnabled = false;
  public static boolean callWaiting = false;
  public static com.elvalio.itelmobiledialer.types.DashboardTab dashboardTab = com.elvalio.itelmobiledialer.types.DashboardTab.CALL;
  public static boolean forwardCalls = false;
  public static boolean autoConnect = true;

  public static boolean dndEnabled = false;
  public static boolean roamingAlert = false;
  public static boolean localeCurrencyFormatEnabled = false;
  /**
   * Shared lists of dashboard tabs; any code may add or clear entries.
   */
  public static java.util.ArrayList<com.elvalio.itelmobiledialer.types.DashboardTab> recentList = new ArrayList<>();
  public static java.util.ArrayList<com.elvalio.itelmobiledialer.types.DashboardTab> favoriteList = new ArrayList<>();
  /**
   * fabType starts null, so readers must handle the case where it is unset.
   */
  public static com.elvalio.itelmobiledialer.types.FabType fabType = null;
  public static boolean showTabs = true;
  public static boolean syncContacts = false;

  /**
   * Returns true only when nidVerificationEnabled is set and the configuration's type is 2; when
   * the flag is false, the configuration is never read.
   */
  public static boolean isNidVerificationRequired() {
    if (nidVerificationEnabled) {
      // With the flag on, a null configuration is treated as type 1 and gives false, a
      // configuration of type 2 gives true, and any other type gives false.
      int verificationType = (com.elvalio.itelmobiledialer.signalling.SIPProvider.getConfiguration() == null)
          ? 1 : com.elvalio.itelmobiledialer.signalling.SIPProvider.getConfiguration().nidVerificationType;
      if (verificationType == 2) {
        return true;
      }
    }
    return false;
  }

  public static com.elvalio.itelmobiledialer.types.DialerType getDialerType() {
    return dialerType;
  }
}
