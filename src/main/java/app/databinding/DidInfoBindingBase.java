/*
 * Abstract binding for a did-info layout with nineteen non-null view references and two nullable
 * variables, a DidInfoViewModel and a DidInfoHolder. It declares no getters, so callers read
 * mViewModel and mDidInfo directly. Both setters are abstract and implemented by a subclass.
 */
package app.databinding;

import android.view.View;

public abstract class DidInfoBindingBase extends androidx.databinding.ViewDataBinding {

@androidx.annotation.NonNull
public final com.google.android.material.button.MaterialButton monthlyButton;
@androidx.annotation.NonNull
public final android.widget.TextView didNumberText;
@androidx.annotation.NonNull
public final android.widget.ImageView didStatusIcon;
@androidx.annotation.NonNull
public final android.widget.ScrollView scrollContent;
@androidx.annotation.NonNull
public final android.widget.TextView regionText;
@androidx.annotation.NonNull
public final android.widget.TextView costText;
@androidx.annotation.NonNull
public final android.widget.ImageView regionFlagImage;
@androidx.annotation.NonNull
public final android.widget.TextView didPlanText;
@androidx.annotation.NonNull
public final android.widget.TextView detailTwoTitleText;
/**
 * detailLayout2, detailLayout1 and detailLayout are three separate LinearLayout fields of the same
 * type, so use the exact name.
 */
@androidx.annotation.NonNull
public final android.widget.LinearLayout detailLayout2;
@androidx.annotation.NonNull
public final android.widget.TextView detailOneText;
@androidx.annotation.NonNull
public final android.widget.LinearLayout detailLayout1;
@androidx.annotation.NonNull
public final android.widget.TextView detailFourText;
@androidx.annotation.NonNull
public final android.widget.TextView detailThreeText;
@androidx.annotation.NonNull
public final android.widget.ImageView didIconImage;
@androidx.annotation.NonNull
public final android.widget.TextView restrictionText;
@androidx.annotation.NonNull
public final android.widget.TextView detailFiveText;
@androidx.annotation.NonNull
public final android.widget.LinearLayout detailLayout;
@androidx.annotation.NonNull
public final android.widget.TextView detailSixText;
/**
 * Null until a subclass stores a view model. The field is public, and reading it directly is the
 * only way to get the value back.
 */
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoViewModel mViewModel;
/**
 * Holds the DidInfoHolder; it stays null until a subclass stores one.
 */
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoHolder mDidInfo;

/**
 * Views are matched by position. TextView and LinearLayout parameters repeat and interleave, and
 * the numbered detail views do not appear in numeric order, so a swapped argument compiles and
 * binds the wrong view.
 */
public DidInfoBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root
    , com.google.android.material.button.MaterialButton monthlyButton
    , android.widget.TextView didNumberText
    , android.widget.ImageView didStatusIcon
    , android.widget.ScrollView scrollContent
    , android.widget.TextView regionText
    , android.widget.TextView costText
    , android.widget.ImageView regionFlagImage
    , android.widget.TextView didPlanText
    , android.widget.TextView detailTwoTitleText
    , android.widget.LinearLayout detailLayout2
    , android.widget.TextView detailOneText
    , android.widget.LinearLayout detailLayout1
    , android.widget.TextView detailFourText
    , android.widget.TextView detailThreeText
    , android.widget.ImageView didIconImage
    , android.widget.TextView restrictionText
    , android.widget.TextView detailFiveText
    , android.widget.LinearLayout detailLayout
    , android.widget.TextView detailSixText
) {
    // Reserves twenty-two local observable slots, indices 0 to 21, for the LiveData or observable
    // fields a subclass registers.
    super(_bindingComponent, _root, 22);
    this.monthlyButton = monthlyButton;
    this.didNumberText = didNumberText;
    this.didStatusIcon = didStatusIcon;
    this.scrollContent = scrollContent;
    this.regionText = regionText;
    this.costText = costText;
    this.regionFlagImage = regionFlagImage;
    this.didPlanText = didPlanText;
    this.detailTwoTitleText = detailTwoTitleText;
    this.detailLayout2 = detailLayout2;
    this.detailOneText = detailOneText;
    this.detailLayout1 = detailLayout1;
    this.detailFourText = detailFourText;
    this.detailThreeText = detailThreeText;
    this.didIconImage = didIconImage;
    this.restrictionText = restrictionText;
    this.detailFiveText = detailFiveText;
    this.detailLayout = detailLayout;
    this.detailSixText = detailSixText;
}
/**
 * This base never assigns mViewModel; any assignment happens in the implementing subclass.
 */
public abstract void setViewModel(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoViewModel viewModel);
/**
 * Likewise, mDidInfo is assigned only outside this class.
 */
public abstract void setDidInfo(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoHolder didInfo);
}
