package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

/** Ends one call (BYE) on its own thread. */
public final class EndCallThread extends Thread
{
    public final DialerService service;
    public final String callId;

    public EndCallThread(DialerService service, String callId)
    {
        super("EndCall");
        this.service = service;
        this.callId = callId;
    }

    @Override
    public void run()
    {
        SIPProvider provider = DialerService.sipProvider;
        if (provider != null) {
            provider.endCall(callId);
        }
    }
}
