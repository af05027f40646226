/*
 * Abstract data-binding base for an out-call package screen: a subclass resolves the action
 * button, empty view, container and recycler view from the layout and hands them to the
 * constructor, which keeps them as final fields. The setters are abstract: setViewModel takes a
 * PackageItemAdapter and setAdapter takes an OutcallPackageViewModel, matching the fields
 * packageViewModel and outcallAdapter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.packages.PackageItemAdapter;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.ActiveOutCallPackageHolder;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.OutcallPackageViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class OutCallPackBindingBase extends ViewDataBinding {

    public final Button actionButton;

    public final EmptyView emptyView;

    public final RelativeLayout container;

    public PackageItemAdapter packageViewModel;

    public abstract void setActions(ActiveOutCallPackageHolder actions);

    public final RecyclerView recyclerView;

    public abstract void setViewModel(PackageItemAdapter packageViewModel);

    public abstract void setAdapter(OutcallPackageViewModel outcallAdapter);

    public ActiveOutCallPackageHolder outcallActions;

    public OutCallPackBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Button actionButton, EmptyView emptyView, RelativeLayout container, RecyclerView recyclerView) {
        // Two observable field slots are reserved, so a subclass can register at most two observed
        // values, under local ids 0 and 1.
        super(_bindingComponent, _root, 2);
        this.actionButton = actionButton;
        this.emptyView = emptyView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public OutcallPackageViewModel outcallAdapter;
}
