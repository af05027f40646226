/*
 * Handles a click in a member action dialog by passing the member item, the activity, the dialog
 * and the clicked view to an admin-role handler chosen by selector.
 */
package com.solnetro.base.im.group;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GroupMemberClickListener implements View.OnClickListener {
    public final int selector;
    public final AdapterGroupMemberItem item;
    public final GroupDetailsActivity activity;
    /**
     * Handed to the chosen handler along with the clicked view.
     */
    public final AlertDialog dialog;

    public GroupMemberClickListener(AdapterGroupMemberItem adapterGroupMemberItem, GroupDetailsActivity groupDetailsActivity, AlertDialog dialog, int selector) {
        this.selector = selector;
        this.item = adapterGroupMemberItem;
        this.activity = groupDetailsActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            default: {
                AlertDialog dialog = this.dialog;
                GroupDetailsViewListenerImpl.dismissAdminFromDialog(this.item, this.activity, dialog, view);
                return;
            }
            // Case 0 leaves the switch for makeAdminFromDialog below; any other selector runs
            // dismissAdminFromDialog and returns.
            case 0: 
        }
        AlertDialog dialog = this.dialog;
        GroupDetailsViewListenerImpl.makeAdminFromDialog(this.item, this.activity, dialog, view);
    }
}
