/*
 * Concrete binding for the option dialog layout. It maps the root LinearLayout and seven TextViews
 * found by id into an eight-slot array, then hands slots 1 to 7 to the parent constructor in that
 * class's field order. The layout has no variables, so setVariable accepts any id without storing
 * it and executeBindings only clears the dirty flag. The private constructor ends by tagging the
 * root and calling invalidateAll.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public class GroupDetailsGroupMemberOptionDialogBindingImpl extends GroupDetailsGroupMemberOptionDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow layout order, while the parent constructor takes its fields
        // alphabetically. For example, audioCall sits in slot 2 but is the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 1);
        sViewsWithIds.put(R.id.audioCall, 2);
        sViewsWithIds.put(R.id.videoCall, 3);
        sViewsWithIds.put(R.id.sendMessage, 4);
        sViewsWithIds.put(R.id.makeGroupAdmin, 5);
        sViewsWithIds.put(R.id.dismissGroupAdmin, 6);
        sViewsWithIds.put(R.id.removeFromGroup, 7);
    }

    /**
     * Every bit starts set, so the binding reports a pending bind before it first executes.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root has no public field in the parent class, so it is held here to clear its tag.
     */
    private final LinearLayout mboundView0;

    public GroupDetailsGroupMemberOptionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    private GroupDetailsGroupMemberOptionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot from sViewsWithIds, for example bindings[6] for
        // dismissGroupAdmin and bindings[7] for removeFromGroup.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned, because a bind may read them.
        invalidateAll();
    }
}
