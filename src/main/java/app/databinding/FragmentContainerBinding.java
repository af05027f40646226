/*
 * Declares an abstract binding that holds only the layout's FragmentContainerView and passes 0
 * local observable fields, so it tracks no observable state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding  {


    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View view, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, view, 0);
        this.fragmentContainer = fragmentContainerView;
    }
}
