package includes;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of an included layout (the toolbar and headers that the mapper's layouts include). Its views are reached through the
 * including binding, so this holds only the root that it is bound to.
 */
public final class IncludedLayout implements ViewBinding {
    private final View rootView;

    private IncludedLayout(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludedLayout bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedLayout(rootView);
    }
}
