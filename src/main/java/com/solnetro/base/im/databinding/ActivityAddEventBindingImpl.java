/*
 * Concrete binding for activity_add_event that finds the layout's views, hands them to the
 * parent's fields and tracks rebind state in one dirty-flag word. The layout has no bound
 * variables, so a binding pass only clears that word.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public class ActivityAddEventBindingImpl extends ActivityAddEventBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. The slots match the
        // indexes the private constructor reads; for example, ivClose sits in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.event_title, 2);
        sViewsWithIds.put(R.id.event_description, 3);
        sViewsWithIds.put(R.id.event_time_picker, 4);
        sViewsWithIds.put(R.id.event_time, 5);
        sViewsWithIds.put(R.id.editLocation, 6);
        sViewsWithIds.put(R.id.removeLocation, 7);
        sViewsWithIds.put(R.id.addLocation, 8);
        sViewsWithIds.put(R.id.mapview, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.locationSelectionMap, 11);
    }

    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the object reports pending bindings even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivityAddEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: index 0 for the root FrameLayout plus the eleven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAddEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[8], (android.widget.ImageView) bindings[6], (com.google.android.material.textfield.TextInputEditText) bindings[3], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[4], (com.google.android.material.textfield.TextInputEditText) bindings[2], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10], (android.widget.ImageView) bindings[1], (android.widget.FrameLayout) bindings[11], (com.google.android.gms.maps.MapView) bindings[9], (android.widget.ImageView) bindings[7]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit 1 makes hasPendingBindings true until executeBindings clears
            // it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, since executeBindings reads no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags; there are no expressions to evaluate and no views to update.
            mDirtyFlags = 0;
        }
    }
}
