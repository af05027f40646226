/*
 * Abstract binding base for a media item row. It holds the image, title, description, check box
 * and list views, and leaves storing the view model to a subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items.ShowMediaItemsViewModel;

public abstract class ShowMediaItemsBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView titleView;

  public final RecyclerView recyclerView;

  public final CheckBox checkBox;

  public final TextView descriptionView;

  public ShowMediaItemsViewModel mViewModel;

  public ShowMediaItemsBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageView, TextView titleView, RecyclerView recyclerView, CheckBox checkBox,
      TextView descriptionView) {
    // The 3 is the count of observable fields the binding may track.
    super(_bindingComponent, _root, 3);
    this.imageView = imageView;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.checkBox = checkBox;
    this.descriptionView = descriptionView;
  }

  public abstract void setViewModel(ShowMediaItemsViewModel viewModel);

  /**
   * Returns mViewModel, which is null until something assigns it.
   */
  public ShowMediaItemsViewModel getViewModel() {
    return mViewModel;
  }
}
