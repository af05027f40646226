/*
 * Abstract binding that exposes an empty-state view, a progress bar and a recycler view, plus an
 * adapter field that subclasses fill through setAdapter.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.contact.directorysearch.SearchItemRecyclerViewAdapter;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class DirectorySearchBinding extends ViewDataBinding  {
  public final EmptyView emptyView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public SearchItemRecyclerViewAdapter adapter;

  /**
   * The parameters come in view, progress bar, component order rather than the base class's
   * component-first order, so subclasses must follow this signature; no observable fields are
   * tracked.
   */
  public DirectorySearchBinding(View view, ProgressBar progressBar, DataBindingComponent lc,
      RecyclerView recyclerView, EmptyView emptyView) {
    super(lc, view, 0);
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(SearchItemRecyclerViewAdapter adapter);
}
