/*
 * Binds a ContactListItem to a contact row. setItemModel stores the item, marks a dirty bit and
 * requests a rebind, and executeBindings later reads the item and writes its separator, display
 * name and email-or-number into three text views. A dirty-flag long, guarded by the object's
 * monitor, records what changed: bit 1 for a new item and bit 2 for a full invalidate. Only the
 * item variable can be set, and observable field changes are ignored.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.text.TextBindingAdapter;
import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

public final class ContactItemBindingImpl extends ContactItemBinding {

    /**
     * Maps layout view ids to binding slot indexes 4 to 9, used when the layout's views are mapped
     * into the binding.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ivProfileImage, 4);
        sViewsWithIds.put(ViewIds.selected, 5);
        sViewsWithIds.put(ViewIds.tvUnblock, 6);
        sViewsWithIds.put(ViewIds.ivAudioCall, 7);
        sViewsWithIds.put(ViewIds.ivOutCall, 8);
        sViewsWithIds.put(ViewIds.vSubscriberIndicator, 9);
    }

    @Override
    public final void executeBindings() {
        String number = null;
        int visibility = 0;
        String separator = null;
        long dirtyFlags;

        // The flags are read and cleared under the lock, so a setItemModel that races with this
        // pass keeps its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ContactListItem item = this.itemModel;
        // Mask 3 covers both bits, so either a new item or invalidateAll triggers the pass; with
        // flags 0 nothing is written.
        if ((dirtyFlags & 3) != 0 && item != null) {
            separator = item.separator;
            // The email wins when it is non-empty; for an item whose email is null or empty, the
            // number is shown instead.
            if (TextUtils.isEmpty(item.email)) {
                number = item.number;
            } else {
                number = item.email;
            }
            // viewType is passed straight to setVisibility, so it must hold a View visibility
            // constant; with no item, the default 0 leaves the separator visible.
            visibility = item.viewType;
        }

        String otherText = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null item, the three texts are set to null rather than skipped.
            if (item != null) {
                otherText = item.getDisplayName();
            }
            // contactName (slot 1) shows the separator, the next text view the display name and the third the email
            // or number.
            TextBindingAdapter.setText(this.contactName, separator);
            this.contactName.setVisibility(visibility);
            TextBindingAdapter.setText(this.contactListMobileNumberOrGroupName, otherText);
            TextBindingAdapter.setText(this.contactListDateOrTime, number);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending item bit; bit 2 alone still passes
            // the mask-3 check, so the item is re-read anyway.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setItemModel(ContactListItem item) {
        this.itemModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of variable id 34, the same id setVariable routes here.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object o, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (34 == variableId) {
            setItemModel((ContactListItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ContactItemBindingImpl(DataBindingComponent component,
                                  View view,
                                  ConstraintLayout constraintLayout3,
                                  ImageView icon_sim1,
                                  ImageView icon_sim2,
                                  ShapeableImageView ivProfileImage,
                                  ImageView vSubscriberIndicator,
                                  TextView titleText,
                                  TextView subtitleText,
                                  TextView timeText,
                                  TextView tvUnblock) {

        super(component,
                view,
                constraintLayout3,
                icon_sim1,
                icon_sim2,
                ivProfileImage,
                vSubscriberIndicator,
                titleText,
                subtitleText,
                timeText,
                tvUnblock);
    }
}
