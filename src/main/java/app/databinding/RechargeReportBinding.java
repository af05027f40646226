/*
 * Binds the recharge report screen: a list with its adapter, plus an empty view and a progress bar
 * whose visibility follows two LiveData values from the view model. Setters and LiveData callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings snapshots those bits and updates
 * only the views whose mask they hit. The empty and loading LiveData are registered as local
 * fields 0 and 1, so a change in either reaches onFieldChange and refreshes only its own view.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportViewModel;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.ReportAdapter;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

import app.bindingadapters.ViewBindingAdapters;

public final class RechargeReportBinding extends ViewDataBinding {
  public RechargeReportViewModel mViewModel;

  public ReportAdapter mAdapter;

  public final EmptyView emptyView;

  public final ListView listView;

  // dirty bits: 0x1 empty-view data, 0x2 progress data, 0x4 adapter, 0x8 view model, 0x10 full rebind
  public long mDirtyFlags;

  public final ProgressBar progressBar;

  public RechargeReportBinding(View root) {
    // Four slots: 0 is the root RelativeLayout, 1 the list, 2 the empty view and 3 the progress
    // bar; there are no includes and no id table.
    this(root, mapBindings(null, root, 4, null, null));
  }

  private RechargeReportBinding(View root, Object[] bindings) {
    // Two local field slots, used for the empty and loading LiveData.
    super(null, root, 2);
    this.emptyView = (EmptyView) bindings[2];
    this.listView = (ListView) bindings[1];
    // All bits are set until invalidateAll below replaces them with 0x10.
    this.mDirtyFlags = -1L;
    this.emptyView.setTag(null);
    this.listView.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ReportAdapter adapter = this.mAdapter;
    RechargeReportViewModel viewModel = this.mViewModel;
    boolean emptyVisible = false;
    boolean progressVisible = false;
    // Each mask combines the bits a value depends on: 0x19 is full rebind, view model or empty
    // change, and 0x1a is full rebind, view model or loading change. For example, setViewModel
    // sets 0x8, so both branches run while the adapter mask 0x14 is not hit.
    if ((dirtyFlags & 0x1bL) != 0L) {
      if ((dirtyFlags & 0x19L) != 0L) {
        LiveData emptyLiveData = viewModel != null ? viewModel.isEmpty() : null;
        // Re-registers slot 0 on the current LiveData and drops any earlier one; a null view model
        // clears the registration. Updates arrive only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, emptyLiveData);
        // safeUnbox turns a missing or null value into false, so the empty view stays hidden until
        // the LiveData holds true.
        emptyVisible = safeUnbox(emptyLiveData != null ? (Boolean) emptyLiveData.getValue() : null);
      }
      if ((dirtyFlags & 0x1aL) != 0L) {
        LiveData progressLiveData = viewModel != null ? viewModel.isLoading() : null;
        updateLiveDataRegistration(1, progressLiveData);
        progressVisible = safeUnbox(progressLiveData != null ? (Boolean) progressLiveData.getValue() : null);
      }
    }
    if ((dirtyFlags & 0x19L) != 0L) {
      ViewBindingAdapters.setVisible(this.emptyView, emptyVisible);
    }
    // The adapter is reset only on a full rebind or after setAdapter, never on a LiveData change.
    if ((dirtyFlags & 0x14L) != 0L) {
      this.listView.setAdapter(adapter);
    }
    if ((dirtyFlags & 0x1aL) != 0L) {
      ViewBindingAdapters.setVisible(this.progressBar, progressVisible);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns the full-rebind bit alone, which every mask in executeBindings includes.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  public final void setAdapter(ReportAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        MutableLiveData liveData = (MutableLiveData) object;
        // Field id 0 means the LiveData value itself changed; bit 0x1 then refreshes only the
        // empty view.
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
      case 1: {
        MutableLiveData liveData = (MutableLiveData) object;
        // The same rule applies to the loading LiveData, but it marks bit 0x2, which refreshes
        // only the progress bar.
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
      }
      default:
        return false;
    }
  }

  public final void setViewModel(RechargeReportViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 1 goes to setAdapter and id 47 to setViewModel, the same ids those setters pass to
    // notifyPropertyChanged.
    if (1 == variableId) {
      setAdapter((ReportAdapter) variable);
    } else if (47 == variableId) {
      setViewModel((RechargeReportViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
