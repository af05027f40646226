/*
 * Runs one of several UI side effects, chosen by an integer code, when the object is executed as a
 * Runnable, e.g. posted to a handler.
 */
package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.solnetro.base.util.ToastUtils;
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;

import app.res.StringRes;

public final class DeferredUiAction implements Runnable {

    /**
     * Codes 0 and 1 exit quote mode, 2 and 3 show file error toasts, 4 stores the own device id as
     * the group session id, 5 dismisses the connector dialog, and 6 does nothing.
     */
    public final int action;

    public DeferredUiAction(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode);
                break;
            case 1:
                ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode);
                break;
            case 2:
                ToastUtils.toast("Invalid file");
                break;
            case 3:
                ToastUtils.toast(Supplier.getString(StringRes.too_big_file));
                break;
            case 4:
                try {
                    // Any failure to read the device id is swallowed, leaving the previous session
                    // id in place.
                    E2EGroupSessionState.sessionId = UserDeviceRepo.get().getOwnDeviceId();
                } catch (Exception ignore) {
                }
                break;
            case 5:
                Connector.dialog.dismiss();
                break;
            case 6:
                break;
            // Any code not listed above reloads the common data.
            default:
                CommonData.reload();
                break;
        }
    }
}
