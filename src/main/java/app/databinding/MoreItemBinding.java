/*
 * Shows one MoreItem as an icon and a label, both taken as resource ids from the item. setItem
 * stores the item, sets bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the flags and, if either bit is set, writes both views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItem;

public final class MoreItemBinding extends ViewDataBinding {

    public final static int CONST = 0;

    public final AppCompatImageView icon;

    public final TextView label;
    public long dirtyFlags;

    public MoreItem item;

    public MoreItemBinding(View root) {
        // Three slots are mapped: slot 0 the root LinearLayout, slot 1 the icon and slot 2 the
        // label.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    private MoreItemBinding(View root, Object[] bindings) {
        super(null, root, 0);
        // Overwritten right away by invalidateAll, which sets 2.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int var, Object variable) {
        boolean variableSet = true;
        switch (var) {
            // 37 is the id that setItem reports to notifyPropertyChanged; every other id returns
            // false.
            case 37:
                this.setItem((MoreItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setItem(MoreItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= (long)1;
        }

        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MoreItem item = this.item;
        int iconDrawableRes = 0;
        int labelResource = 0;
        // Mask 3 covers both setItem (1) and invalidateAll (2), so either of them refreshes the
        // row.
        long itemDirtyFlags = dirtyFlags & (long)3;

        // With a null item both resource ids stay 0, and the views below are still given 0 rather
        // than skipped.
        if (itemDirtyFlags != 0L && item != null) {
            iconDrawableRes = item.drawableRes;
            labelResource = item.titleRes;
        }

        if (itemDirtyFlags != 0) {
            this.icon.setImageResource(iconDrawableRes);
            this.label.setText(labelResource);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = (long)2;
        }

        this.requestRebind();
    }
}
