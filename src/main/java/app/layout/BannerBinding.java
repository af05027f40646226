package app.layout;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of an included layout (the banner of the chat settings screen). Its views are reached through the
 * including binding, so this holds only the root that it is bound to.
 */
public final class BannerBinding implements ViewBinding {
    private final View rootView;

    private BannerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BannerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BannerBinding(rootView);
    }
}
