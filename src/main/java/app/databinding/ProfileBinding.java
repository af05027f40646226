/*
 * Abstract binding for a profile layout with two text views, two image views and two nullable
 * String variables, subtitle and name. Both setters are abstract.
 */
package app.databinding;

import android.view.View;

public abstract class ProfileBinding extends androidx.databinding.ViewDataBinding {

@androidx.annotation.NonNull
public final android.widget.TextView tvPrimary;
@androidx.annotation.NonNull
public final android.widget.TextView tvSecondary;
@androidx.annotation.NonNull
public final android.widget.ImageView ivAvatar;
@androidx.annotation.NonNull
public final com.google.android.material.imageview.ShapeableImageView ivPhoto;
@androidx.annotation.Nullable
public String mSubtitle;
@androidx.annotation.Nullable
public String mName;

public ProfileBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
    , android.widget.TextView tvPrimary
    , android.widget.TextView tvSecondary
    , android.widget.ImageView ivAvatar
    , com.google.android.material.imageview.ShapeableImageView ivPhoto
) {
    // Passes zero observable slots, so a String held here is never observed. The binding learns of
    // a new value only through a setter call.
    super(_bindingComponent, _root, 0);
    this.tvPrimary = tvPrimary;
    this.tvSecondary = tvSecondary;
    this.ivAvatar = ivAvatar;
    this.ivPhoto = ivPhoto;
}
public abstract void setSubtitle(@androidx.annotation.Nullable String subtitle);
public abstract void setName(@androidx.annotation.Nullable String name);
}
