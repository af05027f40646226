package com.elvalio.itelmobiledialer.signalling.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PresenceStateTest {

    @Test
    public void everyStateSurvivesItsCodeAndItsText() {
        for (PresenceState state : PresenceState.values()) {
            assertEquals(state, PresenceState.getState(state.getValue()));
            assertEquals(state, PresenceState.getState(state.getText()));
        }
        assertEquals("closed", PresenceState.Offline.getText());
        assertEquals("offline", PresenceState.Invisible.getText());
    }

    @Test
    public void anUnknownCodeOrTextReadsAsOnline() {
        assertEquals(PresenceState.Online, PresenceState.getState(8));
        assertEquals(PresenceState.Online, PresenceState.getState(-1));
        assertEquals(PresenceState.Online, PresenceState.getState("Busy"));
    }
}
