package app.callback;

import android.widget.CompoundButton;

/**
 * Forwards each checked change of a compound button to ClickCallback, tagged with its source id.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ClickCallback mListener;
    final int mSourceId;

    public CheckedChangeListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener.onCheckedChanged(mSourceId, isChecked);
    }
}
