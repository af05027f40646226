/*
 * Receives a dialer service event with one string parameter.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.types.DialerServiceEvent;

public interface DialerServiceListener {
    void onDialerServiceEvent(DialerServiceEvent event, String param);
}
