package com.solnetro.base.data.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.devicepermission.DevicePermissionUtils;

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;

/** The app's preferences, as the start registers them (BaseApplication) and its screens use them. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceDataManagerTest {

    private int countryCode;

    @Before
    public void emptyPreferences() throws InterruptedException {
        // The app's start task (AppStartupTask, run off the main thread as each test's application is made) reads
        // the country code and writes back what it read: cleared while it ran, the last test's 880 came back.
        // Its next step keeps this application's push preferences, so the clear waits for that.
        SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("push_pref", 0);
        for (int i = 0; i < 300 && DevicePermissionUtils.prefs != push; i++) {
            Thread.sleep(50);
        }
        assertSame("the app's start task has not run", push, DevicePermissionUtils.prefs);
        PreferenceDataManager.clearAll();
        countryCode = PhoneNumberUtil.getUserCountryCode();
    }

    @After
    public void restoreTheDialersCountryCode() {
        PhoneNumberUtil.setUserCountryCode(countryCode);
    }

    @Test
    public void aSignedUpUserStaysSignedUpAcrossStarts() {
        PreferenceDataManager.setUserName("8801711000000");
        PreferenceDataManager.setUserPassword("secret");

        assertEquals("8801711000000", PreferenceDataManager.getUserName());
        assertEquals("secret", PreferenceDataManager.getUserPassword());
        // the first user name also becomes the phone number and the auth user
        assertEquals("8801711000000", PreferenceDataManager.getUserPhoneNo());
        assertEquals("8801711000000", PreferenceDataManager.getAuthUserName());

        PreferenceDataManager.setUserName("8801811000000");
        assertEquals("8801711000000", PreferenceDataManager.getUserPhoneNo());
    }

    @Test
    public void theSignupStatusDecidesWhetherTheNidIsVerified() {
        PreferenceDataManager.setClientSignupStatus(1);
        assertEquals(1, PreferenceDataManager.getClientSignupStatus());
        assertTrue(PreferenceDataManager.isNIDVerified());
        assertTrue(PreferenceDataManager.isNidRegistrationSkipped());

        PreferenceDataManager.setClientSignupStatus(2);
        assertEquals(2, PreferenceDataManager.getClientSignupStatus());
        assertFalse(PreferenceDataManager.isNIDVerified());

        // status 4 (NID under review) needs an NID picture
        PreferenceDataManager.setClientSignupStatus(4);
        assertEquals(-1, PreferenceDataManager.getClientSignupStatus());
        PreferenceDataManager.setNidPicHash("abc123");
        assertEquals(4, PreferenceDataManager.getClientSignupStatus());
        PreferenceDataManager.setClientSignupStatus(4);
        assertEquals(4, PreferenceDataManager.getClientSignupStatus());
        assertFalse(PreferenceDataManager.isNIDVerified());
    }

    @Test
    public void aNidPictureMovesOnlyAnUnsetSignupStatus() {
        PreferenceDataManager.setClientSignupStatus(2);
        PreferenceDataManager.setNidPicHash("abc123");

        assertEquals(2, PreferenceDataManager.getClientSignupStatus());
        assertEquals("abc123", PreferenceDataManager.getNidPicHash());
    }

    @Test
    public void theCountryCodeIsTakenFromTheUserNumber() {
        assertEquals(-1, PreferenceDataManager.getUserCountryCode());

        PreferenceDataManager.setUserName("8801711000000");
        assertEquals(880, PreferenceDataManager.getUserCountryCode());
        assertEquals("880", PreferenceDataManager.quickGet("user_country_code", ""));
    }

    // a stored code, apart from a user number
    @Test
    public void aStoredCountryCodeIsRead() {
        PreferenceDataManager.setUserCountryCode("1");
        assertEquals(1, PreferenceDataManager.getUserCountryCode());
    }

    @Test
    public void aPresenceNoteIsReadFromJsonOrTakenAsPlainText() {
        PreferenceDataManager.setPresenceNote("{\"note\":\"In a meeting\",\"avActiveTime\":60}");
        assertEquals("In a meeting", PreferenceDataManager.getPresenceNote());
        assertEquals(60L, PreferenceDataManager.getPresenceStatusDuration());

        // JSON without a note keeps the note
        PreferenceDataManager.setPresenceNote("{\"avActiveTime\":30}");
        assertEquals("In a meeting", PreferenceDataManager.getPresenceNote());
        assertEquals(30L, PreferenceDataManager.getPresenceStatusDuration());

        PreferenceDataManager.setPresenceNote("At lunch");
        assertEquals("At lunch", PreferenceDataManager.getPresenceNote());
        assertEquals(-1L, PreferenceDataManager.getPresenceStatusDuration());
    }

    @Test
    public void aPresenceStatusThatTheAppDoesNotOfferFallsBackToTheFirst() {
        PreferenceDataManager.setPresenceStatus("busy");
        assertEquals("busy", PreferenceDataManager.getPresenceStatus());

        PreferenceDataManager.setPresenceStatus("sleep");
        assertEquals("available", PreferenceDataManager.getPresenceStatus());
    }

    @Test
    public void theServerTimeOffsetShiftsTheAppsClock() {
        PreferenceDataManager.setTimeAdjustment(-250L);

        assertEquals(999_750L, PreferenceDataManager.getAdjustedTime(1_000_000L));
        Date date = new Date(1_000_000L);
        assertEquals(999_750L, PreferenceDataManager.getAdjustedDate(date).getTime());
        assertEquals(1_000_000L, date.getTime());
    }

    @Test
    public void aValueReadAsAnotherTypeGivesTheDefault() {
        PreferenceDataManager.quickPut("chatTextSize", "large");
        assertEquals(2, PreferenceDataManager.getTextSize());

        PreferenceDataManager.quickPut("last_contact_sync_time", 42);
        assertEquals(42L, PreferenceDataManager.quickGetWithCast("last_contact_sync_time", 0L));
        assertEquals(0L, PreferenceDataManager.getLastContactSyncTime());
    }
}
