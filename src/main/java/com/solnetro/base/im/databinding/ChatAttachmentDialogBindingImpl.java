/*
 * Turns an inflated attachment dialog tree into the dialog binding by collecting tagged views into
 * a slot array and passing them to the parent constructor. A static table maps fifteen view IDs to
 * slots 1 through 15, and slot 0 is the root. With no variables or expressions, the dirty flag
 * only marks whether a pass is pending, and executeBindings simply clears it.
 */
package com.solnetro.base.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public class ChatAttachmentDialogBindingImpl extends ChatAttachmentDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers follow the order of the IDs in the table, not field order. Because of
        // that, the constructor below has to remap them by hand.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.sendDocument, 2);
        sViewsWithIds.put(R.id.ivPopDocument, 3);
        sViewsWithIds.put(R.id.openCamera, 4);
        sViewsWithIds.put(R.id.ivPopCamera, 5);
        sViewsWithIds.put(R.id.openGallery, 6);
        sViewsWithIds.put(R.id.ivPopGallery, 7);
        sViewsWithIds.put(R.id.sendAudio, 8);
        sViewsWithIds.put(R.id.ivPopAudio, 9);
        sViewsWithIds.put(R.id.tvAudio, 10);
        sViewsWithIds.put(R.id.sendLocation, 11);
        sViewsWithIds.put(R.id.ivPopLocation, 12);
        sViewsWithIds.put(R.id.sendContact, 13);
        sViewsWithIds.put(R.id.ivPopContact, 14);
        sViewsWithIds.put(R.id.bottomSpace, 15);
    }

    public ChatAttachmentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the root plus the fifteen IDs; any new ID needs both a table entry and a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChatAttachmentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bottomSpace is the first view parameter but comes from slot 15
        // (R.id.bottomSpace), and mainView is filled from slot 0, the root.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // There is no separate root field: the root is slot 0 and is already stored as mainView,
        // so its layout tag is cleared through that field.
        this.mainView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        setRootTag(root);
        // Schedules the first pass only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // No views are updated here; the pass just marks the binding clean.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released, so scheduling a pass never happens while
        // holding this monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change is never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any ID even though no variable is kept.
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
