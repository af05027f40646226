/*
 * A lifecycle owner that also provides the dispatcher for back presses.
 */
package androidx.activity;

public interface BackPressedLifecycleOwner extends androidx.lifecycle.LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
