/*
 * Holds two image views and two text views of an item layout as final fields. It passes zero local
 * fields to the base, so this binding registers no observed values; subclasses supply the binding
 * logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    public ImageTextItemBinding(DataBindingComponent dataBindingComponent, View view, ImageView iconOne, ImageView iconTwo, TextView labelOne, TextView labelTwo) {
        super(dataBindingComponent, view, 0);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
}
