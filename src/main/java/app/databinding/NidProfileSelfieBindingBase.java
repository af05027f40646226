/*
 * Abstract base for the profile screen binding. It keeps the title, email, phone and avatar views
 * and a container, plus a profile handler and view model set through abstract setters. It also
 * exposes the container through getNavOptions so the screen can pad it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileActivityHolder;
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileViewModel;

public abstract class NidProfileSelfieBindingBase extends ViewDataBinding {
  public final TextView titleText;

  public final LinearLayout container;

  public final TextView emailText;

  public final TextView phoneText;

  public final ShapeableImageView avatarImage;

  public ProfileActivityHolder mProfileHandler;

  public ProfileViewModel mViewModel;

  public NidProfileSelfieBindingBase(DataBindingComponent _bindingComponent, View _root,
      TextView titleText, LinearLayout container, TextView emailText, TextView phoneText,
      ShapeableImageView avatarImage) {
    // Reserves two local field slots in which a subclass can register observed values.
    super(_bindingComponent, _root, 2);
    this.titleText = titleText;
    this.container = container;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.avatarImage = avatarImage;
  }

  public abstract void setProfileHandler(ProfileActivityHolder profileHandler);

  public abstract void setViewModel(ProfileViewModel viewModel);

  /** The nav_options row (slot 9 of the concrete binding), which the screen pads for the bars. */
  public LinearLayout getNavOptions() {
    // Returns the same object as the public container field, so padding set through either
    // reference lands on the same view.
    return container;
  }
}
