/*
 * Routes a click inside an AlertDialog to one of three GroupDetailsViewListenerImpl actions, each
 * given the activity, the stored text, the dialog and the clicked view.
 */
package com.solnetro.base.im.group;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GroupDetailsDialogClickListener implements View.OnClickListener {
    public final int selector;
    public final GroupDetailsActivity activity;
    /**
     * Passed unchanged to whichever action runs.
     */
    public final String text;
    public final AlertDialog dialog;

    public GroupDetailsDialogClickListener(GroupDetailsActivity groupDetailsActivity, String string, AlertDialog dialog, int selector) {
        this.selector = selector;
        this.activity = groupDetailsActivity;
        this.text = string;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View dialogInterface) {
        switch (this.selector) {
            // Any selector other than 0 or 1 opens contact details.
            default: {
                AlertDialog dialog = this.dialog;
                GroupDetailsViewListenerImpl.openContactDetailsFromDialog(this.activity, this.text, dialog, dialogInterface);
                return;
            }
            case 1: {
                AlertDialog dialog = this.dialog;
                GroupDetailsViewListenerImpl.makeVideoCallFromDialog(this.activity, this.text, dialog, dialogInterface);
                return;
            }
            // Case 0 is empty and leaves the switch for the free audio call below; case 1 returns
            // after its video call.
            case 0: 
        }
        AlertDialog dialog = this.dialog;
        GroupDetailsViewListenerImpl.makeFreeAudioCallFromDialog(this.activity, this.text, dialog, dialogInterface);
    }
}
