/*
 * Binds a country row whose only bound value is the selected flag, which drives the visibility of
 * rootLayout. setSelected stores the value, marks bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock; when either bit is set,
 * it passes the selected value to ViewBindingAdapters.setVisible. setVariable routes variable id
 * 29 to setSelected.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adapters.ViewBindingAdapters;
import app.res.ViewIds;

public final class CountryItemBinding extends StatusItemBinding {

    /**
     * Bit 0x1 means selected changed and bit 0x2 means a full rebind; zero means nothing is
     * pending.
     */
    public long dirtyFlags;

    public final static SparseIntArray viewIdMap = new SparseIntArray();

    public CountryItemBinding(DataBindingComponent bindingComponent, View rootView, ImageView flagImage , ConstraintLayout layout , TextView rateText , TextView talkTimeText , TextView countryNameText) {
        super(bindingComponent, rootView, flagImage, layout, rateText, talkTimeText, countryNameText);
    }

    static {
        viewIdMap.put(ViewIds.rateTextView,1);
        viewIdMap.put(ViewIds.talkTimeTextView,2);
        viewIdMap.put(ViewIds.ivFlagIcon,3);
        viewIdMap.put(ViewIds.tvCountryName,4);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean visibility = false;

        // Flags are copied and cleared under the lock, so a setter that runs during binding marks
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean selected = this.mSelected;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero, so whatever
        // mSelected holds is applied even if setSelected was never called.
        if ((dirtyFlags & 0x3L) != 0) {
                visibility = selected;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setVisible(this.rootLayout, visibility);
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

            return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 is the selected variable id; the Object is cast and unboxed, so a null or non-Boolean
        // value throws.
        if (29 == variableId) {
            setSelected((boolean) variable);
        }else {
            variableSet = false;
        }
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
            // Assigns instead of ORing, so a pending 0x1 is replaced; 0x2 alone still makes
            // executeBindings apply selected.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }



    @Override
    public final void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property 29 are notified before the rebind is requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
