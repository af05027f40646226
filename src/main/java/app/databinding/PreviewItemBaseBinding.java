/*
 * Abstract binding base for a preview item that holds its description and title TextViews and its
 * ImageView as public final fields. The views come from a subclass constructor, and the 0 passed
 * to ViewDataBinding means no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PreviewItemBaseBinding extends ViewDataBinding {

    public final TextView description;
    public final ImageView image;
    public final TextView title;

    public PreviewItemBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final TextView description, final ImageView image, final TextView title) {
        super(dataBindingComponent, view, 0);
        this.description = description;
        this.image = image;
        this.title = title;
    }
}
