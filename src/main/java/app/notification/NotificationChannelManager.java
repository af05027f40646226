/*
 * Registers the app's notification channels on Android 8.0 and later, and posts or cancels
 * notifications by id through a DataSource. notificationHelper must be set before initialize,
 * which builds the DataSource from its context. notificationManager must be set before
 * createChannels, which registers each channel with it. The static vibration patterns are keyed by
 * mode, and shouldNotify tests stored preferences and the presence state.
 * CustomNotificationFactory also calls createChannels through the static instance after seeding
 * its default settings row.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

import java.util.HashMap;

import alerts.NotificationHelper;
import com.solnetro.base.apputil.values.Constants;

import data.DataSource;

import app.common.constants.DialerSettings;

import channels.ChannelUtil;

import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable;

public final class NotificationChannelManager {
    public static int timeoutLong = 10000;
    public static int timeoutMedium = 30000;
    public static int timeoutShort = 20000;
    /**
     * Android vibration patterns start with a delay, then alternate vibrate and pause lengths in
     * milliseconds. For example, alternateVibration vibrates 200 ms, pauses 500, vibrates 200 and
     * pauses 500; noVibration is a single zero delay.
     */
    public static final long[] noVibration = new long[]{ 0L };
    public static final long[] alternateVibration = new long[]{ 0L, 200L, 500L, 200L, 500L };
    public static final long[] messageVibration = new long[]{ 0L, 200L, 500L, 500L, 200L };
    public static final long[] singleVibration = new long[]{ 0L, 500L, 500L, 500L, 500L };
    /**
     * Starts null. CustomNotificationFactory.loadDefaultParams calls createChannels through it, so
     * it must be assigned before that runs.
     */
    public static NotificationChannelManager instance = null;
    public DataSource dataSource;
    public static final HashMap<Integer, long[]> vibrationPatterns = new HashMap<>();

    // The patterns by vibration mode, in the order the settings list them (notificationVibrateTypes).
    static {
        vibrationPatterns.put(0, noVibration);
        vibrationPatterns.put(1, alternateVibration);
        vibrationPatterns.put(2, messageVibration);
        vibrationPatterns.put(3, singleVibration);
    }
    public NotificationManager notificationManager;
    public NotificationHelper notificationHelper;
    /** Posts and cancels by id; the same object as dataSource. */
    public DataSource notifier;
    public static final String callChannel = Constants.CHANNEL_CALL;
    public static final String messageChannel = Constants.CHANNEL_NEW_MESSAGE;
    public static final String missedCallChannel = Constants.CHANNEL_MISSED_CALL;
    public static final String generalChannel = Constants.CHANNEL_LP;
    /** Channel id by kind: 0 call, 1 message, 2 missed call, 3 general. */
    public static final HashMap<Integer, String> channelMap = new HashMap<>();

    /** Makes the poster for the helper's context, then registers the channels. */
    public final void initialize() {
        dataSource = new DataSource(notificationHelper.getContext());
        notifier = dataSource;
        createChannels();
    }

    public final void showNotification(int id, Notification notification) {
        dataSource.notify(id, notification);
    }

    public final void cancelNotification(int id) {
        dataSource.cancel(id);
    }

    /**
     * True when any of these holds: preferences are not ready, the ready or show flag is false
     * (both read as false when unset), or presence is Busy, Sleep, VoiceMail or DoNotDisturb. It
     * is false only when preferences are ready, both flags are true and presence is none of those
     * four. For example, a ready user with both flags set and Busy presence gets true.
     */
    public static boolean shouldNotify() {
        return !PreferenceDataManager.isReadyForUse()
            || !PreferenceDataManager.quickGet("USER_READY_FOR_NOTIFICATION", false)
            || !PreferenceDataManager.quickGet("SHOW_NOTIFICATION", false)
            || PresenceState.getState(PreferenceDataManager.getPresenceStatus()) == PresenceState.Busy
            || PresenceState.getState(PreferenceDataManager.getPresenceStatus()) == PresenceState.Sleep
            || PresenceState.getState(PreferenceDataManager.getPresenceStatus()) == PresenceState.VoiceMail
            || PresenceState.getState(PreferenceDataManager.getPresenceStatus()) == PresenceState.DoNotDisturb;
    }

    public final void createChannels() {
        // Notification channels exist only from API 26 (O), so on older devices this method does
        // nothing at all.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ChannelUtil.prepare();

            Executor.ex(new SwitchRunnable(this, 27));

            // This local shadows the static callChannel id field, so inside this method the name
            // means the channel object.
            NotificationChannel callChannel;
            callChannel = NotificationChannels.createCallChannel();
            NotificationChannels.enableVibration(callChannel);
            HashMap<Integer, long[]> patterns;
            patterns = vibrationPatterns;
            // Mode 3 is singleVibration: 500 ms on, 500 off, twice.
            callChannel.setVibrationPattern((long[]) patterns.get(3));
            NotificationChannels.checkVibration(callChannel);
            NotificationChannels.enableLights(callChannel);
            NotificationChannels.setLockscreenPublic(callChannel);

            NotificationChannel companionChannel;
            // The quieter call channel, used while the call window is open (CallNotifications).
            companionChannel = new NotificationChannel("low-incoming_call_notification_channel", "Call Notification (open window)", NotificationManager.IMPORTANCE_LOW);

            NotificationManager manager;
            manager = notificationManager;
            // Android keeps a registered channel's sound, vibration and lights, so changes to
            // those settings here take effect only where the channel id is new on the device.
            manager.createNotificationChannel(callChannel);
            manager.createNotificationChannel(companionChannel);

            NotificationChannel silentChannel;
            // Updates of a running call go here (CallNotifications), so they never alert.
            silentChannel = new NotificationChannel("muted_notification_channel", "Ongoing Call", NotificationManager.IMPORTANCE_LOW);

            NotificationChannel gpsChannel;
            gpsChannel = NotificationChannels.createGpsChannel();


            // A null sound makes these channels silent whatever their importance.
            NotificationChannels.silence(gpsChannel);
            NotificationChannels.silence(silentChannel);

            silentChannel.setShowBadge(false);

            NotificationChannels.disableVibration(gpsChannel);

            NotificationChannels.setGpsDescription(gpsChannel);

            NotificationChannels.disableVibration(silentChannel);
            manager.createNotificationChannel(silentChannel);

            // The GPS channel is configured on every run but registered only when forwardCalls is
            // set.
            boolean forwardCalls = DialerSettings.forwardCalls;
            if (forwardCalls) {
                manager.createNotificationChannel(gpsChannel);
            }

            NotificationChannel plainChannel;
            // Alerts such as missed calls and pushed notices (MissedCallNotifier, PushMessageHandler).
            plainChannel = new NotificationChannel("app_alert_notification", "App Alert", NotificationManager.IMPORTANCE_DEFAULT);

            NotificationChannels.disableVibration(plainChannel);
            NotificationChannels.disableLights(plainChannel);
            manager.createNotificationChannel(plainChannel);
            // The variable is reused for the general channel under the generalChannel id. Unlike
            // the alert channel above, this one keeps lights on.
            plainChannel = new NotificationChannel(generalChannel, "General", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannels.disableVibration(plainChannel);
            NotificationChannels.enableLights(plainChannel);
            manager.createNotificationChannel(plainChannel);
        }
    }
}
