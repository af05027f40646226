package app.signup;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of an included layout (the balance header of the card screen). Its views are reached through the
 * including binding, so this holds only the root that it is bound to.
 */
public final class IncludeBinding implements ViewBinding {
    private final View rootView;

    private IncludeBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludeBinding(rootView);
    }
}
