/*
 * Runs one signalling action chosen by the action code, with the string argument used as a call
 * ID, number, user or group. Codes 1 and 2 act on a call through the static
 * DialerService.sipProvider. Code 3 builds and sends a SIP INFO request by hand. Code 4 and the
 * default branch send an E2E key request through E2eTransport's provider and start a KeepAliveTask
 * thread, and code 0 records a group call. The actions work on static state in DialerService,
 * SIPProvider, PacketDispatcher and SessionRegistry, not on state of their own.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.repo.GroupRepo;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.util.HashMap;

import app.call.AppCallbackHolder;
import app.call.CallParameters;
import net.priteren.PendingSession;
import net.priteren.KeepAliveTask;
import net.priteren.PacketDispatcher;
import net.priteren.SessionRegistry;
import app.util3.E2eTransport;

public final class StringActionTask implements Runnable {

    public final int action;
    /**
     * Left null by the single-argument constructor, yet every action uses it; code 3 calls
     * length() on it and throws NullPointerException once its provider check passes.
     */
    public String argument;

    public StringActionTask(String argument, int type) {
        this.action = type;
        this.argument = argument;
    }

    public StringActionTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 1:
                if (DialerService.sipProvider != null
                        && AppCallbackHolder.instance != null) {
                    // The stored INVITE is resent only when the call's entry exists, holds a
                    // non-empty INVITE, and the call has not reached 200 OK.
                    CallParameters callParameters = AppCallbackHolder.instance.findEntry(argument);
                    if (callParameters != null && callParameters.incomingCallInviteMessage != null &&
                            !callParameters.incomingCallInviteMessage.isEmpty()
                            && SIPProvider.callState != CallState._200_OK) {
                        DialerService.sipProvider.sendStoredInvite(callParameters.incomingCallInviteMessage, argument);
                    }
                }
                break;

            case 2:
                try {
                    if (DialerService.sipProvider != null) {
                        DialerService.sipProvider.endCall(argument);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3: {
                // Reports the dialed number to the switch in a SIP INFO request
                SIPProvider provider = DialerService.sipProvider;
                String number = argument;
                if (provider != null && SIPProvider.getConfig().RATE) {
                    // Buffer capacities are sized from the number's length. The body is built
                    // before Content-Length is written because that header needs body.length.
                    ByteArray body = new ByteArray(number.length() + 100);
                    ByteArray request = new ByteArray(number.length() + 1400);
                    request.append("INFO sip:");
                    request.append(provider.userName);
                    request.append("@");
                    request.append(SIPProvider.getConfig().SWITCH_IP);
                    request.append(":");
                    request.append(SIPProvider.getConfig().SWITCH_PORT);
                    request.append(" SIP/2.0\r\n");
                    request.append("Via: SIP/2.0/UDP ");
                    request.append(provider.localIp);
                    request.append(":");
                    request.append(provider.localPort);
                    // The Via branch, the From tag and the Call-ID each end with a string from
                    // SIPProvider.appendRandomString.
                    request.append(";rport;branch=andrd-G4bKPj");
                    SIPProvider.appendRandomString(request);
                    request.append("\r\n");
                    request.append("Max-Forwards: 70\r\n");
                    provider.appendExtraHeaders(request);
                    request.append("From: ");
                    request.append("<sip:");
                    request.append(provider.userName);
                    request.append("@");
                    SIPProvider.appendDomain(request);
                    request.append(">;tag=");
                    request.append("111");
                    SIPProvider.appendRandomString(request);
                    request.append("\r\nTo: <sip:");
                    request.append(provider.userName);
                    request.append("@");
                    SIPProvider.appendDomain(request);
                    request.append(">\r\nCall-ID: ");
                    request.append(provider.callId);
                    SIPProvider.appendRandomString(request);
                    request.append("@");
                    request.append(provider.localIp);
                    request.append("\r\nCSeq: ");
                    // cseq is read and then incremented, so this request uses the current value
                    // and the next request gets the one after it.
                    request.append(provider.cseq++);
                    request.append(" INFO\r\n");
                    request.append("Content-Type: text/plain\r\n");
                    request.append("Content-Length:");
                    body.append("iTelSwitchPlus:DialedNumber: ");
                    body.append(number);
                    request.append(body.length);
                    request.append("\r\n\r\n");
                    request.append(body);
                    request.append("\r\n\r\n");
                    // Sent to the provider's server address; nothing here waits for a reply.
                    provider.sendMessage(request, provider.serverAddress);
                }
                break;
            }

            case 4: {
                // Sends an E2E key request for a user and starts its worker thread
                String user = argument;
                // A nonzero e2eSupport enables the request; with zero the action does nothing.
                if (SIPProvider.getConfig().e2eSupport != 0) {
                    try {
                        byte[] buffer = new byte[1000];
                        // The builder writes the request into the 1000-byte buffer and returns the
                        // length used, which sets the packet size.
                        int length = E2eTransport.buildSipIdRequest(user, buffer);
                        DatagramPacket packet = new DatagramPacket(buffer, length);
                        packet.setSocketAddress(E2eTransport.sipProvider.serverAddress);
                        E2eTransport.sipProvider.sendPacket(packet);
                        PendingSession request = new PendingSession(user, null);
                        HashMap pending = PacketDispatcher.pendingSessions;
                        // An existing pending entry for the user is kept, but the new
                        // PendingSession is still the one passed to the KeepAliveTask.
                        if (!pending.containsKey(user)) {
                            pending.put(user, request);
                        }
                        // KeepAliveTask takes mode 0 for a user and 1 for a group. The thread is
                        // stored under the same key before it starts and replaces any earlier
                        // entry.
                        KeepAliveTask task = new KeepAliveTask(request, 0);
                        Thread thread = new Thread(task);
                        SessionRegistry.threads.put(user, thread);
                        thread.start();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
                break;
            }

            default: {
                // Sends an E2E key request for a group and starts its worker thread
                String group = argument;
                if (SIPProvider.getConfig().e2eSupport != 0) {
                    try {
                        byte[] buffer = new byte[1000];
                        // This follows the same steps as the user case, but with a token request
                        // and the group as the key.
                        int length = E2eTransport.buildTokenRequest(group, buffer);
                        DatagramPacket packet = new DatagramPacket(buffer, length);
                        packet.setSocketAddress(E2eTransport.sipProvider.serverAddress);
                        E2eTransport.sipProvider.sendPacket(packet);
                        PendingSession request = new PendingSession(null, group);
                        HashMap pending = PacketDispatcher.pendingSessions;
                        if (!pending.containsKey(group)) {
                            pending.put(group, request);
                        }
                        KeepAliveTask task = new KeepAliveTask(request, 1);
                        Thread thread = new Thread(task);
                        SessionRegistry.threads.put(group, thread);
                        thread.start();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
                break;
            }

            // Case 0 sits after default, but Java still matches it by value, so only codes outside
            // 0 to 4 reach default.
            case 0:
                // Only a membership result of exactly 1 adds the group to the running group calls.
                // DialerService.webSocketManager is not checked for null here; DialerServiceTask
                // mode 0 is what sets it.
                if (GroupRepo.get().checkIfMember(argument) == 1) {
                    DialerService.webSocketManager.getRunningGroupCalls().add(argument);
                }
                break;
        }
    }
}
