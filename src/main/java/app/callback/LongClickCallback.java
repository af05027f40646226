package app.callback;


/**
 * Receives the long clicks of a binding's views by source id and tells whether each was consumed.
 */
public interface LongClickCallback {
    boolean onLongClick(int sourceId);
}
