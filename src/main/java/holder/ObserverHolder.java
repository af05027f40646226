package holder;

/**
 * Holds the current and the pending value that vdr.BackgroundTask case 8 clears together.
 */
public final class ObserverHolder {
    public Object current;
    public Object pending;
}
