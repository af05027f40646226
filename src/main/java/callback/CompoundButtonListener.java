package callback;

import android.widget.CompoundButton;

/**
 * Forwards each checked change of a compound button to OnCheckedCallback, tagged with its source id.
 */
public class CompoundButtonListener implements CompoundButton.OnCheckedChangeListener {
    final OnCheckedCallback mListener;
    final int mSourceId;

    public CompoundButtonListener(OnCheckedCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener.onToggleChanged(mSourceId, isChecked);
    }
}
