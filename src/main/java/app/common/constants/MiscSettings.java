/*
 * Holds analytics, logging, help, balance and payment options as mutable static fields with their
 * starting values. paymentApi starts as PayPal, and every payment and recharge switch starts
 * false.
 */
package app.common.constants;

import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;

import java.util.ArrayList;

public final class MiscSettings {

  public static boolean enableAnalytics = false;
  public static boolean enableLogs = false;
  public static int retryCount = 1;
  public static boolean autoUpdate = true;
  public static boolean debugMode = false;
  public static com.elvalio.itelmobiledialer.config.ITelPaymentApiType paymentApi = com.elvalio.itelmobiledialer.config.ITelPaymentApiType.PayPal;
  public static boolean enableCrashReport = false;
  public static boolean testMode = false;
  public static boolean showHelp = true;
  /**
   * showHelp and helpVisibility, and likewise showBalance and balanceVisibility, are separate
   * fields, so setting one of a pair leaves the other as it was.
   */
  public static boolean helpVisibility = true;
  public static boolean balanceVisibility = true;
  public static boolean showBalance = true;
  public static boolean rechargeEnabled = false;
  public static boolean paymentApiEnabled = false;
  public static boolean cardPaymentEnabled = false;
  public static boolean mobileBankingEnabled = false;
  public static boolean voucherRechargeEnabled = false;
  public static boolean onlinePaymentEnabled = false;
  public static boolean showRechargeHistory = false;

  static {
    new ArrayList<>();
    new ArrayList<>();
    new ArrayList<>();
  }
}
