package features;

/**
 * Which account entries the dashboard's navigation drawer shows. Each entry whose feature flag is
 * also needed shows only when both are on.
 */
public final class AccountVisibility {
    public static boolean showAccount = true;
    public static boolean showSettings = true;
    public static boolean showCallerId = true;
    public static boolean showDid = true;
    public static boolean showRecharge = true;
    public static boolean showTopup = true;
    public static boolean showPackages = true;
    public static boolean showRates = true;
    public static boolean showSupport = true;
    public static boolean showAbout = true;
    public static boolean showBalanceTransfer = true;
    public static boolean showInvite = true;
    public static boolean showLogout = true;

    private AccountVisibility() {
    }
}
