/*
 * Builds the fingerprint binding by walking the inflated tree into an array of slots and handing
 * those slots to the parent constructor. A static table links each view ID to a slot, and slot 0
 * is the root. The layout has no variables or expressions, so the dirty flag only records whether
 * a pass is pending, and executeBindings just clears it.
 */
package com.solnetro.base.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public class ActivitySignalFingerPrintBindingImpl extends ActivitySignalFingerPrintBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because mapBindings keeps slot 0 for the root. The seven IDs plus the
        // root give the count of 8 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.ivFingerPrint, 2);
        sViewsWithIds.put(R.id.verified_indicator, 3);
        sViewsWithIds.put(R.id.last_verified, 4);
        sViewsWithIds.put(R.id.tvFingerprint, 5);
        sViewsWithIds.put(R.id.scanFP, 6);
        sViewsWithIds.put(R.id.scanner_view, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySignalFingerPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // If an ID is added here, the count must grow with it; otherwise mapBindings has no slot
        // for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySignalFingerPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order, not slot order. For example, slot 4 (R.id.last_verified)
        // becomes lastVerified, the third view argument, and slot 3 (verified_indicator) goes
        // last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.budiyev.android.codescanner.CodeScannerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Runs last because the pass it schedules works on this fully built instance.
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
        // Always false, since nothing is observed; this matches the 0 given as local field count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports every variableId as set without storing anything.
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
