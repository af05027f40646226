/*
 * Abstract binding for a rate row: a flag image, a progress bar, a rate text view and one nullable
 * RatesViewModel variable set through an abstract setter.
 */
package app.databinding;

import android.view.View;

public abstract class RatesBinding extends androidx.databinding.ViewDataBinding {

@androidx.annotation.NonNull
public final com.google.android.material.imageview.ShapeableImageView ivRateFlag;
@androidx.annotation.NonNull
public final android.widget.ProgressBar progressRates;
@androidx.annotation.NonNull
public final android.widget.TextView tvRateValue;
/**
 * There is no getter, so callers read this public field. This base never assigns it.
 */
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui.feature.rates.RatesViewModel mRates;

public RatesBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
    , com.google.android.material.imageview.ShapeableImageView ivRateFlag
    , android.widget.ProgressBar progressRates
    , android.widget.TextView tvRateValue
) {
    // Five local observable slots, indices 0 to 4.
    super(_bindingComponent, _root, 5);
    this.ivRateFlag = ivRateFlag;
    this.progressRates = progressRates;
    this.tvRateValue = tvRateValue;
}
public abstract void setRates(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.ui.feature.rates.RatesViewModel rates);
}
