/*
 * Concrete binding for the chat background layout: it pushes the adapter into the GridView and
 * routes grid item clicks to the view model. Each setter stores its value, sets one bit in
 * mDirtyFlags, announces the property id and requests a rebind. executeBindings later takes and
 * clears the flags under the lock and applies only the parts whose bits were set. The item-click
 * listener is created once in the constructor and installed on a full invalidation. Each click
 * reads the current key and view model at that moment, so later setter calls take effect without
 * reinstalling the listener.
 */
package com.solnetro.base.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnetro.base.im.chatBackground.ChatBackgroundImageGridAdapter;
import com.solnetro.base.im.chatBackground.ChatBackgroundViewModel;

public class ActivityChatBackgroundBindingImpl extends ActivityChatBackgroundBinding implements com.solnetro.base.im.generated.callback.OnItemClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.AdapterView.OnItemClickListener mCallback4;

    public ActivityChatBackgroundBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 views; the private constructor reads slot 0 as the root
        // LinearLayout and slot 1 as the GridView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityChatBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.GridView) bindings[1]
            );
        this.gvBackgroundDisplay.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.solnetro.base.im.generated.callback.OnItemClickListener(this, 1);
        // Must come after mCallback4 is created: it sets the full-invalidation bit 0x8, so the
        // first executeBindings installs both the adapter and this listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone covers every binding: the adapter is
                // tested with mask 0xa (0x2 | 0x8) and the listener with 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter or invalidateAll has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller can tell the variable is not part of
        // this layout; a value of the wrong type throws ClassCastException at the cast.
        if (8192008 == variableId) {
            setKeyBackground((String) variable);
        }
        else if (8192000 == variableId) {
            setAdapter((ChatBackgroundImageGridAdapter) variable);
        }
        else if (8192013 == variableId) {
            setViewModel((ChatBackgroundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyBackground(@Nullable String KeyBackground) {
        this.mKeyBackground = KeyBackground;
        synchronized(this) {
            // The key has no view of its own to update; clicks read mKeyBackground directly, so a
            // new value takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8192008);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable ChatBackgroundImageGridAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings call gvBackgroundDisplay.setAdapter with the
            // new adapter, including null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8192000);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ChatBackgroundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model is read at click time, so no view depends on this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8192013);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one synchronized block means a setter that runs
            // during binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnetro.base.im.chatBackground.ChatBackgroundImageGridAdapter adapter = mAdapter;

        // Example: setAdapter alone leaves flags 0x2, and 0x2 & 0xa = 0x2, so the adapter is reset
        // while the listener branch (0x8) is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                this.gvBackgroundDisplay.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.gvBackgroundDisplay.setOnItemClickListener(this.mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.widget.AdapterView<?> callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // keyBackground
        java.lang.String keyBackground = mKeyBackground;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.solnetro.base.im.chatBackground.ChatBackgroundViewModel viewModel = mViewModel;

        // With no view model set, the click is ignored; otherwise the view model gets the current
        // key, which may be null, and the clicked position callbackArg_2.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onChatBackgroundSelect(keyBackground, callbackArg_2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyBackground
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
