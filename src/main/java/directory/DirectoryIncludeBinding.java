package directory;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of an included layout (the search bar of the directory screen). Its views are reached through the
 * including binding, so this holds only the root that it is bound to.
 */
public final class DirectoryIncludeBinding implements ViewBinding {
    private final View rootView;

    private DirectoryIncludeBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DirectoryIncludeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DirectoryIncludeBinding(rootView);
    }
}
