/*
 * Serves as one shared click listener for many screens: broadcast and group details dialogs,
 * reaction and sticker inputs, several message view holders, link items, member mentions and
 * fingerprint scanning. The kind picks a branch, and owner and value are cast inside it to the
 * types that branch expects. Each creator must therefore pair the kind with matching objects, or
 * the click throws ClassCastException. Most branches delegate to a static handler or to a method
 * of the owner along with the clicked view; the link and mention branches do their work inline.
 */
package com.solnetro.base.im.broadCastChat;

import android.view.View;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.solnetro.base.data.api.json.JsonEventMessage;
import com.solnetro.base.data.api.json.JsonNumberChangeMessage;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.im.chatReaction.ChatReactionInputAdapter;
import com.solnetro.base.im.chatReaction.ReactionInput;
import com.solnetro.base.im.chat_window.bottom_fragments.EmoGifStickerFragment;
import com.solnetro.base.im.chat_window.viewHolders.CallViewHolder;
import com.solnetro.base.im.chat_window.viewHolders.ContactMessageViewHolder;
import com.solnetro.base.im.chat_window.viewHolders.EventMessageViewHolder;
import com.solnetro.base.im.chat_window.viewHolders.NumberChangedMessageViewHolder;
import com.solnetro.base.im.chat_window.viewHolders.SystemMessageViewHolder;
import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder;
import com.solnetro.base.im.group.AdapterGroupMemberItem;
import com.solnetro.base.im.group.GroupDetailsActivity;
import com.solnetro.base.im.group.GroupDetailsViewListenerImpl;
import com.solnetro.base.im.mediaDetails.LinksFragment;
import com.solnetro.base.im.theWindow.mention.GroupMemberMentionFragment;
import com.solnetro.base.im.ui.SignalFingerPrintActivity;

public final class ViewClickListener implements View.OnClickListener {
    // selects which handler the click is forwarded to
    public final int kind;
    /**
     * Usually the object that handles the click. Kind 9 reverses this, holding the Message here
     * and the view holder in value.
     */
    public final Object owner;
    public final Object value;

    public ViewClickListener(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 12, including negatives, falls to the last branch, which requires
        // a SignalFingerPrintActivity and a CodeScannerView.
        switch (this.kind) {
            case 0:
                BroadcastChatDetailsActivity.openChatFromDialog((BroadcastChatDetailsActivity) this.owner, (String) this.value, view);
                return;
            case 1:
                BroadcastChatDetailsActivity.openMemberContactDetails((BroadcastChatDetailsActivity) this.owner, (AdapterGroupMemberItem) this.value, view);
                return;
            case 2:
                ((ChatReactionInputAdapter) this.owner).handleReactionClick((ReactionInput) this.value, view);
                return;
            case 3:
                ((EmoGifStickerFragment) this.owner).handleTabClick((TextView) this.value, view);
                return;
            case 4:
                CallViewHolder.onCallClick((CallViewHolder) this.owner, (Message) this.value, view);
                return;
            case 5:
                ContactMessageViewHolder.onContactClick((ContactMessageViewHolder) this.owner, (Message) this.value, view);
                return;
            case 6:
                EventMessageViewHolder.onEventClick((EventMessageViewHolder) this.owner, (JsonEventMessage) this.value, view);
                return;
            case 7:
                NumberChangedMessageViewHolder.onNumberChangeClick((NumberChangedMessageViewHolder) this.owner, (JsonNumberChangeMessage) this.value, view);
                return;
            case 8:
                SystemMessageViewHolder.showMessageCalendar((SystemMessageViewHolder) this.owner, (Message) this.value, view);
                return;
            case 9:
                TextMessageViewHolder.onMessageClick((Message) this.owner, (TextMessageViewHolder) this.value, view);
                return;
            case 10:
                GroupDetailsViewListenerImpl.openChatFromDialog((GroupDetailsActivity) this.owner, (String) this.value, view);
                return;
            case 11:
                ((LinksFragment.LinkItemAdapter.LinkItemHolder) this.owner).itemView.getContext().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse((String) this.value)));
                return;
            case 12:
                // The mention fragment may have no listener set, in which case the click is
                // ignored.
                GroupMemberMentionFragment.Listener memberListener = ((GroupMemberMentionFragment) this.owner).getMemberClickListener(); if (memberListener != null) memberListener.onMemberClicked((GroupMemberMentionFragment.Member) this.value);
                return;
            default:
                SignalFingerPrintActivity.onScanPermissionClick((SignalFingerPrintActivity) this.owner, (CodeScannerView) this.value, view);
                return;
        }
    }

    /**
     * Shortcut for link items that fixes kind 11, with the link as value and the holder as owner.
     */
    public ViewClickListener(String link, LinksFragment.LinkItemAdapter.LinkItemHolder linkItemHolder) {
        this.kind = 11;
        this.value = link;
        this.owner = linkItemHolder;
    }
}
