/*
 * Binds a DialpadViewModel's four LiveData fields to an included header (EmptyStateBinding) and
 * footer (StatusItemBinding) that sit around a RecyclerView. setVariable stores the model and sets
 * a dirty bit. onFieldChange sets one bit per LiveData when an observed value changes.
 * executeBindings takes a snapshot of the bits, re-registers observers for the affected LiveData,
 * pushes their values into the header and footer, then runs both included bindings at once.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the header and footer,
 * so the three bindings behave as one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;

import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadViewModel;

public final class DialpadBinding2 extends RecyclerListBinding  {

    /**
     * Declares two included layouts under the root at binding slots 2 and 3, with four slots in
     * total.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    static {
        sIncludes.setIncludes(0, new String[]{"rate_and_talktime", "empty_list_layout"}
            , new int[]{2, 3}
            , new int[]{LayoutRes.rate_and_talktime, LayoutRes.empty_list_layout});
    }

    /**
     * Bits: 0x1 phoneNumber, 0x2 isBusy, 0x4 errorMessage, 0x8 header, 0x10 footer, 0x20
     * isEnabled, 0x40 variable 1, 0x80 viewModel, 0x100 full invalidate.
     */
    public long mDirtyFlags;

    /** Variable 47, whose LiveData fill the number, busy, error and enabled views. */
    public DialpadViewModel viewModel;

    public DialpadBinding2(DataBindingComponent bindingComponent, View root, EmptyStateBinding header, StatusItemBinding footer, RecyclerView recyclerView) {
        super(bindingComponent, root, header, footer, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x100, so this one bit makes every
                // section run.
                mDirtyFlags = 0x100L;
        }
        ((StatusItemBinding) this.footer).invalidateAll();
        ((EmptyStateBinding) this.header).invalidateAll();
        // The included bindings are invalidated first, so they redraw in the same rebind.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if it has its own bits set or if either included binding
        // still has work.
        if (((StatusItemBinding) this.footer).hasPendingBindings()) {
            return true;
        }
        if (((EmptyStateBinding) this.header).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // only null is accepted for this variable
            if (variable != null) {
                throw new ClassCastException();
            }
            // Bit 0x40 only reaches the 0x140 mask, which resets the RecyclerView's adapter.
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (47 == variableId) {
            // A non-DialpadViewModel argument throws ClassCastException here. A null model is
            // allowed; executeBindings then treats all four LiveData as null.
            this.viewModel = (DialpadViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(47);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0, 1, 2 and 5 match the ids passed to updateLiveDataRegistration in
        // executeBindings; cases 3 and 4 set the header and footer bits.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsBusy((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeHeader((EmptyStateBinding) object, fieldId);
            case 4 :
                return onChangeFooter((StatusItemBinding) object, fieldId);
            case 5 :
                return onChangeViewModelIsEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData ViewModelPhoneNumber, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and queues no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBusy(androidx.lifecycle.MutableLiveData ViewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.MutableLiveData ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(EmptyStateBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(StatusItemBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(androidx.lifecycle.MutableLiveData ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialpadViewModel viewModel = this.viewModel;
        // 0x140 is variable 1 or a full invalidate; only those reset the adapter.
        long adapterFlags = dirtyFlags & 0x140L;
        java.lang.String viewModelPhoneNumberGetValue;
        int viewModelErrorMessageGetValueSafeUnbox;
        boolean viewModelIsEnabledGetValueSafeUnbox;
        boolean viewModelIsBusyGetValueSafeUnbox;

        // 0x1a7 is the union of the four value masks (0x181, 0x182, 0x184 and 0x1a0). When none of
        // them is set, every value falls back to its default.
        if ((dirtyFlags & 0x1a7L) != 0) {
            // 0x181 is phoneNumber (0x1), a model swap (0x80) or a full invalidate (0x100). For
            // example, a change to phoneNumber alone re-reads only this LiveData, while a new
            // model re-reads all four.
            if ((dirtyFlags & 0x181L) != 0) {
                    LiveData viewModelPhoneNumber;
                    if (viewModel != null) {
                        viewModelPhoneNumber = viewModel.phoneNumber;
                    }
                    else {
                        viewModelPhoneNumber = null;
                    }
                    // Moves the id-0 observer onto the current LiveData, or drops it when the
                    // value is null, so later changes arrive at onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelPhoneNumber);
                    if (viewModelPhoneNumber != null) {
                        viewModelPhoneNumberGetValue = (java.lang.String) viewModelPhoneNumber.getValue();
                    }
                    else {
                        viewModelPhoneNumberGetValue = null;
                    }
            }
            else {
                viewModelPhoneNumberGetValue = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    LiveData viewModelIsBusy;
                    if (viewModel != null) {
                        viewModelIsBusy = viewModel.isBusy;
                    }
                    else {
                        viewModelIsBusy = null;
                    }
                    updateLiveDataRegistration(1, viewModelIsBusy);
                    // safeUnbox turns a null value into false, so a missing model or an unset
                    // LiveData gives false.
                    viewModelIsBusyGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsBusy != null ? (java.lang.Boolean) viewModelIsBusy.getValue() : null);
            }
            else {
                viewModelIsBusyGetValueSafeUnbox = false;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    LiveData viewModelErrorMessage;
                    if (viewModel != null) {
                        viewModelErrorMessage = viewModel.errorMessage;
                    }
                    else {
                        viewModelErrorMessage = null;
                    }
                    updateLiveDataRegistration(2, viewModelErrorMessage);
                    // A null error value unboxes to 0.
                    viewModelErrorMessageGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelErrorMessage != null ? (java.lang.Integer) viewModelErrorMessage.getValue() : null);
            }
            else {
                viewModelErrorMessageGetValueSafeUnbox = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    LiveData viewModelIsEnabled;
                    if (viewModel != null) {
                        viewModelIsEnabled = viewModel.isEnabled;
                    }
                    else {
                        viewModelIsEnabled = null;
                    }
                    updateLiveDataRegistration(5, viewModelIsEnabled);
                    viewModelIsEnabledGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsEnabled != null ? (java.lang.Boolean) viewModelIsEnabled.getValue() : null);
            }
            else {
                viewModelIsEnabledGetValueSafeUnbox = false;
            }
        }
        else {
            viewModelIsBusyGetValueSafeUnbox = false;
            viewModelPhoneNumberGetValue = null;
            viewModelIsEnabledGetValueSafeUnbox = false;
            viewModelErrorMessageGetValueSafeUnbox = 0;
        }
        // The header's loading state follows isEnabled, and it is updated only when bit 0x20, 0x80
        // or 0x100 is set.
        if ((dirtyFlags & 0x1a0L) != 0) {
            ((EmptyStateBinding) this.header).setLoading(viewModelIsEnabledGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ((EmptyStateBinding) this.header).setTitle(viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ((EmptyStateBinding) this.header).setCount(viewModelErrorMessageGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ((StatusItemBinding) this.footer).setSelected(viewModelIsBusyGetValueSafeUnbox);
        }
        // The adapter is set to null on every pass that carries 0x40 or 0x100.
        if (adapterFlags != 0) {
            this.recyclerView.setAdapter(null);
        }
        // Runs the included bindings now, so the values set above reach their views in this pass
        // instead of waiting for their own rebind.
        ViewDataBinding.executeBindingsOn((StatusItemBinding) this.footer);
        ViewDataBinding.executeBindingsOn((EmptyStateBinding) this.header);
    }

    @Override
    public final void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included bindings observe LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        ((StatusItemBinding) this.footer).setLifecycleOwner(lifecycleOwner);
        ((EmptyStateBinding) this.header).setLifecycleOwner(lifecycleOwner);
    }
}
