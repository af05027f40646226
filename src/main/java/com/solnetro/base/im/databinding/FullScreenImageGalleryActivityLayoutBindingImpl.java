/*
 * Binds the views of one layout that has no variables and no expressions: a root LinearLayout and
 * three views found by id, exposed through the parent binding's fields. Construction maps the
 * views, tags the root with this binding, and then marks the binding dirty so a first bind is
 * scheduled. Rebinding only clears the dirty flag.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvalio.itelmobiledialer.R;

public class FullScreenImageGalleryActivityLayoutBindingImpl extends FullScreenImageGalleryActivityLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the array has
     * four entries, indices 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.ivNext, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs. Only bit 0x1 is ever set afterwards.
     */
    private long mDirtyFlags = -1L;

    public FullScreenImageGalleryActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind is called outside the lock, so scheduling never holds this binding's
        // monitor.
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
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no views to update. Clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    private FullScreenImageGalleryActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. The casts follow the slots from sViewsWithIds: root
        // 0, recyclerView 1, ivNext 2, tvCount 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (FloatingActionButton) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        // This must come last because it can start a bind that reads the fields assigned above.
        invalidateAll();
    }
}
