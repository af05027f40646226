/*
 * Publishes a call's displayed duration to listeners in two hops. A mode 0 instance only creates a
 * copy of itself with mode 1 and submits it to Executor, so the broadcast work runs there rather
 * than on the caller's thread. Any other mode sends the call id through the dialer service's
 * broadcasts. It then dispatches the number and call id to BaseApplication's event hook if one is
 * installed.
 */
package app.dialer.tasks;

import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventDurationData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.itelmobiledialer.service.CallEventService;
import com.elvalio.itelmobiledialer.service.DialerService;

public final class DisplayDurationTask implements Runnable {
    public final String number;
    public final String callId;
    public final CallEventService owner;

    /**
     * 0 means re-post to the executor; any other value means broadcast immediately.
     */
    public final int mode;

    public DisplayDurationTask(CallEventService owner, String callId, String number, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.callId = callId;
        this.number = number;
    }

    @Override
    public final void run() {
        String number = this.number;
        String callId = this.callId;
        CallEventService owner = this.owner;
        int mode = this.mode;
        switch (mode) {
            case 0:
                // re-post the work onto the database executor
                Executor.ex(new DisplayDurationTask(owner, callId, number, 1));
                return;
            default:
                DialerService service = owner.dialerService;
                // Two broadcasts are sent: one with only the call id, and one with a two-element
                // array of number then call id.
                service.broadcastValue("display_duration", callId);
                service.broadcastValues("display_duration_callid", new String[]{number, callId});
                AbsCallEventHook hook = BaseApplication.callEventHook;
                // A missing hook is not an error, because the broadcasts above have already gone
                // out.
                if (hook != null) {
                    hook.dispatchEvent(CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID, new CallEventDurationData(number, callId));
                    return;
                }
                return;
        }
    }
}
