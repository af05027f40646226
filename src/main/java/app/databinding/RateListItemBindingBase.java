package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.solnetro.base.data.api.rates.RateListSingleItem;

/**
 * The views of a country's row in the rate list: its flag and name, the rates for land, mobile and
 * SMS calls, the progress while they load, and the arrows that open and close the rates.
 */
public abstract class RateListItemBindingBase extends ViewDataBinding {
    public final ImageView countryFlagView;
    public final ImageView downArrowView;
    public final TextView countryNameView;
    public final ImageView upArrowView;
    public final ProgressBar progressView;
    public final LinearLayout rateHolderLayout;
    public final TextView headerTextView;
    public final TextView landRateView;
    public final TextView mobileRateView;
    public final TextView smnRateView;
    protected RateListSingleItem mItem;

    protected RateListItemBindingBase(DataBindingComponent bindingComponent, View root, ImageView countryFlagView,
            ImageView downArrowView, TextView countryNameView, ImageView upArrowView, ProgressBar progressView,
            LinearLayout rateHolderLayout, TextView headerTextView, TextView landRateView, TextView mobileRateView,
            TextView smnRateView) {
        super(bindingComponent, root, 0);
        this.countryFlagView = countryFlagView;
        this.downArrowView = downArrowView;
        this.countryNameView = countryNameView;
        this.upArrowView = upArrowView;
        this.progressView = progressView;
        this.rateHolderLayout = rateHolderLayout;
        this.headerTextView = headerTextView;
        this.landRateView = landRateView;
        this.mobileRateView = mobileRateView;
        this.smnRateView = smnRateView;
    }
}
