/*
 * Drives a row holding an icon and a title from four values: selected sets the icon's visibility,
 * drawable its image, visible the whole row's visibility, and text the title. Each setter stores
 * its value, sets its own dirty bit, notifies its property id and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * bit is set. invalidateAll sets a separate bit that every mask in executeBindings includes, so
 * the first pass after construction touches all four views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import adapters.ViewBindingAdapters;
import app.binding.text.TextBindingAdapter;

public final class IconTextBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final LinearLayout rootLayout;

    public final TextView titleView;

    public Drawable drawable;

    public long dirtyFlags;

    public boolean selected;

    public String text;

    public boolean visible;

    public IconTextBinding(View root) {
        // mapBindings collects three views into an array: slot 0 the root row, slot 1 the icon,
        // slot 2 the title.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private IconTextBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.iconView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.titleView = (android.widget.TextView) bindings[2];
        // The -1 does not last: invalidateAll at the end of the constructor replaces it with 0x10.
        dirtyFlags = -1;
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags on the mapped views are cleared, and the root is tagged with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int id, Object value) {
        boolean val = true;
        // Ids 31, 5, 30 and 6 match the ones each setter passes to notifyPropertyChanged. Any
        // other id returns false, telling the caller that the variable is not one of this
        // binding's.
        if (31 == id) {
            setSelected((Boolean) value);
        } else if (5 == id) {
            setDrawable((Drawable) value);
        } else if (30 == id) {
            setVisible((Boolean) value);
        } else if (6 == id) {
            setText((String) value);
        } else {
            val = false;
        }
        return val;
    }

    @Override
    public final boolean onFieldChange(int id, Object object, int fieldId) {
        return false;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public final void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The values are read outside the lock; only the flag snapshot decides which views change.
        boolean localVar_selected = this.selected;
        Drawable localVar_drawable = this.drawable;
        boolean localVar_visible = this.visible;
        String localVar_text = this.text;

        // Each mask is one setter's bit plus 0x10. For example, after setText alone the flags are
        // 0x8, so only the 0x18 test passes and only the title is rewritten.
        if ((dirtyFlags & 0x11) != 0) {
            ViewBindingAdapters.setVisibility(this.iconView, localVar_selected);
        }

        if ((dirtyFlags & 0x12) != 0) {
            this.iconView.setImageDrawable(localVar_drawable);
        }
        if ((dirtyFlags & 0x14) != 0) {
            ViewBindingAdapters.setVisibility(this.rootLayout, localVar_visible);
        }
        if ((dirtyFlags & 0x18) != 0) {
            TextBindingAdapter.setText(this.titleView, localVar_text);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

}
