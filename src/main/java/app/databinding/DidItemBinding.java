/*
 * Holds the views of a number row (name, number, radio button and layout). The caller passes them
 * in and they are forwarded to RadioItemBinding. viewIdMap gives three of those view ids slots 1
 * to 3. No variable is bound: invalidateAll sets the dirty flag to 1 and requests a rebind, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class DidItemBinding extends RadioItemBinding {

    /**
     * 0 after construction, so hasPendingBindings is false until invalidateAll runs.
     */
    public long dirtyFlags;

    public final static SparseIntArray viewIdMap = new SparseIntArray();

    public DidItemBinding(DataBindingComponent bindingComponent, View rootView, TextView itemName , TextView itemNumber , RadioButton radioButton , LinearLayout layout) {
        super(bindingComponent, rootView, itemName, itemNumber, radioButton, layout);
    }

    static {
        viewIdMap.put(ViewIds.did_item_name,1);
        viewIdMap.put(ViewIds.did_item_number,2);
        viewIdMap.put(ViewIds.radioButton,3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

            // No field is observed, so changes never request a rebind.
            return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }



}
