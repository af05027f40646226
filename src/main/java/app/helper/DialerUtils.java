/*
 * Holds static helpers that the dialer's screens and services call directly. They cover number and
 * text normalization, date, duration and balance formatting, hashing, connectivity and
 * running-service checks, and dialog, settings and permission flows. The class keeps no state of
 * its own. Values come from preferences, the DialerSettings and FeatureFlags switches, the
 * SIPProvider singleton and the DialerService instance. The no-internet and error dialogs are
 * handed to the Gui runner as a DialogShowRunnable, while the other dialogs show at once. The
 * permission helpers chain: handleFullScreenIntentPermission falls through to
 * handleAutoStartPermission on older platforms, which may then call showPushNotificationAlert.
 */
package app.helper;

import app.dialogs.AlertClickListener;
import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;
import app.devicepermission.DevicePermissionUtils;
import app.permission.FullScreenIntentPermission;
import app.permission.NotificationPermission;
import app.signal.PermissionHandler;
import app.res.StringRes;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.koushikdutta.async.http.w_2;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.DataUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.contact.ContactSyncService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener;
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity;
import com.elvalio.itelmobiledialer.util.DialerIntentSender;
import com.elvalio.logger.Timber;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declared abstract with only static members, so it is never instantiated and callers use the
 * class name directly.
 */
public abstract class DialerUtils {

    /**
     * Strips one leading plus sign, then removes every space, and returns null or empty input
     * unchanged. For example, "+88 017" becomes "88017". Only the first character is checked for
     * '+', so " +88" keeps its plus and becomes "+88". Other separators such as dashes stay in
     * place.
     */
    public static @Nullable String normalizeNumber(@Nullable String number) {

        if (number == null || number.length() == 0) {
            return number;
        } else {

            if (number.charAt(0) == '+') {
                number = number.substring(1);
            }

            number = number.replace(" ", "");
        }

        return number;
    }

    /**
     * True only when the build setting enables NID checks and the stored preference says the user
     * is not yet verified. With the setting off it is always false, whatever the preference holds.
     */
    public static boolean isNidVerificationNeeded() {
        return DialerSettings.nidVerificationEnabled && !PreferenceDataManager.isNIDVerified();
    }


    /**
     * Builds and shows the dialog right away on the calling thread rather than posting it. It
     * cannot be cancelled, so the single OK button is the only way to dismiss it.
     */
    public static void showAlert(Context context, String title, String description) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        builder.setMessage(description);

        builder.setPositiveButton("OK", new AlertClickListener(1));

        builder.setCancelable(false);

        builder.create().show();
    }

    /**
     * Builds a cancelable error dialog with the no-internet message and posts its display through
     * the Gui runner. When the activity is already finishing, nothing is posted.
     */
    public static void showNoInternetDialog(final Activity activity) {

        final AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(activity);

        dialogBuilder.setTitle(activity.getString(StringRes.error));
        dialogBuilder.setMessage(activity.getString(StringRes.noInternetMessage));
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(activity.getString(StringRes.ok), new DialogClickListener(19));
        // The finishing check runs once, here, before posting, so this method does not check the
        // activity again when the runnable later executes.
        if (!activity.isFinishing())
            Gui.get().run(new DialogShowRunnable(dialogBuilder, 1));
    }

    /**
     * Starts ContactSyncService with the reload_contacts extra when the scan does not find it
     * running. If it already runs, the method instead broadcasts the contacts-loaded action, so
     * listeners are still told. Any exception is logged and swallowed, and callers get no failure
     * signal.
     */
    public static void startContactSyncIfNotRunning(Activity sipActivity) {
        try {
            if (!DialerUtils.isServiceRunning(sipActivity.getApplicationContext(), ContactSyncService.class)) {
                // The intent and the start both use the application context, so the request is not
                // bound to this activity.
                Intent intent = new Intent(sipActivity.getApplicationContext(), ContactSyncService.class);
                intent.putExtra("reload_contacts", true);
                sipActivity.getApplicationContext().startService(intent);
            } else {
                Timber.e("ContactManagerService Running, skipping...");

                SimpleBroadcaster.broadcast(new Intent("com.elvalio.itelmobiledialer.contactloadedtolocaldb"));
            }
        } catch (Exception e) {
            Timber.e("startContactManagerServiceIfNotRunning Exception: %s", e.getMessage());
        }
    }

    /** Makes sure the running dialer service has its provider before a login request goes out. */
    public static void prepareForLogin() {
        // The instance is read once into a local, so the null check and the prepareLogin call use
        // the same reference. When no service exists yet the method does nothing.
        DialerService service = DialerService.instance;
        if (service != null) {
            service.prepareLogin();
        }
    }

    /**
     * Calls DialerService.start only when the running-services scan does not find the service.
     * Errors are logged, not thrown.
     */
    public static void startDialerServiceIfNotRunning(ComponentActivity context) {
        try {
            if (!DialerUtils.isServiceRunning(context.getApplicationContext(), DialerService.class)) {
                DialerService.start(context.getApplicationContext());
            } else {
                Timber.e("DialerService Running, skipping...");
            }
        } catch (Exception e) {
            Timber.e("startDialerServiceIfNotRunning Exception: %s", e.getMessage());
        }
    }

    /**
     * Shows a message-only dialog with an OK button, posted through the Gui runner and skipped
     * when the activity is finishing. Any exception while building is printed and dropped.
     */
    public static void showErrorDialog(final Activity activity, String message) {
        try {

            final AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(activity);

            dialogBuilder.setMessage(message);

            dialogBuilder.setPositiveButton(activity.getString(StringRes.ok_button), new DialogClickListener(21));

            if (!activity.isFinishing()) {

                Gui.get().run(new DialogShowRunnable(dialogBuilder, 2));
            }
        } catch (Exception ee) {

            ee.printStackTrace();
        }
    }

    /**
     * Tries the market: scheme first so an installed store app can open it. When no activity
     * handles that, it falls back to the web store page. The fallback start sits outside the try,
     * so its failure reaches the caller.
     */
    public static void openPlayStore(Activity sipActivity, String packageName) {

        try {
            sipActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + packageName)));
        } catch (ActivityNotFoundException anfe) {
            sipActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }

    /**
     * Logs the billing URL and, when its string form is empty, sends a sendstunrequest intent
     * message with an empty payload. billingUrl must be non-null, since toString is called on it
     * directly.
     */
    public static void checkBillingUrl() {

        Timber.d("billingUrl: %s", SIPProvider.getInstance().billingUrl);

        if (TextUtils.isEmpty(SIPProvider.getInstance().billingUrl.toString())) {

            DialerIntentSender.sendIntentMessage("sendstunrequest", "");
        }
    }

    /**
     * Converts yyyy-MM-dd text to dd-MMM-yyyy, with the month as a short name. If parsing fails,
     * the input string is returned unchanged. Both formats use the default locale, so the month
     * abbreviation follows the device language.
     */
    public static String reformatDate(String date) {
        SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MMM-yyyy");

        Date myDate = null;
        try {
            myDate = fromUser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        String strDate = myFormat.format(myDate);

        return strDate;
    }

    /**
     * Rounds a numeric balance string to two decimals with US formatting, then appends the
     * currency after a space. For example, "12.5" with "USD" gives "12.50 USD". A non-numeric
     * balance is kept as given, so "abc" gives "abc USD".
     */
    public static String formatBalance(String balance, String currency) {

        try {
            balance = String.format(Locale.US, "%.2f", Double.parseDouble(balance));
        } catch (NumberFormatException e) {
            Timber.e("Error formatting balance: %s", e.getMessage());
        }

        return String.format(Locale.US, "%s %s", balance, currency);
    }

    /**
     * Reads balance and currency from preferences. When locale currency formatting is switched on,
     * DataUtil formats the amount for the device locale. If the balance is not numeric, it falls
     * back to formatBalance. With the switch off, formatBalance is always used.
     */
    public static String getFormattedBalance() {

        String balance = PreferenceDataManager.getBalance();
        String currency = PreferenceDataManager.getCurrency();
        if ( DialerSettings.localeCurrencyFormatEnabled) {
            try {
                return DataUtil.formatCurrency(Double.parseDouble(balance), currency, Locale.getDefault());
            } catch (NumberFormatException e) {
                Timber.e("Error parsing balance: %s", e.getMessage());
                return formatBalance(balance, currency);
            }

        } else {
            return formatBalance(balance, currency);
        }
    }

    /**
     * Joins a fixed prefix, the app name resource and the stored user name, then adds the .backup
     * extension.
     */
    public static String getChatBackupFileName() {

        return "dialer-chat-backup_" + Supplier.getString(StringRes.app_name) + "_" + PreferenceDataManager.getUserName() + ".backup";
    }

    /**
     * Parses "dd MMM yyyy" text with English month names and returns it as yyyy-MM-dd. Any
     * exception yields an empty string instead of propagating.
     */
    public static String convertDateToIso(String dateText) {

        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            Date date = sdf1.parse(dateText);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return sdf2.format(date);
        } catch (Exception e) {
            Timber.e("getDateFormatForECApi Exception: %s", e.getMessage());
            return "";
        }
    }

    /**
     * Returns the default locale's language code, substituting "en" when that code is empty.
     */
    public static String getDeviceLanguage() {

        String deviceLanguage = Locale.getDefault().getLanguage();

        Timber.i("DeviceLanguage: %s", deviceLanguage);

        if (TextUtils.isEmpty(deviceLanguage)) deviceLanguage = "en";

        return deviceLanguage;
    }

    /**
     * Hashes the UTF-8 bytes of the input with MD5 and returns 32 lowercase hex characters, two
     * per digest byte. Both the input and the result are written to the debug log.
     */
    public static String md5(String s) {

        Timber.d("String to be md5: " + s);

        MessageDigest digest = null;
        try {

            digest = MessageDigest.getInstance("MD5");

            digest.update(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] messageDigest = digest.digest();

        StringBuffer MD5Hash = new StringBuffer();

        // Byte 0x0A becomes 0x10A after the mask and the +0x100. Its hex form "10a" drops the
        // first character to give "0a". Byte -1 masks to 255, giving "1ff" and then "ff".
        for (byte aMessageDigest : messageDigest) {

            // Two lowercase hex digits per byte, keeping the leading zero
            String h = Integer.toString((0xFF & aMessageDigest) + 0x100, 16).substring(1);

            MD5Hash.append(h);
        }

        Timber.d("String after MD5 Conversion: " + MD5Hash.toString());

        return MD5Hash.toString();
    }

    /**
     * Formats a duration as days, hours, minutes and seconds, leaving out leading units that are
     * not reached. Negative input gives "!". For example, 3,725,000 ms is 3725 s, which is over an
     * hour, so "1h:" is written and 125 s remain. That leaves "02m:" and "05s", giving
     * "1h:02m:05s".
     */
    public static CharSequence formatDuration(long millis) {

        StringBuilder text = new StringBuilder();

        if (millis < 0) return "!";

        long seconds = millis / 1000;

        // The comparisons are strict, so exactly 86400 s does not reach the day unit. It prints as
        // 24 hours, then "00m:" and "00s", giving "24h:00m:00s".
        if (seconds > 60 * 60 * 24) {

            text.append(seconds / (60 * 60 * 24));

            text.append("d:");

            seconds = seconds % (60 * 60 * 24);
        }

        if (seconds > 60 * 60) {

            text.append(seconds / (60 * 60));

            text.append("h:");

            seconds = seconds % (60 * 60);
        }

        // Minutes are always written once a larger unit is present, which keeps the
        // colon-separated shape. Exactly 60 s with no larger unit skips this branch and prints
        // "60s".
        if (seconds > 60 || text.length() > 0) {

            long minutes = seconds / 60;

            // Only minutes and seconds are zero-padded to two digits. Day and hour counts are
            // written as they are.
            if (minutes < 10) text.append('0');

            text.append(minutes);

            text.append("m:");

            seconds = seconds % 60;
        }

        if (seconds < 10) text.append('0');

        text.append(seconds);

        return text.append('s');
    }

    /**
     * Opens this app's details page in system settings. If that start throws, it opens the general
     * applications list instead, and an exception from that second start reaches the caller.
     */
    public static void openAppSettings(Context context, String packageName) {
        try {

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            intent.setData(Uri.fromParts("package", packageName, null));

            context.startActivity(intent);
        } catch (Exception e) {

            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    /**
     * Shows the push-notification alert only when the device has a vendor security manager and the
     * autoStart preference is not "yes". A missing preference store counts as not "yes". The two
     * log lines work out the same conditions separately, for debugging only.
     */
    public static void handleAutoStartPermission(Activity activity) {
        Timber.d("handleAutoStartPermission called " + (DevicePermissionUtils.prefs != null && DevicePermissionUtils.prefs.getString("autoStart", "no").equals("yes")));

        Timber.d("handleAutoStartPermission called " + (DevicePermissionUtils.hasVendorSecurityManager(activity)));

        if (DevicePermissionUtils.hasVendorSecurityManager(activity) && (DevicePermissionUtils.prefs == null || !DevicePermissionUtils.prefs.getString("autoStart", "no").equals("yes"))) {
            showPushNotificationAlert(activity);
        } else {
            Timber.d("handleAutoStartPermission not needed");
        }
    }

    /**
     * Returns early when the feature flag is off. On API 34 and later it asks for the full-screen
     * intent permission, with a message formatted from the app name. On earlier versions it goes
     * straight to the auto-start check instead.
     */
    public static void handleFullScreenIntentPermission(Activity activity) {
        Timber.d("handleFullScreenIntentPermission called");

        if (!FeatureFlags.fullScreenIntentPermissionEnabled) {
            Timber.d("handleFullScreenIntentPermission not needed");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PermissionHandler permissionHandler = new FullScreenIntentPermission(activity);

            w_2 callback = new w_2(activity, 24);

            permissionHandler.requestPermission(activity, String.format(Supplier.getString(StringRes.full_screen_permission_message_body), AppContext.getAccess().getName()), callback);
        } else {
            Timber.d("handleFullScreenIntentPermission not needed");
            handleAutoStartPermission(activity);
        }
    }

    /**
     * On API 33 and later, it requests the notification permission through the handler from
     * NotificationPermission.getInstance. The message is formatted from the app name, and the
     * callback is built from isGranted and the activity. On older versions the method does
     * nothing.
     */
    public static void handlePostNotificationPermission(DashboardActivity activity, Boolean isGranted) {
        Timber.d("handlePostNotificationPermission called");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHandler permissionHandler = NotificationPermission.getInstance(activity);

            androidx.work.impl.model.TaggedPairCallback callback = new androidx.work.impl.model.TaggedPairCallback(20, isGranted, activity);

            permissionHandler.requestPermission(activity, String.format(Supplier.getString(StringRes.to_send_you_notifications), AppContext.getAccess().getName()), callback);
        }
    }

    public static void applyThemeSelection() {
        PreferenceDataManager.getThemeSelection();

        // The stored selection is read, but light mode is always applied
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Checks Wi-Fi, then mobile, then the active network, and returns true at the first connected
     * one. A null context gives false without touching the system service.
     */
    public static boolean isNetworkAvailable(Context context) {

        if (context == null) {
            return false;
        }

        ConnectivityManager conManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkInfo wifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifi != null && wifi.isConnected()) {
            return true;
        }

        NetworkInfo mobile = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mobile != null && mobile.isConnected()) {
            return true;
        }

        NetworkInfo active = conManager.getActiveNetworkInfo();

        return (active != null && active.isConnected());
    }

    /**
     * Hides the soft keyboard for the focused view. When nothing has focus, getCurrentFocus
     * returns null, the chained call throws, and the exception is only printed.
     */
    public static void hideKeyboard(FragmentActivity activity) {

        try {

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * True only when all four conditions hold: the update is not mandatory, and a server version
     * exists. The shownewversion preference must also be on, and it defaults to true. Finally,
     * Util.isCurrentVersionGreaterOrEqual, given "1.0.8" and the server version, must return
     * false.
     */
    public static boolean isUpdateAvailable() {

        if (!SIPProvider.getInstance().mandatoryAutoUpdate
                && SIPProvider.getInstance().dialerVersion.length > 0
                && PreferenceDataManager.quickGet("shownewversion", true)
                && !Util.isCurrentVersionGreaterOrEqual("1.0.8", SIPProvider.getInstance().dialerVersion.toString())) {

            return true;
        }

        return false;
    }

    /**
     * Compares the destination with SIPProvider's IVR extension. Any exception, including a null
     * extension, makes the result false.
     */
    public static boolean isIvrExtension(String destParty) {

        try {

            return SIPProvider.getInstance().IVR_EXTENSION.toString().equals(destParty);
        } catch (Exception e) {

            return false;
        }
    }

    /**
     * Scans the services that ActivityManager reports and matches by fully qualified class name.
     * Errors are logged and treated as not running.
     */
    public static boolean isServiceRunning(Context context, @NonNull Class service) {

        try {

            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningServiceInfo service1 : manager.getRunningServices(Integer.MAX_VALUE)) {

                if (service.getName().equals(service1.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {

            Timber.e("isServiceRunning Exception: %s", e.getMessage());
        }
        return false;
    }

    /**
     * Runs the same scan as isServiceRunning but is fixed to DialerService, and returns true only
     * when a matching entry is marked foreground. The parameter is used only to reach the activity
     * manager.
     */
    public static boolean isDialerServiceInForeground(Service context) {

        try {

            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningServiceInfo service1 : manager.getRunningServices(Integer.MAX_VALUE)) {

                if (DialerService.class.getName().equals(service1.service.getClassName())) {

                    if (service1.foreground) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {

            Timber.e("isServiceRunningInForeground Exception: %s", e.getMessage());
        }
        return false;
    }

    /**
     * True only for non-empty text with no character matched by \s. Null or empty text gives
     * false. For example, "abc" is true and "a b" is false.
     */
    public static boolean hasNoWhitespace(String text) {

        if (TextUtils.isEmpty(text)) return false;

        final Pattern pattern = Pattern.compile("\\s");
        final Matcher matcher = pattern.matcher(text);
        return !matcher.find();
    }

    /**
     * Strips every '+' from the destination, then matches it against SIPProvider's support
     * extension, ignoring case. If the extension contains ';', only the field after the first ';'
     * is used. That field is compared directly, or after PhoneNumberUtil.translateNumber on both
     * sides, so "ext;100" matches "+100". Without ';', the whole trimmed value is compared. If
     * nothing matches, the supportPhoneNumber resource is tried. A null extension returns false
     * before the resource is checked.
     */
    public static boolean isSupportNumber(String destParty) {

        destParty = destParty.replace("+", "");
        if (SIPProvider.getInstance().SUPPORT_EXTENSION == null) {
            return false;
        }
        String supportNumber = SIPProvider.getInstance().SUPPORT_EXTENSION.toString().trim();
        boolean isSupportNumber = false;
        if (!supportNumber.isEmpty()) {
            if (supportNumber.contains(";")) {

                String[] splitPhoneNumberLine = supportNumber.split(";");
                if (splitPhoneNumberLine.length > 1 && (splitPhoneNumberLine[1].equalsIgnoreCase(destParty) || PhoneNumberUtil.translateNumber(splitPhoneNumberLine[1].trim()).equalsIgnoreCase(PhoneNumberUtil.translateNumber(destParty)))) {
                    isSupportNumber = true;
                }
            } else if (supportNumber.equalsIgnoreCase(destParty)) {
                isSupportNumber = true;
            }
        }
        if (!isSupportNumber) {
            if (Supplier.getString(StringRes.supportPhoneNumber).equalsIgnoreCase(destParty)) {
                isSupportNumber = true;
            }
        }

        return isSupportNumber;
    }

    /**
     * Opens the system location settings screen. A failure to start it is logged and ignored.
     */
    public static void openLocationSettings(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception exp) {
            Timber.e("ACTION_LOCATION_SOURCE_SETTINGS Exception: %s", exp.getMessage());
        }
    }

    /**
     * Picks the dialog text by device brand. The brand names listed in the condition get a
     * brand-specific permission message, and all other brands get the common one. Both branches
     * show at once rather than through the Gui runner. They differ only in the message and in the
     * numbers passed to the two click listeners.
     */
    public static void showPushNotificationAlert(Activity activity) {
        String brandName = Build.BRAND;
        // Brand matching ignores case, but the brand must equal a listed name exactly. Any other
        // wording falls through to the common branch.
        if (brandName.equalsIgnoreCase("huawei") ||
                brandName.equalsIgnoreCase("honor") ||
                brandName.equalsIgnoreCase("mate") ||
                brandName.equalsIgnoreCase("nova") ||
                brandName.equalsIgnoreCase("ascend") ||
                brandName.equalsIgnoreCase("y")) {

            try {
                final AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(activity);

                dialogBuilder.setTitle(activity.getString(StringRes.enable_push_notification));
                dialogBuilder.setMessage(String.format(activity.getString(StringRes.huawei_permissions_msg)));
                // The positive button uses app.helper.DialogClickListener, which is bound to the
                // activity. That is a different class from the imported DialogClickListener used
                // for the negative button.
                dialogBuilder.setPositiveButton(StringRes.continue_button, new app.helper.DialogClickListener(activity, 1));
                dialogBuilder.setNegativeButton(StringRes.maybe_later, new DialogClickListener(22));
                dialogBuilder.create().show();

            } catch (Exception e) {

                Timber.e("showHuaweiAlert error: %s", e.getMessage());
            }
        } else {

            try {

                final AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(activity);

                dialogBuilder.setTitle(activity.getString(StringRes.enable_push_notification));
                dialogBuilder.setMessage(String.format(activity.getString(StringRes.common_permission_message)));
                dialogBuilder.setPositiveButton(StringRes.continue_button, new app.helper.DialogClickListener(activity, 0));
                dialogBuilder.setNegativeButton(StringRes.maybe_later, new DialogClickListener(20));
                dialogBuilder.create().show();
            } catch (Exception e) {

                Timber.e("showHuaweiAlert error: %s", e.getMessage());
            }
        }
    }
}
