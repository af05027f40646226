package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    public final TextView labelText;
    public final ImageView iconImage;
    public final TextView valueText;
    public final TextView detailText;

    public ListItemBinding(DataBindingComponent component, View view, TextView labelText, ImageView iconImage, TextView valueText, TextView detail) {
        // No observed-field slots are reserved, so a subclass cannot register a LiveData or
        // observable on this item.
        super(component, view, 0);
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.detailText = detail;
    }
}
