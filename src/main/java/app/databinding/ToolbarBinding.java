/*
 * Abstract binding that holds one non-null RelativeLayout toolbar view and passes zero observable
 * slots to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {

@androidx.annotation.NonNull
public final android.widget.RelativeLayout toolbar;

public ToolbarBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
    , android.widget.RelativeLayout toolbar
) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
}
}
