/*
 * Runs one repository action for an IMPopupDialog, picked by the action code. Codes 0 and 1 look
 * up the contact name or contact id for the dialog's number. Code 2 marks message notifications
 * from that number as read, and code 3 does the same for the dialog's group id.
 */
package com.elvalio.itelmobiledialer.dialogues;

import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.MessageRepo;

public final class IMPopupActionRunnable implements Runnable {
    public final int action;
    public final IMPopupDialog dialog;

    public IMPopupActionRunnable(IMPopupDialog iMPopupDialog, int action) {
        this.action = action;
        this.dialog = iMPopupDialog;
    }

    @Override
    public final void run() {
        IMPopupDialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                ContactRepo.get().getNameByNumber(dialog.number);
                return;
            case 1:
                ContactRepo.get().getContactIdByNumber(dialog.number);
                return;
            case 2:
                MessageRepo.get().updateMessageNotificationAsReadByNumber(dialog.number);
                return;
            case 3:
                MessageRepo.get().updateMessageNotificationAsReadByGroupID(dialog.groupId);
                return;
            // Codes above 3 behave like code 2 and mark the number's notifications as read.
            default:
                MessageRepo.get().updateMessageNotificationAsReadByNumber(dialog.number);
                return;
        }
    }
}
