/*
 * Binds a RatesViewModel to a rate row by observing five of its LiveData values: status message,
 * country code, error flag, destination and operator name. Setting the view model marks 0x20, each
 * LiveData change marks its own bit through onFieldChange, and invalidateAll marks 0x40.
 * executeBindings then re-registers observers and copies values only for groups whose bits are
 * set. The error flag switches between the rate holder and the progress bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapters.ViewBindingAdapters;
import app.binding.text.TextBindingAdapter;
import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesViewModel;

public final class RateItemBinding extends RatesBinding  {

    /**
     * Maps the rateHolder and ivFlag view ids to slots 7 and 8 of the 9-entry array from
     * mapBindings; slot 8 becomes the ShapeableImageView passed to the parent.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.rateHolder, 7);
        viewIdToIndex.put(ViewIds.ivFlag, 8);
    }

    public final TextView rateText;
    public final TextView codeText;
    public final LinearLayout rateHolder;
    public final TextView flagView;

    /**
     * Bits 0x1 to 0x10 follow the five LiveData slots in registration order, 0x20 the view model
     * variable and 0x40 a full invalidation. The initial -1 is overwritten by invalidateAll in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public RateItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewIdToIndex));
    }

    private RateItemBinding(View view, Object[] components) {
        super(
                null, view, (ShapeableImageView) components[8], (ProgressBar) components[2], (TextView) components[1]
        );

        // Slot 0 is the root layout; its tag is cleared like the others, but no field keeps it.
        var overlay = (LinearLayout) components[0];
        overlay.setTag(null);
        rateText = (TextView) components[3];
        rateText.setTag(null);
        codeText = (TextView) components[4];
        codeText.setTag(null);
        rateHolder = (LinearLayout) components[5];
        rateHolder.setTag(null);
        flagView = (TextView) components[6];
        flagView.setTag(null);
        progressRates.setTag(null);
        tvRateValue.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes arriving mid-pass are kept
        // for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        RatesViewModel viewModel = mRates;

        String destination = null;
        String country = null;
        String operators = null;
        String marketData = null;
        boolean isVisible = false;


        // 0x7f covers all seven bits. Each group mask combines its LiveData bit with 0x20 and
        // 0x40, for example 0x61 for the status message, so a new view model or a full
        // invalidation refreshes every group.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                androidx.lifecycle.LiveData dataSet = viewModel != null ? viewModel.statusMessage : null;
                // Registers an observer in slot 0 on the current view model's LiveData, replacing
                // any earlier one. With a null view model the slot is unregistered and the text
                // becomes null.
                updateLiveDataRegistration(0, dataSet);
                marketData = dataSet != null ? (String) dataSet.getValue() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                androidx.lifecycle.LiveData otherData = viewModel != null ? viewModel.countryCode : null;
                updateLiveDataRegistration(1, otherData);
                operators = (otherData != null ? (String) otherData.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.lifecycle.LiveData dataResult = null;
                if (viewModel != null) {
                    dataResult = viewModel.hasError;
                }
                updateLiveDataRegistration(2, dataResult);

                // safeUnbox turns a null or unset error value into false. Example: hasError true
                // gives isVisible false, so rateHolder gets true and progressRates gets false; a
                // null value gives rateHolder false and progressRates true.
                boolean isError = ViewDataBinding.safeUnbox(dataResult != null ? (Boolean) dataResult.getValue() : null);
                isVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!isError));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.lifecycle.LiveData dataTitle = viewModel != null ? viewModel.destination : null;
                updateLiveDataRegistration(3, dataTitle);
                country = dataTitle != null ? (String) dataTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.lifecycle.LiveData dataLabel = viewModel != null ? viewModel.operatorName : null;
                updateLiveDataRegistration(4, dataLabel);
                destination = dataLabel != null ? (String) dataLabel.getValue() : null;
            }
        }

        if ((dirtyFlags & 0x62L) != 0) {
            TextBindingAdapter.setText(rateText, operators);
        }

        if ((dirtyFlags & 0x68L) != 0) {
            TextBindingAdapter.setText(codeText, country);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapters.setVisible(rateHolder, !isVisible);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextBindingAdapter.setText(flagView, destination);
        }

        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapters.setVisible(progressRates, isVisible);
        }

        if ((dirtyFlags & 0x61L) != 0) {
            TextBindingAdapter.setText(tvRateValue, marketData);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 0x40 alone is enough because every mask in executeBindings includes that
            // bit.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int status) {
        // The index is the slot passed to updateLiveDataRegistration, so 0 is the status message
        // and 4 the operator name; unknown slots return false.
        switch (index) {
            case 0:
                return onChangeRatesStatusMessage((androidx.lifecycle.MutableLiveData) obj, status);
            case 1:
                return onChangeRatesCountryCode((androidx.lifecycle.MutableLiveData) obj, status);
            case 2:
                return onChangeRatesHasError((androidx.lifecycle.MutableLiveData) obj, status);
            case 3:
                return onChangeRatesDestination((androidx.lifecycle.MutableLiveData) obj, status);
            case 4:
                return onChangeRatesOperatorName((androidx.lifecycle.MutableLiveData) obj, status);
        }
        return false;
    }

    private boolean onChangeRatesStatusMessage(androidx.lifecycle.MutableLiveData liveData, int status) {
        // Field id 0 means the whole value changed. Only then is bit 0x1 set and true returned,
        // which lets the base class schedule a rebind; other ids are ignored.
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRatesCountryCode(androidx.lifecycle.MutableLiveData liveData, int status) {
        // Same rule as the status message, using bit 0x2.
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRatesHasError(androidx.lifecycle.MutableLiveData liveData, int status) {
        // Marks 0x4, so the next pass recomputes the visibility of both rateHolder and
        // progressRates.
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRatesDestination(androidx.lifecycle.MutableLiveData liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRatesOperatorName(androidx.lifecycle.MutableLiveData liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 49 is accepted; any other id returns false without changes.
        if (49 == variableId) {
            setRates((RatesViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRates(RatesViewModel rates) {

        // Marking 0x20 makes every group re-register against the new view model's LiveData on the
        // next pass, which drops the observers on the old one.
        this.mRates = rates;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

}
