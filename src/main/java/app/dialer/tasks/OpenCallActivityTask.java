/*
 * Video-call screen step for PlaceCallTask: mode 0 prepares the service for a call, and any other
 * mode registers the dialer listener and then opens the call screen with the owner's payload and
 * number.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.service.DialerService;

public final class OpenCallActivityTask implements Runnable {

    public final PlaceCallTask owner;
    public final int mode;

    public OpenCallActivityTask(PlaceCallTask owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                owner.service.prepareCall();
                return;
            }
        }
        final DialerService owner = this.owner.service;
        final PlaceCallTask owner1 = this.owner;
        owner.registerDialerListener();
        CallSession.getInstance().openActivity(owner, owner1.payload, owner1.number, false, false, false);
    }
}
