/*
 * Routes a click to call-session actions chosen by the integer given to the constructor. Action 3
 * calls handleCallMute on the CallSession singleton, and any value outside 0 to 3, including
 * negatives, calls endCall.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import android.view.View;

import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.ui.activity.settings_change_number.ChangeNumberActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;

public final class CallForwardClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects the switch branch in onClick for every later click.
     */
    public final int action;


    public CallForwardClickListener(int action) {
        this.action = action;
    }

    private void handleClick(View v) {
        // Do nothing
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                return;

            case 1:
                handleClick(view);
                return;

            case 2: {
                boolean debug = SignUpActivity.debugMode;
                return;
            }

            case 3:
                CallSession.getInstance().handleCallMute();
                return;

            default:
                CallSession.getInstance().endCall();
                return;
        }
    }
}
