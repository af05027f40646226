package callbacks;

/** A listener that the signalling client holds for the service; it declares no events of its own. */
public interface CallEventListener2
{
}
