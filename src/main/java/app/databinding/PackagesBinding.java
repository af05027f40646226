/*
 * Binds the packages screen to a PackageViewModel and a PackageItemAdapter. It shows or hides
 * placeholder, list and progress views from four view-model LiveData values. Setting a variable or
 * a LiveData change ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears the bits, re-reads only the affected LiveData and updates only the matching views.
 * Bits 0x1 to 0x8 are the four LiveData, 0x20 the adapter, 0x40 the view model and 0x80 a full
 * invalidate. Every visibility mask includes 0x80, so a full pass refreshes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingAdapters;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageItemAdapter;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel;

import java.util.ArrayList;

public final class PackagesBinding extends PackageBinding {

    /**
     * Maps view ids to slots in the bindings array, so mapBindings finds slots 7 to 9 by id rather
     * than by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.subscribe_text, 7);
        sViewsWithIds.put(ViewIds.available_text, 8);
        sViewsWithIds.put(ViewIds.elvAvailablePlans, 9);
    }

    public final LinearLayout mboundView1;
    public final LinearLayout mboundView3;
    public final LinearLayout mboundView4;
    public final LinearLayout mboundView5;
    public final RecyclerView rvPlans;
    /**
     * Guarded by synchronized(this), because setters and LiveData callbacks may mark bits while
     * executeBindings is reading and clearing them.
     */
    public long mDirtyFlags;

    public PackagesBinding(@Nullable View root) {
        // 4 is the number of local fields, the LiveData slots 0 to 3 that onFieldChange and
        // updateLiveDataRegistration use.
        super(null, root, 4);
        this.mDirtyFlags = -1L;

        // Produces 10 slots: 0 to 5 are found by layout tag, 6 is an included layout and 7 to 9
        // come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds);

        final TextView availableText = (TextView) bindings[8];
        final ExpandableListView elvAvailablePlans = (ExpandableListView) bindings[9];
        final TextView subscribeText = (TextView) bindings[7];
        // Slot 6 can be null; it is only bound through AppBarLayoutBinding.bind when present.
        final Object view = bindings[6];
        if (view != null) {
            AppBarLayoutBinding.bind((View) view);
        }

        final LinearLayout mboundView0 = (LinearLayout) bindings[0];
        // Slots 0 to 5 were located by tag, so the tag is reset to null once the view is captured.
        mboundView0.setTag((Object) null);

        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);

        this.rvPlans = (RecyclerView) bindings[2];
        this.rvPlans.setTag((Object) null);

        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag((Object) null);

        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag((Object) null);

        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag((Object) null);

        // Stores this binding as the root view's tag so it can later be looked up from the view.
        this.setRootTag(root);
        // Replaces the -1 set above with the single full-invalidate bit 0x80 and schedules the
        // first binding pass.
        this.invalidateAll();
    }

    // Local field ids 0-3 are the view model's LiveData registered in executeBindings.
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelVisibleProgressBarPurchasedPackages((MutableLiveData<?>) object, fieldId);
            case 1:
                return this.onChangeViewModelVisibleProgressBarAvailablePackages((MutableLiveData<?>) object, fieldId);
            case 2:
                return this.onChangeViewModelVisiblePurchasedPackages((MutableLiveData<?>) object, fieldId);
            case 3:
                return this.onChangeViewModelVisibleAvailablePackages((MutableLiveData<?>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelVisibleProgressBarPurchasedPackages(final MutableLiveData<?> liveData, final int fieldId) {
        // LiveData observers report changes with field id 0. Any other id returns false, and
        // returning false makes the base class skip the rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 makes the next pass re-read only the purchased-progress LiveData and update
            // mboundView3.
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onChangeViewModelVisibleProgressBarAvailablePackages(final MutableLiveData<?> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 limits the next pass to the available-progress LiveData and mboundView5.
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    private boolean onChangeViewModelVisiblePurchasedPackages(final MutableLiveData<?> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 limits the next pass to the purchased list and the mboundView1 and rvPlans
            // visibility.
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    private boolean onChangeViewModelVisibleAvailablePackages(final MutableLiveData<?> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 limits the next pass to the available list and mboundView4.
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x80 alone is enough, because every mask in executeBindings
            // includes it.
            this.mDirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change arriving during this
            // pass then sets fresh bits for the next pass instead of being wiped out.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final PackageItemAdapter callback = this.callback;
        final PackageViewModel viewModel = this.viewModel;

        boolean purchasedProgressVisible = false;
        boolean availableProgressVisible = false;
        boolean purchasedListEmpty = false;
        boolean purchasedListNotEmpty = false;
        boolean availableListEmpty = false;

        // Each group of dirty bits covers one observed LiveData plus the view model itself.
        if ((mDirtyFlags & 0xCFL) != 0L) {
            // 0xC1 = full invalidate, view-model change or bit 0x1. Example: after setVariable(47,
            // vm) only 0x40 is set, yet all four branches match because each mask contains 0x40.
            if ((mDirtyFlags & 0xC1L) != 0x0L) {
                LiveData<?> visibleProgressBarPurchasedPackages;
                if (viewModel != null) {
                    visibleProgressBarPurchasedPackages = viewModel.getVisibleProgressBarPurchasedPackages();
                } else {
                    visibleProgressBarPurchasedPackages = null;
                }
                // Moves the observer of local field 0 to the current LiveData, or drops it when
                // the view model is null, so later changes reach onFieldChange case 0.
                this.updateLiveDataRegistration(0, visibleProgressBarPurchasedPackages);
                // safeUnbox turns a null LiveData or null value into false, so the progress view
                // is hidden when there is no data.
                purchasedProgressVisible = ViewDataBinding.safeUnbox(visibleProgressBarPurchasedPackages != null ? (Boolean) visibleProgressBarPurchasedPackages.getValue() : null);
            }
            if ((mDirtyFlags & 0xC2L) != 0x0L) {
                LiveData<?> visibleProgressBarAvailablePackages;
                if (viewModel != null) {
                    visibleProgressBarAvailablePackages = viewModel.getVisibleProgressBarAvailablePackages();
                } else {
                    visibleProgressBarAvailablePackages = null;
                }
                this.updateLiveDataRegistration(1, visibleProgressBarAvailablePackages);
                availableProgressVisible = ViewDataBinding.safeUnbox(visibleProgressBarAvailablePackages != null ? (Boolean) visibleProgressBarAvailablePackages.getValue() : null);
            }
            if ((mDirtyFlags & 0xC4L) != 0x0L) {
                LiveData<?> purchasedPackageItemList;
                if (viewModel != null) {
                    purchasedPackageItemList = viewModel.getPurchasedPackageItemList();
                } else {
                    purchasedPackageItemList = null;
                }
                this.updateLiveDataRegistration(2, purchasedPackageItemList);
                final ArrayList<?> list;
                if (purchasedPackageItemList != null) {
                    // The value must be an ArrayList, or the cast throws ClassCastException.
                    list = (ArrayList<?>) purchasedPackageItemList.getValue();
                }
                else {
                    list = null;
                }
                int size;
                if (list != null) {
                    size = list.size();
                }
                else {
                    size = 0;
                }
                // A null LiveData, null list or empty list all give size 0. Example: 0 items shows
                // mboundView1 and hides rvPlans; 3 items does the reverse.
                purchasedListEmpty = (size == 0);
                purchasedListNotEmpty = (size != 0);
            }
            if ((mDirtyFlags & 0xC8L) != 0x0L) {
                LiveData<?> availablePackageItemList;
                if (viewModel != null) {
                    availablePackageItemList = viewModel.getAvailablePackageItemList();
                } else {
                    availablePackageItemList = null;
                }
                // Registers slot 3 so changes to the available list set bit 0x8 through
                // onFieldChange.
                this.updateLiveDataRegistration(3, availablePackageItemList);
                final ArrayList<?> list2;
                if (availablePackageItemList != null) {
                    list2 = (ArrayList<?>) availablePackageItemList.getValue();
                }
                else {
                    list2 = null;
                }
                int size2;
                if (list2 != null) {
                    size2 = list2.size();
                }
                else {
                    size2 = 0;
                }
                // Only the empty case is derived for this list; it drives mboundView4 alone.
                availableListEmpty = size2 == 0;
            }
        }

        // The visibility writes reuse the read masks, so each view is touched only when its own
        // LiveData, the view model or a full invalidate is dirty.
        if ((mDirtyFlags & 0xC4L) != 0x0L) {
            ViewBindingAdapters.setVisible(this.mboundView1, purchasedListEmpty);
            ViewBindingAdapters.setVisible(this.rvPlans, purchasedListNotEmpty);
        }
        // 0xA0 = adapter bit 0x20 or full invalidate 0x80. A view-model change (0x40) does not
        // reset the RecyclerView adapter.
        if ((mDirtyFlags & 0xA0L) != 0x0L) {
            rvPlans.setAdapter(callback);
        }
        if ((mDirtyFlags & 0xC1L) != 0x0L) {
            ViewBindingAdapters.setVisible(this.mboundView3, purchasedProgressVisible);
        }
        if ((mDirtyFlags & 0xC8L) != 0x0L) {
            ViewBindingAdapters.setVisible(this.mboundView4, availableListEmpty);
        }
        if ((mDirtyFlags & 0xC2L) != 0x0L) {
            ViewBindingAdapters.setVisible(this.mboundView5, availableProgressVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, whether from invalidateAll, a setter or a LiveData change
            // not yet applied.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object viewModel) {
        boolean b = true;
        if (3 == n) {
            final PackageItemAdapter items = (PackageItemAdapter) viewModel;
        }
        else {
            // Id 44 stores the adapter and sets bit 0x20, so the next pass attaches it to rvPlans.
            if (44 == n) {
                this.callback = (PackageItemAdapter) viewModel;
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                // Tells listeners registered on this binding that property 44 changed, before the
                // rebind is requested.
                this.notifyPropertyChanged(44);
                super.requestRebind();
            }
            else {
                // Id 47 stores the view model and sets bit 0x40. This forces all four LiveData to
                // be fetched again and re-registered from the new view model.
                if (47 == n) {
                    this.viewModel = (PackageViewModel) viewModel;
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                    this.notifyPropertyChanged(47);
                    super.requestRebind();
                }
                else {
                    // Unknown ids return false, which tells the caller this binding has no such
                    // variable.
                    b = false;
                }
            }
        }
        return b;
    }
}
