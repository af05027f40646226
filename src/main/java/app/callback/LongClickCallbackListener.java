package app.callback;

import android.view.View;

/**
 * Forwards each long click to LongClickCallback, tagged with its source id; its answer tells whether the click was consumed.
 */
public class LongClickCallbackListener implements View.OnLongClickListener {
    final LongClickCallback mListener;
    final int mSourceId;

    public LongClickCallbackListener(LongClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return mListener.onLongClick(mSourceId);
    }
}
