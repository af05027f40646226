/*
 * Binds the balance transfer screen, which has no binding expressions. It maps the layout's views
 * once, binds an included app bar when one is present, and keeps a dirty value so the framework
 * can tell whether a rebind is pending. setVariable accepts two variable ids, and executeBindings
 * only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewListenerImpl;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewModel;

public final class BalanceTransferBindingImpl extends BaseBinding {
    /**
     * Puts the holder's id in slot 2 of the three slots that mapBindings fills. Slot 0 is the root
     * LinearLayout, and slot 1 is checked for null before the app bar is bound to it.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(ViewIds.balanceTransferHolder, 2);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Both variables are accepted but not used by any binding expression.
        if (36 == i) {
            BalanceTransferViewListenerImpl balanceTransferViewListenerImpl = (BalanceTransferViewListenerImpl) obj;
        } else if (47 != i) {
            // Any id other than 36 or 47 returns false, which tells the caller this layout lacks
            // that variable. A value of the wrong type for 36 or 47 fails its cast with
            // ClassCastException.
            return false;
        } else {
            BalanceTransferViewModel balanceTransferViewModel = (BalanceTransferViewModel) obj;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public BalanceTransferBindingImpl(View view) {
        super(null, view, 0);
        Object[] mapBindings = mapBindings(null, view, 3, null, viewIds);
        FrameLayout frameLayout = (FrameLayout) mapBindings[2];
        if (mapBindings[1] != null) {
            AppBarLayoutBinding.bind((View) mapBindings[1]);
        }
        ((LinearLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 4 replaces the -1 start value. Any nonzero value makes hasPendingBindings
            // return true until executeBindings sets it back to zero.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
