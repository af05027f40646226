package callback;

import android.view.View;

/**
 * Forwards each click to ClickCallback2, tagged with the source id that tells the views of one binding apart.
 */
public class Listener implements View.OnClickListener {
    final ClickCallback2 mListener;
    final int mSourceId;

    public Listener(ClickCallback2 listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
