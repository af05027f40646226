/*
 * Holds typed references to a button row's views (a material button, an icon, a title and a
 * subtitle) for a binding subclass, and binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonItemBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public ButtonItemBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton button, ImageView iconImage, TextView titleText, TextView subtitleText) {
    // Zero local fields means this binding watches no LiveData or observable fields.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
