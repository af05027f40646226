package callbacks;

import android.widget.AdapterView;

/**
 * Receives the item selections of a binding's spinners by source id.
 */
public interface OnClickCallback {
    void onSpinnerItemSelected(int sourceId, AdapterView<?> spinnerView, int position);
}
