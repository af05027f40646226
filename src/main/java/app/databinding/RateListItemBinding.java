/*
 * Binds one row of a rate list from a RateListSingleItem: country name and flag, header text,
 * three rate texts, arrow icons, a progress view and the visibility of the rate holders. Setting
 * the item through setVariable marks bit 0x1 and requests a rebind. executeBindings then copies
 * every value from the item into the views in one pass. No LiveData is registered, so the row
 * changes only when the item is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.text.TextBindingAdapter;
import app.res.ViewIds;

import com.solnetro.base.data.api.rates.RateListSingleItem;

public final class RateListItemBinding extends RateListItemBindingBase  {

    /**
     * Gives mapBindings slots 12 to 14 for three views that carry ids but no binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(ViewIds.countryInfoHolder, 12);
        sViewsWithIds.put(ViewIds.ivExpandCollapseIcon, 13);
        sViewsWithIds.put(ViewIds.imMessage, 14);
    }
    // views
    @NonNull
    public final android.view.View rateHolder;

    public RateListItemBinding(@NonNull View root) {
        // 15 slots: 0 is the root LinearLayout, 1 to 11 are tagged views, and 12 to 14 are the
        // id-mapped views.
        this(root, mapBindings(null, root, 15, null, sViewsWithIds));
    }
    private RateListItemBinding(View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. Reordering
        // these casts would assign views to the wrong fields.
        super(null, root
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[4]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                );
        this.upArrowView.setTag(null);
        this.downArrowView.setTag(null);
        this.headerTextView.setTag(null);
        this.countryFlagView.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Slot 11 is kept here rather than in the base class, and it shares its visibility with
        // rateHolderLayout.
        this.rateHolder = (android.view.View) bindings[11];
        this.rateHolder.setTag(null);
        this.progressView.setTag(null);
        this.rateHolderLayout.setTag(null);
        this.countryNameView.setTag(null);
        this.smnRateView.setTag(null);
        this.mobileRateView.setTag(null);
        this.landRateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. The only mask used, 0x3, covers both it and the item
                // bit.
                mDirtyFlags = 0x2L;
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
        // Only id 40 is a variable here. The item is stored directly rather than through a setter,
        // and other ids return false.
        if (40 == variableId) {
            this.mItem = (RateListSingleItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(40);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemProgressingViewVisibility = 0;
        int itemDownArrowVisibility = 0;
        String itemMobilePhoneRate = null;
        java.lang.String itemSmnRate = null;
        int itemRateHolderVisibility = 0;
        RateListSingleItem item = mItem;
        int itemUpArrowVisibility = 0;
        String itemHeaderText = null;
        int itemCountryFlagDrawable = 0;
        String itemCountryName = null;
        java.lang.String itemLandPhoneRate = null;
        int itemHeaderTextVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every value keeps its default: visibilities become 0, which is
                // View.VISIBLE, texts are passed as null, and setImageResource gets 0.
                if (item != null) {
                    // read item.progressingViewVisibility
                    itemProgressingViewVisibility = item.getProgressingViewVisibility();
                    // read item.downArrowVisibility
                    itemDownArrowVisibility = item.getDownArrowVisibility();
                    // read item.mobilePhoneRate
                    itemMobilePhoneRate = item.getMobilePhoneRate();
                    // read item.smnRate
                    itemSmnRate = item.getSmnRate();
                    // read item.rateHolderVisibility
                    itemRateHolderVisibility = item.getRateHolderVisibility();
                    // read item.upArrowVisibility
                    itemUpArrowVisibility = item.getUpArrowVisibility();
                    // read item.headerText
                    itemHeaderText = item.getHeaderText();
                    // read item.countryFlagDrawable
                    itemCountryFlagDrawable = item.getCountryFlagDrawable();
                    // read item.countryName
                    itemCountryName = item.getCountryName();
                    // read item.landPhoneRate
                    itemLandPhoneRate = item.getLandPhoneRate();
                    // read item.headerTextVisibility
                    itemHeaderTextVisibility = item.getHeaderTextVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.upArrowView.setVisibility(itemUpArrowVisibility);
            this.downArrowView.setVisibility(itemDownArrowVisibility);
            TextBindingAdapter.setText(this.headerTextView, itemHeaderText);
            this.headerTextView.setVisibility(itemHeaderTextVisibility);
            this.countryFlagView.setImageResource(itemCountryFlagDrawable);
            // rateHolderVisibility drives both rateHolder and rateHolderLayout, so the two always
            // show or hide together.
            this.rateHolder.setVisibility(itemRateHolderVisibility);
            this.progressView.setVisibility(itemProgressingViewVisibility);
            this.rateHolderLayout.setVisibility(itemRateHolderVisibility);
            TextBindingAdapter.setText(this.countryNameView, itemCountryName);
            TextBindingAdapter.setText(this.smnRateView, itemSmnRate);
            TextBindingAdapter.setText(this.mobileRateView, itemMobilePhoneRate);
            TextBindingAdapter.setText(this.landRateView, itemLandPhoneRate);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers no LiveData or observable, so no field change triggers a rebind.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
