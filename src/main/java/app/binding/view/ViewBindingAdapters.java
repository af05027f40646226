package app.binding.view;

import android.view.View;

/**
 * Binding adapters that the generated bindings call to set view state from their bound values.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    /** Shows a settings item only where its feature is enabled. */
    public static void setItemEnabled(View view, boolean enabled) {
        view.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Shows the view when visible is true and removes it from the layout otherwise. */
    public static void setSafeVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the view when shown is true and removes it from the layout otherwise. */
    public static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Shows the view when visible is true and removes it from the layout otherwise. */
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the view when visible is true and removes it from the layout otherwise. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
