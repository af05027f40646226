package util;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of an included layout (the headers of the help and bill screens). Its views are reached through the
 * including binding, so this holds only the root that it is bound to.
 */
public final class IncludedViews implements ViewBinding {
    private final View rootView;

    private IncludedViews(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludedViews bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedViews(rootView);
    }
}
