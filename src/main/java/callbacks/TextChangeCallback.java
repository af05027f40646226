package callbacks;

import android.text.Editable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Forwards the text after each change to TextChangeCallbackListener, tagged with its source id.
 */
public class TextChangeCallback implements TextViewBindingAdapter.AfterTextChanged {
    final TextChangeCallbackListener mListener;
    final int mSourceId;

    public TextChangeCallback(TextChangeCallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable s) {
        mListener.afterTextChanged(mSourceId, s);
    }
}
