/*
 * Wraps a linear layout that may include an app bar, and binds that included view when it is
 * present. It schedules one rebind, and since it has no variables or observed fields, a rebind
 * only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

public final class AppBarBinding extends ViewBindingBase {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.appBarUniversalID, 1);
    }

    public long dirtyFlags = -1L;

    public AppBarBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 2, null, viewIdMap));
    }

    // Receives the views found by mapBindings.
    private AppBarBinding(View rootView, Object[] bindings) {
        super(null, rootView, 0);

        // Slot 1 is null when the layout has no view with the app bar id, so the included app bar
        // is bound only when it was found.
        Object appBar = bindings[1];
        if (appBar != null) {
            AppBarLayoutBinding.bind((View) appBar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object o) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 stands for a full rebind. It is the only bit this binding uses, and
            // executeBindings clears it without touching any view.
            this.dirtyFlags = 1L;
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
