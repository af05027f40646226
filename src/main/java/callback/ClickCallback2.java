package callback;

import android.view.View;

/**
 * Receives the clicks of a binding's views, each with the source id that its listener was made with.
 */
public interface ClickCallback2 {
    void _internalCallbackOnClick(int sourceId, View view);
}
