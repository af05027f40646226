package com.solnetro.base.im.generated.callback;

import g3.d_2;

/**
 * Forwards each text change to the listener, tagged with mSourceId so one listener can tell
 * several sources apart.
 */
public final class OnTextChanged implements d_2 {
    final Listener mListener;
    final int mSourceId;

    public OnTextChanged(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener._internalCallbackOnTextChanged(mSourceId, s, start, before, count);
    }

    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }
}
