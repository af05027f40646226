/*
 * Paged RecyclerView adapter that shows chat conversations as pickable contacts in the contact
 * picker. Each bound ChatListItem is converted into a ContactListItem, and that item is what
 * enters the shared SelectedContacts set on a tap. The adapter keeps a map from those items to
 * their view holders, so changeSelection can redraw a row's checkmark later. The constructor
 * registers a dialer-event listener and a broadcast receiver, and unregisterListeners must be
 * called to undo both.
 */
package com.solnetro.base.im.chatList.picker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.config.ViewConfig;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.dialer.DialerListener;
import com.solnetro.base.apputil.dialer.EventData;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.databinding.ChatListSingleItemAlpBinding;
import com.solnetro.base.im.theWindow.ChatWindowActivity;
import com.solnetro.base.util.ImageUtil;
import com.solnetro.base.util.SpecialMessageCheckerCache;
import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.contact.picker.SelectedContacts;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.elvalio.itelmobiledialer.util.ChatListItem;

import app.event.LabelEvent;
import app.common.constants.FeatureFlags;
import app.res.DrawableIds;
import app.res.StringRes;

import java.util.HashMap;
import androidx.databinding.DataBindingUtil;

public class ChatItemPickerAdapter extends PagingDataAdapter implements DialerListener {

    /**
     * Cast to Activity by makeCall and makeVideoCall, so callers that place calls must pass an
     * Activity.
     */
    private final Context context;
    /**
     * Keyed by the ContactListItem built in onBindViewHolder. A holder's previous entry is dropped
     * when it is bound again, so each holder is the value for at most one item.
     */
    private final HashMap<ContactListItem, ViewHolder> contactListItemViewHolderHashMap = new HashMap<>();

    /**
     * Decides both the tap behaviour in onBindViewHolder and whether changeSelection does anything
     * (only MULTIPLE_SELECT).
     */
    private final ContactPickerActivity.ContactSelectiontype contactSelectionType;




    /**
     * Listens on the app's message intent action and reacts only to intents that carry an
     * update_group_name extra.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getExtras returns null for an intent with no extras, so the check avoids a
            // NullPointerException on containsKey.
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("update_group_name")) {
                    String numberOrGroupId = intent.getStringExtra("update_group_name");
                    notifyGroupNameUpdate(ChatItemPickerAdapter.this, numberOrGroupId);
                }
            }
        }
    };

    /**
     * DiffUtil rules for the paging list. Rows are matched by identity first, then by content to
     * decide whether a rebind is needed.
     */
    private static final DiffUtil.ItemCallback<Object> callback = new DiffUtil.ItemCallback<Object>() {



        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((ChatListItem) oldItem, (ChatListItem) newItem);
        }

        // The encrypted flag is part of identity, so an encrypted and a plain conversation with
        // the same id are separate rows rather than one changing row.
        public boolean areItemsTheSame(ChatListItem oldItem, ChatListItem newItem) {
            // Id is unique.
            return oldItem.numberOrGroupId.equals(newItem.numberOrGroupId)
                    && oldItem.encrypted == newItem.encrypted;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areContentsTheSame((ChatListItem) oldItem, (ChatListItem) newItem);
        }

        // Only the last message, id, name and encrypted flag are compared. Changes to any other
        // field, such as mute visibility, produce no rebind through diffing.
        public boolean areContentsTheSame(ChatListItem oldItem,
                                          ChatListItem newItem) {
            return oldItem.lastMessage.equals(newItem.lastMessage)
                    && oldItem.numberOrGroupId.equals(newItem.numberOrGroupId)
                    && oldItem.name.equals(newItem.name)
                    && oldItem.encrypted == newItem.encrypted;
        }


    };


    /**
     * Registers the dialer listener and the receiver immediately, so each adapter instance must be
     * paired with one unregisterListeners call.
     */
    public ChatItemPickerAdapter(Context context, boolean isHdContact,
                                 ContactPickerActivity.ContactSelectiontype contactSelectionType) {
        super(callback);
        this.context = context;
        this.contactSelectionType = contactSelectionType;
        registerDialerListener();
        SimpleBroadcaster.registerReceiver(context, broadcastReceiver, new IntentFilter("com.elvalio.itelmobiledialer.messageintent"));
    }


    /**
     * Checks run in order, and the first match wins. A selected item shows the checkmark,
     * lookupKey "1" with phoneNumber "0" shows the broadcast icon, an app-name display name or any
     * other lookupKey "1" shows the logo, and the rest load the photo.
     */
    private void bindImage(ImageView imageView, ContactListItem item) {
        if (SelectedContacts.selected.contains(item)) {
            imageView.setImageResource(DrawableIds.ic_checked);
        } else if (item.lookupKey.equals("1") && item.phoneNumber.equals("0")) {
            imageView.setImageResource(DrawableIds.ic_broadcast);
        } else if (item.getDisplayName().equalsIgnoreCase(Supplier.getResources().getString(StringRes.app_name)) || item.lookupKey.equals("1")) {
            imageView.setImageResource(DrawableIds.logo_with_bg);
        } else {
            // Groups (phoneNumber "0") use the plain loader, and single contacts use the hash
            // variant. Both fall back to a text image built from the display name if loading
            // throws.
            if (item.phoneNumber.equals("0"))
                ImageUtil.setImageButTextImageOnException(item.photoUri, imageView, item.getDisplayName(), null);
            else
                ImageUtil.setImageButTextImageOnExceptionWithHash(item.photoUri, imageView, item.getDisplayName(), null);

        }
    }

    /**
     * Unlike bindImage, selection is shown on a separate overlay view, so the photo or icon stays
     * visible underneath the checkmark.
     */
    private void bindImageSelected(ImageView ivPhoto, ImageView ivSelected, ContactListItem item) {

        if (SelectedContacts.selected.contains(item)) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }

        if (item.lookupKey.equals("1") && item.phoneNumber.equals("0")) {
            ivPhoto.setImageResource(DrawableIds.ic_broadcast);
        } else if (item.getDisplayName().equalsIgnoreCase(Supplier.getResources().getString(StringRes.app_name)) || item.lookupKey.equals("1")) {
            ivPhoto.setImageResource(DrawableIds.logo_with_bg);
        } else {
            if (item.phoneNumber.equals("0"))
                ImageUtil.setImageButTextImageOnException(item.photoUri, ivPhoto, item.getDisplayName(), true);
            else
                ImageUtil.setImageButTextImageOnExceptionWithHash(item.photoUri, ivPhoto, item.getDisplayName(), null);

        }
    }


    /**
     * The action string joins all five values with dashes, for example "555-g1-false-false-true",
     * and a null groupId becomes "null". Intents that differ only in extras compare equal under
     * Intent.filterEquals, so the unique action keeps each chat's intent distinct.
     */
    public static Intent getShortCutIntent(Context context, String numberOrGroupId, String groupId, boolean isSmsChat,
                                           boolean isBroadcast, boolean isEncrypted, String contactId) {
        Intent shortCutIntent = new Intent(context, ChatWindowActivity.class);
        shortCutIntent.setAction(numberOrGroupId + "-" + groupId + "-" + isSmsChat + "-" + isBroadcast + "-" + isEncrypted);
        shortCutIntent.putExtra("KEY_NUMBER", numberOrGroupId);
        shortCutIntent.putExtra("KEY_GROUP_ID", groupId);
        shortCutIntent.putExtra("KEY_IS_SMS_CHAT", isSmsChat);
        shortCutIntent.putExtra("KEY_IS_BROADCAST", isBroadcast);
        shortCutIntent.putExtra("KEY_IS_ENCRYPTED", isEncrypted);
        shortCutIntent.putExtra("KEY_OCID_ID", contactId);
        return shortCutIntent;
    }


    /**
     * Single contacts get a free audio call to the number. Groups go through placeCall with call
     * type 0; makeVideoCall below uses 1 for the same case.
     */
    private void makeCall(ChatListItem chatListItem) {
        if (!chatListItem.isGroup) {
            CallLauncher.makeFreeAudioCall((Activity) context, chatListItem.numberOrGroupId);
        } else {
            CallLauncher.placeCall((Activity) context, 0, chatListItem.numberOrGroupId);
        }
    }


    private void makeVideoCall(ChatListItem chatListItem) {
        if (!chatListItem.isGroup) {
            CallLauncher.makeVideoCall((Activity) context, chatListItem.numberOrGroupId);
        } else {
            CallLauncher.placeCall((Activity) context, 1, chatListItem.numberOrGroupId);
        }
    }


    private void notifyUpdateForGroupId(String message) {
        // Any group update refreshes the whole list.
        notifyDataSetChanged();
    }

    /**
     * Static bridge used by the broadcast receiver; the id is passed along but the whole list is
     * refreshed.
     */
    public static void notifyGroupNameUpdate(ChatItemPickerAdapter adapter, String id) {

        adapter.notifyUpdateForGroupId(id);

    }

    /**
     * Only redraws a row whose ContactListItem is a key in the holder map, so items not currently
     * bound are ignored. The check uses ContactListItem's own equals and hashCode.
     */
    public void changeSelection(ContactListItem cInfo) {

        ViewHolder v = null;

        if (contactSelectionType == ContactPickerActivity.ContactSelectiontype.MULTIPLE_SELECT) {
            if (contactListItemViewHolderHashMap.containsKey(cInfo)) {
                v = contactListItemViewHolderHashMap.get(cInfo);
                if (v != null) {
                    bindImage(v.alaapBinding.ivProfileImage, cInfo);
                    if (SelectedContacts.selected.contains(cInfo)) {
                        v.alaapBinding.selected.setVisibility(View.VISIBLE);
                    } else {
                        v.alaapBinding.selected.setVisibility(View.GONE);
                    }
                } else {
                    bindImage(null, cInfo);
                }
            }
        }

    }


    /**
     * Every branch returns false. The only work is for a mute change: it finds the first row whose
     * id equals the event value and rebinds just that row, and the rebind then reads the stored
     * mute status again.
     */
    @Override
    public boolean performOnEvent(DialerEvent dialerEvent, EventData eventData) {

        if (dialerEvent == DialerEvent.MuteOrUnMuteChangeEvent) {
            LabelEvent event = (LabelEvent) eventData;
            // Stops at the first match, so a second row sharing the id, such as an encrypted twin,
            // is not refreshed by this loop.
            for (int i = 0; i < getItemCount(); i++) {
                ChatListItem chatListItem = (ChatListItem) getItem(i);
                if (chatListItem != null && chatListItem.numberOrGroupId.equals(event.value)) {
                    notifyItemChanged(i);
                    return false;
                }
            }
            return false;
        }
        if (dialerEvent == DialerEvent.BlockStatusChangeEvent && eventData != null) {
            // Block status changes need no update in this adapter.
            return false;
        }
        return false;

    }

    @Override
    public void registerDialerListener() {
        DialerEventHook.getInstance().addListener(this);
    }

    /** Undoes the constructor's registrations; the fragment calls it when its view goes away. */
    public void unregisterListeners() {
        DialerEventHook.getInstance().removeListener(this);
        SimpleBroadcaster.unregisterReceiver(context, broadcastReceiver);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Binds only when the chat list GUI type is Alaap; for other types the holder is left as it
     * was.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatListItem chatListItem = (ChatListItem) getItem(position);
        if (ViewConfig.getChatList() == GuiType.Alaap) {
            if (chatListItem != null) {
                // Clears forceUpdate before the item is handed to the binding.
                chatListItem.forceUpdate = false;
                holder.alaapBinding.setChatListItem(chatListItem);
                // The mute flag lives in preferences under the id plus "RING_MUTE_STATUS", for
                // example "555RING_MUTE_STATUS", and -1 means unset. Any stored value, including
                // 0, shows the mute icon.
                if (PreferenceDataManager.quickGet(chatListItem.numberOrGroupId + "RING_MUTE_STATUS", -1L) != -1L)
                    chatListItem.muteStatusVisibility = View.VISIBLE;
                else
                    chatListItem.muteStatusVisibility = View.GONE;


                // A fresh ContactListItem is built on every bind. It is the object put into
                // SelectedContacts, so the picker sees conversations as contacts.
                ContactListItem item = new ContactListItem();
                // An empty chat name falls back to a name resolved from the number or email.
                item.displayName = TextUtils.isEmpty(chatListItem.name) ? NameResolver.getContactNameFromNumberOrEmail(chatListItem.numberOrGroupId) : chatListItem.name;
                item.number = chatListItem.numberOrGroupId;
                item.photoUri = chatListItem.getImageUrl();
                // Falls back to the stored profile picture path when the chat item has no image
                // URL.
                if(item.photoUri==null){
                    item.photoUri = ProfilePictureDataProvider.getProfilePicturePath(chatListItem.numberOrGroupId);
                }
                // These two strings encode chat kind for bindImage and bindImageSelected:
                // lookupKey "1" for a broadcast and phoneNumber "0" for a group.
                item.lookupKey = chatListItem.isBroadcastMessage ? "1" : "0";
                item.phoneNumber = chatListItem.isGroup ? "0" : "1";

                item.contactId = chatListItem.callerId;
                item.presenceStatus = chatListItem.onlineStatusVisibility;
                item.processedNumber = FeatureFlags.enabled ? chatListItem.numberOrGroupId : chatListItem.numberOrGroupId;
                item.subscriberNumber = item.processedNumber;
                item.viewType = 8;
                item.email = chatListItem.numberOrGroupId;
                item.updatePresenceIcon();
                item.encrypted=chatListItem.encrypted;

                if (SpecialMessageCheckerCache.INSTANCE.isSpecialNumber(item.processedNumber)) {
                    item.specialNumber = true;
                }

                // Drops the entry this holder had for its previous item before adding the new one,
                // so a recycled holder is never reachable through a stale key.
                contactListItemViewHolderHashMap.values().remove(holder);
                contactListItemViewHolderHashMap.put(item, holder);
                bindImageSelected(holder.alaapBinding.ivProfileImage, holder.alaapBinding.selected, item);


                // In SINGLE_SELECT, a tap adds the item and immediately calls the shared onDone
                // listener if one is set. In every other mode, when addContact returns false the
                // item is removed instead, so repeated taps alternate, and the row is redrawn.
                holder.alaapBinding.getRoot().setOnClickListener(view -> {
                    if (contactSelectionType == ContactPickerActivity.ContactSelectiontype.SINGLE_SELECT) {
                        SelectedContacts.addContact(item);
                        if (SelectedContacts.listener != null) {
                            SelectedContacts.listener.onDone();
                        }
                    } else {
                        if (!SelectedContacts.addContact(item)) {
                            SelectedContacts.removeContact(item);
                        }

                        bindImageSelected(holder.alaapBinding.ivProfileImage, holder.alaapBinding.selected, item);

                    }
                });

            } else {
                // A null item is a paging placeholder; invalidateAll only schedules a rebind of
                // the current binding values.
                holder.alaapBinding.invalidateAll();
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Always inflates the Alaap single-item layout, matching the ViewHolder's cast to
        // ChatListSingleItemAlpBinding.
        ViewDataBinding view = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.chat_list_single_item_alp, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setSearchString(String searchString) {
    }

    /**
     * The secret-chat, unread, message-status and conference views are hidden once when the holder
     * is created, and this adapter's bind never shows them again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ChatListSingleItemAlpBinding alaapBinding;

        public ViewHolder(ViewDataBinding view) {
            super(view.getRoot());
            alaapBinding = (ChatListSingleItemAlpBinding) view;
            alaapBinding.ivSecretChat.setVisibility(View.GONE);
            alaapBinding.tvUnread.setVisibility(View.GONE);
            alaapBinding.ivLastMessageStatus.setVisibility(View.GONE);
            alaapBinding.cvJoinConferenceCall.setVisibility(View.GONE);
        }

    }









}
