package views;

import android.view.View;

/**
 * Binding adapters that the generated bindings call to set view state from their bound values.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    /** Removes the view from the layout when gone is true and shows it otherwise. */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** Shows the view when visible is true and removes it from the layout otherwise. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
