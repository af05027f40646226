/*
 * Abstract binding for the roaming-scheduling layout. It exposes two buttons, two linear layouts,
 * a progress bar and four text views, and holds a ScheduleRoamingViewModel and a ResetClickHandler
 * that subclasses assign through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ResetClickHandler;
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ScheduleRoamingViewModel;

public abstract class SchedulingRoamingBinding extends ViewDataBinding  {

  public final Button firstButton;

  public final Button secondButton;

  public final LinearLayout container;

  public final ProgressBar progressBar;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView footerText;

  public final LinearLayout footerContainer;

  /**
   * Null until it is assigned; subclasses read it when they bind values into the views.
   */
  public ScheduleRoamingViewModel viewModel;

  public ResetClickHandler callback;

  public SchedulingRoamingBinding(DataBindingComponent lc, View view, Button firstButton,
      Button secondButton, LinearLayout container, ProgressBar progressBar, TextView statusText,
      TextView subtitleText, TextView detailText, TextView footerText, LinearLayout footerContainer) {
    // A local field count of 5 reserves five slots for observable fields that a subclass can
    // register and be told about through onFieldChange.
    super(lc, view, 5);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.container = container;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.footerContainer = footerContainer;
  }

  public abstract void setViewModel(ScheduleRoamingViewModel viewModel);

  public abstract void setCallback(ResetClickHandler callback);

}
