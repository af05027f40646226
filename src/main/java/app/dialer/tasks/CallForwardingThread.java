/*
 * Builds and sends SIP INFO requests for call forwarding on a background thread, or runs a wrapped
 * Runnable as an ordinary thread. The int constructor picks request mode 0 or 1; both read the
 * shared DialerService.sipProvider, clear its forwarding map, set its request type, replace its
 * infoCallId and advance infoCSeq before handing the packet to the retransmitter or sending it
 * directly. The Runnable constructors select modes 3 and 2, which only run the Runnable, mode 3 at
 * lowered priority.
 */
package app.dialer.tasks;

import android.os.Process;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.InCallRetransmissionThread$State;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.SipRetransmitter;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import java.util.HashMap;

public final class CallForwardingThread extends Thread
{
    /**
     * Chosen once at construction: 0 and 1 build INFO requests, 3 runs the Runnable at lowered
     * priority, and 2 or any other value just runs the Runnable.
     */
    public final int mode;
    public CallForwardingThread(int mode) { this.mode = mode; }

    public CallForwardingThread(Runnable runnable)
    {
        super(runnable);
        this.mode = 3;
    }

    public CallForwardingThread(Runnable runnable, String name)
    {
        super(runnable, name);
        this.mode = 2;
    }

    @Override
    public void run()
    {
        switch (mode) {
            case 0: { // sendCallForwardingQueryMessage
                SIPProvider sip = DialerService.sipProvider;
                // With no provider the thread ends without sending anything or touching shared
                // state.
                if(sip != null) {
                    Timber.v("sendCallForwardingQueryMessage");
                    if (sip.retransmitter != null) {
                        // Stops retries of the previous INFO while infoCallId still holds its id;
                        // the field is overwritten further down, so this step must come first.
                        SipRetransmitter.removePending(sip.infoCallId, InCallRetransmissionThread$State.INFO);
                    }

                    // Clears the provider's forwarding map and records request type 1 before the
                    // request goes out; both are shared fields on the provider.
                    sip.callForwardingInfo = new HashMap<>();

                    sip.callForwardingRequestType = 1;

                    // Packet buffer sized 1400; the request line, the headers and the closing
                    // blank line are appended in that order.
                    ByteArray str = new ByteArray(1400);

                    str.append("INFO sip:");

                    str.append("*").append("22").append("*2#");

                    str.append("@");
                    str.append(SIPProvider.getSettings().SWITCH_IP);
                    str.append(":");
                    str.append(SIPProvider.getSettings().SWITCH_PORT);
                    str.append(" SIP/2.0\r\n");

                    str.append("Via: SIP/2.0/UDP ");
                    str.append(sip.localIp);
                    str.append(":");
                    str.append(sip.localPort);
                    str.append(";branch=");
                    ByteArray branch = new ByteArray(50);
                    // The branch is a fixed prefix followed by a random number, so each request
                    // gets a new branch value.
                    branch.append("z9hG4bK21584".getBytes());
                    SIPProvider.appendRandomNumber(branch);
                    str.append(branch);
                    str.append("\r\n");

                    str.append("From: ");
                    str.append(sip.userName);
                    str.append(" <sip:");
                    str.append(sip.userName);
                    str.append("@");

                    SIPProvider.appendDomain(str);

                    str.append(">;tag=");
                    str.append("111");
                    SIPProvider.appendRandomNumber(str);

                    str.append("\r\nTo: <sip:");

                    str.append("*").append("22").append("*2#");

                    str.append("@");

                    SIPProvider.appendDomain(str);

                    str.append(">\r\nCall-ID: ");
                    ByteArray callId = new ByteArray(150);
                    // The Call-ID joins the current time in milliseconds, the user name and a
                    // random number, e.g. millis 5000 and user 100 give "5000100" followed by
                    // random digits.
                    callId.append(("" + System.currentTimeMillis() + sip.userName).getBytes());
                    SIPProvider.appendRandomNumber(callId);
                    str.append(callId);

                    // Stored so a later request can cancel this one's retransmission by id, as the
                    // removePending step above does.
                    sip.infoCallId = callId.toString();

                    str.append("\r\nCSeq: ");
                    // Post-increment: this request uses the current infoCSeq and the next INFO
                    // gets one more, e.g. 7 here and 8 next time.
                    str.append(sip.infoCSeq++);
                    str.append(" INFO\r\n");
                    str.append("Max-Forwards: 70").append("\r\n");
                    sip.appendExtraHeaders(str);

                    // Content-Length 0 and the empty line end the headers; the request carries no
                    // body.
                    str.append("Content-Length: 0").append("\r\n\r\n");

                    // With a retransmitter the packet is queued under infoCallId for resending;
                    // without one it goes out once through sendPacket.
                    if (sip.retransmitter != null) {
                        sip.retransmitter.addPending(sip.infoCallId, str, InCallRetransmissionThread$State.INFO);

                    } else {
                        sip.sendPacket(str);
                    }

                }
                break;
            }
            case 1: { // call forwarding disabled thread
                SIPProvider sip2 = DialerService.sipProvider;
                if(sip2 != null) {
                    Timber.v("sendCallForwardingDisableMessage");
                    if (sip2.retransmitter != null) {
                        SipRetransmitter.removePending(sip2.infoCallId, InCallRetransmissionThread$State.INFO);
                    }

                    sip2.callForwardingInfo = new HashMap<>();

                    // Builds the same INFO request as mode 0, except that the target is "*22*0#"
                    // and the request type is 3.
                    sip2.callForwardingRequestType = 3;

                    ByteArray str = new ByteArray(1400);

                    str.append("INFO sip:");

                    str.append("*").append("22").append("*0#");

                    str.append("@");
                    str.append(SIPProvider.getSettings().SWITCH_IP);
                    str.append(":");
                    str.append(SIPProvider.getSettings().SWITCH_PORT);
                    str.append(" SIP/2.0\r\n");

                    str.append("Via: SIP/2.0/UDP ");
                    str.append(sip2.localIp);
                    str.append(":");
                    str.append(sip2.localPort);
                    str.append(";branch=");
                    ByteArray branch = new ByteArray(50);
                    branch.append("z9hG4bK21584".getBytes());
                    SIPProvider.appendRandomNumber(branch);
                    str.append(branch);
                    str.append("\r\n");

                    str.append("From: ");
                    str.append(sip2.userName);
                    str.append(" <sip:");
                    str.append(sip2.userName);
                    str.append("@");

                    SIPProvider.appendDomain(str);

                    str.append(">;tag=");
                    str.append("111");
                    SIPProvider.appendRandomNumber(str);

                    str.append("\r\nTo: <sip:");

                    str.append("*").append("22").append("*0#");

                    str.append("@");

                    SIPProvider.appendDomain(str);

                    str.append(">\r\nCall-ID: ");
                    ByteArray callId = new ByteArray(150);
                    callId.append(("" + System.currentTimeMillis() + sip2.userName).getBytes());
                    SIPProvider.appendRandomNumber(callId);
                    str.append(callId);

                    sip2.infoCallId = callId.toString();

                    str.append("\r\nCSeq: ");
                    str.append(sip2.infoCSeq++);
                    str.append(" INFO\r\n");
                    str.append("Max-Forwards: 70").append("\r\n");
                    sip2.appendExtraHeaders(str);

                    str.append("Content-Length: 0").append("\r\n\r\n");

                    // Mode 1 creates a retransmitter when the provider has none, so this request
                    // is queued for resending rather than sent once.
                    if (sip2.retransmitter == null) {
                        sip2.retransmitter = new SipRetransmitter(sip2);
                    }
                    if (sip2.retransmitter != null) {
                        sip2.retransmitter.addPending(sip2.infoCallId, str, InCallRetransmissionThread$State.INFO);
                    } else {
                        sip2.sendPacket(str);
                    }

                }
                break;
            }
            case 3:
                // Android nice value 9 is below the default priority of 0, so the wrapped Runnable
                // yields to foreground work.
                Process.setThreadPriority(9);
                super.run(); break;
            // Mode 2 and any unknown mode run the Runnable, if one was given, at the inherited
            // priority.
            default: super.run(); break;
        }
    }
}
