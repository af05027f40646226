package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The steps of a binding's construction that the runtime keeps protected, for the app's data
 * binder mapper, which builds each binding outside its class: it maps the tagged views of a
 * layout, attaches the binding to its root and registers included bindings.
 */
public final class BindingInternals {
    private BindingInternals() {
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }

    public static void setContainedBinding(ViewDataBinding binding, ViewDataBinding contained) {
        binding.setContainedBinding(contained);
    }
}
