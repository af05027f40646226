/*
 * Installs the MemberAdapter on the dialog's RecyclerView. The list is itself the layout root, so
 * the one-slot bindings array needs no id table. setAdapter stores the adapter, sets bit 0x1L and
 * requests a rebind, while invalidateAll sets bit 0x2L. executeBindings tests mask 0x3L, so either
 * event pushes the current mAdapter, null included, into list.setAdapter.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.im.theWindow.mention.GroupMemberMentionFragment;

public class FragmentMemberListDialogBindingImpl extends FragmentMemberListDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed because the only view is the root, found by its tag.
        sViewsWithIds = null;
    }

    public FragmentMemberListDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentMemberListDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        this.list.setTag(null);
        setRootTag(root);
        // The first pass therefore calls list.setAdapter even if no adapter has been set yet,
        // passing null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without touching mAdapter.
        if (8192000 == variableId) {
            setAdapter((GroupMemberMentionFragment.MemberAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable GroupMemberMentionFragment.MemberAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1L is enough to make the next executeBindings reapply the adapter.
            mDirtyFlags |= 0x1L;
        }
        // Same id that setVariable matches, so observers of the property hear about the change.
        notifyPropertyChanged(8192000);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock keeps flags raised during this pass for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Adapter
        GroupMemberMentionFragment.MemberAdapter Adapter = mAdapter;

        // Mask 0x3L is 0x1L | 0x2L. After construction the flags are 0x2L, and 0x2L & 0x3L is
        // nonzero, so the adapter is applied even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.list.setAdapter(Adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
