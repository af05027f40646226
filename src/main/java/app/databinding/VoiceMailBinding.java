/*
 * Shows the voicemail list screen's progress bar, list or empty view from two LiveData on a
 * VoiceMailViewModel, and attaches a VoiceMailAdapter to the RecyclerView. Setting either
 * variable, or a LiveData change reported through onFieldChange, sets bits in dirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits and reads the loading LiveData.
 * It reads the list only when not loading, then applies visibility and the adapter. Bits 0x20 to
 * 0x100 are set inside a pass to carry the loading branch into the later steps.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailAdapter;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class VoiceMailBinding extends androidx.databinding.ViewDataBinding  {


    public VoiceMailAdapter adapter;
    public VoiceMailViewModel viewModel;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 16.
     */
    public long dirtyFlags = -1;

    public VoiceMailBinding(View view) {
        // mapBindings fills a four-slot array with no ID map. The private constructor casts slot 0
        // to RelativeLayout, 1 to EmptyView, 2 to RecyclerView and 3 to ProgressBar.
        this(view, mapBindings(null, view, 4, null, null));
    }

    private VoiceMailBinding(View view, Object[] views) {
        // The 2 reserves the two LiveData slots used below: slot 0 for the list and slot 1 for the
        // loading flag.
        super(null, view, 2);
        ((RelativeLayout) views[0]).setTag(null);
        emptyView = (EmptyView) views[1];
        emptyView.setTag(null);
        progressBar = (ProgressBar) views[3];
        recyclerView = (RecyclerView) views[2];
        progressBar.setTag(null);
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final VoiceMailAdapter adapter = this.adapter;
        VoiceMailViewModel viewModel = this.viewModel;
        // Mask 0x1b covers the values 1, 2, 8 and 16: list, loading, view model and
        // invalidate-all. An adapter change alone (bit 4) skips all the visibility work.
        long changedFlags = dirtyFlags & 0x1bL;
        boolean listEmpty = true;
        ArrayList voiceMailAdapterViewModelVoiceMailListValueAdapterDataViewModelVoiceMailListValueAdapterDataSize = null;
        boolean emptyViewVisible = false;
        boolean viewModelIsLoadingValue;
        boolean notLoading;
        if (changedFlags != 0) {
            LiveData viewModelIsLoading;
            if (viewModel != null) {
                // read viewModel.visibleProgressBarVoiceMail
                viewModelIsLoading = viewModel.getVisibleProgressBarVoiceMail();
            } else {
                viewModelIsLoading = null;
            }
            // Slot 1 holds whatever getVisibleProgressBarVoiceMail returns. safeUnbox on the next
            // line turns a null LiveData or a null value into false.
            updateLiveDataRegistration(1, viewModelIsLoading);
            viewModelIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
            notLoading = !viewModelIsLoadingValue;
            if (changedFlags != 0) {
                if (!viewModelIsLoadingValue) {
                    // 0x140 is 0x40 plus 0x100 and marks the not-loading branch, which enables the
                    // list read. 0xa0 is 0x20 plus 0x80 and marks the loading branch, which skips
                    // the list read.
                    dirtyFlags |= 0x140L;
                } else {
                    dirtyFlags |= 0xa0L;
                }
            }
        } else {
            viewModelIsLoadingValue = false;
            notLoading = false;
        }
        boolean recyclerViewVisible;
        // The list is read and registered in slot 0 only when not loading. While loading, slot 0
        // is not re-registered on this pass.
        if ((0x140L & dirtyFlags) != 0) {
            LiveData viewModelVoiceMailList;
            if (viewModel != null) {
                // read viewModel.voiceMailListLiveData
                viewModelVoiceMailList = viewModel.getVoiceMailListLiveData();
            } else {
                viewModelVoiceMailList = null;
            }
            updateLiveDataRegistration(0, viewModelVoiceMailList);
            if (viewModelVoiceMailList != null) {
                // The value is cast to ArrayList, so a LiveData holding another List type throws
                // ClassCastException here.
                voiceMailAdapterViewModelVoiceMailListValueAdapterDataViewModelVoiceMailListValueAdapterDataSize = (ArrayList) viewModelVoiceMailList.getValue();
            }
            int size;
            if (voiceMailAdapterViewModelVoiceMailListValueAdapterDataViewModelVoiceMailListValueAdapterDataSize != null) {
                size = voiceMailAdapterViewModelVoiceMailListValueAdapterDataViewModelVoiceMailListValueAdapterDataSize.size();
            } else {
                size = 0;
            }
            // For example, not loading with three items gives size 3, so the list is visible. A
            // null list counts as size 0 and hides the list.
            recyclerViewVisible = (0x40L & dirtyFlags) != 0 && size != 0;
            // listEmpty stays true only when 0x100 is set and the size is 0, which means not
            // loading and no items.
            if ((0x100L & dirtyFlags) == 0 || size != 0) {
                listEmpty = false;
            }
        } else {
            recyclerViewVisible = false;
            listEmpty = false;
        }
        long visibilityFlags = dirtyFlags & 0x1bL;
        // the list and the empty view only show once loading has finished
        if (visibilityFlags != 0) {
            if (!notLoading) {
                recyclerViewVisible = false;
            }
            if (notLoading) {
                // For example, loading true sets 0xa0, so the list block is skipped. listEmpty and
                // recyclerViewVisible are then false, and both views stay hidden while the
                // progress bar shows.
                emptyViewVisible = listEmpty;
            }
        } else {
            recyclerViewVisible = false;
        }
        if (visibilityFlags != 0) {
            app.binding.ViewBindingAdapters.setVisible(this.emptyView, emptyViewVisible);
            app.binding.ViewBindingAdapters.setVisible(this.recyclerView, recyclerViewVisible);
        }
        // Mask 20 is adapter plus invalidate-all. The adapter is attached again only when it is
        // replaced or on a full pass, not when the data changes.
        if ((dirtyFlags & 20) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        // Mask 26 is loading, view model and invalidate-all. A list change alone (bit 1) leaves
        // the progress bar unchanged.
        if ((dirtyFlags & 26) != 0) {
            app.binding.ViewBindingAdapters.setVisible(  this.progressBar, viewModelIsLoadingValue);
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
                // Replaces the pending bits with 16, which passes masks 0x1b, 20 and 26, so one
                // pass sets every view.
                this.dirtyFlags = 16;
        }
        requestRebind();
    }
    private boolean onChangeViewModelVoiceMailList(androidx.lifecycle.MutableLiveData viewModelVoiceMailList, int fieldId) {
        // Only fieldId 0 marks bit 1. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData viewModelIsLoading, int fieldId) {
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
        // Slot 0 is the list and slot 1 is the loading LiveData, matching the registration calls
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVoiceMailList( ((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 1 :
                return onChangeViewModelIsLoading( ((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 takes the adapter and id 47 takes the view model. A value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setAdapter( ((VoiceMailAdapter) variable));
        }
        else if (47 == variableId) {
            setViewModel( ((VoiceMailViewModel) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setAdapter( VoiceMailAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            // Bit 4 reaches only the adapter step of the next pass, not the visibility steps.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public final void setViewModel( VoiceMailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 is inside masks 0x1b and 26. A new view model therefore re-reads the loading
            // flag, reads the list when not loading, and refreshes all three views.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.voiceMailList
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flags 5-8 (0x20L-0x100L): branches taken on viewModel.isLoading
    flag mapping end*/

    public final EmptyView emptyView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
}
