package callbacks;


/**
 * Receives the checked changes of a binding's compound buttons by source id.
 */
public interface CheckedChangeHandler {
    void onCheckedChanged(int sourceId, boolean isChecked);
}
