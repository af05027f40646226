/*
 * Places one outgoing VoIP call through the service's shared SIP provider and then schedules a
 * follow-up task on the GUI runner. Nothing happens, not even the follow-up, when the provider or
 * the number is null.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.Gui;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

public final class MakeVoipCallTask implements Runnable {

    public final DialerService service;
    public final String number;
    /**
     * Only written to the debug log; the call itself never uses it.
     */
    public final String shouldRetryNumber;
    public final String payload;
    public final CallConstants.CallPaymentTypes paymentType;
    public final CallConstants.CallTypes callType;

    public MakeVoipCallTask(DialerService service, String number, String shouldRetryNumber, String payload, CallConstants.CallPaymentTypes paymentType, CallConstants.CallTypes callType) {
        this.service = service;
        this.number = number;
        this.shouldRetryNumber = shouldRetryNumber;
        this.payload = payload;
        this.paymentType = paymentType;
        this.callType = callType;
    }

    public final void run() {
        if (DialerService.sipProvider == null) return;
        if (this.number == null) return;
        Timber.d("makeVOIPCall number: %s, shouldRetryPaid: %s", this.shouldRetryNumber, Boolean.FALSE);
        // The payload is wrapped in a ByteArray; payment and call type pass through unchanged.
        DialerService.sipProvider.makeCall(this.number, new ByteArray(this.payload), this.paymentType, this.callType);
        // Runs only after makeCall returns, so a makeCall that throws skips it.
        Gui.get().run(new TaskWrapper(this, 1));
    }
}
