/*
 * Abstract base for a binding that carries an adapter callback and a view model for a subclass. It
 * declares no views of its own and passes the local field count straight through.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.packages.PackageItemAdapter;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel;

public abstract class PackageBinding extends ViewDataBinding {

    public PackageItemAdapter callback;

    public PackageViewModel viewModel;

    public PackageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
