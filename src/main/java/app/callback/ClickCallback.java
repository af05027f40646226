package app.callback;


/**
 * Receives the checked changes of a binding's compound buttons by source id.
 */
public interface ClickCallback {
    void onCheckedChanged(int sourceId, boolean isChecked);
}
