/*
 * Maps the inflated chat list controller tree into a nine-slot array and passes each slot, cast to
 * its field type, to the parent constructor. A static table ties eight view IDs to slots 1 through
 * 8, and slot 0 holds the root LinearLayout. The layout has no variables, so the dirty flag only
 * signals a pending pass, which executeBindings clears.
 */
package com.solnetro.base.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public class ChatListControllerFragmentBindingImpl extends ChatListControllerFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the IDs' order in this table. The first three IDs, for example, take
        // slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatSwitchController, 1);
        sViewsWithIds.put(R.id.imContainer, 2);
        sViewsWithIds.put(R.id.tvIM, 3);
        sViewsWithIds.put(R.id.tvTabBadgeIM, 4);
        sViewsWithIds.put(R.id.smsContainer, 5);
        sViewsWithIds.put(R.id.tvSMS, 6);
        sViewsWithIds.put(R.id.tvTabBadgeSMS, 7);
        sViewsWithIds.put(R.id.chatListViewPager, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ChatListControllerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 9 is the root plus eight IDs, and it has to grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChatListControllerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager comes first in the parameter list but is read from slot 8. tvTabBadgeIM is
        // slot 4 and becomes the seventh view argument.
        super(bindingComponent, root, 0
            , (com.elvalio.itelmobiledialer.customview.LockableViewPager) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // The root is kept in its own private field because none of the public fields refers to
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag now that mapping is done.
        this.mboundView0.setTag(null);
        // Registers this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Called last so the scheduled pass sees every field set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Only clears the flag, since there are no views to update.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change is never acted on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Says every variable is set, yet nothing is stored.
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
