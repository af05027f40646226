/*
 * Static helpers that construct NotificationChannel objects with fixed ids, names and importance,
 * and others that each apply one setting to a channel. NotificationChannelManager.createChannels
 * chains them to configure channels before registering them. Each helper acts only on the object
 * passed in; nothing is registered here. The class also holds a Notification.Builder factory and
 * an autofill flag setter for a View.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import android.view.View;

import com.elvalio.itelmobiledialer.service.DialerService;

public abstract class NotificationChannels {

    public static Notification.Builder createBuilder(DialerService service, String channelId) {
        Notification.Builder builder;
        // Uses the API 26 constructor that binds the notification to channelId; that channel must
        // be registered for the notification to show.
        builder = new Notification.Builder(service, channelId);
        return builder;
    }

    public static NotificationChannel createCallChannel() {
        NotificationChannel channel;
        // IMPORTANCE_HIGH lets the notification make sound and appear as a heads-up.
        channel = new NotificationChannel("incoming_call_notification_channel_with_vibra", "Call Notification", NotificationManager.IMPORTANCE_HIGH);
        return channel;
    }

    /**
     * Takes the name before the id, the reverse of the NotificationChannel constructor it calls.
     */
    public static NotificationChannel createChannel(CharSequence channelName, String channelId) {
        NotificationChannel channel;
        channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        return channel;
    }

    public static NotificationChannel createMessageChannel(String channelId) {
        NotificationChannel channel;
        channel = new NotificationChannel(channelId, "Message Notification", NotificationManager.IMPORTANCE_HIGH);
        return channel;
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void setAutofillImportant(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static NotificationChannel createGpsChannel() {
        NotificationChannel channel;
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        channel = new NotificationChannel("FetchGPS", "FetchingGPSInfo", 3);
        return channel;
    }

    public static void setGpsDescription(NotificationChannel channel) {
        String description;
        description = "Due to some geo restriction of this app, This App sometime need to know your phone's  location. But we always respect out users and their personal information and privacy. That's why you will be always notified when app reads your location";
        channel.setDescription(description);
    }

    public static void setLockscreenPublic(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void checkVibration(NotificationChannel channel) {
        channel.shouldVibrate();
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void silence(NotificationChannel channel) {
        // A null sound and null attributes leave the channel with no sound.
        channel.setSound(null, null);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
