/*
 * Binding for a selectable row whose layout, name and description views the caller passes on to
 * RelativeItemBinding; it has no variables or observed data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class SelectableItemBinding extends RelativeItemBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The unselected and selected view ids map to slots 1 and 2.
        viewIdMap.put(ViewIds.unselected, 1);
        viewIdMap.put(ViewIds.selected, 2);
    }
    public long dirtyFlags;

    public SelectableItemBinding(DataBindingComponent bindingComponent, View window, RelativeLayout window2, TextView packageName, TextView packageDescription) {
        super(bindingComponent, window, window2, packageName, packageDescription);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings stays true from here until executeBindings resets the flag to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int bindingId, Object bindable, int fieldId) {
        return false;
    }

}
