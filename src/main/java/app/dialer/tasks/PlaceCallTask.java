/*
 * Starts an outgoing call in three ordered steps: post a prepare task to the service handler, ask
 * the SIP provider for the call, then run an open-screen task on the GUI runner. Mode 0 places a
 * video call with OpenCallActivityTask; any other mode places an audio call with
 * OpenAudioCallTask.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.Gui;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class PlaceCallTask implements Runnable {

    public final DialerService service;
    public final String number;
    public final String payload;
    public final CallConstants.CallPaymentTypes paymentType;
    public final int mode;

    public PlaceCallTask(DialerService service, String number, String payload, CallConstants.CallPaymentTypes paymentType, final int mode) {
        this.mode = mode;
        this.service = service;
        this.number = number;
        this.payload = payload;
        this.paymentType = paymentType;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                // Posted, not run, so it executes whenever the handler's thread gets to it,
                // possibly after makeCall.
                this.service.handler.post(new OpenCallActivityTask(this, 0));
                SIPProvider provider = DialerService.sipProvider;
                // Without a provider no call is placed, yet the prepare and open-screen tasks
                // still run.
                if (provider != null) {
                    provider.makeCall(this.number, new ByteArray(this.payload), this.paymentType, CallConstants.CallTypes.CALLTYPE_VIDEO);
                }
                Gui.get().run(new OpenCallActivityTask(this, 1));
                return;
            }
        }
        this.service.handler.post(new OpenAudioCallTask(this, 0));
        SIPProvider provider = DialerService.sipProvider;
        if (provider != null) {
            provider.makeCall(this.number, new ByteArray(this.payload), this.paymentType, CallConstants.CallTypes.CALLTYPE_AUDIO);
        }
        Gui.get().run(new OpenAudioCallTask(this, 1));
    }
}
