package toolbar;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of an included layout (the toolbar of the backup screen). Its views are reached through the
 * including binding, so this holds only the root that it is bound to.
 */
public final class LayoutToolbarBinding implements ViewBinding {
    private final View rootView;

    private LayoutToolbarBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutToolbarBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutToolbarBinding(rootView);
    }
}
