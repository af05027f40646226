/*
 * Binds one contact list row. A ContactListItem set through setContact, or through setVariable
 * with id 34, sets a dirty bit and asks for a rebind. executeBindings later copies the item's
 * display name, encrypted flag and photo URI onto the name text, the icon's visibility and the
 * avatar. The 64-bit dirty mask, guarded by the instance lock, is the state shared between the
 * setters and executeBindings: bit 0x1 means the contact changed and bit 0x2 means everything must
 * be redrawn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.ViewBindingAdapters;
import app.res.ViewIds;
import app.binding.text.TextBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

public final class ContactRowBindingImpl extends ContactRowBinding  {

    /**
     * Maps two layout view ids to slots 4 and 5 of the array that mapBindings fills; slot 5
     * becomes the FrameLayout handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.frameLayout2, 4);
        sViewsWithIds.put(ViewIds.flRemove, 5);
    }

    /**
     * Starts with every bit set, so a pending check made before the constructor's invalidateAll
     * still reports work; invalidateAll then narrows the mask to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final TextView mboundView3;

    public ContactRowBindingImpl(View root) {
        // mapBindings walks the root's view tree into a 6-slot array (indices 0 to 5), which the
        // private constructor unpacks by position.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private ContactRowBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (FrameLayout) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (ShapeableImageView) bindings[1]
            );
        final ConstraintLayout bindingLocal0 = (ConstraintLayout) bindings[4];
        // Each bound view's tag is cleared once mapBindings has put it in its slot.
        this.icon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.avatar.setTag(null);
        // Stores this binding on the root view so that a later lookup for the same view returns
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because executeBindings tests 0x3, which covers both
                // this bit and the contact bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 34 is left alone, and false tells the caller it was not consumed.
        if (34 == variableId) {
            setContact((ContactListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setContact(@androidx.annotation.Nullable ContactListItem contact) {
        this.contact = contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a setter running during the pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactListItem contact = this.contact;
        long contactFlags = dirtyFlags & 0x3L;
        java.lang.String contactDisplayName;
        boolean contactEncrypted;
        java.lang.String contactPhotoUri;

        // A null contact yields null text, a hidden icon and a null photo URI, so the row is
        // blanked rather than left showing stale data.
        if (contactFlags != 0 && contact != null) {
            contactDisplayName = contact.getDisplayName();
            contactEncrypted = contact.encrypted;
            contactPhotoUri = contact.photoUri;
        }
        else {
            contactDisplayName = null;
            contactEncrypted = false;
            contactPhotoUri = null;
        }
        if (contactFlags != 0) {
            ViewBindingAdapters.setVisible(this.icon, contactEncrypted);
            TextBindingAdapter.setText(this.mboundView3, contactDisplayName);
            // Runs in the same pass as the text update, so the avatar and the name come from the
            // same snapshot of the contact.
            ImageUtil.setImageButTextImageOnException(contactPhotoUri, this.avatar, contactDisplayName, true);
        }
    }
}
