/*
 * Binds a report screen layout whose views are located by mapBindings and whose variables are
 * accepted but not shown, so executeBindings only clears the dirty bits. The constructor binds the
 * included app bar, clears the root's tag and calls invalidateAll so that a first rebind is
 * scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportViewModel;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.ReportAdapter;

public final class FrameHolderBindingImpl extends FrameHolderBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.rechargeReportHolder, 2);
    }

    /**
     * Starts at -1, so hasPendingBindings reports true before the constructor's invalidateAll sets
     * 0x4.
     */
    public long dirtyFlags = -1;

    public FrameHolderBindingImpl(View _root) {
        // Three slots: 0 is the root LinearLayout, 1 an included app bar layout, and 2 the holder
        // FrameLayout, which is placed there through viewIds.
        this(_root, mapBindings(null, _root, 3, null, viewIds));
    }

    private FrameHolderBindingImpl(View _root, Object[] bindings) {
        super(null, _root, (FrameLayout) bindings[2]);

        Object includedLayout = bindings[1];
        // The included layout can be missing from the mapped views, so it is bound only when
        // found.
        if (includedLayout != null) {
            AppBarLayoutBinding.bind((View) includedLayout);
        }

        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(_root);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 47 are reported as handled after a cast, so a value of the wrong type throws
        // ClassCastException; other ids return false.
        if (1 == variableId) {
            ReportAdapter adapter = (ReportAdapter) variable;
        }
        else if (47 == variableId) {
            RechargeReportViewModel uiState = (RechargeReportViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;}
}
