/*
 * Routes the contact picker's result to one of two broadcast screens, chosen by the kind fixed at
 * construction.
 */
package com.solnetro.base.im.broadCastChat;

import com.elvalio.itelmobiledialer.base.BaseDialerActivity;

import java.util.ArrayList;
import java.util.List;

public final class ContactPickedListener implements com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener {
    // selects which activity handles the picked contacts
    public final int kind;
    public final BaseDialerActivity activity;

    public ContactPickedListener(BaseDialerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContactPicked(List list, List list2) {
        // Kind 0 sends the lists to BroadCastChatListActivity and any other kind to
        // BroadcastChatDetailsActivity. The stored activity must match the kind, because it is
        // cast to that class, and both lists must be ArrayLists.
        switch (this.kind) {
            case 0:
                BroadCastChatListActivity.onContactsPicked((BroadCastChatListActivity) this.activity, (ArrayList) list, (ArrayList) list2);
                return;
            default:
                BroadcastChatDetailsActivity.onRecipientsPicked((BroadcastChatDetailsActivity) this.activity, (ArrayList) list, (ArrayList) list2);
                return;
        }
    }
}
