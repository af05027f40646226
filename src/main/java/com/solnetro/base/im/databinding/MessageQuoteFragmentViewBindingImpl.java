/*
 * Fills a quote layout from a MessageQuoteBindingData: name and message go into the two text
 * views, filePath and previewVisibility into the preview image, and videoIconVisibility into the
 * video indicator. setQuoteBindingData sets bit 0x1 in mDirtyFlags and invalidateAll sets bit 0x2,
 * and each then schedules executeBindings. That pass takes the flags and clears them under the
 * lock, then writes the views. mDirtyFlags is the state these methods share, guarded by
 * synchronizing on this.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.theWindow.quote.MessageQuoteBindingData;

public class MessageQuoteFragmentViewBindingImpl extends MessageQuoteFragmentViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ivCloseQuote has no bound value, so it is found by its id and put in slot 5 of the
        // six-entry array that mapBindings fills; slots 0 to 4 hold the views whose tags are
        // cleared below.
        sViewsWithIds.put(R.id.ivCloseQuote, 5);
    }

    public MessageQuoteFragmentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must cover every slot used below (0 to 5). Each cast in the private
        // constructor relies on its slot holding that view type, so a layout change that moves
        // views makes the casts throw ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageQuoteFragmentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags that mapBindings used to find these views are reset so they stay free for other
        // use; ivCloseQuote, found by id, is left alone.
        this.ivQuoteFilePreview.setTag(null);
        this.ivQuotePreviewVideoIndicator.setTag(null);
        this.messageQuoteView.setTag(null);
        this.tvNameOfQuotee.setTag(null);
        this.tvQuotedTextMessage.setTag(null);
        setRootTag(root);
        // Runs after the super call and the field initializers, so it replaces the all-ones start
        // value of mDirtyFlags with 0x2; the first pass then writes every view even if no data was
        // ever set.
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

    /**
     * Returns true only for the one id this layout knows, passing the object to
     * setQuoteBindingData; any other id returns false and changes nothing. A value that is not a
     * MessageQuoteBindingData makes the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of quoteBindingData
        if (8192012 == variableId) {
            setQuoteBindingData((MessageQuoteBindingData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the object first, then sets bit 0x1 under the lock, notifies property observers and
     * asks for a rebind. Null is allowed and makes the next pass write the defaults.
     */
    public void setQuoteBindingData(@Nullable MessageQuoteBindingData QuoteBindingData) {
        this.mQuoteBindingData = QuoteBindingData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192012);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given zero local fields, so no observed field exists and no
        // field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter call during this pass
        // sets a new bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvNameOfQuoteeNameToString = null;
        java.lang.String tvQuotedTextMessageMessage = null;
        com.solnetro.base.im.theWindow.quote.MessageQuoteBindingData quoteBindingData = mQuoteBindingData;
        int ivQuoteFilePreviewViewPreviewVisibility = 0;
        java.lang.String ivQuoteFilePreviewViewFilePath = null;
        int ivQuotePreviewVideoIndicatorViewVideoIconVisibility = 0;

        // Mask 0x3 covers both bits. After setQuoteBindingData alone the flags are 0x1 and 0x1 &
        // 0x3 = 1, so the values are read; after invalidateAll they are 0x2 and the same path
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the locals keep their defaults: both visibilities are 0
                // (View.VISIBLE) and every string is null.
                if (quoteBindingData != null) {
                    // read quoteBindingData.previewVisibility
                    ivQuoteFilePreviewViewPreviewVisibility = quoteBindingData.previewVisibility;
                    // read quoteBindingData.message
                    tvQuotedTextMessageMessage = quoteBindingData.message;
                    // read quoteBindingData.filePath
                    ivQuoteFilePreviewViewFilePath = quoteBindingData.filePath;
                    // read quoteBindingData.videoIconVisibility
                    ivQuotePreviewVideoIndicatorViewVideoIconVisibility = quoteBindingData.videoIconVisibility;
                    // read quoteBindingData.name
                    tvNameOfQuoteeNameToString = quoteBindingData.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The preview image gets both its visibility and its file path, and both texts go
            // through the same text adapter.
            this.ivQuoteFilePreview.setVisibility(ivQuoteFilePreviewViewPreviewVisibility);
            com.solnetro.base.im.util.DataBindingAdapters.setImageUri(this.ivQuoteFilePreview, ivQuoteFilePreviewViewFilePath);
            this.ivQuotePreviewVideoIndicator.setVisibility(ivQuotePreviewVideoIndicatorViewVideoIconVisibility);
            app.binding.text.TextBindingAdapter.setText(this.tvNameOfQuotee, tvNameOfQuoteeNameToString);
            app.binding.text.TextBindingAdapter.setText(this.tvQuotedTextMessage, tvQuotedTextMessageMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quoteBindingData
        flag 1 (0x2L): null
    flag mapping end*/
}
