package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import android.app.Dialog;

import app.callback.UnitCallback;

import kotlin.Unit;

/**
 * Type 0 closes the edit screen after a successful update. (The first commit's HTTP/2 frame
 * reading branch is in MyAccountTaskLibraryInternals.)
 */
public final class MyAccountTask implements UnitCallback {
    public final int type;
    public final Object owner;
    public final Object data;
    /** The continue top-up dialog that TaskRunner type 8 takes off the screen. */
    public Dialog dialog;

    public MyAccountTask(int type, Object owner, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void invoke() {
        switch (type) {
            case 0:
                if (((UpdateProfileInfo) data).isSuccess) {
                    ((EditMyAccountActivity) owner).finish();
                }
                return;
        }
    }
}
