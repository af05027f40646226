/*
 * Forwards a click to one of three static handlers: two for broadcast member actions and one for
 * message text. It uses three untyped slots whose contents depend on kind, and each branch casts
 * them to the types it needs.
 */
package com.solnetro.base.im.broadCastChat;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder;
import com.solnetro.base.im.group.AdapterGroupMemberItem;

public final class MemberClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The slot names hold only for kind 1; kind 0 stores an AlertDialog here and kind 2 stores a
     * Message.
     */
    public final Object activity;
    public final Object member;
    public final Object adapter;

    /**
     * Fixes kind to 1, so a click opens the options dialog for this member through the given
     * adapter.
     */
    public MemberClickListener(BroadcastChatDetailsActivity activity, AdapterGroupMemberItem member, BroadcastChatDetailsActivity.MemberAdapter adapter) {
        this.kind = 1;
        this.activity = activity;
        this.member = member;
        this.adapter = adapter;
    }

    /**
     * The argument order differs from the three-argument constructor, with adapter before member.
     * Kind 2 puts a String in the adapter slot and a TextMessageViewHolder in the member slot.
     */
    public MemberClickListener(Object activity, int kind, Object adapter, Object member) {
        this.activity = activity;
        this.kind = kind;
        this.adapter = adapter;
        this.member = member;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 dismisses the given dialog and removes the member through the adapter.
                BroadcastChatDetailsActivity.dismissAndRemoveMember((AlertDialog) this.activity, (BroadcastChatDetailsActivity.MemberAdapter) this.adapter, (AdapterGroupMemberItem) this.member, view);
                return;
            case 1:
                BroadcastChatDetailsActivity.showMemberOptionsDialog((BroadcastChatDetailsActivity) this.activity, (AdapterGroupMemberItem) this.member, (BroadcastChatDetailsActivity.MemberAdapter) this.adapter, view);
                return;
            default:
                TextMessageViewHolder.onMessageTextClick((Message) this.activity, (String) this.adapter, (TextMessageViewHolder) this.member, view);
                return;
        }
    }
}
