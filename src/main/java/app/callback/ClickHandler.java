package app.callback;

import android.view.View;

/**
 * Forwards each click to ClickCallbackDelegate.OnClickListener, tagged with the source id that tells the views of one binding apart.
 */
public class ClickHandler implements View.OnClickListener {
    final ClickCallbackDelegate.OnClickListener mListener;
    final int mSourceId;

    public ClickHandler(ClickCallbackDelegate.OnClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
