package app.binding;

import android.view.View;

/**
 * Binding adapters that the generated bindings call to set view state from their bound values.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    /** Shows the view while the flag is set and removes it from the layout otherwise. */
    public static void bindFlag(View view, boolean flag) {
        view.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /** Enables or disables the view. */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** Sets the selected state of the view. */
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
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
