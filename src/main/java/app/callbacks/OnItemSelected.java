package app.callbacks;

import android.view.View;
import android.widget.AdapterView;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

/**
 * Forwards each item selection of a spinner to OnClickCallback, tagged with its source id.
 */
public class OnItemSelected implements AdapterViewBindingAdapter.OnItemSelected {
    final OnClickCallback mListener;
    final int mSourceId;

    public OnItemSelected(OnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mListener.onItemSelected(mSourceId, parent, position);
    }
}
