package app.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Forwards each text change to OnTextChangedListener, tagged with its source id.
 */
public class ClickCallbackImpl implements TextViewBindingAdapter.OnTextChanged {
    final OnTextChangedListener mListener;
    final int mSourceId;

    public ClickCallbackImpl(OnTextChangedListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener._internalCallbackOnTextChanged(mSourceId, s, start, before, count);
    }
}
