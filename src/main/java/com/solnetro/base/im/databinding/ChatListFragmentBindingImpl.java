/*
 * Builds the chat list binding by mapping the inflated tree into six slots and handing them, cast
 * to their field types, to the parent constructor. A table links five IDs to slots 1 through 5,
 * with the root FrameLayout in slot 0. There are no variables, so the dirty flag only marks a
 * pending pass, and executeBindings clears it.
 */
package com.solnetro.base.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public class ChatListFragmentBindingImpl extends ChatListFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvMessagesSwipeToRefresh, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.tvSwipeDownToRefresh, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.empty_chat_layout, 5);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public ChatListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 6 is the root plus five IDs, and it grows with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the parameters. For example, emptyChatLayout is the first
        // argument but is read from slot 5, and the swipe view comes from slot 1.
        super(bindingComponent, root, 0
            , (com.elvalio.itelmobiledialer.ui.other.EmptyView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.support.library21.custom.SwipeRefreshLayoutBottom) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up later.
        setRootTag(root);
        // Runs after all fields are set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any ID but keeps no value.
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
