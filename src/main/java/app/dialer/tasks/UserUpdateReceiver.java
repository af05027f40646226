/*
 * Receives broadcasts and, depending on the mode fixed at construction, forwards registration and
 * balance updates to BalanceNotifier.
 */
package app.dialer.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.ArrayList;

import app.dispatch.BalanceNotifier;

public final class UserUpdateReceiver extends BroadcastReceiver {

    public final int mode;

    public UserUpdateReceiver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // Mode 0 only reads the static list and otherwise ignores the broadcast.
                ArrayList list = DialerService.itemList;
                break;

            default:
                BaseBundle bundle = intent.getExtras();
                if (bundle != null) {
                    // The registration key is checked first, so an intent that carries both keys
                    // reports only the registration change. With no extras, nothing happens.
                    if (bundle.containsKey("com.elvalio.itelmobiledialer.message.update_registration_image")) {
                        // The key is split across two literals but is the same string tested
                        // above.
                        BalanceNotifier.INSTANCE.onRegistrationChange(bundle.getBoolean("com.elvalio" +
                                ".itelmobiledialer.message.update_registration_image"));
                    } else if (bundle.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                        BalanceNotifier.INSTANCE.onBalanceChange();
                    }
                }
                break;
        }
    }
}
