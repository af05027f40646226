package app.callbacks;


/**
 * Receives the long clicks of a binding's views by source id and tells whether each was consumed.
 */
public interface OnLongClickCallbackListener {
    boolean onLongClickCopyNumber(int sourceId);
}
