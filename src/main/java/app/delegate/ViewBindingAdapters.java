package app.delegate;

import android.view.View;
import android.widget.Checkable;

/**
 * Binding adapters that the generated bindings call to set view state from their bound values.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    /** Checks a checkable view; a plain view shows the state as activated. */
    public static void setChecked(View view, boolean checked) {
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setActivated(checked);
        }
    }

    /** Shows the view when visible is true and removes it from the layout otherwise. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
