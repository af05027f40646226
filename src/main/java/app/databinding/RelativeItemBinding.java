package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeItemBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    public RelativeItemBinding(DataBindingComponent component, View root, RelativeLayout relativeLayout, TextView titleText, TextView subtitleView) {
        // Zero observed-field slots: this item registers no LiveData or observable and updates
        // only through explicit rebinds.
        super(component, root, 0);

        this.rootLayout = relativeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleView;
    }
}
