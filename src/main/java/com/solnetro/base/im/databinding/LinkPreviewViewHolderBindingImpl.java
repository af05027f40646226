/*
 * Binds link_preview_view_holder concretely: mapBindings gathers the root and five views into a
 * six-slot array. The private constructor casts each slot to its view type and passes them to the
 * base class. The layout declares no variables or expressions, so the only state is a dirty-flag
 * word. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it for nonzero.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public class LinkPreviewViewHolderBindingImpl extends LinkPreviewViewHolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 of the bindings array are keyed by these ids. Slot 0 is the root, which is
        // why mapBindings is asked for 6 entries.
        sViewsWithIds.put(R.id.other__link_preview, 1);
        sViewsWithIds.put(R.id.link_preview_image, 2);
        sViewsWithIds.put(R.id.link_preview_title, 3);
        sViewsWithIds.put(R.id.link_preview_description, 4);
        sViewsWithIds.put(R.id.link_preview_url, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LinkPreviewViewHolderBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LinkPreviewViewHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in the base constructor's parameter order: description from slot 4,
        // image from 2, title from 3, url from 5 and the LinearLayout from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first binding pass, and hasPendingBindings returns true until
        // executeBindings has cleared the flag.
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
