package app.layout;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of an included layout (the header of the top-up screen). Its views are reached through the
 * including binding, so this holds only the root that it is bound to.
 */
public final class LayoutBinder implements ViewBinding {
    private final View rootView;

    private LayoutBinder(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutBinder bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutBinder(rootView);
    }
}
