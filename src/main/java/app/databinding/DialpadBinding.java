/*
 * Abstract binding for the dialpad screen. It holds twelve non-null view references, two of them
 * nested bindings for included layouts, and three nullable variables: a contacts adapter, a number
 * watcher and a view model. Each getter returns its field as is, and the setters are abstract and
 * implemented by a subclass.
 */
package app.databinding;

import android.view.View;

public abstract class DialpadBinding extends androidx.databinding.ViewDataBinding {

@androidx.annotation.NonNull
public final android.widget.TextView dialpadTitle;
@androidx.annotation.NonNull
public final androidx.constraintlayout.widget.ConstraintLayout dialpadLayout;
/**
 * An EmptyStateBinding for an included layout; its inner views are reached through this object,
 * not through fields of this class.
 */
@androidx.annotation.NonNull
public final app.databinding.EmptyStateBinding dialpadHeader;
@androidx.annotation.NonNull
public final android.widget.ImageView ivCallButton;
@androidx.annotation.NonNull
public final android.widget.ImageView ivDeleteButton;
@androidx.annotation.NonNull
public final android.widget.ImageView ivBackButton;
@androidx.annotation.NonNull
public final android.widget.ImageView ivSpeakerButton;
@androidx.annotation.NonNull
public final android.widget.ImageView ivContactButton;
@androidx.annotation.NonNull
public final com.elvalio.itelmobiledialer.customview.NumberView numberView;
/**
 * Typed as StatusItemBinding, a nested binding like dialpadHeader.
 */
@androidx.annotation.NonNull
public final app.databinding.StatusItemBinding dialpadSearch;
@androidx.annotation.NonNull
public final androidx.recyclerview.widget.RecyclerView recyclerSuggestions;
@androidx.annotation.NonNull
public final android.widget.TableLayout tableKeys;
/**
 * Holds the DialpadContactsAdapter variable. It stays null until a subclass stores one, and
 * getInputDialpad returns it as is.
 */
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.dialer.dialpad.DialpadContactsAdapter mInputDialpad;
/**
 * Holds the DialpadNumberWatcher variable, which getPadDialpad returns.
 */
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.dialer.dialpad.DialpadNumberWatcher mPadDialpad;
/**
 * Holds the DialpadViewModel variable, which getBaseDialpad returns.
 */
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.dialer.dialpad.DialpadViewModel mBaseDialpad;

/**
 * Views are matched by position. Five ImageView parameters sit in a row, so swapping two of them
 * compiles but wires the wrong button to a field.
 */
public DialpadBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
    , android.widget.TextView dialpadTitle
    , androidx.constraintlayout.widget.ConstraintLayout dialpadLayout
    , app.databinding.EmptyStateBinding dialpadHeader
    , android.widget.ImageView ivCallButton
    , android.widget.ImageView ivDeleteButton
    , android.widget.ImageView ivBackButton
    , android.widget.ImageView ivSpeakerButton
    , android.widget.ImageView ivContactButton
    , com.elvalio.itelmobiledialer.customview.NumberView numberView
    , app.databinding.StatusItemBinding dialpadSearch
    , androidx.recyclerview.widget.RecyclerView recyclerSuggestions
    , android.widget.TableLayout tableKeys
) {
    // Reserves nine local observable slots, indices 0 to 8, for registrations a subclass makes.
    super(_bindingComponent, _root, 9);
    this.dialpadTitle = dialpadTitle;
    this.dialpadLayout = dialpadLayout;
    this.dialpadHeader = dialpadHeader;
    this.ivCallButton = ivCallButton;
    this.ivDeleteButton = ivDeleteButton;
    this.ivBackButton = ivBackButton;
    this.ivSpeakerButton = ivSpeakerButton;
    this.ivContactButton = ivContactButton;
    this.numberView = numberView;
    this.dialpadSearch = dialpadSearch;
    this.recyclerSuggestions = recyclerSuggestions;
    this.tableKeys = tableKeys;
}
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.dialer.dialpad.DialpadContactsAdapter getInputDialpad() {
    return mInputDialpad;
}
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.dialer.dialpad.DialpadNumberWatcher getPadDialpad() {
    return mPadDialpad;
}
@androidx.annotation.Nullable
public com.elvalio.itelmobiledialer.dialer.dialpad.DialpadViewModel getBaseDialpad() {
    return mBaseDialpad;
}
public abstract void setInputDialpad(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.dialer.dialpad.DialpadContactsAdapter inputDialpad);
public abstract void setPadDialpad(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.dialer.dialpad.DialpadNumberWatcher padDialpad);
public abstract void setBaseDialpad(@androidx.annotation.Nullable com.elvalio.itelmobiledialer.dialer.dialpad.DialpadViewModel baseDialpad);
}
