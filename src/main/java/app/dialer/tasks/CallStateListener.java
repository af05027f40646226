/*
 * Reacts to cellular call state changes so that an active SIP call gives way to a GSM call. Every
 * state other than 0 marks DialerService.gsmCallActive, and state 2 also notifies the service.
 * When a SIP provider exists, state 2 holds an answered SIP call and state 0 releases that hold.
 * State 2 during an incoming SIP call is handed to onGsmCallWhileIncoming instead.
 */
package app.dialer.tasks;

import android.telephony.PhoneStateListener;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.logger.Timber;

public final class CallStateListener extends PhoneStateListener {
    public final DialerService service;

    public CallStateListener(DialerService service) {
        this.service = service;
    }

    // state 0 = idle, 2 = off-hook
    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        Timber.i(state + " " + incomingNumber);
        // Any non-idle value, ringing included, counts as an active GSM call.
        if (state == 0) {
            DialerService.gsmCallActive = false;
        } else {
            DialerService.gsmCallActive = true;
        }
        if (state == 2) {
            service.onGsmCallOffHook();
        }
        // Hold only applies to a SIP call in _200_OK. heldByGsmCall records that the GSM call
        // caused the hold, and setGsmHoldState gets 1 to hold or 0 to resume.
        if (state == 2 && DialerService.sipProvider != null && SIPProvider.callState == CallState._200_OK) {
            SIPProvider.heldByGsmCall = true;
            DialerService.setGsmHoldState(1, service);
        } else if (state == 0 && DialerService.sipProvider != null && SIPProvider.callState == CallState._200_OK) {
            SIPProvider.heldByGsmCall = false;
            DialerService.setGsmHoldState(0, service);
        } else if (state == 2 && DialerService.sipProvider != null && SIPProvider.callState == CallState.INCOMING) {
            SIPProvider.heldByGsmCall = false;
            service.onGsmCallWhileIncoming();
        }
    }
}
