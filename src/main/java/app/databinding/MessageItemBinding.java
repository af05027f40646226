/*
 * Declares an abstract binding for a message row made of a container, a title and three image
 * views. It also holds a position and a Message, which subclasses set through the abstract setters
 * and bind into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnetro.base.data.util.Message;

public abstract class MessageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView thirdImage;
    /**
     * Boxed, so the position may be null.
     */
    public Integer mPosition;
    public Message mMessage;

    public MessageItemBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView firstImage
        , ImageView secondImage
        , ConstraintLayout container
        , TextView titleText
        , ImageView thirdImage
    ) {
        // Zero observable slots, so no LiveData is watched at this level.
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.container = container;
        this.titleText = titleText;
        this.thirdImage = thirdImage;
    }
    public abstract void setPosition(@Nullable Integer Position);

    public abstract void setMessage(@Nullable Message Message);

}
