package app.callback;


/**
 * Receives the text changes of a binding's fields by source id.
 */
public interface OnTextChangedListener {
    void _internalCallbackOnTextChanged(int sourceId, CharSequence s, int start, int before, int count);

    /** The same listener under the nested name that some bindings implement. */
    interface Listener extends OnTextChangedListener {
    }
}
