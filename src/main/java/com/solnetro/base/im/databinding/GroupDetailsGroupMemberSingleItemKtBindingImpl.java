/*
 * Concrete binding for a group member row. It pushes three values from an AdapterGroupMemberItem
 * onto the views: the visibility of a nested LinearLayout, the visibility of tvAdmin, and the text
 * of tvGroupMemberName. setMember and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings takes and clears the bits under a lock, reads the member's getters when a
 * relevant bit is set, and then writes the results to the views.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.group.AdapterGroupMemberItem;

import app.binding.text.TextBindingAdapter;

public class GroupDetailsGroupMemberSingleItemKtBindingImpl extends GroupDetailsGroupMemberSingleItemKtBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only two views get ids here. Slots 0 to 3 are filled with other views from the mapped array
     * of six.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPhoneContactImage, 4);
        sViewsWithIds.put(R.id.ivRemoveMember, 5);
    }

    /**
     * Bit 0x1 means the member changed, and bit 0x2 means everything is invalid. The initial -1
     * has both bits set.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 3 has no public field, so it is kept here to drive its visibility.
     */
    private final LinearLayout mboundView3;

    public GroupDetailsGroupMemberSingleItemKtBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 only. executeBindings masks with 0x3, so this still causes a full
            // rebind even when the member is unchanged.
            mDirtyFlags = 2L;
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
        // 8192010 is the id this binding uses for member, the same id passed to
        // notifyPropertyChanged. Any other id returns false to signal that it was not handled.
        if (8192010 == variableId) {
            setMember((AdapterGroupMemberItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMember(@Nullable AdapterGroupMemberItem Member) {
        // The field is stored before the flag is raised, so a bind triggered by the flag sees the
        // new value.
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192010);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setMember that arrives
        // after the clear raises its bit again and gets a later bind, so it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdapterGroupMemberItem member = mMember;
        // These defaults apply when member is null: both visibilities are 0, which is
        // View.VISIBLE, and the name is null.
        int memberUpdatingVisibility = 0;
        int memberAdminVisibility = 0;
        java.lang.String memberName = null;

        // For example, after setMember the flags are 0x1, and 0x1 & 0x3 = 1, so the getters run.
        // After invalidateAll the flags are 0x2, which also passes the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            if (member != null) {
                // read member.adminVisibility
                memberAdminVisibility = member.getAdminVisibility();
                // read member.updatingVisibility
                memberUpdatingVisibility = member.getUpdatingVisibility();
                // read member.name
                memberName = member.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The getters' ints go straight into setVisibility, so they must be View visibility
            // constants.
            this.mboundView3.setVisibility(memberUpdatingVisibility);
            this.tvAdmin.setVisibility(memberAdminVisibility);
            // The text goes through TextBindingAdapter.setText rather than TextView.setText
            // directly.
            TextBindingAdapter.setText(this.tvGroupMemberName, memberName);
        }
    }
/* flag mapping
        flag 0 (0x1L): member
        flag 1 (0x2L): null
    flag mapping end*/

    private GroupDetailsGroupMemberSingleItemKtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Slots map to views as follows: 4 to ivPhoneContactImage, 5 to
        // ivRemoveMember, 0 to rootView, 2 to tvAdmin, 1 to tvGroupMemberName.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        // Tags are cleared on the views this binding updates, after mapping has located them.
        this.mboundView3.setTag(null);
        this.rootView.setTag(null);
        this.tvAdmin.setTag(null);
        this.tvGroupMemberName.setTag(null);
        setRootTag(root);
        // Must follow every field assignment, because the first bind reads them.
        invalidateAll();
    }
}
