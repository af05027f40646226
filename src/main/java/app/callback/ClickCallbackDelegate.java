package app.callback;

import android.view.View;

/**
 * Forwards each click to its OnClickListener, tagged with the source id that tells the views of one
 * binding apart.
 */
public class ClickCallbackDelegate implements View.OnClickListener {
    final OnClickListener mListener;
    final int mSourceId;

    public ClickCallbackDelegate(OnClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface OnClickListener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
