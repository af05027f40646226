package com.solnetro.base.im.generated.callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards each item click of an AdapterView to its Listener, tagged with the source id that tells
 * the views of one binding apart.
 */
public final class OnItemClickListener implements AdapterView.OnItemClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnItemClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mListener._internalCallbackOnItemClick(mSourceId, parent, view, position, id);
    }

    public interface Listener {
        void _internalCallbackOnItemClick(int sourceId, AdapterView<?> parent, View view, int position, long id);
    }
}
