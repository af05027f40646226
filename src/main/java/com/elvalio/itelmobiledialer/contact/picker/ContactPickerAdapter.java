/*
 * Renders paged QueryContactListItem rows for the contact picker. Each bind converts the paged
 * item into a fresh ContactListItem, records which holder shows it, binds it to the row layout,
 * sets the call-icon, count and selection-badge views, and wires a click handler to that contact.
 * Selection state is read from the static SelectedContacts set, so the badge reflects picks made
 * anywhere in the picker. The caller must set holdersByItem before any row is bound.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;
import app.databinding.ContactItemBinding;
import app.dialer.ui.ClickHandler;
import app.res.LayoutRes;

import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.SubscriberStatusProvider;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.util.ImageUtil;
import com.solnetro.base.util.SpecialMessageCheckerCache;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.logger.Timber;

import java.util.HashMap;

public final class ContactPickerAdapter extends PagingDataAdapter<QueryContactListItem, ContactViewHolder> {

    public FragmentActivity fragmentManager;
    /**
     * When false, bind leaves iconStart, iconEnd and countText untouched, so a recycled row keeps
     * whatever visibility the layout or its previous bind gave it.
     */
    public boolean showCallIcon;
    /**
     * Must be set before the first bind, or put throws. Each bind drops the holder's previous
     * entry, so a holder is listed only under the contact it now shows.
     */
    public HashMap<ContactListItem, ContactViewHolder> holdersByItem;
    public ContactPickerActivity.ContactSelectiontype selectionType;

    public static final MultiTypeDiffCallback DIFF_CALLBACK = new MultiTypeDiffCallback(0);

    /**
     * Rows are compared with the given item callback, such as the shared DIFF_CALLBACK, whenever
     * new PagingData is submitted.
     */
    public ContactPickerAdapter(@NonNull DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches the item view
        // itself. The holder's binding is filled in right after construction because
        // ContactViewHolder takes only the root view.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                LayoutRes.contact_picker_list_single_item_original,
                parent,
                false);

        ContactViewHolder mViewHolder = new ContactViewHolder(binding.getRoot());
        mViewHolder.binding = (ContactItemBinding) binding;
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        // getItem returns null for a placeholder row that has not loaded yet; invalidateAll then
        // re-evaluates the binding's expressions and nothing else is set.
        QueryContactListItem item = getItem(position);
        if (item == null) {
            holder.binding.invalidateAll();
            return;
        }

        boolean firstcharPresent = item.isHeader;

        ContactListItem contact = new ContactListItem();
        contact.contactId = item.contactId;
        contact.lookupKey = item.lookupKey;
        contact.presenceStatus = item.getOnlineStatus();
        item.getOnlineStatus();
        boolean showNames = FeatureFlags.showNames;
        // A contact with a null or empty name shows its processed number instead, so displayName
        // is empty only when both are empty.
        contact.displayName = TextUtils.isEmpty(item.name) ? item.processedNumber : item.name;
        contact.number = item.number;
        contact.processedNumber = item.processedNumber;
        contact.subscriberNumber = item.subscribeNumber;
        // Header rows get view type 0 and a separator letter; all other rows get 8. The separator
        // is the upper-cased first character of the display name, so "maria" yields "M", and an
        // empty display name throws here.
        contact.viewType = firstcharPresent ? 0 : 8;
        if (firstcharPresent) {
            contact.separator = String.valueOf(contact.displayName.charAt(0)).toUpperCase();
        }
        contact.photoUri = NameResolver.getProfilePhoto(item.processedNumber);
        contact.subscriber = SubscriberStatusProvider.isSubscriber(contact.subscriberNumber);
        contact.email = item.email;
        // Under a Pbx dialer every row counts as a subscriber, so the icon logic below shows
        // iconStart. Otherwise officeName is cleared on the paged item itself, not on the new
        // contact.
        if(DialerSettings.dialerType == DialerType.Pbx){
            contact.subscriber = true;
        }else{
            item.officeName = null;
        }
        contact.phoneNumber = item.phoneNumber;

        contact.updatePresenceIcon();

        contact.blocked = item.isBlocked;

        if (SpecialMessageCheckerCache.INSTANCE.isSpecialNumber(contact.processedNumber)) {
            contact.specialNumber = true;
        }

        holdersByItem.values().remove(holder);
        holdersByItem.put(contact, holder);
        holder.binding.setItemModel(contact);

        Timber.d("isShowCallIcon: %s, isSubscriber: %s, isBlocked: %s", showCallIcon, contact.subscriber, contact.blocked);

        // Blocked contacts hide both call icons and show countText. Unblocked ones hide countText
        // and show iconEnd for non-subscribers or iconStart for subscribers.
        if (showCallIcon) {
            if (contact.blocked) {
                holder.binding.iconEnd.setVisibility(View.GONE);
                holder.binding.iconStart.setVisibility(View.GONE);
                holder.binding.countText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.countText.setVisibility(View.GONE);
                if (!contact.subscriber) {
                    holder.binding.iconEnd.setVisibility(View.VISIBLE);
                    holder.binding.iconStart.setVisibility(View.GONE);
                } else {
                    holder.binding.iconStart.setVisibility(View.VISIBLE);
                    holder.binding.iconEnd.setVisibility(View.GONE);
                }
            }
        }

        // The handler captures the contact built in this bind, so a recycled holder acts on the
        // row it shows now rather than the one it showed before.
        holder.binding.rootLayout.setOnClickListener(new ClickHandler(this, 1, contact, holder));

        bindContactImage(holder.binding.avatarImage, holder.binding.badgeImage, contact);
    }

    /**
     * Badge visibility depends on membership in SelectedContacts.selected. Since bind creates a
     * new ContactListItem each time, the match relies on ContactListItem's equals and hashCode,
     * not on identity. Being static, this needs no adapter instance.
     */
    public static void bindContactImage(ImageView avatarImage, ImageView badgeImage, ContactListItem contact) {
        if (SelectedContacts.selected.contains(contact)) {
            badgeImage.setVisibility(View.VISIBLE);
        } else {
            badgeImage.setVisibility(View.GONE);
        }

        // The avatar is looked up again by processed number rather than taken from
        // contact.photoUri.
        ImageUtil.setFormattedImage(NameResolver.getProfilePhoto(contact.processedNumber), avatarImage, contact.getDisplayName(), null, true);
    }
}
