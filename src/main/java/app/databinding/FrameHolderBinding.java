/*
 * Base binding for a layout whose one named view is a FrameLayout holder; it passes zero
 * observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameHolderBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout holder;

    public FrameHolderBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout holder) {
        super(_bindingComponent, _root, 0);
        this.holder = holder;
    }
}
