/*
 * Abstract data binding for the my-account screen that keeps the thirteen views given to its
 * constructor as final public fields and declares setters for a view model and a listener, leaving
 * how they are applied to a concrete subclass. The views are fixed once the binding is built,
 * while viewModel and handler are plain mutable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountListener;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel;

public abstract class ActivityMyAccountBinding extends ViewDataBinding {

    /**
     * Non-final and not assigned by this class's constructor, so both stay null until some code
     * assigns them.
     */
    public MyAccountViewModel viewModel;
    public MyAccountListener handler;
    public final TextView titleView;
    public final TextView nameView;
    public final TextView emailView;
    public final TextView phoneView;
    public final LinearLayout container;
    public final EditText inputField;
    public final TextView statusView;
    public final TextView valueView;
    public final ShapeableImageView avatarImage;
    public final TextView labelView;
    public final ScrollView buttonsLayout;
    public final TextView footerView;
    public final TextView actionView;

    public ActivityMyAccountBinding(DataBindingComponent bindingComponent, View root,
                             TextView titleView, TextView nameView,
                             TextView emailView, TextView phoneView, LinearLayout container,
                             EditText inputField, TextView statusView, TextView valueView,
                             ShapeableImageView avatarImage, TextView labelView, ScrollView buttonsLayout,
                             TextView footerView, TextView actionView) {
        // The third argument is the number of observable local-field slots the binding can track,
        // here 19; any slot id a subclass registers an observable under must be below this count.
        super(bindingComponent, root, 19);
        this.titleView = titleView;
        this.nameView = nameView;
        this.emailView = emailView;
        this.phoneView = phoneView;
        this.container = container;
        this.inputField = inputField;
        this.statusView = statusView;
        this.valueView = valueView;
        this.avatarImage = avatarImage;
        this.labelView = labelView;
        this.buttonsLayout = buttonsLayout;
        this.footerView = footerView;
        this.actionView = actionView;
    }

    /**
     * Abstract, so the concrete binding decides how a new view model marks its bindings dirty and
     * schedules a rebind.
     */
    public abstract void setViewModel(MyAccountViewModel viewModel);

    public abstract void setHandler(MyAccountListener handler);

}
