/*
 * Declares an abstract binding for a package list layout. It holds a relative layout container and
 * four bound variables (an expandable list adapter, a view model and two package items) whose
 * setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.packages.PackageItemAdapter;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel;

public abstract class PackageListBinding extends ViewDataBinding  {

    /**
     * A constant equal to 0, assigned in the static block below.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    public final RelativeLayout container;

    public ExpandableListAdapter adapter;
    public PackageItemAdapter defaultPackage;
    public PackageViewModel packageViewModel;
    public PackageItemAdapter selectedPackage;

    public PackageListBinding(DataBindingComponent bindingComponent, View view, RelativeLayout container) {
        // Passes 4 as the number of local observable fields the subclass may register with the
        // base class.
        super(bindingComponent, view, 4);
        this.container = container;
    }

    public abstract void setAdapter(ExpandableListAdapter expandableListAdapter);

    public abstract void setDefaultPackage(PackageItemAdapter packageViewModel);

    public abstract void setSelectedPackage(PackageItemAdapter packageItemAdapter);

    public abstract void setPackageViewModel(PackageViewModel packageViewModel);
}
