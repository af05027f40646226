/*
 * Binds a list item layout with a title, message, image and continue button. The public
 * constructor collects six views into slots using the ids in viewIdMap, passes four of them to
 * ButtonItemBinding and treats slot 0 as the root. No variables or observable fields are bound, so
 * the dirty flag only tracks whether a rebind is pending: invalidateAll sets it to 1 and requests
 * a rebind, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;

public final class ButtonItemBindingImpl extends ButtonItemBinding {

    /**
     * A value of -1 makes hasPendingBindings true until the first executeBindings runs.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps each view id to its slot, from tvTitle at 1 to btnContinue at 5; slot 0 is the root.
     */
    public final static SparseIntArray viewIdMap = new SparseIntArray();

    public ButtonItemBindingImpl(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 6, null, viewIdMap));
    }

    private ButtonItemBindingImpl(View rootView, Object[] varBindings) {
        super(null, rootView, (MaterialButton) varBindings[5], (ImageView) varBindings[4],
                (TextView) varBindings[2], (TextView) varBindings[1]);

        final RelativeLayout rtlContainer = (RelativeLayout) varBindings[3];

        final LinearLayout mainView = (LinearLayout) varBindings[0];
        // The root's tag is cleared before setRootTag links rootView to this binding.
        mainView.setTag(null);
        setRootTag(rootView);

        invalidateAll();
    }

    static {
        viewIdMap.put(ViewIds.tvTitle,1);
        viewIdMap.put(ViewIds.tvMessage,2);
        viewIdMap.put(ViewIds.rtlContainer,3);
        viewIdMap.put(ViewIds.ivPermissionImage,4);
        viewIdMap.put(ViewIds.btnContinue,5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No field is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; the method returns true for any variable id.
        final boolean variableSet = true;


        return variableSet;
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
