/*
 * Fans a service event out to registered listeners by wrapping each one, with the event, its
 * parameter and mode value 2, in a SwitchTaskRunnable posted through runOnUiThread.
 */
package app.dialer.tasks;

import androidx.appcompat.app.AppCompatActivity;

import com.elvalio.itelmobiledialer.types.DialerServiceEvent;

import java.util.ArrayList;

public abstract class DialerEventDispatcher {

    public static final ArrayList listeners = new ArrayList<>();

    public static void dispatch(final DialerServiceEvent event, final String param) {
        Object listener;
        // Every element must be a DialerServiceListener or this cast fails; null listeners and
        // listeners that are not activities are skipped and never get the event.
        for (DialerServiceListener listener1 : (ArrayList<DialerServiceListener>) listeners) {
            listener = listener1;
            if (listener == null) continue;
            if (!(listener instanceof AppCompatActivity)) continue;
            final DialerServiceListener _listener = listener1;
            Runnable r = new SwitchTaskRunnable(_listener, 2, event, param);
            ((AppCompatActivity) listener).runOnUiThread(r);
        }
    }
}
