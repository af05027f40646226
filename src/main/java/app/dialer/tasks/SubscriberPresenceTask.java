/*
 * Writes one number's presence to SubscriberRepo and then signals the change three ways: a
 * DialerEventHook event, a package-scoped broadcast carrying the number and a local broadcast.
 * Mode 0 writes state, note and lastOnlineTime outright; mode 1 writes them only for a subscriber
 * with no stored last-online time and otherwise changes the state alone.
 */
package app.dialer.tasks;

import android.content.Intent;

import app.event.HangupEvent;

import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

import util.StringUtils;

public final class SubscriberPresenceTask implements Runnable
{
    /**
     * Set by which constructor is used; the argument order differs, with PresenceState before or
     * after the long, and that order is how callers pick the mode.
     */
    public final int mode;
    public final String number;
    public final String note;
    public final PresenceState presenceState;
    public final DialerService service;
    public final long lastOnlineTime;

    /** mode 0 **/
    public SubscriberPresenceTask(DialerService service, String number, PresenceState presenceState, String note, long lastOnlineTime)
    {
        mode = 0;
        this.service = service;
        this.number = number;
        this.presenceState = presenceState;
        this.note = note;
        this.lastOnlineTime = lastOnlineTime;
    }

    /** mode 1 **/
    public SubscriberPresenceTask(DialerService service, String number, long lastOnlineTime, PresenceState presenceState, String note)
    {
        mode = 1;
        this.service = service;
        this.number = number;
        this.lastOnlineTime = lastOnlineTime;
        this.presenceState = presenceState;
        this.note = note;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            case 0:
                // Overwrites state, note and last-online time regardless of what is stored.
                SubscriberRepo.get().updateSubscriber(number, presenceState.getValue(), note, Long.valueOf(lastOnlineTime));
                HangupEvent hangupEvent = new HangupEvent();

                // An empty HangupEvent serves as the payload for the SubscriberUpdatedEvent
                // dispatch.
                DialerEventHook.getInstance().dispatchEvent(DialerEvent.SubscriberUpdatedEvent, hangupEvent);

                Intent updateSubscriberIntent = new Intent("com.elvalio.itelmobiledialer.messageintent");
                updateSubscriberIntent.putExtra("status_changed", number);
                // setPackage limits delivery of this broadcast to receivers in the service's own
                // app.
                updateSubscriberIntent.setPackage(service.getPackageName());
                service.sendBroadcast(updateSubscriberIntent);

                final Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
                intent.putExtra("changestatus", true);
                // A second intent on the same action carries only the changestatus flag and is
                // sent locally; the same intent is passed in both intent arguments.
                StringUtils.sendLocalBroadcast(service, intent, intent);
                break;
            default:
                Subscriber subscriber = SubscriberRepo.get().getSubscriberByNumber(number);

                // A missing subscriber counts as time 0, so a first report writes everything.
                long lastOnlineTimePre = subscriber != null ? subscriber.lastOnlineTime.getTime() : 0;

                // E.g. a stored time of 0 with report time 5000 stores 5000 and the note; a stored
                // time of 3000 keeps 3000 and the old note and updates only the state.
                if (lastOnlineTimePre == 0) {
                    SubscriberRepo.get().updateSubscriber(number, presenceState.getValue(), note, Long.valueOf(lastOnlineTime));
                } else {
                    SubscriberRepo.get().updateSubscriber(number, presenceState.getValue());
                }

                HangupEvent hangupEvent2 = new HangupEvent();
                DialerEventHook.getInstance().dispatchEvent(DialerEvent.SubscriberUpdatedEvent, hangupEvent2);

                Intent updateSubscriberIntent2 = new Intent("com.elvalio.itelmobiledialer.messageintent");
                updateSubscriberIntent2.putExtra("status_changed", number);
                updateSubscriberIntent2.setPackage(service.getPackageName());
                service.sendBroadcast(updateSubscriberIntent2);

                final Intent intent2 = new Intent("com.elvalio.itelmobiledialer.messageintent");
                intent2.putExtra("changestatus", true);
                StringUtils.sendLocalBroadcast(service, intent2, intent2);
                break;
        }
    }
}
