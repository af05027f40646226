package com.elvalio.itelmobiledialer.ui.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.feature.tour.TourActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration.StartRegistrationActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.constants.FeatureFlags;

/** The launcher screen as the app starts it: BaseApplication's settings, then the splash routes the user. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void noSavedUser() {
        // the preference file stays open across tests, so each starts from an empty one
        PreferenceDataManager.clearAll();
    }

    private static String routeFromSplash(Intent launch) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) return null;
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    private static String routeFromSplash() {
        return routeFromSplash(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
    }

    private static void signIn() {
        PreferenceDataManager.setUserName("8801711000000");
        PreferenceDataManager.setUserPassword("secret");
    }

    @Test
    public void aNewUserIsSentToSignUp() {
        assertEquals(SignUpActivity.class.getName(), routeFromSplash());

        // a user name without a password is no saved account
        PreferenceDataManager.setUserName("8801711000000");
        assertEquals(SignUpActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void aNewUserSeesTheTourFirstWhereTheAppShowsOne() {
        try {
            FeatureFlags.showTour = true;
            assertEquals(TourActivity.class.getName(), routeFromSplash());
        } finally {
            FeatureFlags.showTour = false;
        }
    }

    @Test
    public void withSignUpClosedANewUserIsToldAndTheSplashClosesLater() {
        try {
            FeatureFlags.signUpEnabled = false;
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertNull(shadowOf(splash).getNextStartedActivity());
            assertEquals("BAD CONFIGURATION", ShadowToast.getTextOfLatestToast());
            assertFalse(splash.isFinishing());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(splash.isFinishing());
        } finally {
            FeatureFlags.signUpEnabled = true;
        }
    }

    @Test
    public void aSignedInUserWhoseNidIsPendingIsSentToNidRegistration() {
        signIn();

        assertEquals(StartRegistrationActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void aSignedInUserPastNidPreparesTheDialerOnceThenGoesToTheDashboard() {
        signIn();
        PreferenceDataManager.skipNidRegistration(true);
        assertEquals(PrepareDialerActivity.class.getName(), routeFromSplash());

        PreferenceDataManager.skipNidRegistration(false);
        PreferenceDataManager.setClientSignupStatus(1);
        PreferenceDataManager.setPrepareDialerDone(true);
        assertEquals(AgniDashboardActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void theSplashStoresPresenceOnlyWhereNoneIsStored() {
        routeFromSplash();
        assertEquals("available", PreferenceDataManager.quickGet("presence_status", "-1"));

        PreferenceDataManager.quickPut("presence_status", "busy");
        routeFromSplash();
        assertEquals("busy", PreferenceDataManager.quickGet("presence_status", "-1"));
    }

    @Test
    public void aRelaunchThatOnlyBringsTheTaskForwardFinishesWithoutRouting() {
        Intent relaunch = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, relaunch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
