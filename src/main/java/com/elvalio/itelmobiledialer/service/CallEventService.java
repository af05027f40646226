package com.elvalio.itelmobiledialer.service;

import app.dialer.tasks.DisplayDurationTask;

/**
 * The call events of the dialer service that the screens follow: when a call is connected (the
 * INVITE answered 200 OK either way), DisplayDurationTask tells the call screen to show its running
 * duration ("display_duration", "display_duration_callid" and the call event hook).
 */
public final class CallEventService {
    public final DialerService dialerService;

    public CallEventService(DialerService dialerService) {
        this.dialerService = dialerService;
    }

    /** The call with this Call-ID, to or from the number, is connected. */
    public void callConnected(String callId, String number) {
        dialerService.handler.post(new DisplayDurationTask(this, callId, number == null ? "" : number, 0));
    }
}
