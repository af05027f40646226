package app.databinding.callbacks;


/**
 * Receives the checked changes of a binding's switches by source id.
 */
public interface ClickCallback {
    void onVoiceMailToEmailChanged(int sourceId, boolean isChecked);
}
