/*
 * Binding for a ConstraintLayout-based item whose views are handed to ConstraintBaseBinding. It
 * declares no bindable variables, so its rebind cycle only sets and clears a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class DidInfoBinding extends ConstraintBaseBinding {
    /**
     * Maps each of six view ids to a binding slot index, 1 through 6.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.flag, 1);
        sViewsWithIds.put(ViewIds.did_item_number, 2);
        sViewsWithIds.put(ViewIds.is_veri_needed, 3);
        sViewsWithIds.put(ViewIds.did_item_cost, 4);
        sViewsWithIds.put(ViewIds.one_time_setup_cost, 5);
        sViewsWithIds.put(ViewIds.show_did_Info, 6);
    }

    public long dirtyFlags;

    public DidInfoBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout) {
        super(bindingComponent, root, layout);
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
        // Accepts every variable id without storing anything, so callers always get true back.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Binding writes nothing to views. It only marks the pending work done, so
        // hasPendingBindings stays false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
