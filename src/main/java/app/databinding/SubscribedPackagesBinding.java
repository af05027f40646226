/*
 * Binding for a screen holding a RecyclerView, in two variants chosen by _all. The variants differ
 * only in which dirty bit means a full refresh (0x2 in variant 0, 0x4 otherwise) and in whether
 * variable 47 is accepted. Variable 1 may only be set to null, and any binding pass that sees it
 * or a full refresh clears the list's adapter. Each method switches on _all, so changing that
 * public field after construction changes the variant.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.fragment.more_packages.subscribed.SubscribedPackagesViewModel;

public final class SubscribedPackagesBinding extends ViewDataBinding {

    /**
     * 0 selects variant 0. The public four-argument constructor stores any value as given, and
     * every value other than 0 behaves as variant 1.
     */
    public int _all;

    /**
     * Bit 0x1 marks variable 1; 0x2 or 0x4 marks a full refresh, depending on the variant.
     */
    public long dirtyFlags;

    public final RecyclerView rvMobilePackageDetails;

    public SubscribedPackagesBinding(DataBindingComponent bindingComponent, View root, RecyclerView rvMobilePackageDetails, int _all) {
        super(bindingComponent, root, 0);
        this._all = _all;
        this.rvMobilePackageDetails = rvMobilePackageDetails;
    }

    // variant 1 is kept, any other value selects variant 0
    public SubscribedPackagesBinding(View root, int _all) {
        // mapBindings fills two slots: 0 is the root LinearLayout and 1 the RecyclerView.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null), _all == 1 ? 1 : 0);
    }

    private SubscribedPackagesBinding(View root, Object[] bindings, int _all) {
        this(null, root, (RecyclerView) bindings[1], _all);
        // Set after the chained constructor, then narrowed right away by invalidateAll.
        dirtyFlags = 0xffffffffffffffffL;
        ((LinearLayout) bindings[0]).setTag(null);
        this.rvMobilePackageDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        switch(_all) {
            case 0 :{
                synchronized(this) {
                        dirtyFlags = 0x2L;
                }
                requestRebind();
                return;
            }
            default: {
                synchronized(this) {
                        dirtyFlags = 0x4L;
                }
                requestRebind();
                return;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Both branches give the same answer.
        switch(_all) {
            case 0 :{
                synchronized(this) {
                        return dirtyFlags != 0;
                }
            }
            default: {
                synchronized(this) {
                        return dirtyFlags != 0;
                }
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(_all) {
            // Neither variant observes fields, so changes are never reported.
            case 0 :
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        switch(_all) {
            case 0 : {
                boolean variableSet = true;
                    // A null value sets bit 0x1, notifies id 1 and requests a rebind.
                    if (1 == variableId) {
                        // the bound type is not available here, so only null is accepted
                        if (variable != null) {
                            throw new ClassCastException();
                        }
                        synchronized(this) {
                            dirtyFlags |= 0x1L;
                        }
                        notifyPropertyChanged(1);
                        super.requestRebind();
                    }
                    else {
                        variableSet = false;
                    }
                    return variableSet;
            }
            default : {
                boolean variableSet = true;
                    if (1 == variableId) {
                        // the bound type is not available here, so only null is accepted
                        if (variable != null) {
                            throw new ClassCastException();
                        }
                        synchronized(this) {
                            dirtyFlags |= 0x1L;
                        }
                        notifyPropertyChanged(1);
                        super.requestRebind();
                    }
                    else if (47 == variableId) {
                        // Id 47 is checked only by the cast, so a value of another type throws
                        // ClassCastException, but the model is neither stored nor marked dirty.
                        SubscribedPackagesViewModel viewModel = (SubscribedPackagesViewModel) variable;
                    }
                    else {
                        variableSet = false;
                    }
                    return variableSet;
            }
        }
    }

    @Override
    public final void executeBindings() {
        switch(_all) {
            case 0 : {
                long dirtyFlags = 0;
                synchronized(this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                // Mask 0x3 covers variable 1 or a full refresh; either way the adapter is set to
                // null.
                if ((dirtyFlags & 0x3L) != 0) {
                    this.rvMobilePackageDetails.setAdapter(null);
                }
                return;
            }
            default : {
                long dirtyFlags = 0;
                synchronized(this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                // For example, in variant 1 invalidateAll leaves 0x4, and 0x4 & 0x5 = 0x4, so the
                // adapter is cleared. Setting variable 1 gives 0x1 & 0x5 = 0x1, with the same
                // result.
                if ((dirtyFlags & 0x5L) != 0) {
                    this.rvMobilePackageDetails.setAdapter(null);
                }
                return;
            }
        }
    }
}
