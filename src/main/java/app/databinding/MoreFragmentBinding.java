/*
 * Holds the views of the more screen: an image view and four text views. It also keeps nullable
 * listener and view model fields, which subclasses assign through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragmentNavigator;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreViewModel;

public abstract class MoreFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView nameText;

    /**
     * Null until a subclass assigns it. Code that reads it must handle null.
     */
    @Nullable
    public MoreFragmentNavigator listener;

    @NonNull
    public final TextView titleText;

    @Nullable
    public MoreViewModel viewModel;

    @NonNull
    public final TextView valueText;

    public MoreFragmentBinding(DataBindingComponent dataBindingComponent, View view,
                               TextView titleText, ShapeableImageView shapeableImageView, TextView nameText,
                               TextView valueText, TextView extraText) {
        // Six local field slots let subclasses register observed values under local field ids 0 to
        // 5.
        super(dataBindingComponent, view, 6);
        this.titleText = titleText;
        this.avatarImage = shapeableImageView;
        this.nameText = nameText;
        this.valueText = valueText;
        this.extraText = extraText;
    }

    public abstract void setListener(@Nullable MoreFragmentNavigator listener);

    public abstract void setViewModel(@Nullable MoreViewModel viewModel);
}
