/*
 * Lets an executor run one of two update steps by action code. Action 0 runs the update check, and
 * any other code shows the optional update dialog.
 */
package com.elvalio.itelmobiledialer.base;

public final class ActivityTaskRunnable implements Runnable {
    public final int action;
    public final BaseDialerActivity dialogActivity;

    public ActivityTaskRunnable(BaseDialerActivity dialogActivity, int action) {
        this.action = action;
        this.dialogActivity = dialogActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                BaseDialerActivity.checkAndShowUpdateDialog(dialogActivity);
                return;
            default:
                dialogActivity.showUpdateDialog();
        }
    }
}
