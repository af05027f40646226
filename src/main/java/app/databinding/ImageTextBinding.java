/*
 * Binds an icon, a title, a subtitle and a show flag onto a four-view row whose root is a
 * ConstraintLayout. Each setter stores its value, sets one dirty bit, notifies observers and asks
 * for a rebind. executeBindings then takes a snapshot of the bits, clears them and updates only
 * the views whose bits are set. Bit 0x10 stands for a full refresh and is part of every mask, so
 * invalidateAll rewrites all four views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import bindingadapters.ViewBindingAdapters;
import app.binding.text.TextBindingAdapter;

public final class ImageTextBinding extends ViewDataBinding {

    public final AppCompatImageView ivIconImageText;

    public final TextView tvMobileNumber;

    /**
     * Dirty bits are 0x1 icon, 0x2 subtitle, 0x4 title, 0x8 show flag and 0x10 everything.
     */
    public long dirtyFlags;

    public final ConstraintLayout mboundView0;

    public final TextView tvCreditsTextImageText;

    public ImageTextBinding(View root) {
        // mapBindings fills four slots: 0 is the root layout, 1 the image view, and 2 and 3 the
        // text views. No id table is passed.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null,  null));
    }

    private ImageTextBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.ivIconImageText = (AppCompatImageView) bindings[1];
        this.tvMobileNumber = (TextView) bindings[2];
        // All bits stay set until invalidateAll below narrows them to 0x10.
        this.dirtyFlags = 0xffffffffffffffffL;
        this.ivIconImageText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCreditsTextImageText = (TextView) bindings[3];
        this.tvCreditsTextImageText.setTag(null);
        this.tvMobileNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable ids are 45 icon, 43 subtitle, 46 title and 33 show flag. A value of the
            // wrong type throws ClassCastException, and any other id returns false.
            if (45 == variableId) {
                setIcon((Drawable) variable);
            }
            else if (43 == variableId) {
                setSubtitle((String) variable);
            }
            else if (46 == variableId) {
                setTitle((String) variable);
            }
            else if (33 == variableId) {
                setShowIcon((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public final void setIcon(Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public final void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public final void setShowIcon(Boolean ShowIcon) {
        this.mShowIcon = ShowIcon;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable icon = mIcon;
        String subtitle = mSubtitle;
        String title = mTitle;
        Boolean showIcon = mShowIcon;
        boolean showIconValue = false;
        // A null show flag unboxes to false. For example, after setShowIcon alone the flags are
        // 0x8, so only this block and the visibility call below run.
        if ((dirtyFlags & 0x18L) != 0) {
            showIconValue = ViewDataBinding.safeUnbox(showIcon);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.ivIconImageText.setImageDrawable(icon);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The show flag drives the visibility of the root layout, not of the icon view.
            ViewBindingAdapters.setVisible(this.mboundView0, showIconValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextBindingAdapter.setText(this.tvCreditsTextImageText, subtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The title lands in tvMobileNumber and the subtitle in tvCreditsTextImageText.
            TextBindingAdapter.setText(this.tvMobileNumber, title);
        }
    }

    public Drawable mIcon;
    public String mSubtitle;
    public String mTitle;
    public Boolean mShowIcon;
}
