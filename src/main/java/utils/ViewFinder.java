package utils;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/**
 * Finds a child view by id under a root, for the bindings that check their required views.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
