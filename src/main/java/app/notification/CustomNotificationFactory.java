/*
 * Builds the notification settings for a target: ring and message tones, vibration mode, channel,
 * and popup and grouping flags. It reads rows through the app database's DAO. paramsFor and
 * paramsIfEnabled use the target's own row when the DAO reports it exists or is enabled; otherwise
 * they use the stored "default" row from loadDefaultParams. loadDefaultParams seeds that row from
 * defaultParams when it is missing and re-registers the channels. Database exceptions fall back to
 * the in-memory defaultParams.
 */
package app.notification;

import android.media.RingtoneManager;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.types.DefaultToneType;
import com.elvalio.logger.Timber;

import app.common.constants.ToneSettings;

public abstract class CustomNotificationFactory {

    public static CustomNotificationParam defaultParams()
    {
        String callTone;
        // Only APP_DEFAULT picks the bundled raw ringtone URI. Any other value uses the system
        // default ringtone (getDefaultUri type 1, RingtoneManager.TYPE_RINGTONE).
        if (ToneSettings.defaultTone == DefaultToneType.APP_DEFAULT) {
            AppContext access;
            access = AppContext.getAccess();
            String packageName;
            packageName = access.getContext().getPackageName();
            callTone = "android.resource://" + packageName + "/raw/ringtone_one";
        } else {
            callTone = RingtoneManager.getDefaultUri(1).toString();
        }

        String messageTone;
        // This branch reads defaultToneCopy and tests the other way round: only SYSTEM picks the
        // system notification sound (type 2, TYPE_NOTIFICATION). Any other value, APP_DEFAULT
        // included, uses the bundled message tone.
        if (ToneSettings.defaultToneCopy == DefaultToneType.SYSTEM) {
            messageTone = RingtoneManager.getDefaultUri(2).toString();
        } else {
            AppContext access;
            access = AppContext.getAccess();
            String packageName;
            packageName = access.getContext().getPackageName();
            messageTone = "android.resource://" + packageName + "/raw/message_tone_one";
        }

        // The row is built under target "default", the key loadDefaultParams reads back, with
        // vibration mode 1 for both calls and messages.
        return CustomNotificationParam.newBuilder().target("default").callRingTone(callTone).callVibrationMode(1).messageRingTone(messageTone).messageVibrationMode(1).popUpNotification(true).notificationChannelID("incoming_message_notification_channel-0").withGroupNotification(true).withCallSound(true).build();
    }
    public static CustomNotificationParam paramsFor(String target) {
        boolean exists;
        try {
            // A failed lookup counts as no custom row, so the target gets the defaults.
            exists = AppDatabase.get().customNotificationParamsDao().isCustomNotificationExists(target);

        } catch (Exception e) {
            exists = false;
        }

        CustomNotificationParam params;
        try {
            if (exists) {
                params = AppDatabase.get().customNotificationParamsDao().getCustomNotificationParam(target);

            } else {
                params = loadDefaultParams();

            }
        } catch (Exception e) {
            Timber.e(e);
            // Only the target read can throw here, since loadDefaultParams catches its own errors.
            params = defaultParams();

        }

        return params;
    }
    public static CustomNotificationParam loadDefaultParams() {

        CustomNotificationParam params;
        try {
            params = AppDatabase.get().customNotificationParamsDao().getCustomNotificationParam("default");
            if (params == null) {
                try {
                    // A failed insert is only logged, and the re-read below still decides the
                    // result.
                    AppDatabase.get().customNotificationParamsDao().insert(defaultParams());
                } catch (Exception e) {
                    Timber.e(e);
                }

                // Runs through the static instance. If that is still null, the throw lands in the
                // outer catch and the in-memory defaults are returned.
                NotificationChannelManager.instance.createChannels();
                params = AppDatabase.get().customNotificationParamsDao().getCustomNotificationParam("default");

            }
        } catch (Exception e) {
            Timber.e(e);
            params = defaultParams();
        }

        return params;
    }
    public static CustomNotificationParam paramsIfEnabled(String target) {
        boolean enabled;
        try {
            // Unlike paramsFor, this tests the enabled flag, so a row that exists but is disabled
            // is passed over for the defaults.
            enabled = AppDatabase.get().customNotificationParamsDao().isCustomNotificationEnable(target);
        } catch (Exception e) {
            enabled = false;
        }
        CustomNotificationParam params;
        try {
            if (enabled) {
                params = AppDatabase.get().customNotificationParamsDao().getCustomNotificationParam(target);
            } else {
                params = loadDefaultParams();
            }
        } catch (Exception e) {
            Timber.e(e);
            params = defaultParams();
        }

        return params;
    }
}
