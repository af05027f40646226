/*
 * Binds message_forward_single_item_view concretely: mapBindings collects the root and four child
 * views into a five-slot array. The private constructor casts the slots and passes them to the
 * base class, with the root itself becoming rootContent. setVariable and
 * setMessageFrowardSingleItem store the one bindable item. The dirty-flag word drives
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public class MessageForwardSingleItemViewBindingImpl extends MessageForwardSingleItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Child views take slots 1 to 4. The root has no entry here because it occupies slot 0, so
        // mapBindings is asked for 5 entries.
        sViewsWithIds.put(R.id.ivProfileImage, 1);
        sViewsWithIds.put(R.id.check, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvNumber, 4);
    }

    public MessageForwardSingleItemViewBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessageForwardSingleItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is held as rootContent, so its tag is cleared through that field before
        // setRootTag stores this binding on it.
        this.rootContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag word to 2, not 1; any nonzero value makes hasPendingBindings
                // return true.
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
        // Only this one id is recognized. Its value is cast to MessageForwardSingleItem, which
        // throws ClassCastException for another type but lets null through, and any other id makes
        // the method return false.
        if (8192011 == variableId) {
            setMessageFrowardSingleItem((com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageFrowardSingleItem(@Nullable com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem MessageFrowardSingleItem) {
        // Stores the reference for the getter and leaves the dirty flags unchanged.
        this.mMessageFrowardSingleItem = MessageFrowardSingleItem;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so a binding pass only resets the flag word to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
