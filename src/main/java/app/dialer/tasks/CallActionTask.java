/*
 * Sends a data payload to a number through the SIP provider held in a static field of
 * DialerService, choosing how to send from the action code given at construction. Action 0 sends
 * plain data. Any other code first looks up the number's call entry, marks its media type as audio
 * (1) or video (anything else), and then sends the payload as call data.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import app.call.AppCallbackHolder;
import app.call.CallParameters;

public final class CallActionTask implements Runnable {
    /**
     * Action code: 0 sends plain data, 1 tags the call as audio, and any other value tags it as
     * video.
     */
    public final int ACTION;
    public final String number;
    public final String data;

    public CallActionTask(String number, String data, int action) {
        this.ACTION = action;
        this.number = number;
        this.data = data;

    }

    @Override
    public final void run() {
        switch (this.ACTION) {
            case 0: {
                SIPProvider provider = DialerService.sipProvider;
                // With no provider set, nothing is sent and the task simply ends.
                if (provider != null) {
                    provider.sendData(new ByteArray(this.data), this.number);
                }
                break;
            }

            case 1: {
                CallParameters p = AppCallbackHolder.getInstance(DialerService.sipProvider).findEntry(this.number);
                // Data is sent only when a call entry exists for this number, and the call type is
                // set on that entry before sending.
                if (p != null) {
                    p.mediaInfo.callType = CallTypes.CALLTYPE_AUDIO;
                    DialerService.sipProvider.sendCallData(new ByteArray(this.data), this.number);
                }
                break;
            }

            // Every code other than 0 and 1 (for example 2 or -1) lands here and is treated as
            // video.
            default: {
                CallParameters p = AppCallbackHolder.getInstance(DialerService.sipProvider).findEntry(this.number);
                if (p != null) {
                    p.mediaInfo.callType = CallTypes.CALLTYPE_VIDEO;
                    DialerService.sipProvider.sendCallData(new ByteArray(this.data), this.number);
                }
                break;
            }
        }

    }
}
