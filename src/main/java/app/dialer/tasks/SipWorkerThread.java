/*
 * Runs one of several signalling jobs on its own thread, with taskType choosing the job and target
 * holding the object it acts on. Type 0 reinitialises the dialer service and refreshes the SIP
 * provider. Type 1 builds a SIP INFO request for call forwarding and either queues it with the
 * retransmitter or sends it. Type 3 resends queued SIP messages in a loop until the retransmitter
 * stops, and every other type runs STUN provisioning rounds against a StunClient. The jobs share
 * state through static fields of SIPProvider, SipRetransmitter, StunClient and DialerService
 * rather than through this thread.
 */
package app.dialer.tasks;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import app.call.AppCallbackHolder;
import app.util2.NetUtils;

import com.elvalio.itelmobiledialer.imbackend.TaskRunnable;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.ConnectivityChecker;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.itelmobiledialer.signalling.InCallRetransmissionThread$State;
import com.elvalio.itelmobiledialer.signalling.PendingSipMessage;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.SipRetransmitter;
import com.elvalio.itelmobiledialer.signalling.StunClient;
import com.elvalio.itelmobiledialer.signalling.StunServer;
import com.elvalio.itelmobiledialer.signalling.configuration.DialerType;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class SipWorkerThread extends Thread {

    /**
     * Its runtime type must match taskType: DialerService for 0, String for 1, SipRetransmitter
     * for 3, StunClient for any other value. A mismatch makes run throw ClassCastException.
     */
    public final Object target;
    public final int taskType;

    public SipWorkerThread(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((DialerService) target).reinitialize();
                if (DialerService.sipProvider != null) {
                    // The primary call holder must be a ConcurrentHashMap, or the cast inside this
                    // log line throws.
                    Timber.d("getAllCalls().keySet(): "+String.valueOf(((ConcurrentHashMap) AppCallbackHolder.instance.getPrimary()).keySet()), new Object[0]);
                    DialerService.sipProvider.refresh();
                }
                break;
            case 1:
                // sends a SIP INFO carrying the call forwarding code for the given number
                SIPProvider p = DialerService.sipProvider;
                if (p != null) {
                    ByteArray forwardNumber = new ByteArray((String) target);
                    Timber.v("sendCallForwardingAddOrChangeMessage");
                    if (p.retransmitter != null) {
                        // The previous INFO is dropped from the retransmission queue under the old
                        // infoCallId before that field is overwritten below, so the older
                        // forwarding request is not resent next to the new one.
                        SipRetransmitter.removePending(p.infoCallId, InCallRetransmissionThread$State.INFO);
                    }
                    p.infoResponses = new HashMap<>();
                    p.infoRequestType = 2;
                    ByteArray info = new ByteArray(1400);
                    info.append("INFO sip:");
                    // The request URI and the To header carry the same user part: for
                    // forwardNumber 5551234 it reads *22*5551234*1#, addressed here to the switch
                    // IP and port and in the To header to the SIP domain.
                    info.append("*").append("22").append("*").append(forwardNumber).append("*1#");
                    info.append("@");
                    info.append(SIPProvider.getSwitchInfo().SWITCH_IP);
                    info.append(":");
                    info.append(SIPProvider.getSwitchInfo().SWITCH_PORT);
                    info.append(" SIP/2.0\r\n");
                    info.append("Via: SIP/2.0/UDP ");
                    info.append(p.localIp);
                    info.append(":");
                    info.append(p.localPort);
                    info.append(";branch=");
                    // The branch id starts with z9hG4bK, the marker SIP uses for branch
                    // parameters, followed by fixed digits and random text from appendRandom.
                    ByteArray branch = new ByteArray(50);
                    branch.append("z9hG4bK21584".getBytes());
                    SIPProvider.appendRandom(branch);
                    info.append(branch);
                    info.append("\r\n");
                    info.append("From: ");
                    info.append(p.userName);
                    info.append(" <sip:");
                    info.append(p.userName);
                    info.append("@");
                    SIPProvider.appendDomain(info);
                    info.append(">;tag=");
                    // The From tag is the literal 111 followed by random text, so each INFO
                    // carries its own tag.
                    info.append("111");
                    SIPProvider.appendRandom(info);
                    info.append("\r\nTo: <sip:");
                    info.append("*").append("22").append("*").append(forwardNumber).append("*1#");
                    info.append("@");
                    SIPProvider.appendDomain(info);
                    info.append(">\r\nCall-ID: ");
                    // Call-ID joins the current time in milliseconds, the user name and random
                    // text, and is stored as infoCallId so a later removal from the retransmitter
                    // finds this request.
                    ByteArray callId = new ByteArray(150);
                    callId.append(("" + System.currentTimeMillis() + p.userName).getBytes());
                    SIPProvider.appendRandom(callId);
                    info.append(callId);
                    p.infoCallId = callId.toString();
                    info.append("\r\nCSeq: ");
                    // Post-increment puts the current infoCSeq into this request and leaves the
                    // next number for the following INFO.
                    info.append(p.infoCSeq++);
                    info.append(" INFO\r\n");
                    info.append("Max-Forwards: 70").append("\r\n");
                    // Extra headers go before Content-Length, which stays last together with the
                    // blank line that ends a message with no body.
                    p.appendExtraHeaders(info);
                    info.append("Content-Length: 0").append("\r\n\r\n");
                    // With a retransmitter the request is registered under infoCallId and state
                    // INFO instead of being sent here; without one it is sent a single time with
                    // no retry.
                    if (p.retransmitter != null) {
                        p.retransmitter.addPending(p.infoCallId, info, InCallRetransmissionThread$State.INFO);
                    } else {
                        p.sendMessage(info);
                    }
                }
                break;
            // Task type 2, a copy of library internals, is in SipWorkerThreadLibraryInternals.java.
            case 3:
                // running is checked between passes and also while the empty-queue wait below is
                // looping.
                while (((SipRetransmitter) target).running) {
                    try {
                        // Polls in one-second waits on this thread's monitor while the queue is
                        // empty and leaves the wait once running turns false, so an idle stop is
                        // seen within about a second.
                        while (SipRetransmitter.pendingMessages.size() == 0 && ((SipRetransmitter) target).running) {
                            synchronized (this) {
                                wait(1000L);
                            }
                        }
                        Timber.d("Going to send pending messages from queue size: %s", Integer.valueOf(SipRetransmitter.pendingMessages.values().size()));
                        Object[] objArr = new Object[1];
                        // Each pass works on a sorted copy of the queued values, so removals from
                        // pendingMessages during the pass do not disturb the iteration.
                        ArrayList arrayList = new ArrayList(SipRetransmitter.pendingMessages.values());
                        objArr[0] = arrayList;
                        Collections.sort(arrayList);
                        Timber.w("SIPProvider Message list in RetransmissionThread: %s", objArr);
                        for (Iterator it = arrayList.iterator(); it.hasNext(); ) {
                            PendingSipMessage pendingSipMessage = (PendingSipMessage) it.next();
                            if (pendingSipMessage == null) {
                                continue;
                            }
                            // attemptCount counts passes and sentCount counts sends. A message
                            // starting at 0 and 0 is sent on pass 1, then on passes 2, 4, 6 and so
                            // on, while a DISCONNECT message is sent on every pass.
                            int i = ++pendingSipMessage.attemptCount;
                            // once sent, non-disconnect messages are only resent on every second pass
                            if (pendingSipMessage.state != InCallRetransmissionThread$State.DISCONNECT && i % 2 != 0
                                    && pendingSipMessage.sentCount != 0) {
                                continue;
                            }
                            ((SipRetransmitter) target).buffer.copy(pendingSipMessage.message);
                            Timber.w("SIPProvider Sending message from RetransmissionThread: callid: %s, state: %s", pendingSipMessage.callId, pendingSipMessage.state);
                            ((SipRetransmitter) target).sipProvider.sendMessage(((SipRetransmitter) target).buffer);
                            pendingSipMessage.sentCount++;
                            SipRetransmitter.refreshPending((SipRetransmitter) target, pendingSipMessage.callId, pendingSipMessage.state);
                            // After the tenth send the entry is removed under the key
                            // callId:state, and an INVITE or ACCEPT first triggers a BYE for its
                            // call. For a non-DISCONNECT message starting at zero that is pass 18,
                            // roughly nine seconds of 500 ms pauses.
                            if (pendingSipMessage.sentCount >= 10) {
                                InCallRetransmissionThread$State state = pendingSipMessage.state;
                                if (state == InCallRetransmissionThread$State.INVITE || state == InCallRetransmissionThread$State.ACCEPT) {
                                    String valueOf = String.valueOf(pendingSipMessage.state);
                                    int i3 = pendingSipMessage.sentCount;
                                    String key = pendingSipMessage.callId + ":" + pendingSipMessage.state;
                                    Timber.e("SIPProvider Sending Bye : " + valueOf + " SentCount " + i3 + " for: " + key);
                                    ((SipRetransmitter) target).sipProvider.sendBye(pendingSipMessage.callId);
                                }
                                SipRetransmitter.pendingMessages.remove(pendingSipMessage.callId + ":" + pendingSipMessage.state);
                            }
                        }
                        // Any exception, including an interrupt during this sleep or the wait, is
                        // logged and the loop goes on, so only running turning false ends it.
                        Thread.sleep(500L);
                    } catch (Exception e4) {
                        Timber.e(e4, "SIPProvider");
                    }
                }
                break;
            default:
                // Every taskType other than 0, 1 and 3 comes here, including 4 from the StunSend
                // constructor. stunContinue is set true so the rounds can start, and networkTypes
                // is narrowed to the single current network type.
                StunClient stunClient = (StunClient) target;
                stunClient.stunContinue = true;
                stunClient.loadStunServers();
                StunClient.networkTypes = new int[]{SIPProvider.networkType.getValue()};
                StringBuilder append = new StringBuilder().append("stunInfo.isSwitchIpInvalid(): ").append(StunClient.stunInfo.isSwitchIpInvalid()).append(" sipProvider.running: ");
                StringBuilder append2 = append.append(SIPProvider.running).append(" stunContinue: ").append(((StunClient) target).stunContinue).append(" !stunResponseReceived: ").append(!((StunClient) target).stunResponseReceived).append(" While condition: ");
                boolean isSwitchIpInvalid = StunClient.stunInfo.isSwitchIpInvalid();
                boolean invalidAndRunning = isSwitchIpInvalid && SIPProvider.running;
                StunClient stunClient2 = (StunClient) target;
                boolean whileCondition = invalidAndRunning && stunClient2.stunContinue && !stunClient2.stunResponseReceived;
                StringBuilder append3 = append2.append(whileCondition);
                Timber.i(append3.toString(), new Object[0]);
                int count;
                // At most five rounds, each ending with a two-second pause. The loop stops early
                // once SIPProvider.running or stunContinue turns false or a STUN response is
                // flagged, and count outlives the loop to decide the final applyStunInfo.
                for (count = 0; SIPProvider.running && ((StunClient) target).stunContinue && !((StunClient) target).stunResponseReceived && count < 5; count++) {
                    // A client left in mode 2 is put back to mode 1, reloads its servers and
                    // switches mode before this round sends.
                    if (((StunClient) target).stunMode == 2) {
                        ((StunClient) target).stunMode = 1;
                        ((StunClient) target).loadStunServers();
                        ((StunClient) target).switchStunMode();
                    }
                    ((StunClient) target).sipProvider.prepareSocket(1, false);
                    SIPProvider.networkType.getValue();
                    // The time of the last daily update (0 before the first), kept in the signalling setting.
                    Context stunContext = ((StunClient) target).sipProvider.context;
                    // With no context the current time is used, so isToday is true and the daily
                    // update is skipped. With a context but no saved value, the default 0 is not
                    // today, so an EXPRESS_PLATINUM dialer runs the update.
                    long lastDailyUpdate = stunContext == null ? System.currentTimeMillis() : stunContext.getSharedPreferences(StunClient.SETTINGS, Context.MODE_PRIVATE).getLong(StunClient.DAILY_UPDATE_SETTING, 0L);
                    if (!DateUtils.isToday(lastDailyUpdate) && SIPProvider.settings.dialerType == DialerType.EXPRESS_PLATINUM) {
                        try {
                            // A failing daily update is only logged and the round carries on.
                            StunClient.runDailyUpdate((StunClient) target);
                        } catch (Exception e5) {
                            Timber.w(e5);
                        }
                    }
                    try {
                        Timber.i("stunAddress : %s", ((StunClient) target).stunServers);
                    } catch (Exception e6) {
                        Timber.e(e6);
                    }
                    ArrayList<StunServer> arrayList2 = ((StunClient) target).stunServers;
                    // An empty server list is reloaded once per round; if it is still empty no
                    // request goes out and only the warning below is logged.
                    if (arrayList2.isEmpty()) {
                        ((StunClient) target).loadStunServers();
                        arrayList2 = ((StunClient) target).stunServers;
                    }
                    // Breaking out of this labelled block when a response arrives also skips the
                    // mode-1 applyStunInfo check at its end.
                    stunAttempt:
                    {
                        if (!arrayList2.isEmpty()) {
                            // The helper thread gets its own copy of the server list, so later
                            // changes to that list object do not affect what it iterates.
                            new Thread(new TaskRunnable(10, this, new ArrayList(arrayList2))).start();
                            int size = arrayList2.size();
                            // The first server is picked at random and later ones follow
                            // cyclically: with three servers and a random value of 7 the order is
                            // index 1, 2, 0.
                            int i4 = size == 0 ? 0 : NetUtils.randomInt() % size;
                            try {
                                for (int i5 = 0; i5 < arrayList2.size(); i5++) {
                                    // An empty StunClient.networkTypes stops the whole sweep.
                                    // Otherwise each server is tried with every type from one
                                    // array: the ETI_FREE list, the fallback list for no or
                                    // unknown network, or else the single current type.
                                    int[] iArr = StunClient.networkTypes;
                                    if (iArr.length == 0) {
                                        break;
                                    }
                                    if (SIPProvider.networkType == ConnectivityChecker.NetworkType.ETI_FREE) {
                                        iArr = ((StunClient) target).etiFreeNetworkTypes;
                                    } else if (SIPProvider.networkType != ConnectivityChecker.NetworkType.NO_NETWORK && SIPProvider.networkType != ConnectivityChecker.NetworkType.UNKNOWN) {
                                        iArr = StunClient.networkTypes;
                                    } else {
                                        iArr = ((StunClient) target).fallbackNetworkTypes;
                                    }
                                    for (int i6 : iArr) {
                                        if (((StunClient) target).stunResponseReceived) {
                                            break stunAttempt;
                                        }
                                        ((StunClient) target).sipProvider.prepareSocket(1, false);
                                        ByteArray byteArray = new ByteArray(2000);
                                        if (((StunClient) target).stunMode == 1) {
                                            ((StunClient) target).buildModeOneRequest(byteArray, i6);
                                        } else {
                                            ((StunClient) target).buildModeTwoRequest(byteArray, i6);
                                        }
                                        StunServer stunServer = arrayList2.get(i4);
                                        Timber.i("Going to send stun request sent to:  " + stunServer.address + " using UDP from port: " + ((StunClient) target).sipProvider.socket, new Object[0]);
                                        DatagramPacket datagramPacket = new DatagramPacket(byteArray.arr, byteArray.offset, byteArray.length);
                                        datagramPacket.setSocketAddress(stunServer.address);
                                        System.currentTimeMillis();
                                        if (((StunClient) target).sipProvider.socket != null) {
                                            ((StunClient) target).sipProvider.socket.send(datagramPacket);
                                            Timber.i("Provisioning request sent to:  " + stunServer.address + " using UDP from port: " + ((StunClient) target).sipProvider.socket.getLocalAddress(), new Object[0]);
                                        }
                                        Thread.sleep(500L);
                                    }
                                    // Timing with three servers and one type each: three times 500
                                    // ms after the send plus 500 ms after the server, then 1000
                                    // ms, about 4 s before the 2 s round pause.
                                    i4 = (i4 + 1) % arrayList2.size();
                                    Thread.sleep(500L);
                                }
                                Thread.sleep(1000L);
                            } catch (Exception e7) {
                                // An exception anywhere in the sweep ends it for this round only;
                                // it is logged and the mode checks below still run.
                                Timber.e(e7);
                            }
                        } else {
                            Timber.w("Skipping provisioning request because no stun servers are available", new Object[0]);
                        }
                        if (((StunClient) target).stunMode == 1 && StunClient.getStunInfo().isSwitchIpIntAndPortInvalid()) {
                            ((StunClient) target).applyStunInfo(SIPProvider.networkType.getValue(), false);
                        }
                    }
                    // A round that ran in mode 1 ends by calling switchStunMode; the check at the
                    // top of the next round turns mode 2 back to 1.
                    if (((StunClient) target).stunMode == 1) {
                        Timber.i("changing to stunMode 2 ", new Object[0]);
                        ((StunClient) target).switchStunMode();
                    }
                    // count is incremented after each round, so this runs only in the second
                    // round. Because SAVED_STUN_IP.txt is opened in append mode, it grows on every
                    // run that reaches a second round.
                    if (count == 1) {
                        Timber.i("changing to stunMode 2 ", new Object[0]);
                        StunClient stunClient4 = (StunClient) target;
                        ByteArray byteArray2 = new ByteArray(2000);
                        SIPProvider sIPProvider11 = stunClient4.sipProvider;
                        // copies the pushed stun addresses into the saved stun file
                        int pushedLength = byteArray2.length = ImeiProvider.readFile(sIPProvider11.context, "STUN_PUSHED_IPS.txt", byteArray2.arr);
                        Context context = sIPProvider11.context;
                        byte[] pushedBytes = byteArray2.arr;
                        try {
                            FileOutputStream stream = context.openFileOutput("SAVED_STUN_IP.txt", Context.MODE_APPEND);
                            stream.write(pushedBytes, 0, pushedLength);
                            stream.close();
                        } catch (Exception ignored) {
                        }
                    }
                    try {
                        // An interrupt during the pause between rounds is swallowed, so it does
                        // not end provisioning.
                        Thread.sleep(2000L);
                    } catch (InterruptedException unused) {
                    }
                }
                // count is 0 only when the loop never ran, for example when a response was already
                // flagged; otherwise the STUN result is applied once more after the last round.
                if (count > 0) {
                    ((StunClient) target).applyStunInfo(SIPProvider.networkType.getValue(), false);
                }
                Timber.d("StunSend stun info received", new Object[0]);
                StunClient stunClient5 = (StunClient) target;
                // notify wakes one thread waiting on stunLock, and NetUtils.enabled is set under
                // the same lock before stunContinue is cleared.
                synchronized (stunClient5.stunLock) {
                    stunClient5.stunLock.notify();
                    NetUtils.enabled = true;
                }
                ((StunClient) target).stunContinue = false;
                break;
        }
    }

    /** The provisioning client of a STUN run (taskType 4). */
    public StunClient getStunClient() {
        // Throws ClassCastException when this thread was built for a job whose target is not a
        // StunClient.
        return (StunClient) target;
    }

    public SipWorkerThread(StunClient stunClient, ByteArray byteArray) {
        // The thread is named StunSend and marked daemon so it does not keep the process alive,
        // and taskType 4 sends run into the STUN provisioning branch.
        super("StunSend");
        this.taskType = 4;
        this.target = stunClient;
        new ByteArray(byteArray.length + 200).copy(byteArray);
        setDaemon(true);
    }
}
