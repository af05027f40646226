/*
 * Binds a GroupDetailsActivity and a selector to a dialog button, passing the dialog and the
 * pressed button index to the chosen confirmation handler.
 */
package com.solnetro.base.im.group;

import android.content.DialogInterface;

// Dialog button handler; selector picks delete (0) or exit group confirmation.
public final class GroupDetailsClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final GroupDetailsActivity activity;

    public GroupDetailsClickListener(GroupDetailsActivity groupDetailsActivity, int selector) {
        this.selector = selector;
        this.activity = groupDetailsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.selector) {
            default: {
                GroupDetailsViewListenerImpl.onExitGroupConfirmed(this.activity, dialogInterface, which);
                return;
            }
            // Case 0 has no body and leaves the switch to reach the delete handler below; every
            // other selector returns from the exit branch above.
            case 0: 
        }
        GroupDetailsViewListenerImpl.onDeleteGroupConfirmed(this.activity, dialogInterface, which);
    }
}
