package callback;


/**
 * Receives the text changes of a binding's fields by source id.
 */
public interface TextChangedCallbackListener {
    void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count);
}
