package callbacks;


/**
 * Receives the checked changes of a binding's compound buttons by source id.
 */
public interface CheckedChangeCallbackListener {
    void onCheckedChanged(int sourceId, boolean isChecked);
}
