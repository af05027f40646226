/*
 * Drives the contact list's progress bar and empty view from two LiveData booleans on a
 * ContactListViewModel. Setting the view model, or a LiveData change reported through
 * onFieldChange, sets bits in dirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, reads isLoading, and reads isEmpty only when not loading. It
 * registers each LiveData it reads in a slot and sets the two views' visibility. Bits 16 and 32
 * are set inside a pass to carry the loading branch from the first step to the later ones.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingAdapters;

import com.elvalio.itelmobiledialer.contact.list.ContactListViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

@SuppressWarnings("unchecked")
public final class ContactListBindingImpl extends ContactListBindingBase  {

    /**
     * Maps three layout view IDs to their positions in the array that mapBindings returns.
     * Positions 0 to 2 have no ID entry here.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(app.res.ViewIds.rv, 3);
        viewIdIndex.put(app.res.ViewIds.picker_limit, 4);
        viewIdIndex.put(app.res.ViewIds.rvDirectorySearch, 5);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 8 before any
     * binding runs.
     */
    public long dirtyFlags = -1;
    public final EmptyView emptyView;

    public ContactListBindingImpl(View view) {
        // mapBindings fills a six-slot array. The private constructor casts slot 0 to FrameLayout,
        // 1 to ProgressBar, 2 to EmptyView, 3 and 5 to RecyclerView, and 4 to TextView. The layout
        // must place those types at those positions, or the casts throw ClassCastException.
        this(view, mapBindings(null, view, 6, null, viewIdIndex));
    }

    private ContactListBindingImpl(View view, Object[] views) {
        super(null, view, (ProgressBar) views[1], (RecyclerView) views[3], (RecyclerView) views[5]);
        TextView pickerLimit = (TextView) views[4];
        ((FrameLayout) views[0]).setTag(null);
        this.emptyView = (EmptyView) views[2];
        this.emptyView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        // Marks the whole binding dirty so the first pass sets both views, even before an adapter
        // is set. With no adapter, isLoading is null and safeUnbox turns it into false. The empty
        // view then follows isEmpty, which is also null and so false, leaving both the empty view
        // and the progress bar hidden.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means any bit flagged while this pass runs stays
        // set, and that bit leads to another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ContactListViewModel adapter = this.adapter;
        boolean androidXSwiperefreshlayoutWidgetSwipeRefreshLayoutAndroidRefreshingAdapterIsLoadinggetValue = false;
        boolean emptyViewVisible = false;
        boolean androidXRecyclerviewWidgetRecyclerViewAndroidVisibilityAdapterIsLoadinggetValueViewGONEViewVISIBLE = false;
        // Mask 15 covers isEmpty, isLoading, adapter and invalidate-all, so a change to isEmpty
        // alone still re-reads isLoading.
        if ((dirtyFlags & 15) != 0) {
            LiveData adapterIsLoading = null;
            if (adapter != null) {
                // read adapter.isLoading
                adapterIsLoading = adapter.isLoading;
            }
            // Registers isLoading in slot 1. onFieldChange maps slot 1 back to bit 2.
            updateLiveDataRegistration(1, adapterIsLoading);


            // safeUnbox turns a null LiveData or a null value into false.
            androidXSwiperefreshlayoutWidgetSwipeRefreshLayoutAndroidRefreshingAdapterIsLoadinggetValue = androidx.databinding.ViewDataBinding.safeUnbox(adapterIsLoading != null ? (Boolean) adapterIsLoading.getValue() : null);
            androidXRecyclerviewWidgetRecyclerViewAndroidVisibilityAdapterIsLoadinggetValueViewGONEViewVISIBLE = !androidXSwiperefreshlayoutWidgetSwipeRefreshLayoutAndroidRefreshingAdapterIsLoadinggetValue;
            if ((dirtyFlags & 15) != 0) {
                if(androidXRecyclerviewWidgetRecyclerViewAndroidVisibilityAdapterIsLoadinggetValueViewGONEViewVISIBLE) {
                    // Bit 32 marks the not-loading branch and enables the isEmpty read below. Bit
                    // 16 marks the loading branch.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        boolean androidXSwiperefreshlayoutWidgetSwipeRefreshLayoutAndroidRefreshingAdapterIsShowUpdateDialoggetValue = false;
        // Runs only when not loading. While loading, isEmpty is neither read nor re-registered in
        // slot 0 on this pass.
        if ((dirtyFlags & 32) != 0) {
            LiveData adapterIsEmpty = null;
            if (adapter != null) {
                // read adapter.isEmpty
                adapterIsEmpty = adapter.isEmpty;
            }
            updateLiveDataRegistration(0, adapterIsEmpty);


            androidXSwiperefreshlayoutWidgetSwipeRefreshLayoutAndroidRefreshingAdapterIsShowUpdateDialoggetValue = androidx.databinding.ViewDataBinding.safeUnbox(adapterIsEmpty != null ? (Boolean) adapterIsEmpty.getValue() : null);
        }
        if ((dirtyFlags & 15) != 0) {
            // the empty view shows only while nothing is loading
            emptyViewVisible = androidXRecyclerviewWidgetRecyclerViewAndroidVisibilityAdapterIsLoadinggetValueViewGONEViewVISIBLE ? androidXSwiperefreshlayoutWidgetSwipeRefreshLayoutAndroidRefreshingAdapterIsShowUpdateDialoggetValue : false;

            // For example, loading false and isEmpty true make the empty view visible. Loading
            // true hides it whatever isEmpty holds.
            ViewBindingAdapters.setVisible(  emptyView, emptyViewVisible);
        }
        // Mask 14 leaves out bit 1, so a change to isEmpty alone does not touch the progress bar,
        // whose visibility depends only on isLoading.
        if ((dirtyFlags & 14) != 0) {
            ViewBindingAdapters.setVisible(  progressBar, androidXSwiperefreshlayoutWidgetSwipeRefreshLayoutAndroidRefreshingAdapterIsLoadinggetValue);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits instead of adding to them. The value 8 alone passes
                // masks 15 and 14, so one pass sets both views.
                this.dirtyFlags = 8;
        }
        requestRebind();
    }
    private boolean onChangeAdapterIsEmpty(androidx.lifecycle.MutableLiveData adapterIsEmpty, int fieldId) {
        // Only fieldId 0 counts. Any other id marks nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapterIsLoading(androidx.lifecycle.MutableLiveData adapterIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is isEmpty and 1 is
        // isLoading. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterIsEmpty( ((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 1 :
                return onChangeAdapterIsLoading( ((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 47 is the only id accepted. A value of another type throws ClassCastException at the
        // cast, and any other id returns false.
        if (47 == variableId) {
            setAdapter((ContactListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setAdapter( ContactListViewModel adapter) {
        // Stores the view model and sets bit 4, which passes masks 15 and 14. The next pass
        // therefore re-reads isLoading and updates both views.
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): adapter.isEmpty
        flag 1 (0x2L): adapter.isLoading
        flag 2 (0x4L): adapter
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
