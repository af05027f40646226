/*
 * Handles a presence report for one number: it queues a SubscriberPresenceTask on Executor unless
 * the state is Invisible, and asks ContactSyncApi to look the contact up by pin when a Pbx dialer
 * sees a changed, non-empty presence note.
 */
package app.dialer.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.text.TextUtils;
import android.view.Surface;

import app.support.AppUtilityHub;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.logger.Timber;

import app.common.constants.DialerSettings;

public final class PresenceUpdateTask implements Runnable
{
    public final int mode;
    public final long lastOnlineTime;
    public final Object owner, number, note, state;

    /** mode 0 **/
    public PresenceUpdateTask(DialerEventListener o, String n, PresenceState s, String note, long time) {
        mode = 0;
        owner = o;
        number = n;
        state = s;
        this.note = note;
        lastOnlineTime = time;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            case 0:
                DialerEventListener listener = (DialerEventListener) owner;
                // The stored note is read before the update task is queued, so the comparison
                // below sees the note as it was before this report.
                String oldNote = SubscriberRepo.get().getPresenceNote((String) number);
                DialerService sv = listener.service;
                Timber.w("number: " + number + " state: " + state +
                        " note: " + note + " lastOnlineTime: " + lastOnlineTime);

                PresenceState presenceState = (PresenceState) state;
                if (presenceState != PresenceState.Invisible) {
                    if (presenceState != PresenceState.Offline) {
                        // Offline uses the constructor that selects mode 1, which keeps a stored
                        // nonzero lastOnlineTime; other visible states use mode 0, which writes
                        // the given time.
                        Executor.ex(new SubscriberPresenceTask(sv, (String) number, presenceState, (String) note, lastOnlineTime));
                    } else {
                        Executor.ex(new SubscriberPresenceTask(sv, (String) number, lastOnlineTime, presenceState, (String) note));
                    }
                }
                // The lookup runs only if a note was stored and the new note is non-empty and
                // different, e.g. "busy" to "away"; an empty new note never triggers it.
                if (oldNote != null && !TextUtils.isEmpty((String) note) && !oldNote.equals(note) && DialerSettings.dialerType == DialerType.Pbx) {
                    AppUtilityHub h = new AppUtilityHub();
                    ContactSyncApi.getInstance().getByPin((String) number, h);
                }
                break;
        }
    }
}
