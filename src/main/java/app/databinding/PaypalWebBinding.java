/*
 * Binds a layout made of a root RelativeLayout, a WebView and a ProgressBar, with no variables or
 * observed fields. The constructor locates the three views, stores the binding on the root and
 * requests one pass. That pass only clears the single dirty bit, so the binding never writes to
 * the views itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public final class PaypalWebBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.wvPaypal, 1);
        sViewsWithIds.put(ViewIds.pgbProgress, 2);
    }

    public long mDirtyFlags;

    public PaypalWebBinding(@Nullable View root) {
        super(null, root, 0);
        this.mDirtyFlags = -1L;

        // Three slots: 0 is the root, found by tag, and 1 and 2 are the WebView and ProgressBar,
        // found through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds);

        final ProgressBar pgbProgress = (ProgressBar) bindings[2];
        final WebView wvPaypal = (WebView) bindings[1];

        final RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag((Object) null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields were registered (0 passed to super), so no change can mark anything
        // dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because executeBindings has nothing to update and only clears it.
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every id and stores nothing, so no variable set here causes a rebind.
        return true;
    }
}
