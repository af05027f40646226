/*
 * Concrete binding for the image preview dialog. It sets two button visibilities from the item
 * controller and wires four click listeners to the clicker. Each setter stores its variable, sets
 * its dirty bit, notifies the property id and asks for a rebind. executeBindings takes the bits
 * under the lock and updates only what they cover. Every click goes through
 * _internalCallbackOnClick, which picks the clicker method by the listener's source id and reads
 * mClicker at click time, so the listeners are installed once and need no replacing when the
 * clicker changes.
 */
package com.solnetro.base.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.preview.ImagePreviewClicker;
import com.solnetro.base.im.preview.ImagePreviewFragmentController;

public class ActivityImageDialogBindingImpl extends ActivityImageDialogBinding implements com.solnetro.base.im.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions get slots 5 to 8. Slots 0 to 4 belong to the root and
        // the four views that carry bindings, whose tags the constructor clears.
        sViewsWithIds.put(R.id.image_view, 5);
        sViewsWithIds.put(R.id.view4, 6);
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.downloadAnywayBtn, 8);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ActivityImageDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 to 4 for the root and bound views, plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityImageDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.imagePreviewProgress.setTag(null);
        this.ivDownladFromDetails.setTag(null);
        this.openWithButton.setTag(null);
        this.rootView.setTag(null);
        this.videoIndicator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.solnetro.base.im.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.solnetro.base.im.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.solnetro.base.im.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.solnetro.base.im.generated.callback.OnClickListener(this, 4);
        // Must come after the callbacks exist: the full-invalidation bit 0x4 makes the first
        // executeBindings attach all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers the listener block, and the visibility block runs too because
                // its mask 0x5 includes 0x4.
                mDirtyFlags = 0x4L;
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
        // Unmatched ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (8192007 == variableId) {
            setItem((ImagePreviewFragmentController) variable);
        }
        else if (8192004 == variableId) {
            setClicker((ImagePreviewClicker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ImagePreviewFragmentController Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings re-read both visibility values from the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192007);
        super.requestRebind();
    }
    @Override
    public void setClicker(@Nullable ImagePreviewClicker Clicker) {
        this.mClicker = Clicker;
        synchronized(this) {
            // The clicker has no view state; clicks read mClicker when they happen, so no block in
            // executeBindings depends on bit 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8192004);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnetro.base.im.preview.ImagePreviewFragmentController item = mItem;
        // Both default to 0, which is View.VISIBLE, so with a null item both buttons end up shown.
        int itemShowDownLoadButton = 0;
        int itemShowOpenWithOtherApps = 0;

        // 0x5 = 0x1 | 0x4, so a setItem call (0x1) or a full invalidation (0x4) re-reads the item;
        // setClicker alone gives 0x2 & 0x5 = 0, so nothing is re-read.
        if ((dirtyFlags & 0x5L) != 0) {
            // The fields are passed straight to setVisibility, so they must hold View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            if (item != null) {
                // read item.showDownLoadButton
                itemShowDownLoadButton = item.showDownLoadButton;
                // read item.showOpenWithOtherApps
                itemShowOpenWithOtherApps = item.showOpenWithOtherApps;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The progress bar (id 4) and the video indicator (id 3) both reach
            // clicker.toVideoPreview; the download icon calls downloadImage and the open-with
            // button calls openImage.
            this.imagePreviewProgress.setOnClickListener(mCallback8);
            this.ivDownladFromDetails.setOnClickListener(mCallback6);
            this.openWithButton.setOnClickListener(mCallback5);
            this.videoIndicator.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Setting the item to null resets both buttons to visible rather than keeping their
            // previous state.
            this.ivDownladFromDetails.setVisibility(itemShowDownLoadButton);
            this.openWithButton.setVisibility(itemShowOpenWithOtherApps);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clicker != null
        boolean clickerJavaLangObjectNull = false;
        // clicker
        com.solnetro.base.im.preview.ImagePreviewClicker clicker = mClicker;

        // Ids with no case do nothing, and every case skips the call when no clicker is set.
        switch(sourceId) {
            case 3: {
                clickerJavaLangObjectNull = (clicker) != (null);
                if (clickerJavaLangObjectNull) {
                    clicker.toVideoPreview();
                }
                break;
            }
            case 4: {
                clickerJavaLangObjectNull = (clicker) != (null);
                if (clickerJavaLangObjectNull) {
                    clicker.toVideoPreview();
                }
                break;
            }
            case 1: {
                clickerJavaLangObjectNull = (clicker) != (null);
                if (clickerJavaLangObjectNull) {
                    clicker.openImage();
                }
                break;
            }
            case 2: {
                clickerJavaLangObjectNull = (clicker) != (null);
                if (clickerJavaLangObjectNull) {
                    clicker.downloadImage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clicker
        flag 2 (0x4L): null
    flag mapping end*/
}
