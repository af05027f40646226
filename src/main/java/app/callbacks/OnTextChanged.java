package app.callbacks;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Forwards each text change to LongClickCallbackListener2, tagged with its source id.
 */
public class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
    final LongClickCallbackListener2 mListener;
    final int mSourceId;

    public OnTextChanged(LongClickCallbackListener2 listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener._internalCallbackOnTextChanged(mSourceId, s, start, before, count);
    }
}
