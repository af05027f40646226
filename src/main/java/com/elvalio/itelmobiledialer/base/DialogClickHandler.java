/*
 * Click listener for update dialog buttons. Action 0, used by the mandatory dialog, opens the
 * store and leaves the dialog up. Any other action, used by the optional dialog, opens the store
 * and dismisses the dialog.
 */
package com.elvalio.itelmobiledialer.base;

import android.view.View;

public final class DialogClickHandler implements View.OnClickListener {
    public final int action;
    public final BaseDialerActivity dialogActivity;

    public DialogClickHandler(BaseDialerActivity dialogActivity, int action) {
        this.action = action;
        this.dialogActivity = dialogActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BaseDialerActivity.openStoreWithoutDismiss(dialogActivity);
                return;
            default:
                BaseDialerActivity.openStoreAndDismiss(dialogActivity);
                return;
        }
    }
}
