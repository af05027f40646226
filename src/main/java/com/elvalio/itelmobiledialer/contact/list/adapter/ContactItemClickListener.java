/*
 * Forwards a click to one of BaseViewHolder's static contact handlers. It passes along the contact
 * and holder captured when the listener was built, so one class can serve several buttons, told
 * apart by an integer type code.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.view.View;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

public final class ContactItemClickListener implements View.OnClickListener {
    public final int type;
    public final BaseViewHolder holder;
    public final ContactListItem contact;

    public ContactItemClickListener(ContactListItem contactListItem, BaseViewHolder baseViewHolder, int type) {
        this.type = type;
        this.contact = contactListItem;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Both 0 and any unlisted value reach onContactHelperClick; 1 reaches onChatClick, 2
        // onInviteClick and 3 onOutCallClick.
        switch (this.type) {
            case 0:
                BaseViewHolder.onContactHelperClick(this.contact, this.holder, view);
                return;
            case 1:
                BaseViewHolder.onChatClick(this.contact, this.holder, view);
                return;
            case 2:
                BaseViewHolder.onInviteClick(this.contact, this.holder, view);
                return;
            case 3:
                BaseViewHolder.onOutCallClick(this.contact, this.holder, view);
                return;
            default:
                BaseViewHolder.onContactHelperClick(this.contact, this.holder, view);
                return;
        }
    }

    /**
     * Takes the same three values as the other constructor with holder and contact swapped in the
     * parameter list; either order yields an identical listener.
     */
    public ContactItemClickListener(BaseViewHolder baseViewHolder, ContactListItem contactListItem, int type) {
        this.type = type;
        this.holder = baseViewHolder;
        this.contact = contactListItem;
    }
}
