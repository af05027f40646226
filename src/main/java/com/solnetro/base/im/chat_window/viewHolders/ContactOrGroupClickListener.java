/*
 * Click listener that stores four untyped arguments. On click it casts them according to a type
 * code and forwards them with the view, either to ContactMessageViewHolder's contact-details
 * handler or to GroupDetailsViewListenerImpl's member removal handler.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.im.group.AdapterGroupMemberItem;
import com.solnetro.base.im.group.GroupDetailsActivity;
import com.solnetro.base.im.group.GroupDetailsViewListenerImpl;

public final /* synthetic */ class ContactOrGroupClickListener implements View.OnClickListener {
    public final /* synthetic */ int type;

    public final /* synthetic */ Object target;
    public final /* synthetic */ Object arg2;
    public final /* synthetic */ Object arg3;
    public final /* synthetic */ Object arg4;

    public /* synthetic */ ContactOrGroupClickListener(int type, Object target, Object arg2, Object arg3, Object arg4) {
        this.type = type;
        this.target = target;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 casts target to the holder, arg2 to Message, and arg3 and arg4 to String;
                // if a caller passes another type, the ClassCastException surfaces only when the
                // view is clicked.
                ContactMessageViewHolder.onContactDetailsClick((ContactMessageViewHolder) this.target,
                        (Message) this.arg2,
                        (String) this.arg3, (String) this.arg4, view);
                return;
            default:
                // Any type other than 0 takes this path, which expects an activity, an
                // AlertDialog, the listener and a member item, in that order.
                GroupDetailsViewListenerImpl.removeMemberFromDialog((GroupDetailsActivity) this.target,
                        (androidx.appcompat.app.AlertDialog) this.arg2,
                        (GroupDetailsViewListenerImpl) this.arg3,
                        (AdapterGroupMemberItem) this.arg4, view);
                return;
        }
    }
}
