package com.elvalio.itelmobiledialer.call;

import static org.junit.Assert.assertEquals;

import com.elvalio.itelmobiledialer.signalling.data.CallState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The call session that the app sets up at its start: how signalling states show, and the duration text. */
@RunWith(RobolectricTestRunner.class)
public class CallSessionStateTest {

    @Test
    public void signallingStatesMapOntoTheScreensLifecycle() {
        CallSession session = CallSession.getInstance();

        assertEquals(CallLifecycle.INVITE, session.getCallLifecycleFromCallState(CallState.INITIATING));
        assertEquals(CallLifecycle._180_RING, session.getCallLifecycleFromCallState(CallState._180_RING));
        assertEquals(CallLifecycle._200_OK, session.getCallLifecycleFromCallState(CallState._200_OK));
        assertEquals(CallLifecycle.INCOMING, session.getCallLifecycleFromCallState(CallState.INCOMING));
        assertEquals(CallLifecycle.NONE, session.getCallLifecycleFromCallState(CallState.BYE));
    }

    @Test
    public void theDurationShowsHoursOnlyFromAnHourOn() {
        CallSession session = CallSession.getInstance();

        assertEquals("00:00", session.getFormattedDuration(0L));
        assertEquals("59:59", session.getFormattedDuration(3599L));
        assertEquals("01:02:05", session.getFormattedDuration(3725L));
    }
}
