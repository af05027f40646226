package app.callbacks;

import android.widget.AdapterView;

/**
 * Receives the item selections of a binding's spinners by source id.
 */
public interface OnClickCallback {
    void onItemSelected(int sourceId, AdapterView<?> parent, int position);
}
