package app.events;

import com.elvalio.itelmobiledialer.signalling.data.DisplayStatus;

/**
 * Receives the signalling client's call and registration events for the UI: call failures,
 * alerts, the call summary, the rate during a call and the registration status. A listener
 * overrides the events it shows; the others do nothing.
 */
public interface CallEventListener
{
    default void showCallFailureDialog(int statusCode, String reason)
    {
    }

    default void showAlertDialog(String message)
    {
    }

    default void showNoSimCardDialog()
    {
    }

    default void showCallSummary(String callSessionId, String packageId, String talkTimeAtStart, String rate,
                                 long duration, String pulse, String tax)
    {
    }

    default void saveDisplayRateDuringCall(String rate)
    {
    }

    default void updateDisplayStatus(DisplayStatus displayStatus)
    {
    }

    default void broadcastRegistrationImage(boolean successful)
    {
    }
}
