/*
 * Builds the in-app purchase screen's binding from an inflated view. mapBindings fills a 19-slot
 * array using the id-to-slot table, and the constructor hands seventeen of those views to
 * InAppPurchaseBindingBase. It then binds the optional app bar view and marks the binding dirty.
 * No values are bound afterwards: executeBindings only clears the flag, setVariable accepts every
 * id without storing anything, and onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public final class InAppPurchaseBinding extends InAppPurchaseBindingBase  {

    /**
     * Slots 2 to 18 come from this table; slot 0 is read as the root layout and slot 1 as the app
     * bar view, and neither is listed here.
     */
    public static final SparseIntArray indexMap;
    static {
        indexMap = new SparseIntArray();
        indexMap.put(ViewIds.inAppPurchaseView, 2);
        indexMap.put(ViewIds.progress_text, 3);
        indexMap.put(ViewIds.progress, 4);
        indexMap.put(ViewIds.evInAPpPurchase, 5);
        indexMap.put(ViewIds.tv_header, 6);
        indexMap.put(ViewIds.rvRechargeOptions, 7);
        indexMap.put(ViewIds.check_box_and_text, 8);
        indexMap.put(ViewIds.checkBox, 9);
        indexMap.put(ViewIds.tvTerms, 10);
        indexMap.put(ViewIds.rechargeBtn, 11);
        indexMap.put(ViewIds.restorePurchasesBtn, 12);
        indexMap.put(ViewIds.tvInAppPurchase, 13);
        indexMap.put(ViewIds.updatingBalanceView, 14);
        indexMap.put(ViewIds.updatingProgress, 15);
        indexMap.put(ViewIds.ivUpdateResult, 16);
        indexMap.put(ViewIds.updatingText, 17);
        indexMap.put(ViewIds.bntUpdateOk, 18);
    }

    /**
     * Becomes -1 once the super constructor returns. The constructor's invalidateAll then sets it
     * to 1, and executeBindings brings it back to 0.
     */
    public long dirtyFlags = -1L;

    public InAppPurchaseBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 19, null, indexMap));
    }

    private InAppPurchaseBinding(View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // slot 18 (bntUpdateOk) is passed first and slot 2 (inAppPurchaseView) fifth. A view of
        // another type at any of these ids makes the cast throw ClassCastException.
        super(null, root, (MaterialButton) bindings[18],
                (AppCompatCheckBox) bindings[9], (LinearLayout) bindings[8],
                (EmptyView) bindings[5], (ConstraintLayout) bindings[2],
                (ImageView) bindings[16], (ProgressBar) bindings[4],
                (TextView) bindings[3],
                (MaterialButton) bindings[11],
                (MaterialButton) bindings[12],
                (RecyclerView) bindings[7], (TextView) bindings[6],
                (TextView) bindings[13], (TextView) bindings[10],
                (LinearLayout) bindings[14], (ProgressBar) bindings[15],
                (TextView) bindings[17]);
        Object temp;
        temp = bindings[1];
        // If the app bar view is not found, its slot is null and binding it is skipped.
        if (temp != null) {
            AppBarLayoutBinding.bind((View) temp);
        }
        // The root's plain tag is cleared, and setRootTag then records this binding on the root so
        // it can be looked up from that view.
        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Besides setting the flag, invalidateAll calls requestRebind, which schedules the first
        // executeBindings pass.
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
