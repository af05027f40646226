/*
 * Binds the outcall package screen: a title tied to the view model's active flag, a list and empty
 * view switched by its selected flag, and a country picker whose dialog flag comes from a plain
 * getter. Dirty bits are 1 for active, 2 for selected, 4 for the view model and 8 for a full
 * rebind. Tapping the title opens the picker's country selection dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ViewBindingAdapters;
import app.databinding.callbacks.ClickCallbackDelegate;
import app.databinding.callbacks.OnClickListener2;
import app.res.ViewIds;
import app.font.CompatUtils;

import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.OutcallPackageViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public final class OutcallPackBinding extends OutcallPackagesBinding implements OnClickListener2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Untagged views found by id fill slots 5 to 8 of the nine-slot array from bindViews.
        viewIdMap.put(ViewIds.label_outcall_pack, 5);
        viewIdMap.put(ViewIds.layout_country, 6);
        viewIdMap.put(ViewIds.label_popular_pack, 7);
        viewIdMap.put(ViewIds.divider, 8);
    }

    public final ClickCallbackDelegate clickListener;

    public long dirtyFlags = -1L;
    public final TextView titleView;

    public OutcallPackBinding(View view) {
        // A super() call cannot use a local, so each argument maps the tree itself; slots 1, 3 and
        // 4 are the picker, empty view and list.
        super(null, view, (CountryCodePicker) bindViews(view)[1], (EmptyView) bindViews(view)[3],
                (ExpandableListView) bindViews(view)[4]);
        final Object[] os = bindViews(view);
        final View divider = (View) os[8];
        final TextView labelOutcallPack = (TextView) os[5];
        final TextView labelPopularPack = (TextView) os[7];
        final RelativeLayout layoutCountry = (RelativeLayout) os[6];
        countryPicker.setTag(null);
        emptyView.setTag(null);
        ((RelativeLayout) os[0]).setTag(null);
        titleView = (TextView) os[2];
        titleView.setTag(null);
        listView.setTag(null);
        setRootTag(view);
        // Attached to the title only on a full rebind (bit 8).
        clickListener = new ClickCallbackDelegate(this, 1);
        invalidateAll();
    }

    @Override
    public void _internalCallbackOnClick(int viewId, android.view.View widgetData) {
        // viewId is not checked because this listener is the only ClickCallbackDelegate built
        // here; a null picker skips the dialog.
        final CountryCodePicker item = this.countryPicker;
        if (item != null) {
            item.launchCountrySelectionDialog(null);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean safeUnbox0;
        boolean safeUnbox1;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OutcallPackageViewModel viewModel = this.viewModel;
        final int dirtyFlagsMask = 0xF;
        boolean safeUnbox3;
        boolean safeUnbox4;
        // 0xF covers all four bits. The inner masks are 0xD (8+4+1) for active, 0xC (8+4) for the
        // dialog flag and 0xE (8+4+2) for selected.
        if ((dirtyFlags & dirtyFlagsMask) != 0) {
            boolean showFlag = false;
            if ((dirtyFlags & 0xD) != 0) {

                final LiveData<Boolean> item8 = (viewModel != null) ? viewModel.active : null;
                updateLiveDataRegistration(0, item8);
                safeUnbox1 = safeUnbox((item8 != null) ? (Boolean) item8.getValue() : null);
            } else {
                safeUnbox1 = false;
            }

            if ((dirtyFlags & 0xC) != 0) {
                // getShowFlagOnDialog is not observed, so a change to it shows only after a new
                // view model or a full rebind.
                showFlag = viewModel != null ? viewModel.getShowFlagOnDialog() : false;
            }

            if ((dirtyFlags & 0xE) != 0) {
                final LiveData<Boolean> isSelected = (viewModel != null) ? viewModel.selected : null;
                updateLiveDataRegistration(1, isSelected);
                // One value drives two views. Example: selected true shows the empty view and
                // hides the list; false or null shows the list and hides the empty view.
                boolean temp = safeUnbox(((isSelected != null) ? (Boolean) isSelected.getValue() : null));

                safeUnbox3 = safeUnbox(!temp);
                safeUnbox4 = temp;
                safeUnbox0 = showFlag;
            } else {
                safeUnbox3 = false;
                safeUnbox4 = false;
                safeUnbox0 = showFlag;
            }
        } else {
            safeUnbox3 = false;
            safeUnbox4 = false;
            safeUnbox1 = false;
            safeUnbox0 = false;
        }

        if ((dirtyFlags & 0xC) != 0) {
            CompatUtils.setDialogShowFlag(this.countryPicker, safeUnbox0);
        }

        if ((dirtyFlags & 0xE) != 0) {
            ViewBindingAdapters.setVisible(this.emptyView, safeUnbox4);

            ViewBindingAdapters.setVisible(this.listView, safeUnbox3);
        }

        if ((dirtyFlags & 0xD) != 0) {
            ViewBindingAdapters.setVisible(this.titleView, safeUnbox1);
        }

        if ((dirtyFlags & 8) != 0) {
            this.titleView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops other bits without loss, since 8 is in every mask executeBindings
            // tests.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    private static Object[] bindViews(View viewBindings) {
        return mapBindings(null, viewBindings, 9, null, viewIdMap);
    }

    @Override
    public boolean onFieldChange(int bindingId, Object viewDataBinding, int modelClassId) {
        switch (bindingId) {
            case 0:
                return onChangeViewModelActiveState((MutableLiveData) viewDataBinding, modelClassId);
            case 1:
                return onChangeViewModelSelected((MutableLiveData) viewDataBinding, modelClassId);
        }
        return false;
    }

    private boolean onChangeViewModelActiveState(MutableLiveData<Boolean> isActive, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSelected(MutableLiveData<Boolean> isSelected, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model id 47 is accepted; this binding has no handler variable.
        if (47 == variableId) {
            setViewModel((OutcallPackageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(OutcallPackageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in masks 0xD, 0xC and 0xE, so a new view model refreshes every view driven
            // by it.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
}
