package callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Forwards each text change to TextChangedCallbackListener, tagged with its source id.
 */
public class OnTextChangedListener implements TextViewBindingAdapter.OnTextChanged {
    final TextChangedCallbackListener mListener;
    final int mSourceId;

    public OnTextChangedListener(TextChangedCallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener._internalCallbackOnTextChanged(mSourceId, s, start, before, count);
    }
}
