package app.callbacks;

import android.view.View;

/**
 * Forwards each long click to OnLongClickCallbackListener, tagged with its source id; its answer tells whether the click was consumed.
 */
public class OnLongClickCallback implements View.OnLongClickListener {
    final OnLongClickCallbackListener mListener;
    final int mSourceId;

    public OnLongClickCallback(OnLongClickCallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return mListener.onLongClickCopyNumber(mSourceId);
    }
}
