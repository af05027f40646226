package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

/**
 * Places an outgoing call that the UI asked for with its own Call-ID: the number waits in
 * pendingCalls while PlaceCallTask (Call-ID, then number) opens the call screen and sends the
 * INVITE (mode 0 video, 1 audio).
 */
public final class OutgoingCallTask implements Runnable
{
    public final DialerService service;
    public final String callId;
    public final String number;
    public final CallConstants.CallPaymentTypes paymentType;
    public final int mode;

    public OutgoingCallTask(DialerService service, String callId, String number,
                            CallConstants.CallPaymentTypes paymentType, int mode)
    {
        this.service = service;
        this.callId = callId;
        this.number = number;
        this.paymentType = paymentType;
        this.mode = mode;
    }

    @Override
    public void run()
    {
        DialerService.pendingCalls.add(number);
        try {
            new PlaceCallTask(service, callId, number, paymentType, mode).run();
        } finally {
            DialerService.pendingCalls.remove(number);
        }
    }
}
