package app.viewbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of an included layout (the header of the account edit screen). Its views are reached through the
 * including binding, so this holds only the root that it is bound to.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    private final View rootView;

    private IncludedLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludedLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedLayoutBinding(rootView);
    }
}
