/*
 * Once a context is available, gives the activity's result registry any state that was saved under
 * the activity-result key, so earlier result requests are restored.
 */
package androidx.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

public final class ActivityResultRestoreListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final ComponentActivity a;

    public ActivityResultRestoreListener(ComponentActivity a) {
        this.a = a;
    }

    /**
     * The context argument is ignored; the stored activity always gets its saved activity results
     * back.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // consumeRestoredStateForKey hands out the bundle only once and returns null when nothing
        // was saved under this key.
        Bundle savedInstanceState = this.a.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result");
        if (savedInstanceState != null) {
            this.a.getActivityResultRegistry().onRestoreInstanceState(savedInstanceState);
        }
    }
}
