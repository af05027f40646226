/*
 * A minimal binding for a caller-ID row that stores no variables and updates no views; its
 * dirty-flag methods only track whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

/**
 * This is used for the DataBinding library to bind the UI with the data.
 */
public final class CallerIdItemBinding extends BaseBinding {

  /**
   * Maps the remove icon and caller-ID text view ids to binding slots 1 and 2.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.ivRemove, 1);
    sViewsWithIds.put(ViewIds.tvCallerId, 2);
  }

  public CallerIdItemBinding(
    final Object bindingComponent,
    final View root,
    final int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for every id without storing the value, so callers always see the variable as
    // accepted.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Only clears the flags, since there are no view updates; hasPendingBindings turns false
      // after each pass.
      mDirtyFlags = 0;
    }
  }
}
