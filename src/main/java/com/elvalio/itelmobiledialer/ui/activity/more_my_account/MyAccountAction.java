package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import app.callback.UnitCallback;

/**
 * Type 0 saves through the view listener, as after its warning was shown; any other type finishes
 * the activity.
 */
public final class MyAccountAction implements UnitCallback {
    public final int type;
    public final EditMyAccountActivity activity;

    public MyAccountAction(EditMyAccountActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        switch (type) {
            case 0:
                activity.getViewListener().saveAccount(true);
                return;
            default:
                activity.finish();
                return;
        }
    }
}
