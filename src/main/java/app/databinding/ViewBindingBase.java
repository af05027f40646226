/*
 * Abstract ViewDataBinding base that adds nothing: its constructor forwards all three arguments
 * unchanged to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public ViewBindingBase(Object bindingComponent, View root, int bindingVisibility) {
        super(bindingComponent, root, bindingVisibility);
    }
}
