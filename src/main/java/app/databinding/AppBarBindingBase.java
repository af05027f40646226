/*
 * Abstract base that forwards the binding component, root view and observable-slot count unchanged
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class AppBarBindingBase extends androidx.databinding.ViewDataBinding {

public AppBarBindingBase(java.lang.Object _bindingComponent, View _root, int _localFieldCount
) {
    super(_bindingComponent, _root, _localFieldCount);
}
}
