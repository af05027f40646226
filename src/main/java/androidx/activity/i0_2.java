package androidx.activity;

/**
 * A lifecycle owner that also exposes the back-press dispatcher for its screen.
 */
public interface i0_2 extends androidx.lifecycle.LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
