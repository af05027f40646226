/*
 * Tracks a binding state for a layout that binds no variables, which the data binding framework's
 * rebind cycle relies on. invalidateAll sets the dirty flag and requests a rebind. executeBindings
 * then clears it without touching any view. The static map assigns two layout view ids to binding
 * slots 3 and 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class BlockedContactBinding extends ViewGroupBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static {
        viewIds = new SparseIntArray();

        viewIds.put(ViewIds.appBar, 3);
        viewIds.put(ViewIds.blockedContactHolder, 4);
    }

    public BlockedContactBinding(final DataBindingComponent component, final View root, final ViewGroup root2) {
        super(component, root, root2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next
            // executeBindings pass clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, although nothing is stored.
        return true;
    }
}
