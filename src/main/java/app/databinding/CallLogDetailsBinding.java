/*
 * Abstract binding for a call-log detail layout that holds thirteen non-null view references and
 * one nullable CallLogDetailsItem variable. Subclasses supply the views through the constructor
 * and implement setCallLogDetail, while getCallLogDetail returns whatever was last stored in
 * mCallLogDetail.
 */
package app.databinding;

import android.view.View;

public abstract class CallLogDetailsBinding extends androidx.databinding.ViewDataBinding {

@androidx.annotation.NonNull
public final android.widget.LinearLayout layoutRoot;
@androidx.annotation.NonNull
public final android.widget.ImageView ivCallIcon;
@androidx.annotation.NonNull
public final android.widget.TextView tvCallNumber;
@androidx.annotation.NonNull
public final android.widget.ImageView ivCallType;
@androidx.annotation.NonNull
public final android.widget.TextView tvCallTime;
@androidx.annotation.NonNull
public final android.widget.ImageView ivPlay;
@androidx.annotation.NonNull
public final android.widget.LinearLayout layoutPlayer;
@androidx.annotation.NonNull
public final android.widget.ImageView ivProfile;
@androidx.annotation.NonNull
public final android.widget.ProgressBar progressBar;
@androidx.annotation.NonNull
public final android.widget.TextView tvDuration;
@androidx.annotation.NonNull
public final android.widget.SeekBar seekBar;
@androidx.annotation.NonNull
public final android.widget.ImageView ivShare;
@androidx.annotation.NonNull
public final android.widget.TextView tvRecordTitle;
/**
 * Null until a subclass stores an item; the getter returns this field as is.
 */
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem mCallLogDetail;

/**
 * Views are matched by position, not by name. Five ImageView and four TextView parameters sit
 * among them, so swapping two of the same type compiles but wires the wrong view to the field.
 */
public CallLogDetailsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
    , android.widget.LinearLayout layoutRoot
    , android.widget.ImageView ivCallIcon
    , android.widget.TextView tvCallNumber
    , android.widget.ImageView ivCallType
    , android.widget.TextView tvCallTime
    , android.widget.ImageView ivPlay
    , android.widget.LinearLayout layoutPlayer
    , android.widget.ImageView ivProfile
    , android.widget.ProgressBar progressBar
    , android.widget.TextView tvDuration
    , android.widget.SeekBar seekBar
    , android.widget.ImageView ivShare
    , android.widget.TextView tvRecordTitle
) {
    // Passes zero local observable slots, so this binding cannot register any LiveData or
    // observable field through the base class.
    super(_bindingComponent, _root, 0);
    this.layoutRoot = layoutRoot;
    this.ivCallIcon = ivCallIcon;
    this.tvCallNumber = tvCallNumber;
    this.ivCallType = ivCallType;
    this.tvCallTime = tvCallTime;
    this.ivPlay = ivPlay;
    this.layoutPlayer = layoutPlayer;
    this.ivProfile = ivProfile;
    this.progressBar = progressBar;
    this.tvDuration = tvDuration;
    this.seekBar = seekBar;
    this.ivShare = ivShare;
    this.tvRecordTitle = tvRecordTitle;
}
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem getCallLogDetail() {
    return mCallLogDetail;
}
/**
 * The subclass implements this setter. The getter reads mCallLogDetail, so an implementation must
 * store the item there for getCallLogDetail to return it.
 */
public abstract void setCallLogDetail(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsItem callLogDetail);
}
