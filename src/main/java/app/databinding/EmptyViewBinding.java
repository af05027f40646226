/*
 * Pushes four stored values into an empty-state layout. Each setter, or setVariable for the
 * subtitle, stores its value, sets one dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the lock, then updates only the views whose bit, or the
 * invalidate-all bit 0x10, is set. mSubtitle goes to setEmptyTitle, mTitle to setEmptyDesc, mCount
 * to setEmptyImage and mEnabled to the container's enabled state. No fields are observed, so
 * onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

import app.binding.ViewBindingAdapters;
import app.res.ViewIds;

public final class EmptyViewBinding extends EmptyStateBinding {

    /**
     * Gives two layout view ids binding slots 2 and 3; the constructor here receives its views as
     * arguments.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.directory_search_section, 2);
        viewIds.put(ViewIds.allowPermission, 3);
    }

    /**
     * Bits: 0x1 subtitle, 0x2 enabled, 0x4 count, 0x8 title, 0x10 invalidate all.
     */
    public long dirtyFlags;

    public EmptyViewBinding(DataBindingComponent _bindingComponent, View _root, @NonNull MaterialButton allowPermission,
                     @NonNull LinearLayout directorySearchSection, @NonNull RelativeLayout relativeContainer, @NonNull EmptyView emptyView
    ) {
        super(_bindingComponent, _root, allowPermission, directorySearchSection, relativeContainer, emptyView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter that runs during the rebind sets its
        // bit on the fresh value and requests its own rebind, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitle = this.mSubtitle;
        boolean loading = this.mEnabled;
        int count = this.mCount;
        String title = this.mTitle;
        // Each mask pairs one variable bit with 0x10. For example, after invalidateAll the flags
        // are 0x10 and all four branches run, while after only setCount the flags are 0x4 and only
        // the image updates.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapters.setEnabled(this.relativeContainer, loading);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.emptyView.setEmptyDesc(title);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.emptyView.setEmptyImage(count);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.emptyView.setEmptyTitle(subtitle);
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The subtitle is stored, flagged and announced inline rather than through a setter; any
        // id not matched below makes the method return false.
        if (20 == variableId) {
            this.mSubtitle = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
        }
        else if (27 == variableId) {
            // These casts unbox into primitive setter parameters, so a null Boolean or Integer
            // throws NullPointerException here.
            setLoading((Boolean) variable);
        }
        else if (19 == variableId) {
            setCount((Integer) variable);
        }
        else if (18 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLoading(boolean Loading) {
        this.mEnabled = Loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setCount(int Count) {
        this.mCount = Count;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;}
}
