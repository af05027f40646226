/*
 * Binds one plan row whose container, image, title and description views follow five variables:
 * visible, selected, image, title and description. Each setter, or setVariable with the matching
 * id, stores the value, ORs one bit into dirtyFlags, notifies listeners and requests a rebind.
 * executeBindings then updates only the views whose bits are set. Bit 0x20 is a full invalidate,
 * included in every mask.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapters;
import app.binding.text.TextBindingAdapter;

public final class PlanItemBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout container;
    public Boolean visible;
    public Boolean selected;
    public Drawable image;
    public String title;
    public String description;
    public final TextView titleView, descriptionView;
    /**
     * Bits: 0x1 selected, 0x2 title, 0x4 image, 0x8 description, 0x10 visible, 0x20 full
     * invalidate. Guarded by synchronized(this).
     */
    public long dirtyFlags;

    public PlanItemBinding(@Nullable View item) {
        super(null, item, 0);

        // A null id map means all four slots are found by their layout tags: 0 container, 1 image,
        // 2 description, 3 title.
        final Object[] bindings = ViewDataBinding.mapBindings(null, item, 4, null, null);

        titleView = (TextView) bindings[3];
        descriptionView = (TextView) bindings[2];
        this.dirtyFlags = -1L;

        // Tags were only needed to locate the views, so they are reset to null.
        this.titleView.setTag((Object) null);
        this.descriptionView.setTag((Object) null);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);

        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag((Object) null);

        this.setRootTag(item);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int i) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, the bit every mask in executeBindings contains, so all five views are
            // written on the next pass.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock so a setter racing with this pass marks bits for the
            // next one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean selected = this.selected;
        final String title = this.title;
        final Drawable image = this.image;
        final String description = this.description;
        final Boolean visible = this.visible;
        boolean safeUnbox = false;
        // 0x21 = selected bit or full invalidate; a null selected unboxes to false.
        if ((dirtyFlags & 0x21L) != 0x0L) {
            safeUnbox = ViewDataBinding.safeUnbox(selected);
        }

        boolean safeUnbox2 = false;
        // A null visible also becomes false, which hides the whole container.
        if ((dirtyFlags & 0x30L) != 0x0L) {
            safeUnbox2 = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x22L) != 0x0L) {
            // Example: setTitle("Gold") sets only 0x2, so the next pass writes titleView and
            // leaves the other four views alone.
            TextBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x28L) != 0x0L) {
            TextBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            ViewBindingAdapters.setVisible(this.container, safeUnbox2);
        }
        if ((dirtyFlags & 0x21L) != 0x0L) {
            // Visibility of the image follows selected, not visible.
            ViewBindingAdapters.setVisible(this.imageView, safeUnbox);
        }
        if ((dirtyFlags & 0x24L) != 0x0L) {
            // Runs on 0x24, so a null image clears the drawable.
            this.imageView.setImageDrawable(image);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Ids 42, 43, 46 and 33 route to the public setters, so both paths set the same bits and
        // notify the same ids.
        if (42 == n) {
            this.setSelected((Boolean) o);
        }
        else {
            if (43 == n) {
                this.setTitle((String) o);
            }
            else {
                if (23 == n) {
                    // Image has no public setter, so its bit 0x4 and notification 23 are handled
                    // inline here.
                    this.image = (Drawable) o;
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    this.notifyPropertyChanged(23);
                    super.requestRebind();
                }
                else {
                    if (46 == n) {
                        this.setDescription((String) o);
                    }
                    else {
                        if (33 == n) {
                            this.setVisible((Boolean) o);
                        }
                        else {
                            // Any other id returns false, meaning this binding has no such
                            // variable.
                            b = false;
                        }
                    }
                }
            }
        }
        return b;
    }

    /**
     * Notifies id 33, the same id setVariable accepts for visible.
     */
    public final void setVisible(@Nullable final Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    public final void setSelected(@Nullable final Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }

    public final void setTitle(@Nullable final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    public final void setDescription(@Nullable final String description) {
        this.description = description;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(46);
        super.requestRebind();
    }
}
