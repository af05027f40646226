/*
 * Sends a call-forwarding query broadcast carrying the given number and, when that number is
 * non-empty, saves it in preferences as the active forwarding target.
 */
package app.dialer.tasks;

import android.content.Intent;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import app.events.CallEventListener;
import util.StringUtils;

public final class CallForwardingHandler implements CallEventListener {

    public final DialerService service;

    public CallForwardingHandler(DialerService service) {
        this.service = service;
    }

    public void sendCallForwardingQuery(String cfNumber) {
        DialerService context = service;
        Intent intent = new Intent("CALL_FORWARDING_QUERY_ACTION");
        intent.putExtra("call_forwarding_number", cfNumber);

        // A null or empty number still sends the broadcast, but the stored enabled flag and number
        // are left as they were.
        if (cfNumber != null && cfNumber.length() > 0) {
            PreferenceDataManager.quickPut("IS_ENABLED_CALL_FORWARDING", true);
            PreferenceDataManager.quickPut("CALL_FORWARDING", cfNumber);
        }

        StringUtils.sendBroadcast(context, intent, intent);
    }
}
