/*
 * Declares the binding shape for the top part of a contact details view. It exposes a container, a
 * profile image, an actions row and an icon as final fields. The listener and view model are
 * mutable fields, which a concrete subclass fills in through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsMarker;

public abstract class ContactDetailsTopViewBinding extends ViewDataBinding {
    public final LinearLayout actionsLayout;
    public final LinearLayout container;
    public ContactDetailsMarker listener;
    public final ShapeableImageView profileImage;
    public final ImageView icon;
    public ContactDetailViewModel viewModel;

    /**
     * The two LinearLayout parameters are container and actionsLayout, in that order. Passing them
     * swapped would compile and wire the wrong layouts.
     */
    public ContactDetailsTopViewBinding(final DataBindingComponent component, final View root, final LinearLayout container, final ShapeableImageView shapeableImageView, final LinearLayout actionsLayout, final ImageView imageView) {
        // Reserves 11 observable local field slots for change listeners.
        super(component, root, 11);
        this.container = container;
        this.profileImage = shapeableImageView;
        this.actionsLayout = actionsLayout;
        this.icon = imageView;
    }

    public abstract void setListener(final ContactDetailsMarker p0);

    public abstract void setViewModel(final ContactDetailViewModel p0);
}
