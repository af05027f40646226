/*
 * Binds the packages screen. Two PackageItemAdapters, an ExpandableListAdapter, a PackageViewModel
 * and four of the model's LiveData decide which progress bars, empty views and lists are visible
 * and which adapters the lists hold. Setters and onFieldChange only set bits in mDirtyFlags under
 * the lock and request a rebind. executeBindings takes and clears that mask, reads the model,
 * registers observers for the LiveData it reads, and works out visibility in stages. Bits 0x1 to
 * 0x100 record inputs; higher bits are added to the local copy during the pass to record which
 * side of each condition was taken.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ViewBindingAdapters;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

import com.elvalio.itelmobiledialer.ui.feature.packages.PackageItemAdapter;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

import java.util.ArrayList;

public final class PackageListBindingImpl extends PackageListBinding  {

    /**
     * Maps three view ids to slots 9, 10 and 11; slot 11 is the RelativeLayout given to the
     * superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.subscribe_text, 9);
        sViewsWithIds.put(ViewIds.available_text, 10);
        sViewsWithIds.put(ViewIds.relativeLayout, 11);
    }
    // views
    public final EmptyView mboundView1;
    public final RecyclerView mboundView2;
    public final ProgressBar mboundView3;
    public final EmptyView mboundView4;
    public final RecyclerView mboundView5;
    public final ExpandableListView mboundView6;
    public final ProgressBar mboundView7;

    /**
     * Starts with every bit set, so a pending check made before the constructor's invalidateAll
     * reports work.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PackageListBindingImpl(View root) {
        // mapBindings fills a 12-slot array (indices 0 to 11) that the private constructor unpacks
        // by position.
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }
    private PackageListBindingImpl(View root, Object[] bindings) {
        super(null, root, (RelativeLayout) bindings[11]);
        final TextView bindingLocal0 = (TextView) bindings[10];
        final TextView bindingLocal1 = (TextView) bindings[9];
        final Object local2 = bindings[8];
        // Slot 8 can be null, so AppBarLayoutBinding.bind runs only when that view exists.
        if (local2 != null) {
            AppBarLayoutBinding.bind((View) local2);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (EmptyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EmptyView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ExpandableListView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so this bit alone redraws
                // everything.
                mDirtyFlags = 0x100L;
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
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 3, 2, 44 and 47 go to the four setters; any other id returns false.
        if (3 == variableId) {
            setSelectedPackage((PackageItemAdapter) variable);
        }
        else if (2 == variableId) {
            setAdapter((ExpandableListAdapter) variable);
        }
        else if (44 == variableId) {
            setDefaultPackage((PackageItemAdapter) variable);
        }
        else if (47 == variableId) {
            setPackageViewModel((PackageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSelectedPackage(@androidx.annotation.Nullable PackageItemAdapter Selected) {
        this.selectedPackage = Selected;
        synchronized(this) {
            // Setter bits: 0x10 selectedPackage, 0x20 adapter, 0x40 defaultPackage, 0x80
            // packageViewModel.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public final void setAdapter(@androidx.annotation.Nullable ExpandableListAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public final void setDefaultPackage(@androidx.annotation.Nullable PackageItemAdapter DefaultPackage) {
        this.defaultPackage = DefaultPackage;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public final void setPackageViewModel(@androidx.annotation.Nullable PackageViewModel packageViewModel) {
        this.packageViewModel = packageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration ids: 0 is the available progress flag, 1
        // the purchased list, 2 the available list and 3 the purchased progress flag.
        switch (localFieldId) {
            case 0 :
                return onChangePackageViewModelVisibleProgressBarAvailablePackages((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangePackageViewModelPurchasedPackageItemList((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangePackageViewModelAvailablePackageItemList((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangePackageViewModelVisibleProgressBarPurchasedPackages((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePackageViewModelVisibleProgressBarAvailablePackages(androidx.lifecycle.MutableLiveData PackageViewModelVisibleProgressBarAvailablePackages, int fieldId) {
        // Only fieldId 0 counts; any other id returns false and queues no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePackageViewModelPurchasedPackageItemList(androidx.lifecycle.MutableLiveData PackageViewModelPurchasedPackageItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePackageViewModelAvailablePackageItemList(androidx.lifecycle.MutableLiveData PackageViewModelAvailablePackageItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePackageViewModelVisibleProgressBarPurchasedPackages(androidx.lifecycle.MutableLiveData PackageViewModelVisibleProgressBarPurchasedPackages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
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
        PackageItemAdapter selectedPackage = this.selectedPackage;
        ExpandableListAdapter adapter = this.adapter;
        PackageItemAdapter defaultPackage = this.defaultPackage;
        PackageViewModel packageViewModel = this.packageViewModel;
        // Starts as null and is shared by both reads of the available list below.
        ArrayList availablePackageList = null;
        boolean featureEnabled;
        boolean featureDisabled;
        boolean availableLoading;
        boolean availableNotLoading;
        boolean purchasedLoading;
        boolean purchasedNotLoading;

        // loading states of both package lists
        if ((dirtyFlags & 0x18fL) != 0) {
            // 0x185 is available progress (0x1), available list (0x4), the model (0x80) or a full
            // invalidate (0x100).
            long availableFlags = dirtyFlags & 0x185L;
            if (availableFlags != 0) {
                LiveData availableLoadingData;
                if (packageViewModel != null) {
                    // The feature flag comes from a plain getter with no observer, so a change to
                    // it shows only on a pass that carries one of the 0x185 bits.
                    featureEnabled = packageViewModel.getFeatureEnabled();
                    availableLoadingData = packageViewModel.getVisibleProgressBarAvailablePackages();
                }
                else {
                    featureEnabled = false;
                    availableLoadingData = null;
                }
                updateLiveDataRegistration(0, availableLoadingData);
                if (availableFlags != 0) {
                    // Records the chosen branch in the local copy only; the stored mDirtyFlags was
                    // already cleared.
                    dirtyFlags |= featureEnabled ? 0x400000L : 0x200000L;
                }
                featureDisabled = !featureEnabled;
                if ((dirtyFlags & 0x185L) != 0) {
                    dirtyFlags |= !featureEnabled ? 0x40000L : 0x20000L;
                }
                availableLoading = ViewDataBinding.safeUnbox(availableLoadingData != null ? (Boolean) availableLoadingData.getValue() : null);
                availableNotLoading = !availableLoading;
                if ((dirtyFlags & 0x185L) != 0) {
                    // 0x1000 marks the available list as not loading, and it is the only bit that
                    // lets the first available-list read run; 0x800 marks loading.
                    if (!availableLoading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                featureDisabled = false;
                featureEnabled = false;
                availableLoading = false;
                availableNotLoading = false;
            }
            // 0x18a is purchased list (0x2), purchased progress (0x8), the model or a full
            // invalidate.
            long purchasedFlags = dirtyFlags & 0x18aL;
            if (purchasedFlags != 0) {
                LiveData purchasedLoadingData;
                if (packageViewModel != null) {
                    purchasedLoadingData = packageViewModel.getVisibleProgressBarPurchasedPackages();
                }
                else {
                    purchasedLoadingData = null;
                }
                updateLiveDataRegistration(3, purchasedLoadingData);
                purchasedLoading = ViewDataBinding.safeUnbox(purchasedLoadingData != null ? (Boolean) purchasedLoadingData.getValue() : null);
                purchasedNotLoading = !purchasedLoading;
                if (purchasedFlags != 0) {
                    if (!purchasedLoading) {
                            // Not loading sets 0x4000 and 0x100000, which gate both the
                            // purchased-list read and its empty and non-empty results. Loading
                            // sets 0x2000 and 0x80000, so with a progress value of true the list
                            // is not read and both results stay false.
                            dirtyFlags |= 0x104000L;
                    }
                    else {
                            dirtyFlags |= 0x82000L;
                    }
                }
            }
            else {
                purchasedLoading = false;
                purchasedNotLoading = false;
            }
        }
        else {
            featureDisabled = false;
            purchasedLoading = false;
            featureEnabled = false;
            availableLoading = false;
            availableNotLoading = false;
            purchasedNotLoading = false;
        }

        boolean purchasedEmpty;
        boolean purchasedNotEmpty;
        if ((dirtyFlags & 0x104000L) != 0) {
            LiveData purchasedListData;
            if (packageViewModel != null) {
                purchasedListData = packageViewModel.getPurchasedPackageItemList();
            }
            else {
                purchasedListData = null;
            }
            updateLiveDataRegistration(1, purchasedListData);
            ArrayList purchasedPackageList;
            if (purchasedListData != null) {
                purchasedPackageList = (ArrayList) purchasedListData.getValue();
            }
            else {
                purchasedPackageList = null;
            }
            int purchasedSize;
            if (purchasedPackageList != null) {
                purchasedSize = purchasedPackageList.size();
            }
            else {
                purchasedSize = 0;
            }
            // A null LiveData or null list gives size 0, so a missing list counts as empty.
            purchasedEmpty = (dirtyFlags & 0x4000L) != 0 && purchasedSize == 0;
            purchasedNotEmpty = (dirtyFlags & 0x100000L) != 0 && purchasedSize != 0;
        }
        else {
            purchasedNotEmpty = false;
            purchasedEmpty = false;
        }

        LiveData availableListData;
        int availableSize;
        boolean availableEmpty;
        if ((dirtyFlags & 0x1000L) != 0) {
            if (packageViewModel != null) {
                availableListData = packageViewModel.getAvailablePackageItemList();
            }
            else {
                availableListData = null;
            }
            updateLiveDataRegistration(2, availableListData);
            if (availableListData != null) {
                availablePackageList = (ArrayList) availableListData.getValue();
            }
            if (availablePackageList != null) {
                availableSize = availablePackageList.size();
            }
            else {
                availableSize = 0;
            }
            // An empty or missing list gives true here, but only on a pass where the list is known
            // not to be loading.
            availableEmpty = availableSize == 0;
        }
        else {
            availableListData = null;
            availableSize = 0;
            availableEmpty = false;
        }

        // the plain list is used when the feature is off, the expandable list when it is on
        long availableVisibilityFlags = dirtyFlags & 0x185L;
        boolean availableListAllowed;
        boolean expandableListAllowed;
        if (availableVisibilityFlags != 0) {
            // Example: feature on and not loading leaves availableListAllowed false (0x200) and
            // expandableListAllowed true (0x10000). With the feature off, the two results swap.
            // While loading, both are false.
            if (featureDisabled) {
                availableListAllowed = availableNotLoading;
            }
            else {
                availableListAllowed = false;
            }
            if (featureEnabled) {
                expandableListAllowed = availableNotLoading;
            }
            else {
                expandableListAllowed = false;
            }
            if (availableVisibilityFlags != 0) {
                dirtyFlags |= availableListAllowed ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x185L) != 0) {
                dirtyFlags |= expandableListAllowed ? 0x10000L : 0x8000L;
            }
        }
        else {
            availableListAllowed = false;
            expandableListAllowed = false;
        }
        long availableBindFlags = dirtyFlags & 0x185L;
        // The available empty view shows only when the list is not loading and has size 0.
        boolean showAvailableEmpty = availableBindFlags != 0 ? (availableNotLoading ? availableEmpty : false) : false;
        long purchasedBindFlags = dirtyFlags & 0x18aL;
        boolean showPurchasedList;
        if (purchasedBindFlags != 0) {
            // While loading, the empty flag is forced off, so the empty view hides while the
            // progress bar shows.
            if (!purchasedNotLoading) {
                purchasedEmpty = false;
            }
            showPurchasedList = purchasedNotLoading ? purchasedNotEmpty : false;
        }
        else {
            showPurchasedList = false;
            purchasedEmpty = false;
        }
        boolean availableNotEmpty;
        // 0x10400 is set when either the plain list or the expandable list is allowed. The
        // LiveData is fetched again and registered under id 2, and a null list falls back to the
        // size from the first read.
        if ((dirtyFlags & 0x10400L) != 0) {
            if (packageViewModel != null) {
                availableListData = packageViewModel.getAvailablePackageItemList();
            }
            updateLiveDataRegistration(2, availableListData);
            if (availableListData != null) {
                availablePackageList = (ArrayList) availableListData.getValue();
            }
            if ((availablePackageList != null ? availablePackageList.size() : availableSize) != 0) {
                availableNotEmpty = true;
            }
            else {
                availableNotEmpty = false;
            }
        }
        else {
            availableNotEmpty = false;
        }
        boolean showAvailableList;
        if (availableBindFlags != 0) {
            // The plain list needs both the feature off and a non-empty list. availableNotEmpty is
            // then reused as the expandable list's visibility, so it stays true only when that
            // list is allowed. For example, feature on, not loading and 3 items shows only the
            // expandable list.
            showAvailableList = availableListAllowed ? availableNotEmpty : false;
            if (!expandableListAllowed) {
                availableNotEmpty = false;
            }
        }
        else {
            availableNotEmpty = false;
            showAvailableList = false;
        }

        if (purchasedBindFlags != 0) {
            ViewBindingAdapters.setVisible(this.mboundView1, purchasedEmpty);
            ViewBindingAdapters.setVisible(this.mboundView2, showPurchasedList);
        }
        // 0x140 is the defaultPackage bit or a full invalidate.
        if ((dirtyFlags & 0x140L) != 0) {
            this.mboundView2.setAdapter(defaultPackage);
        }
        // 0x188 is purchased progress, the model or a full invalidate; it does not include a
        // purchased-list change.
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView3, purchasedLoading);
        }
        if (availableBindFlags != 0) {
            ViewBindingAdapters.setVisible(this.mboundView4, showAvailableEmpty);
            ViewBindingAdapters.setVisible(this.mboundView5, showAvailableList);
            ViewBindingAdapters.setVisible(this.mboundView6, availableNotEmpty);
        }
        // 0x110 is the selectedPackage bit or a full invalidate.
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView5.setAdapter(selectedPackage);
        }
        // 0x120 is the adapter bit or a full invalidate.
        if ((dirtyFlags & 0x120L) != 0) {
            this.mboundView6.setAdapter(adapter);
        }
        // 0x181 is available progress, the model or a full invalidate; an available-list change
        // alone leaves this progress bar unchanged.
        if ((dirtyFlags & 0x181L) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView7, availableLoading);
        }
    }
}
