/*
 * Ties a QueryContactListItem and its QueryBaseViewHolder to a click, so one listener class can
 * drive the call, chat, invite, out-call and unblock buttons. The stored type code picks which
 * static QueryBaseViewHolder handler runs.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.view.View;

import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;

public final class QueryItemClickListener implements View.OnClickListener {
    public final int type;
    public final QueryBaseViewHolder holder;
    public final QueryContactListItem item;

    public QueryItemClickListener(QueryBaseViewHolder queryBaseViewHolder, QueryContactListItem queryContactListItem, int type) {
        this.type = type;
        this.holder = queryBaseViewHolder;
        this.item = queryContactListItem;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 map to call, chat, invite and out call in that order; every other value,
        // not only 4, ends in onUnblockClick.
        switch (this.type) {
            case 0:
                QueryBaseViewHolder.onCallClick(this.holder, this.item, view);
                return;
            case 1:
                QueryBaseViewHolder.onChatClick(this.holder, this.item, view);
                return;
            case 2:
                QueryBaseViewHolder.onInviteClick(this.holder, this.item, view);
                return;
            case 3:
                QueryBaseViewHolder.onOutCallClick(this.holder, this.item, view);
                return;
            default:
                QueryBaseViewHolder.onUnblockClick(this.holder, this.item, view);
                return;
        }
    }
}
