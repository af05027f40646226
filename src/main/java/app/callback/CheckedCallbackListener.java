package app.callback;


/**
 * Receives the checked changes of a binding's compound buttons by source id.
 */
public interface CheckedCallbackListener {
    void onCheckedChanged(int sourceId, boolean isChecked);
}
