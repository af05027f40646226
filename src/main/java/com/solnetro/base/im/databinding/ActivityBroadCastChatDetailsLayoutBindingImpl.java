/*
 * Concrete binding for the broadcast chat details layout. It resolves the views into the parent's
 * fields, accepts one variable id and, on a pass with bit 0x2 set, shows addMemberToGroup through
 * showOrHide. invalidateAll sets mDirtyFlags, and executeBindings reads and clears it under the
 * object's lock.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.util.ViewExtensionsKt;

import app.common.constants.UiFlags;

public class ActivityBroadCastChatDetailsLayoutBindingImpl extends ActivityBroadCastChatDetailsLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1, addMemberToGroup, has no entry here, yet the constructor reads it from
        // bindings[1] and clears its tag, as it does for the root. The listed ids fill slots 2 to
        // 16.
        sViewsWithIds.put(R.id.sv, 2);
        sViewsWithIds.put(R.id.ivGroupImage, 3);
        sViewsWithIds.put(R.id.creationDate, 4);
        sViewsWithIds.put(R.id.group_name, 5);
        sViewsWithIds.put(R.id.etGroupName, 6);
        sViewsWithIds.put(R.id.ivEditGroupName, 7);
        sViewsWithIds.put(R.id.ivConfirmGroupName, 8);
        sViewsWithIds.put(R.id.ivCancelGroupNameEdit, 9);
        sViewsWithIds.put(R.id.updatingGroupName, 10);
        sViewsWithIds.put(R.id.ivAddIcon, 11);
        sViewsWithIds.put(R.id.tvAddMember, 12);
        sViewsWithIds.put(R.id.updatingMembersProgress, 13);
        sViewsWithIds.put(R.id.tvUpdating, 14);
        sViewsWithIds.put(R.id.tvGroupMemberCount, 15);
        sViewsWithIds.put(R.id.rvGroupMember, 16);
    }

    private final android.widget.LinearLayout mboundView0;
    /**
     * -1 sets every bit, so bit 0x2 already counts as dirty before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivityBroadCastChatDetailsLayoutBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root at 0, addMemberToGroup at 1 and the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityBroadCastChatDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[4], (android.widget.EditText) bindings[6], (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[7], (com.google.android.material.imageview.ShapeableImageView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[16], (androidx.core.widget.NestedScrollView) bindings[2], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[14], (android.widget.LinearLayout) bindings[10], (android.widget.ProgressBar) bindings[13]);
        this.addMemberToGroup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit executeBindings tests, so this value schedules the showOrHide call
            // for the next pass.
            mDirtyFlags = 2;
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
        boolean variableSet = true;
        // variable id of chatSettingsConfig
        if (8192003 == variableId) {
            // A non-null value of another type throws ClassCastException here. Any other id
            // returns false, which tells the caller the variable was not handled.
            setChatSettingsConfig((UiFlags) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatSettingsConfig(UiFlags ChatSettingsConfig) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means bits set by a concurrent
            // invalidateAll after this point survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 2, and 2 & 0x2 is nonzero, so
        // addMemberToGroup is shown. A later pass with flags 0 skips the call.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionsKt.showOrHide(this.addMemberToGroup, true);
        }
    }
}
