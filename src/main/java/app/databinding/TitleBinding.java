/*
 * Binding for a title layout whose only mapped view is tvTitle. The group view goes to
 * ViewGroupBinding, and with no variables the rebind cycle only sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class TitleBinding extends ViewGroupBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps tvTitle to binding slot 1.
        sViewsWithIds.put(ViewIds.tvTitle, 1);
    }

    public long dirtyFlags;

    public TitleBinding(DataBindingComponent bindingComponent, View root, ViewGroup group) {
        super(bindingComponent, root, group);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, but none is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bit is all binding does, which leaves hasPendingBindings false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
