package app.callback;

/**
 * A listener that the signalling client keeps for a service (billing addresses, or none): it
 * declares no events of its own, the client only holds it.
 */
public interface CallEventListener2
{
}
