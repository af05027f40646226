package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.OutcallPackageViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

/**
 * Holds the outgoing-call packages screen's country picker, empty view and expandable list; a
 * subclass stores viewModel.
 */
public abstract class OutcallPackagesBinding extends ViewDataBinding {

    public final CountryCodePicker countryPicker;
    public final EmptyView emptyView;
    public final ExpandableListView listView;

    public OutcallPackageViewModel viewModel;

    public OutcallPackagesBinding(DataBindingComponent component, View root,
                                  CountryCodePicker countryPicker,
                                  EmptyView emptyView,
                                  ExpandableListView listView) {

        // Reserves two observed-field slots for the subclass's registrations.
        super(component, root, 2);

        this.countryPicker = countryPicker;
        this.emptyView = emptyView;
        this.listView = listView;
    }

    abstract public void setViewModel(OutcallPackageViewModel viewModel);
}
