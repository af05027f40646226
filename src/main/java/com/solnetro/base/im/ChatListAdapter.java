package com.solnetro.base.im;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.elvalio.itelmobiledialer.util.ChatListItem;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.dialer.DialerListener;
import com.solnetro.base.apputil.dialer.EventData;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.ShortcutEntity;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chatBackground.ChatBackgroundActivity;
import com.solnetro.base.im.chatList.picker.ChatItemPickerAdapter;
import com.solnetro.base.im.databinding.ChatListSingleItemAlpBinding;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import app.event.LabelEvent;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A chat list for a screen of its own, such as the groups in common: the rows and options of
 * PagedChatListAdapter, and the rows follow the call module's events.
 */
public class ChatListAdapter extends PagingDataAdapter<ChatListItem, ChatListAdapter.ViewHolder>
        implements DialerListener, CallEventListener {

    private final Activity activity;
    private final boolean isSmsList;
    private final PagedChatListAdapter.ChatListItemClickListener clickListener;
    private final AbsCallEventHook callEventHook;

    public ChatListAdapter(Activity activity, boolean isSmsList, PagedChatListAdapter.ChatListItemClickListener clickListener,
                           AbsCallEventHook callEventHook) {
        super(new PagedChatListAdapter.ItemDiff());
        this.activity = activity;
        this.isSmsList = isSmsList;
        this.clickListener = clickListener;
        this.callEventHook = callEventHook;
        registerDialerListener();
        if (callEventHook != null) {
            callEventHook.addListener(this);
        }
    }

    /** A call that starts or ends changes the rows' call buttons. */
    @Override
    public void performOnEvent(CallEventType callEventType, CallEventData callEventData) {
        Gui.get().run(this::notifyDataSetChanged);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatListSingleItemAlpBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.chat_list_single_item_alp, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatListItem item = getItem(position);
        if (item == null) {
            // A page placeholder not loaded yet.
            holder.binding.setChatListItem(null);
            holder.binding.getRoot().setOnClickListener(null);
            holder.binding.getRoot().setOnLongClickListener(null);
            holder.binding.cvJoinConferenceCall.setOnClickListener(null);
            holder.binding.invalidateAll();
            return;
        }
        item.forceUpdate = false;
        item.muteStatusVisibility = PagedChatListAdapter.isMuted(item.numberOrGroupId) ? View.VISIBLE : View.GONE;
        holder.binding.setChatListItem(item);
        holder.binding.getRoot().setOnClickListener(v -> openChat(this, item));
        holder.binding.getRoot().setOnLongClickListener(new AdapterLongClickListener(this, item, position, 0));
        holder.binding.cvJoinConferenceCall.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onJoinConferenceCall(item.numberOrGroupId);
            }
        });
        if (TextUtils.isEmpty(item.name)) {
            // The name is looked up off the UI thread and set on the row when found.
            Executor.ex(() -> {
                String name = NameResolver.getContactNameFromNumberOrEmail(item.numberOrGroupId);
                Gui.get().run(() -> {
                    if (holder.binding.getChatListItem() == item) {
                        new ViewHolderRunnable(holder, name, 0).run();
                    }
                });
            });
        }
    }

    @Override
    public boolean performOnEvent(DialerEvent dialerEvent, EventData eventData) {
        if (dialerEvent == DialerEvent.MuteOrUnMuteChangeEvent && eventData instanceof LabelEvent) {
            String id = ((LabelEvent) eventData).value;
            for (int i = 0; i < getItemCount(); i++) {
                ChatListItem item = peek(i);
                if (item != null && item.numberOrGroupId.equals(id)) {
                    notifyItemChanged(i);
                }
            }
        }
        return false;
    }

    @Override
    public void registerDialerListener() {
        DialerEventHook.getInstance().addListener(this);
    }

    /** Undoes the constructor's registrations; the screen calls it when it is destroyed. */
    public void unregisterListeners() {
        DialerEventHook.getInstance().removeListener(this);
        if (callEventHook != null) {
            callEventHook.removeListener(this);
        }
    }

    // Row actions.

    private static void openChat(ChatListAdapter adapter, ChatListItem item) {
        ChatWindowActivity.start(adapter.activity, item.isGroup ? "" : item.numberOrGroupId,
                item.isGroup ? item.numberOrGroupId : "", adapter.isSmsList, item.isBroadcastMessage,
                item.encrypted, null);
    }

    private static void pickBackground(ChatListAdapter adapter, ChatListItem item) {
        adapter.activity.startActivity(new Intent(adapter.activity, ChatBackgroundActivity.class)
                .putExtra("KEY_CHAT_BACKGROUND_PICK_FOR", item.numberOrGroupId));
    }

    public static boolean onItemLongClick(ChatListAdapter adapter, ChatListItem item, int position, View view) {
        boolean muted = PagedChatListAdapter.isMuted(item.numberOrGroupId);
        int unseen = 0;
        try {
            unseen = item.unseenMessageCount == null ? 0 : Integer.parseInt(item.unseenMessageCount.trim());
        } catch (NumberFormatException ignored) {
        }
        Executor.ex(new AdapterFlagsRunnable(adapter, item, new ArrayList<String>(), muted, item.isGroup,
                item.joinCallVisibility == View.VISIBLE, DialogFactory.getDialogBuilder(adapter.activity), unseen, 0));
        return true;
    }

    /** Off the UI thread: the option labels for the row, in the order they show. */
    public static void processItemList(ChatListAdapter adapter, ChatListItem item, ArrayList items,
                                       boolean muted, boolean isGroup, boolean callRunning,
                                       AlertDialog.Builder dialog, int count) {
        Context context = adapter.activity;
        items.add(context.getString(StringRes.open_chat));
        if (!item.isBroadcastMessage) {
            items.add(context.getString(StringRes.free_call));
            items.add(context.getString(StringRes.video_call));
        }
        items.add(context.getString(muted ? StringRes.unmute : StringRes.mute));
        items.add(context.getString(StringRes.delete_chat));
        items.add(context.getString(R.string.add_chat_shortcut));
        items.add(context.getString(StringRes.background));
        if (isGroup && callRunning) {
            items.add(context.getString(StringRes.join_call));
        }
        adapter.activity.runOnUiThread(new AdapterListRunnable(adapter, item, items, dialog, count, 0));
    }

    /** On the UI thread: the options dialog, each option carried to the click by its position. */
    public static void applyItemList(ChatListAdapter adapter, ChatListItem item, ArrayList items,
                                     AlertDialog.Builder dialog, int count) {
        if (adapter.activity.isFinishing()) {
            return;
        }
        Context context = adapter.activity;
        CharSequence[] labels = (CharSequence[]) items.toArray(new CharSequence[0]);
        dialog.setItems(labels, new AdapterDialogClickListener(adapter,
                items.indexOf(context.getString(StringRes.open_chat)), item,
                items.indexOf(context.getString(StringRes.free_call)),
                items.indexOf(context.getString(StringRes.video_call)),
                items.indexOf(context.getString(StringRes.mute)),
                items.indexOf(context.getString(StringRes.unmute)),
                items.indexOf(context.getString(StringRes.delete_chat)),
                items.indexOf(context.getString(R.string.add_chat_shortcut)),
                items.indexOf(context.getString(StringRes.background)),
                items.indexOf(context.getString(StringRes.join_call)),
                -1, -1, -1, 0));
        dialog.show();
    }

    public static void onChatOptionsDialogClick(ChatListAdapter adapter, int openAt, ChatListItem item,
                                                int audioCallAt, int videoCallAt, int muteAt, int unmuteAt,
                                                int deleteAt, int shortcutAt, int backgroundAt, int joinCallAt,
                                                int unusedAt, int unusedAt2, int unusedAt3,
                                                DialogInterface dialog, int which) {
        dialog.dismiss();
        Activity activity = adapter.activity;
        if (which == openAt) {
            openChat(adapter, item);
        } else if (which == audioCallAt) {
            if (item.isGroup) {
                CallLauncher.placeCall(activity, 0, item.numberOrGroupId);
            } else {
                CallLauncher.makeFreeAudioCall(activity, item.numberOrGroupId);
            }
        } else if (which == videoCallAt) {
            if (item.isGroup) {
                CallLauncher.placeCall(activity, 1, item.numberOrGroupId);
            } else {
                CallLauncher.makeVideoCall(activity, item.numberOrGroupId);
            }
        } else if (which == muteAt || which == unmuteAt) {
            boolean muted = which == muteAt;
            DialogFactory.getDialogBuilder(activity)
                    .setMessage(activity.getString(muted ? StringRes.mute : StringRes.unmute))
                    .setPositiveButton(StringRes.yes, new ChatDialogClickListener(0, item.numberOrGroupId, muted, item.isGroup))
                    .setNegativeButton(StringRes.cancel, new DialogClickRouter(1))
                    .setOnDismissListener(new ChatDismissListener(item.numberOrGroupId, 0))
                    .show();
        } else if (which == deleteAt) {
            DialogFactory.getDialogBuilder(activity)
                    .setMessage(activity.getString(StringRes.delete_chat))
                    .setPositiveButton(StringRes.yes, new AdapterDialogListener(adapter, item, 0))
                    .setNegativeButton(StringRes.cancel, new DialogClickRouter(1))
                    .show();
        } else if (which == shortcutAt) {
            ShortcutEntity entity = new ShortcutEntity();
            entity.number = item.isGroup ? null : item.numberOrGroupId;
            entity.groupId = item.isGroup ? item.numberOrGroupId : null;
            entity.shortcutId = item.encrypted ? item.numberOrGroupId + "-encrypted" : item.numberOrGroupId;
            entity.encrypted = item.encrypted;
            Executor.ex(new ShortcutEntityRunnable(adapter, entity, 0));
        } else if (which == backgroundAt) {
            pickBackground(adapter, item);
        } else if (which == joinCallAt) {
            if (adapter.clickListener != null) {
                adapter.clickListener.onJoinConferenceCall(item.numberOrGroupId);
            }
        }
    }

    /** The delete confirmation: the chat goes from this device and from the server. */
    public static void onChatItemDialogClick(ChatListAdapter adapter, ChatListItem item, DialogInterface dialog, int which) {
        dialog.dismiss();
        Executor.ex(new ChatListAdapterRunnable(adapter, item, 1));
    }

    public static void removeChatItem(ChatListAdapter adapter, ChatListItem item) {
        if (item.isGroup) {
            MessageRepo.get().deleteMessageByGroupId(item.numberOrGroupId);
        } else {
            MessageRepo.get().deleteMessageByNumber(item.numberOrGroupId);
        }
        ImMessageSender sender = ImMessageSender.getInstance();
        if (sender != null) {
            sender.clearChat(1, item.numberOrGroupId, item.isGroup);
        }
        updateChatItem(adapter, item, true);
    }

    /** Redraws the chat's row; a cleared chat shows no last message and no unseen count. */
    public static void updateChatItem(ChatListAdapter adapter, ChatListItem item, boolean cleared) {
        if (cleared) {
            item.lastMessage = "";
            item.unseenMessageCount = "0";
            item.counterVisibility = View.GONE;
        }
        Gui.get().run(new ChatListAdapterRunnable(adapter, item, 0));
    }

    public static void refreshChatItem(ChatListAdapter adapter, ChatListItem item) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ChatListItem shown = adapter.peek(i);
            if (shown != null && shown.numberOrGroupId.equals(item.numberOrGroupId)) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    public static void updateChatItemText(ChatListItem item, String text) {
        item.lastMessage = text;
    }

    /** Publishes a home-screen shortcut that opens the chat. */
    public static void addShortcut(ChatListAdapter adapter, ShortcutEntity entity) {
        Context context = adapter.activity;
        boolean isGroup = entity.groupId != null;
        String target = isGroup ? entity.groupId : entity.number;
        Intent intent = ChatItemPickerAdapter.getShortCutIntent(context, isGroup ? "" : target,
                isGroup ? target : "", adapter.isSmsList, false, entity.encrypted, null);
        ShortcutInfo info = ShortcutHelper.createShortcutBuilder(context, entity.shortcutId)
                .setShortLabel(NameResolver.getContactNameFromNumberOrEmail(target))
                .setIntent(intent)
                .build();
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager != null) {
            ShortcutHelper.publishShortcuts(manager, Collections.singletonList(info));
        }
    }

    // Mute: the confirmation, the switch, and the stored state.

    public static void onToggleDialogClick(boolean muted, boolean isGroup, String numberOrGroupId, DialogInterface dialog, int which) {
        Executor.ex(new ChatStateRunnable(0, numberOrGroupId, muted));
        dialog.dismiss();
    }

    public static void onSwitchClick(Activity activity, String numberOrGroupId, SwitchCompat switchView, View view) {
        Executor.ex(new ChatStateRunnable(0, numberOrGroupId, switchView.isChecked()));
    }

    /**
     * The mute switch of a chat's details: the stored state turns over at once, so a read right
     * after the call sees it, and the switch shows it.
     */
    public static void handleMuteOrUnMuteChat(Activity activity, String numberOrGroupId, SwitchCompat switchView,
                                              ChatListItem item, int position) {
        boolean muted = !PagedChatListAdapter.isMuted(numberOrGroupId);
        saveChatSetting(numberOrGroupId, muted);
        if (switchView != null) {
            switchView.setChecked(muted);
        }
        if (item != null) {
            item.muteStatusVisibility = muted ? View.VISIBLE : View.GONE;
        }
    }

    /** Stores a chat's mute state under the key that the group details read, and tells the lists. */
    public static void saveChatSetting(String numberOrGroupId, boolean muted) {
        PreferenceDataManager.quickPut(numberOrGroupId + "NOTIFICATION_MUTE_STATUS", muted);
        DialerEventHook.getInstance().dispatchEvent(DialerEvent.MuteOrUnMuteChangeEvent, new LabelEvent(numberOrGroupId));
    }

    /** A closed dialog redraws the chat's row in every list. */
    public static void onDialogDismiss(String numberOrGroupId, DialogInterface dialog) {
        DialerEventHook.getInstance().dispatchEvent(DialerEvent.MuteOrUnMuteChangeEvent, new LabelEvent(numberOrGroupId));
    }

    public static void onConfirmDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onCancelDialogClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ChatListSingleItemAlpBinding binding;

        public ViewHolder(ChatListSingleItemAlpBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
