package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the tutorial screen: its three instruction texts inside the root layout.
 */
public abstract class BaseInstructionsBinding extends ViewDataBinding {
    public final TextView instruction1;
    public final TextView instruction2;
    public final TextView instruction3;
    public final LinearLayout rootLayout;

    protected BaseInstructionsBinding(DataBindingComponent bindingComponent, View root, TextView instruction1,
            TextView instruction2, TextView instruction3, LinearLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.instruction1 = instruction1;
        this.instruction2 = instruction2;
        this.instruction3 = instruction3;
        this.rootLayout = rootLayout;
    }
}
