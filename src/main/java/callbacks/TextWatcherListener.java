package callbacks;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Forwards, tagged with its source id, either the text of a field after each change to an
 * AfterTextChangedHandler, or each item selection of a spinner to an OnClickCallback; the binding
 * that makes it chooses which by the listener that it passes.
 */
public class TextWatcherListener implements TextViewBindingAdapter.AfterTextChanged, AdapterViewBindingAdapter.OnItemSelected {
    final AfterTextChangedHandler mTextListener;
    final OnClickCallback mSelectionListener;
    final int mSourceId;

    public TextWatcherListener(AfterTextChangedHandler listener, int sourceId) {
        mTextListener = listener;
        mSelectionListener = null;
        mSourceId = sourceId;
    }

    public TextWatcherListener(OnClickCallback listener, int sourceId) {
        mTextListener = null;
        mSelectionListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mTextListener != null) {
            mTextListener._internalCallbackAfterTextChanged(mSourceId, s);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mSelectionListener != null) {
            mSelectionListener.onSpinnerItemSelected(mSourceId, parent, position);
        }
    }
}
