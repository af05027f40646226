/*
 * Concrete binding for the call-forwarding layout. The constructor maps the inflated view tree
 * into a three-slot array and hands slot 2 to the base class as its FrameLayout. It then binds the
 * optional app bar view from slot 1 and marks everything dirty. The dirty flag only drives
 * hasPendingBindings: executeBindings clears it without pushing any values, and setVariable
 * type-checks a controller or view model without storing either.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingController;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingViewModel;

public final class ActivityCallForwardingBindingImpl extends ActivityCallForwardingBinding  {

    /**
     * Maps view ids to their slots in the bindings array; slot 0 is left for the root layout.
     */
    public static final SparseIntArray indexMap;
    static {
        indexMap = new SparseIntArray();
        indexMap.put(ViewIds.include, 1);
        indexMap.put(ViewIds.callForwardingHolder, 2);
    }

    /**
     * Becomes -1 once the super constructor returns, then 4 when the constructor calls
     * invalidateAll. Any nonzero value makes hasPendingBindings report true.
     */
    public long dirtyFlags = -1L;

    public ActivityCallForwardingBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, indexMap));
    }

    private ActivityCallForwardingBindingImpl(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[2]);
        Object temp;
        temp = bindings[1];
        // The slot for the included app bar can be null, so it is bound only when that view was
        // found.
        if (temp != null) {
            AppBarLayoutBinding.bind((View) temp);
        }
        RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object view) {
        // Id 36 must hold a CallForwardingController and id 47 a CallForwardingViewModel, or the
        // cast throws ClassCastException; any other id returns false.
        if (36 == variableId) {
            view = (CallForwardingController) view;
        }
        else if (47 == variableId) {
            view = (CallForwardingViewModel) view;
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object view, final int fieldId) {
        return false;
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

}
