/*
 * Binds an in-app purchase layout that has no data expressions. mapBindings walks the root into a
 * 16-slot array, only the root LinearLayout's tag is cleared, and executeBindings just resets the
 * dirty bits. Every variable id is reported as handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.res.ViewIds;

public final class InAppPurchaseBinding2 extends BaseBinding {

    /**
     * Gives fifteen layout ids the slots 1 to 15 so that mapBindings can place those views; slot 0
     * holds the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.inAppPurchaseView, 1);
        viewIds.put(ViewIds.textView11, 2);
        viewIds.put(ViewIds.progress, 3);
        viewIds.put(ViewIds.progress_text, 4);
        viewIds.put(ViewIds.rvRechargeOptions, 5);
        viewIds.put(ViewIds.check_box_and_text, 6);
        viewIds.put(ViewIds.checkBox, 7);
        viewIds.put(ViewIds.tvTerms, 8);
        viewIds.put(ViewIds.rechargeBtn, 9);
        viewIds.put(ViewIds.tvInAppPurchase, 10);
        viewIds.put(ViewIds.updatingBalanceView, 11);
        viewIds.put(ViewIds.updatingProgress, 12);
        viewIds.put(ViewIds.ivUpdateResult, 13);
        viewIds.put(ViewIds.updatingText, 14);
        viewIds.put(ViewIds.bntUpdateOk, 15);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1;

    public InAppPurchaseBinding2(View _root) {
        this(_root, mapBindings(null, _root, 16, null, viewIds));
    }

    private InAppPurchaseBinding2(View _root, Object[] bindings) {
        super(null, _root, 0);

        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(_root);

        // Sets the single bit 0x1 and schedules the first rebind.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, so a caller never sees a variable
        // rejected.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
