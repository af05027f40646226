/*
 * Abstract binding base for a layout that wraps a single FrameLayout, exposed as a final field; it
 * registers no observable fields (count 0).
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public FrameLayoutBinding(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout) {
        super(bindingComponent, view, 0);
        this.frameLayout = frameLayout;
    }
}
