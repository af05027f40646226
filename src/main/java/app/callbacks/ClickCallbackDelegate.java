package app.callbacks;

import android.view.View;

/**
 * Forwards each click to Listener, tagged with the source id that tells the views of one binding apart.
 */
public class ClickCallbackDelegate implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickCallbackDelegate(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
