/*
 * Binds a RatesAdapter to a single RecyclerView. setRatesAdapter, or setVariable with id 1, stores
 * the adapter, sets bit 0x1 under the lock and asks for a rebind. executeBindings then hands the
 * stored adapter to the list whenever that bit or the full-invalidate bit 0x2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.rates.RatesAdapter;

public final class RatesBinding2 extends ViewDataBinding  {

    // views
    public final RecyclerView mboundView1;
    // variables
    public RatesAdapter adapter;

    /**
     * Starts with every bit set, so a pending check made before the constructor's invalidateAll
     * reports work.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public RatesBinding2(View root) {
        // A 2-slot array holds the root LinearLayout in slot 0 and the RecyclerView in slot 1. No
        // id map is passed, so no view is found by id.
        this(root, mapBindings(null, root, 2, null, null));
    }
    private RatesBinding2(View root, Object[] bindings) {
        // Zero local observable fields, which matches onFieldChange always returning false.
        super(null, root, 0);
        this.mboundView1 = (RecyclerView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setRatesAdapter((RatesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setRatesAdapter(@androidx.annotation.Nullable RatesAdapter RatesAdapter) {
        this.adapter = RatesAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RatesAdapter adapter = this.adapter;
        // A null adapter is passed on as it is, which detaches the RecyclerView's adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setAdapter(adapter);
        }
    }
}
