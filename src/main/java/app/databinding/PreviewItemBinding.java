/*
 * Binds a preview item layout by locating its title, description and image views and passing them
 * to PreviewItemBaseBinding. No variables are bound: setVariable stores nothing, and
 * executeBindings only clears the single dirty bit set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public final class PreviewItemBinding extends PreviewItemBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.description, 2);
        sViewsWithIds.put(ViewIds.ivImagePreview, 3);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 1.
     */
    public long dirtyFlags = -1L;

    public PreviewItemBinding(final View view) {
        // Four slots: 0 is the root LinearLayout, found by tag, and 1 to 3 are located by id
        // through sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    // The bound views are mapped once and handed to the base constructor.
    private PreviewItemBinding(final View view, final Object[] mapBindings) {
        // The base constructor's order is description, image, title, which is slots 2, 3 and 1
        // here; swapping them would put the wrong view in each field.
        super(null, view, (TextView) mapBindings[2], (ImageView) mapBindings[3], (TextView) mapBindings[1]);
        final LinearLayout container = (LinearLayout) mapBindings[0];
        // The root was located by its tag, which is reset to null once captured.
        container.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts every id and stores nothing, so no variable change leads to a rebind.
        return true;
    }
}
