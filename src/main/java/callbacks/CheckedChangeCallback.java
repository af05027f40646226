package callbacks;

import android.widget.CompoundButton;

/**
 * Forwards each checked change of a compound button to CheckedChangeCallbackListener, tagged with its source id.
 */
public class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeCallbackListener mListener;
    final int mSourceId;

    public CheckedChangeCallback(CheckedChangeCallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener.onCheckedChanged(mSourceId, isChecked);
    }
}
