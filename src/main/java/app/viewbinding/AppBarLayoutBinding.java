package app.viewbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of an included layout (the app bar of the permission and storage screens). Its views are reached through the
 * including binding, so this holds only the root that it is bound to.
 */
public final class AppBarLayoutBinding implements ViewBinding {
    private final View rootView;

    private AppBarLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppBarLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AppBarLayoutBinding(rootView);
    }
}
