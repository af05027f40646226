package app.dialer.tasks;

import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

/**
 * Audio counterpart of OpenCallActivityTask. Mode 0 prepares the call, and any other mode opens
 * the call screen.
 */
public final class OpenAudioCallTask implements Runnable {

    public final PlaceCallTask owner;
    public final int mode;

    public OpenAudioCallTask(PlaceCallTask owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void run() {
        switch (mode) {
            case 0:
                this.owner.service.prepareCall();
                return;
        }
        final PlaceCallTask owner = this.owner;
        final DialerService service = owner.service;
        // Only PAID_CALL sets the paid flag. Every other payment type, including null, passes false.
        final boolean b = owner.paymentType == CallConstants.CallPaymentTypes.PAID_CALL;
        service.registerDialerListener();
        // the call screen opens from the call manager's call, as an incoming one does: the session
        // takes the caller's side, the call's type (an audio call keeps its RTP) and the paid flag
        com.solnetro.base.callrtc.ui.OpenActivityFromCallManagerKt.openActivityFromCallManager(owner.payload, owner.number, false, false, b, service);
    }
}
