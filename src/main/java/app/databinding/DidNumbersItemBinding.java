/*
 * Binds one row of a caller-ID selection list — a title, a radio button, a container, a recycler
 * view and an add button — reusing the view fields declared by RadioListItemBinding. The selection
 * view model supplies the title text and two LiveData values: getEmptyState in observable slot 0
 * and getHeaderVisible in slot 1. onFieldChange turns their changes into dirty bits 0x1 and 0x2,
 * and executeBindings re-reads only what the set bits cover. The adapter goes into the recycler
 * view, while the item is read only when the add button is clicked, to open DIDNumbersActivity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingAdapters;
import app.binding.text.TextBindingAdapter;
import app.callback.ClickCallbackDelegate;
import app.callback.OnClickListener2;
import app.dialer.ui.CallerIdActivityRef;
import app.dialer.ui.DidSelectionBinder;
import app.dialer.ui.UserPhoneViewModel;
import app.lock.BiometricPromptCompat;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity;

public final class DidNumbersItemBinding extends RadioListItemBinding implements OnClickListener2 {
    /**
     * Gives mapBindings slots 7 and 8 for views that carry ids but no binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(ViewIds.content, 7);
        sViewsWithIds.put(ViewIds.did_item_name_signup, 8);
    }
    // views
    @NonNull
    public final FloatingActionButton addButton;
    // listeners
    @Nullable
    public final ClickCallbackDelegate mCallback49;

    public DidNumbersItemBinding(@NonNull View root) {
        // 9 slots: 0 is the root LinearLayout, 1 to 5 are tagged views, 6 is an optional app bar,
        // and 7 and 8 are the id-mapped views.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private DidNumbersItemBinding(View root, Object[] bindings) {
        // Slot 7 becomes the inherited root field, which is separate from the binding's own root
        // view in slot 0.
        super(null, root
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[2]
                , (RadioButton) bindings[3]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[4]
                );
        this.title.setTag(null);
        if (bindings[6] != null) {
            AppBarLayoutBinding.bind((View) bindings[6]);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.addButton = (FloatingActionButton) bindings[5];
        this.addButton.setTag(null);
        this.radioButton.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // _internalCallbackOnClick ignores source id 1, since the add button is its only source.
        mCallback49 = new ClickCallbackDelegate(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 alone stands for a full rebind: every mask in executeBindings (0x33, 0x31,
                // 0x30, 0x32, 0x20, 0x28) contains it.
                mDirtyFlags = 0x20L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 36 sets the item, 1 the adapter and 47 the selection. Any other id returns false and
        // changes nothing.
        if (36 == variableId) {
            setItem((CallerIdActivityRef) variable);
        }
        else if (1 == variableId) {
            setAdapter((DidSelectionBinder) variable);
        }
        else if (47 == variableId) {
            setSelection((UserPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable CallerIdActivityRef Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 is in no executeBindings mask, because the item matters only at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public final void setAdapter(@Nullable DidSelectionBinder Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void setSelection(@Nullable UserPhoneViewModel Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            // Bit 0x10 refreshes the title and both LiveData registrations, moving them to the new
            // selection's values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 1 is getHeaderVisible's LiveData and sets bit 0x2. Slot 0, handled below, is
        // getEmptyState's and sets 0x1. Any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData selectionErrorState = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        androidx.lifecycle.MutableLiveData selectionLoadingState = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DidSelectionBinder adapter = mAdapter;
        java.lang.Boolean selectionLoadingStateGetValue = null;        UserPhoneViewModel selection = mSelection;        boolean selectionLoadingState = false;        java.lang.String selectionDisplayName = null;        androidx.lifecycle.LiveData selectionLoadingState1 = null;        java.lang.Boolean selectionErrorStateGetValue = null;        boolean selectionErrorState = false;        androidx.lifecycle.LiveData selectionErrorState1 = null;

        // Worked case: a header-visibility change sets only 0x2. Since 0x2 & 0x31 and 0x2 & 0x30
        // are zero, the empty state and title are left alone. Since 0x2 & 0x32 is non-zero,
        // getHeaderVisible is re-read and only the container is updated.
        if ((dirtyFlags & 0x33L) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                    if (selection != null) {
                        selectionLoadingState1 = selection.getEmptyState();
                    }
                    // With a null selection, null is registered, which drops any earlier slot-0
                    // observation, and the value unboxes to false.
                    updateLiveDataRegistration(0, selectionLoadingState1);

                    if (selectionLoadingState1 != null) {
                        selectionLoadingStateGetValue = (java.lang.Boolean) selectionLoadingState1.getValue();
                    }
                    selectionLoadingState = ViewDataBinding.safeUnbox(selectionLoadingStateGetValue);
                }

                if ((dirtyFlags & 0x30L) != 0) {

                    if (selection != null) {
                        selectionDisplayName = selection.getDisplayUserName();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                    if (selection != null) {
                        selectionErrorState1 = selection.getHeaderVisible();
                    }
                    updateLiveDataRegistration(1, selectionErrorState1);

                    if (selectionErrorState1 != null) {
                        selectionErrorStateGetValue = (java.lang.Boolean) selectionErrorState1.getValue();
                    }
                    selectionErrorState = ViewDataBinding.safeUnbox(selectionErrorStateGetValue);
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextBindingAdapter.setText(this.title, selectionDisplayName);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached on the first pass and after full invalidations, when 0x20 is set.
            this.addButton.setOnClickListener(mCallback49);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The empty state (the user name is the caller ID) drives both the checked state and the flag of the radio button.
            BiometricPromptCompat.setCheckedSafely(this.radioButton, selectionLoadingState);
            ViewBindingAdapters.bindFlag(this.radioButton, selectionLoadingState);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapters.bindFlag(this.container, selectionErrorState);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Bit 0x8 or a full rebind reaches here. A null adapter is passed on as it is.
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        CallerIdActivityRef item = mItem;

        // A click with no item set does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
                item.activity.startSpecificActivity(DIDNumbersActivity.class);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection.emptyState
        flag 1 (0x2L): selection.headerVisible
        flag 2 (0x4L): item
        flag 3 (0x8L): adapter
        flag 4 (0x10L): selection
        flag 5 (0x20L): null
    flag mapping end*/
}
