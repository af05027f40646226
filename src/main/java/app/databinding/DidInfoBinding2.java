package app.databinding;

import android.view.View;

/**
 * Base for the DID info screen: nineteen views fixed at construction and two nullable variables.
 */
public abstract class DidInfoBinding2 extends androidx.databinding.ViewDataBinding {

@androidx.annotation.NonNull
public final com.google.android.material.button.MaterialButton btnAction;
@androidx.annotation.NonNull
public final android.widget.TextView tvDidNumber;
@androidx.annotation.NonNull
public final android.widget.ImageView ivDidIcon;
@androidx.annotation.NonNull
public final android.widget.ScrollView scrollContent;
@androidx.annotation.NonNull
public final android.widget.TextView tvDidRegion;
@androidx.annotation.NonNull
public final android.widget.TextView tvDidPrice;
@androidx.annotation.NonNull
public final android.widget.ImageView ivDidStatus;
@androidx.annotation.NonNull
public final android.widget.TextView tvDidLabelOne;
@androidx.annotation.NonNull
public final android.widget.TextView tvDidLabelTwo;
@androidx.annotation.NonNull
public final android.widget.LinearLayout layoutDetailOne;
@androidx.annotation.NonNull
public final android.widget.TextView tvDetailOne;
@androidx.annotation.NonNull
public final android.widget.LinearLayout layoutDetailTwo;
@androidx.annotation.NonNull
public final android.widget.TextView tvDetailTwo;
@androidx.annotation.NonNull
public final android.widget.TextView tvDetailThree;
@androidx.annotation.NonNull
public final android.widget.ImageView ivDetailIcon;
@androidx.annotation.NonNull
public final android.widget.TextView tvDetailFour;
@androidx.annotation.NonNull
public final android.widget.TextView tvDetailFive;
@androidx.annotation.NonNull
public final android.widget.LinearLayout layoutDetailThree;
@androidx.annotation.NonNull
public final android.widget.TextView tvDetailSix;
/**
 * Both variables stay null until their setters run, so every expression that reads them must
 * handle null.
 */
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoViewModel mViewModel;
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoHolder mDidInfo;

public DidInfoBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root
    , com.google.android.material.button.MaterialButton btnAction
    , android.widget.TextView tvDidNumber
    , android.widget.ImageView ivDidIcon
    , android.widget.ScrollView scrollContent
    , android.widget.TextView tvDidRegion
    , android.widget.TextView tvDidPrice
    , android.widget.ImageView ivDidStatus
    , android.widget.TextView tvDidLabelOne
    , android.widget.TextView tvDidLabelTwo
    , android.widget.LinearLayout layoutDetailOne
    , android.widget.TextView tvDetailOne
    , android.widget.LinearLayout layoutDetailTwo
    , android.widget.TextView tvDetailTwo
    , android.widget.TextView tvDetailThree
    , android.widget.ImageView ivDetailIcon
    , android.widget.TextView tvDetailFour
    , android.widget.TextView tvDetailFive
    , android.widget.LinearLayout layoutDetailThree
    , android.widget.TextView tvDetailSix
) {
    // 22 local fields can be observed. A subclass registers them by index 0 to 21, so adding an
    // observed value means raising this count to match.
    super(_bindingComponent, _root, 22);
    this.btnAction = btnAction;
    this.tvDidNumber = tvDidNumber;
    this.ivDidIcon = ivDidIcon;
    this.scrollContent = scrollContent;
    this.tvDidRegion = tvDidRegion;
    this.tvDidPrice = tvDidPrice;
    this.ivDidStatus = ivDidStatus;
    this.tvDidLabelOne = tvDidLabelOne;
    this.tvDidLabelTwo = tvDidLabelTwo;
    this.layoutDetailOne = layoutDetailOne;
    this.tvDetailOne = tvDetailOne;
    this.layoutDetailTwo = layoutDetailTwo;
    this.tvDetailTwo = tvDetailTwo;
    this.tvDetailThree = tvDetailThree;
    this.ivDetailIcon = ivDetailIcon;
    this.tvDetailFour = tvDetailFour;
    this.tvDetailFive = tvDetailFive;
    this.layoutDetailThree = layoutDetailThree;
    this.tvDetailSix = tvDetailSix;
}
/**
 * The setters are left to the subclass, which decides which dirty bits a change marks. Both accept
 * null, which clears the variable rather than failing.
 */
public abstract void setViewModel(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoViewModel viewModel);
/**
 * The holder is separate from the view model, so either one can be replaced without resetting the
 * other.
 */
public abstract void setDidInfo(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoHolder didInfo);
}
