/*
 * Abstract data-binding base for a more page: it declares public fields typed MoreItemAdapter,
 * MoreFragmentNavigator and MoreViewModel, with abstract setters that subclasses implement. The
 * field named adapter holds the navigator, and the field named actions holds the item adapter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragmentNavigator;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemAdapter;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreViewModel;

public abstract class MoreBindingBase extends ViewDataBinding {

    public MoreItemAdapter actions;

    public abstract void setViewModel(MoreViewModel viewModel);

    public MoreFragmentNavigator adapter;

    public abstract void setActions(MoreItemAdapter actions);

    public MoreViewModel viewModel;

    public abstract void setAdapter(MoreFragmentNavigator adapter);

    /** The navigator handed in through setAdapter, which the more-page item clicks read. */
    public MoreFragmentNavigator getNavigator() {
        return adapter;
    }

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its observed-field
     * slots from it.
     */
    public MoreBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
