/*
 * Declares an abstract binding for a contact row that exposes a container frame, an icon and a
 * shaped avatar image, plus a bound ContactListItem whose setter a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

public abstract class ContactRowBinding extends ViewDataBinding {


    public ContactListItem contact;

    public final FrameLayout container;

    public final AppCompatImageView icon;

    public final ShapeableImageView avatar;

    public ContactRowBinding(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView) {
        // Passes 0 as the local observable field count, so the base class tracks no observable
        // fields for this binding.
        super(bindingComponent, view, 0);
        this.container = frameLayout;
        this.icon = appCompatImageView;
        this.avatar = shapeableImageView;
    }

    public abstract void setContact(ContactListItem contactListItem);
}
