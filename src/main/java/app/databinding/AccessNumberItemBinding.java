/*
 * Binds an item view that holds one text view and one image view. It finds both views through the
 * id map and marks itself for a first rebind. It keeps no variables and observes nothing, so a
 * rebind only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class AccessNumberItemBinding extends BaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
     * layout, so the map starts at 1 and the array needs three slots.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(app.res.ViewIds.tvAccessNumber, 1);
        viewIdMap.put(app.res.ViewIds.ivSelectedIndicator, 2);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1. Any non-zero value
     * means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public AccessNumberItemBinding(@NonNull View rootView) {
        this(rootView, mapBindings(null, rootView, 3, null, viewIdMap));
    }

    // Receives the views found by mapBindings.
    private AccessNumberItemBinding(View rootView, Object[] bindings) {
        super(null, rootView, 0);
        ImageView selectedIndicator = (ImageView) bindings[2];
        TextView accessNumber = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object o) {
        // Every variable id is accepted and reported as handled, though nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        boolean retValue = false;
        return retValue;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
