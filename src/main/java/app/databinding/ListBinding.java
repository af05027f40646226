/*
 * Abstract data binding for a layout with a LinearLayout named themeLayout. It holds a listActions
 * and a listState variable, which concrete subclasses set through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.dialogs.BalanceViewModel;
import app.dialogs.BillPaymentHandler;

public abstract class ListBinding extends ViewDataBinding {
    public BalanceViewModel listActions;
    public BillPaymentHandler listState;
    public final LinearLayout themeLayout;

    public abstract void setListActions(BalanceViewModel balanceViewModel);

    public abstract void setListState(BillPaymentHandler billPaymentHandler);

    public ListBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout) {
        // Zero observed fields, so neither variable is watched for changes by the base class.
        super(bindingComponent, view, 0);
        this.themeLayout = linearLayout;
    }
}
