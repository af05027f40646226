package callbacks;

import android.text.Editable;

/**
 * Receives the text of a binding's fields after each change, by source id.
 */
public interface AfterTextChangedHandler {
    void _internalCallbackAfterTextChanged(int sourceId, Editable s);
}
