/*
 * Declares an abstract binding that exposes five TextViews of one layout — title, subtitle,
 * amount, rate and label — for subclasses and callers to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FiveTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView labelText;

    public FiveTextBinding(DataBindingComponent _bindingComponent, View _root
        , TextView titleText
        , TextView subtitleText
        , TextView amountText
        , TextView rateText
        , TextView labelText
    ) {
        // Zero observable slots and no variables, so this class only keeps the views it is given.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.rateText = rateText;
        this.labelText = labelText;
    }
}
