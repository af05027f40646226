/*
 * Binds two strings to the primary and secondary text views inherited from ProfileBinding. setName
 * and setSubtitle each store a string, set a dirty bit and request a rebind. executeBindings then
 * writes only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.text.TextBindingAdapter;
import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class FlagRowBinding extends ProfileBinding  {

    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.ivFlag, 3);
        viewIdToIndex.put(ViewIds.ivExpandCollapseIcon, 4);
    }

    /**
     * Bit 0x1 tracks the value set by setName, 0x2 the value set by setSubtitle, and 0x4 a full
     * invalidation. It starts at zero, so nothing is pending until a setter or invalidateAll runs.
     */
    public long dirtyFlags;

    public FlagRowBinding(DataBindingComponent bindingComponent, View view, TextView tvPrimary, TextView tvSecondary, ImageView ivAvatar, ShapeableImageView ivPhoto) {
        super(bindingComponent, view, tvPrimary, tvSecondary, ivAvatar, ivPhoto);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        var subtitleText = mSubtitle;
        var nameText = mName;

        // Mask 0x5 fires on bit 0x1 or 0x4. setName stores into mSubtitle, which lands in
        // tvPrimary here. Mask 0x6 sends mName, which setSubtitle sets, to tvSecondary.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(tvPrimary, subtitleText);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(tvSecondary, nameText);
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
            // Assigning 4 sets the one bit shared by both masks, so the next pass rewrites both
            // text views.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 21 routes to setName and 22 to setSubtitle; other ids return false.
        if (21 == variableId) {
            setName((String) value);
        } else if (22 == variableId) {
            setSubtitle((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setName(String name) {
        this.mSubtitle = name;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.mName = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

}
