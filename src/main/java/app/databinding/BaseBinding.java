package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Common base of the generated bindings that take a plain object as binding component.
 */
abstract public class BaseBinding extends ViewDataBinding {

    /**
     * The component is passed on unchanged. localFieldCount sizes the observed-field slots in
     * ViewDataBinding.
     */
    public BaseBinding(
            @Nullable Object bindingComponent, @NonNull View rootView, int localFieldCount) {
        super(bindingComponent, rootView, localFieldCount);
    }
}
