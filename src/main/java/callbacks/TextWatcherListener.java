package callbacks;

import android.text.Editable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Forwards the text after each change to AfterTextChangedHandler, tagged with its source id.
 */
public class TextWatcherListener implements TextViewBindingAdapter.AfterTextChanged {
    final AfterTextChangedHandler mListener;
    final int mSourceId;

    public TextWatcherListener(AfterTextChangedHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable s) {
        mListener._internalCallbackAfterTextChanged(mSourceId, s);
    }
}
