package com.elvalio.itelmobiledialer.ui.activity.settings_chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Phone;

/** Settings → Chats → Notifications opens the notification settings, whose custom-notification switch is kept when they open again. */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationsTest {

    @Test
    public void theNotificationsRowOpensTheSettingsThatKeepTheSwitch() throws Exception {
        // a signed-in user's screens (they close without a user)
        PreferenceDataManager.setUserName("8801711000451");
        PreferenceDataManager.setUserPassword("pw451");
        Phone phone = new Phone();
        phone.start(new Intent(phone.app, ChatSettingsActivity.class));
        phone.step("click Notifications");
        assertEquals(NotificationSettingsActivity.class, phone.shown().getClass());
        phone.step("click Use custom notification").step("wait 1").step("back").step("click Notifications");
        assertEquals(NotificationSettingsActivity.class, phone.shown().getClass());
        assertTrue(((CompoundButton) phone.find("Use custom notification")).isChecked());
    }
}
