package callback;

import android.widget.CompoundButton;

/**
 * Forwards each checked change of a compound button to its Listener, tagged with the source id that tells the views of one
 * binding apart.
 */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public CheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, isChecked);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, boolean isChecked);
    }
}
