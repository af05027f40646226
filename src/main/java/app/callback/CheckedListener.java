package app.callback;

import android.widget.CompoundButton;

/**
 * Forwards each checked change of a compound button to CheckedCallbackListener, tagged with its source id.
 */
public class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedCallbackListener mListener;
    final int mSourceId;

    public CheckedListener(CheckedCallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener.onCheckedChanged(mSourceId, isChecked);
    }
}
