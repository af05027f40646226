package app.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.dialer.tasks.NotificationTask;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.model.MessagesToCallID;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notification channels that the app's start registers (BaseApplication builds the manager), and
 * shouldNotify, which the missed-call and chat notifiers ask before they post: true means stay quiet.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelManagerTest {

    @Before
    public void theStartBuiltTheManagerForThisAppWithNoSavedUser() {
        // The manager is built once, into a static field, so a test that runs after another test's
        // app finds the manager of that app; the start then runs again, as it does in a new process.
        Application app = RuntimeEnvironment.getApplication();
        NotificationChannelManager built = NotificationChannelManager.instance;
        if (built == null || built.notificationManager != app.getSystemService(NotificationManager.class)) {
            NotificationChannelManager.instance = null;
            app.onCreate();
        }
        PreferenceDataManager.clearAll();
    }

    private static NotificationChannel registered(String id) {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel(id);
    }

    @Test
    public void theStartRegistersTheCallChannelRingingWithItsVibrationPattern() {
        assertNotNull(NotificationChannelManager.instance);
        NotificationChannel call = registered("incoming_call_notification_channel_with_vibra");

        assertEquals(NotificationManager.IMPORTANCE_HIGH, call.getImportance());
        assertTrue(call.shouldVibrate());
        assertArrayEquals(new long[]{0L, 500L, 500L, 500L, 500L}, call.getVibrationPattern());
        assertTrue(call.shouldShowLights());
        assertEquals(Notification.VISIBILITY_PUBLIC, call.getLockscreenVisibility());
        assertEquals(NotificationManager.IMPORTANCE_LOW, registered("low-incoming_call_notification_channel").getImportance());
        assertEquals(NotificationChannelManager.callChannel, NotificationChannelManager.channelMap.get(0));
        assertEquals(NotificationChannelManager.generalChannel, NotificationChannelManager.channelMap.get(3));
    }

    @Test
    public void theOngoingCallAndLocationChannelsNeverAlert() {
        NotificationChannel ongoing = registered("muted_notification_channel");
        NotificationChannel gps = registered("FetchGPS");

        for (NotificationChannel quiet : new NotificationChannel[]{ongoing, gps}) {
            assertNull(quiet.getSound());
            assertFalse(quiet.shouldVibrate());
        }
        assertFalse(ongoing.canShowBadge());
        assertEquals(NotificationManager.IMPORTANCE_LOW, ongoing.getImportance());
        assertNotNull(gps.getDescription());
    }

    @Test
    public void missedCallAlertsHaveTheirChannelWithoutVibrationAndTheGeneralOneLights() {
        NotificationChannel alert = registered("app_alert_notification");
        NotificationChannel general = registered(NotificationChannelManager.generalChannel);

        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, alert.getImportance());
        assertFalse(alert.shouldVibrate());
        assertFalse(alert.shouldShowLights());
        assertFalse(general.shouldVibrate());
        assertTrue(general.shouldShowLights());
    }

    @Test
    public void theMessageChannelVibratesByTheDefaultMessageMode() throws InterruptedException {
        // registered from the executor, by the default notification settings (vibration mode 1)
        NotificationChannel message = null;
        for (int i = 0; i < 100 && message == null; i++) {
            message = registered("incoming_message_notification_channel-0");
            if (message == null) Thread.sleep(100);
        }
        assertNotNull(message);
        assertTrue(message.shouldVibrate());
        assertArrayEquals(NotificationChannelManager.vibrationPatterns.get(1), message.getVibrationPattern());
        assertArrayEquals(new long[]{0L, 200L, 500L, 200L, 500L}, NotificationChannelManager.vibrationPatterns.get(1));
    }

    private static void readyUserWhoWantsNotifications() {
        PreferenceDataManager.setUserName("8801711000000");
        PreferenceDataManager.setUserPassword("secret");
        PreferenceDataManager.setIsReadyToCreateDB();
        PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", true);
        PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
    }

    @Test
    public void aReadyUserIsNotifiedUnlessAnyConditionIsMissing() {
        assertTrue(NotificationChannelManager.shouldNotify());

        readyUserWhoWantsNotifications();
        assertFalse(NotificationChannelManager.shouldNotify());

        PreferenceDataManager.quickPut("SHOW_NOTIFICATION", false);
        assertTrue(NotificationChannelManager.shouldNotify());

        readyUserWhoWantsNotifications();
        PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", false);
        assertTrue(NotificationChannelManager.shouldNotify());

        readyUserWhoWantsNotifications();
        PreferenceDataManager.setUserPassword("");
        assertTrue(NotificationChannelManager.shouldNotify());
    }

    @Test
    public void busySleepVoicemailAndDoNotDisturbSilenceNotificationsWhileAwayDoesNot() {
        readyUserWhoWantsNotifications();

        for (String quiet : new String[]{"busy", "sleep", "voicemail", "donotdisturb"}) {
            PreferenceDataManager.quickPut("presence_status", quiet);
            assertTrue(quiet, NotificationChannelManager.shouldNotify());
        }
        for (String open : new String[]{"available", "away", "offline"}) {
            PreferenceDataManager.quickPut("presence_status", open);
            assertFalse(open, NotificationChannelManager.shouldNotify());
        }
    }

    @Test
    public void aWelcomeMessageFromTheAppGoesToItsNotification() {
        // the welcome message's sender is the app's name (WelcomeMessageTask), with no call id
        DialerService service = Robolectric.buildService(DialerService.class).get();
        NotificationTask task = new NotificationTask(service);
        task.message = "Welcome";
        task.chatId = task.fromNumber = "Dialer";
        task.groupId = "";
        task.run();
        assertEquals("Welcome", ((MessagesToCallID) service.messagesByCallId.get(null)).getMessage());
    }
}
