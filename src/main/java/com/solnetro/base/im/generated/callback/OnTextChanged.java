/*
 * Adapts the data-binding OnTextChanged callback to a Listener: each text change is forwarded with
 * the sourceId fixed at construction, so one Listener shared by several bindings can tell which
 * source fired.
 */
package com.solnetro.base.im.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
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
