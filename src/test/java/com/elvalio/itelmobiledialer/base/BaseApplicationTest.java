package com.elvalio.itelmobiledialer.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.types.SignUpType;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.callrtc.ui.CallSessionWebRTC;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.constants.FeatureFlags;
import app.common.constants.SignUpSettings;
import app.common.constants.StatusSettings;

/** The app's start: BaseApplication, as the manifest names it, sets up what the screens and services read. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void theStartHandsTheCallModuleItsSession() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof BaseApplication);
        assertSame(app, AppContext.getAccess().getContext());
        // the call module is reached by name only
        assertSame(CallSessionWebRTC.INSTANCE, CallSession.instance);
    }

    @Test
    public void signUpIsOpenByOtpForBangladeshNumbers() {
        // the later assignments in onCreate are the ones that count
        assertTrue(FeatureFlags.signUpEnabled);
        assertEquals(SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER, SignUpSettings.signUpType);
        assertTrue(SignUpSettings.requireOtp);
        assertEquals(Collections.singletonList("BD"), SignUpSettings.signUpSteps);
    }

    @Test
    public void theStatusesOnOfferAreOnlineBusyAndAwayUnderTheirPresenceNames() {
        assertEquals(Arrays.asList(0, 2, 3), StatusSettings.statusOptionsLive);
        assertEquals(Arrays.asList("available", "busy", "away"), StatusSettings.statusNames);
    }
}
