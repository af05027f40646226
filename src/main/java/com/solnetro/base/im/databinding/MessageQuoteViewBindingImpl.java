/*
 * Fills the message_quote_view layout from a MessageQuoteBindingData: name and message go into the
 * two text views, and filePath plus previewVisibility go into the preview image. The close icon
 * and the video indicator are only looked up by id and receive no values. setQuoteBindingData
 * marks bit 0x1 and invalidateAll marks bit 0x2, and each schedules executeBindings. That pass
 * clears the flags under the lock and then writes the views.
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

public class MessageQuoteViewBindingImpl extends MessageQuoteViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCloseQuote, 4);
        // Slots 4 and 5 of the six-entry array come from these ids. Slots 0 to 3 hold the root,
        // the two texts and the preview image, whose tags are cleared below.
        sViewsWithIds.put(R.id.ivQuotePreviewVideoIndicator, 5);
    }

    public MessageQuoteViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageQuoteViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the base constructor: close icon (4), preview (3), video
        // indicator (5), root layout (0), name (1), message (2). A slot holding the wrong view
        // type fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The video indicator is not in this list because it was found by id, not by tag.
        this.ivQuoteFilePreview.setTag(null);
        this.messageQuoteView.setTag(null);
        this.tvNameOfQuotee.setTag(null);
        this.tvQuotedTextMessage.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2, so the first pass writes every bound view
        // even before any data is set.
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
     * Only the quoteBindingData id is accepted: for it the object is cast and passed on, and for
     * any other id the method returns false.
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
     * Null is accepted and makes the next pass write visibility 0 and null strings. The change is
     * announced to property observers, then a rebind is requested.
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
        // No fields are observed, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags in one locked step means that a set call made during this
        // pass leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageQuoteBindingDataNameToString = null;
        java.lang.String messageQuoteBindingDataFilePath = null;
        java.lang.String tvQuotedTextMessageMessage = null;
        int messageQuoteBindingDataPreviewVisibility = 0;
        com.solnetro.base.im.theWindow.quote.MessageQuoteBindingData quoteBindingData = mQuoteBindingData;

        // For example, flags of 0x1 after a setter, or 0x2 after invalidateAll, both give a
        // nonzero result with 0x3; only 0 skips every view write.
        if ((dirtyFlags & 0x3L) != 0) {



                if (quoteBindingData != null) {
                    // read messageQuoteBindingData.name
                    messageQuoteBindingDataNameToString = quoteBindingData.name;
                    // read messageQuoteBindingData.previewVisibility
                    messageQuoteBindingDataPreviewVisibility = quoteBindingData.previewVisibility;
                    // read messageQuoteBindingData.filePath
                    messageQuoteBindingDataFilePath = quoteBindingData.filePath;
                    // read messageQuoteBindingData.message
                    tvQuotedTextMessageMessage = quoteBindingData.message;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Unlike MessageQuoteFragmentViewBindingImpl, this pass does not read
            // videoIconVisibility, so the indicator keeps the state the layout or other code gave
            // it.
            this.ivQuoteFilePreview.setVisibility(messageQuoteBindingDataPreviewVisibility);
            com.solnetro.base.im.util.DataBindingAdapters.setImageUri(this.ivQuoteFilePreview, messageQuoteBindingDataFilePath);
            app.binding.text.TextBindingAdapter.setText(this.tvNameOfQuotee, messageQuoteBindingDataNameToString);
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
