package callback;


/**
 * Receives the checked changes of a binding's toggles by source id.
 */
public interface OnCheckedCallback {
    void onToggleChanged(int sourceId, boolean isChecked);
}
