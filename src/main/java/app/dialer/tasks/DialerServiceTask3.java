/*
 * Runs one queued dialer action, picked by action, against service and the static SIP provider,
 * call state and registration flags kept on DialerService and SIPProvider. The sign-up actions
 * pass a request type to the service's sign-up handler. Action 6 resumes SIP registration, and
 * action 7 unregisters and marks registration paused. Action 8 merges exactly two calls with a SIP
 * MERGE request or a WebSocket merge request, depending on the configured transport, and action 9
 * rejects or ends every tracked call. Because this state is static and shared, the outcome depends
 * on what other code has set before run executes.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMergeCall;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMergeCallRequest;
import com.elvalio.itelmobiledialer.processor.SignUpConstants$REQUEST_TYPE;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.InCallRetransmissionThread$State;
import com.elvalio.itelmobiledialer.signalling.ProvisioningInfo;
import com.elvalio.itelmobiledialer.signalling.RegistrationSettings;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.SipRetransmitter;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.data.DisplayStatus;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

import app.call.AppCallbackHolder;
import app.call.CallParameters;
import app.dispatch.TaskRunner;
import ii.SignUpHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs one of several dialer actions chosen by `action` (0–9, anything else disconnects the
 * WebSocket), always against the same DialerService `service`.
 */
public final class DialerServiceTask3 implements Runnable {
    public final int action;
    /**
     * Supplies the sign-up handler, the GUI and balance listeners and the handler used to post
     * follow-up tasks; these are read when run executes, so changes made after construction are
     * seen.
     */
    public final DialerService service;

    public DialerServiceTask3(int action, DialerService service) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Sign-up requests go out only when both the shared SIP provider and the service's
            // sign-up handler exist; otherwise the action is dropped with no log.
            case 0:
                if (DialerService.sipProvider != null) {
                    SignUpHandler signUpHandler = this.service.signUpHandler;
                    if (signUpHandler != null) {
                        signUpHandler.sendSignUpPacket(SignUpConstants$REQUEST_TYPE.SIGNUP_REQUEST, null);
                    }
                }
                return;
            case 1:
                if (DialerService.sipProvider != null) {
                    SignUpHandler signUpHandler = this.service.signUpHandler;
                    if (signUpHandler != null) {
                        signUpHandler.sendSignUpPacket(SignUpConstants$REQUEST_TYPE.SIGN_UP_BY_OTP_IN_HUAWEI_REQUEST, null);
                    }
                }
                return;
            case 2: {
                SIPProvider sipProvider = DialerService.sipProvider;
                DialerService dialerService = this.service;
                if (sipProvider != null) {
                    SignUpHandler signUpHandler = dialerService.signUpHandler;
                    if (signUpHandler != null) {
                        signUpHandler.sendSignUpPacket(SignUpConstants$REQUEST_TYPE.SIGN_UP_BY_OTP_IN_CALL_REQUEST, null);
                        return;
                    }
                }
                // Same guard as actions 0 and 1, but a skipped request is logged with which of the
                // two was null, for example "run: sipProvider null = true signUpManager null =
                // false".
                Timber.d(new StringBuilder("run: sipProvider null = ").append(DialerService.sipProvider == null)
                        .append(" signUpManager null = ").append(dialerService.signUpHandler == null).toString());
                return;
            }
            case 3:
                // There is no null check here, so this action needs signUpHandler to be set; the
                // pin comes from the TEMP_PIN preference, which is an empty string when none was
                // stored.
                this.service.signUpHandler.sendSignUpPacket(SignUpConstants$REQUEST_TYPE.REGISTRATION_VERIFICATION_REQUEST,
                        PreferenceDataManager.quickGet("TEMP_PIN", ""));
                return;
            case 4: {
                SignUpHandler signUpHandler = this.service.signUpHandler;
                if (signUpHandler != null) {
                    // Logout passes an empty string, not null, as the extra argument.
                    signUpHandler.sendSignUpPacket(SignUpConstants$REQUEST_TYPE.LOG_OUT_REQUEST, "");
                }
                return;
            }
            case 5:
                // Also has no guard, so it needs a non-null signUpHandler.
                this.service.signUpHandler.sendSignUpPacket(SignUpConstants$REQUEST_TYPE.VOICE_CALL_REQUEST, null);
                return;
            case 6:
                try {
                    // Does nothing unless registration is enabled. A missing provider is created
                    // first so that resumeRegistration has a target, and any exception from either
                    // step is printed and swallowed.
                    if (SIPProvider.registrationEnabled) {
                        if (DialerService.sipProvider == null) {
                            this.service.createSipProvider();
                        }
                        DialerService.sipProvider.resumeRegistration();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7: {
                DialerService dialerService2 = this.service;
                ArrayList arrayList = DialerService.callList;
                Timber.i("Trying to pause registration");
                SIPProvider sipProvider2 = DialerService.sipProvider;
                // A pause is attempted only while a provider exists and the call state is
                // INITIATING or READY; otherwise the code logs a warning and returns.
                if (sipProvider2 != null && (SIPProvider.callState == CallState.INITIATING || SIPProvider.callState == CallState.READY)) {
                    Timber.d("isDialerRunning: %b", Boolean.valueOf(PreferenceDataManager.isDialerRunning()));
                    // A running dialer, going by the preference, and a running call both fall
                    // through to the same "Call is still running" log without unregistering.
                    if (!PreferenceDataManager.isDialerRunning()) {
                        HashMap hashMap = SIPProvider.callMap;
                        if (!CallState.isCallRunning(SIPProvider.callState)) {
                            Timber.i("Pausing registration...");
                            // Expires is set to 0 and the refresh timer is stopped before sending.
                            // The REGISTER therefore carries expiry 0, which under SIP removes the
                            // binding, and the timer does not renew it right afterwards.
                            RegistrationSettings.expires = 0;
                            if (sipProvider2.registrationTimer != null) {
                                sipProvider2.registrationTimer.stop();
                            }
                            sipProvider2.sendRegister(RegistrationSettings.expires);
                            // If an earlier run already paused registration, registration is
                            // stopped outright. On the first pause, presence is published instead
                            // when provisioning enables IM.
                            if (DialerService.registrationPaused) {
                                sipProvider2.stopRegistration();
                            } else {
                                ProvisioningInfo info = SIPProvider.getProvisioningInfo();
                                if (info != null && info.IM) {
                                    String presenceStatus = PreferenceDataManager.getPresenceStatus();
                                    String presenceNote = PreferenceDataManager.getPresenceNote();
                                    // The dialer was found not running above, so the stored status
                                    // is published only if the preference changed between the two
                                    // reads; normally presence goes out as Invisible with the
                                    // saved note.
                                    if (PreferenceDataManager.isDialerRunning()) {
                                        sipProvider2.publishPresence(PresenceState.getState(presenceStatus), presenceNote);
                                    } else {
                                        sipProvider2.publishPresence(PresenceState.Invisible, presenceNote);
                                    }
                                } else {
                                    Timber.w("ProvisioningInfo is null or IM is disabled.");
                                }
                            }
                            // Both listeners are optional: the GUI is told the user is
                            // unregistered and the balance is cleared to an empty string, and each
                            // step is skipped with a warning when its listener is absent.
                            DialerEventHandler dialerEventHandler = dialerService2.guiActionListener;
                            if (dialerEventHandler != null) {
                                dialerEventHandler.broadcastRegistrationImage(false);
                                dialerService2.guiActionListener.updateDisplayStatus(DisplayStatus.Unregistered);
                            } else {
                                Timber.w("guiActionListener is null.");
                            }
                            BalanceListener balanceListener = dialerService2.balanceEventListener;
                            if (balanceListener != null) {
                                balanceListener.onBalanceChanged("", SIPProvider.BalanceSource.OTHERS);
                            } else {
                                Timber.w("balanceEventListener is null.");
                            }
                            try {
                                // Waits 500 ms after unregistering before the flags change; if
                                // interrupted, the interrupt status is restored and the flags are
                                // still updated.
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                Timber.e(e, "Interrupted while sleeping after SIP unregistration");
                                Thread.currentThread().interrupt();
                            }
                            SIPProvider.registered = false;
                            // The first pause only sets registrationPaused; a later pause, with
                            // that flag already set, clears registrationRequested instead, so two
                            // successive runs step through both states.
                            if (DialerService.registrationPaused) {
                                SIPProvider.registrationRequested = false;
                                return;
                            } else {
                                DialerService.registrationPaused = true;
                                return;
                            }
                        }
                    }
                    Timber.d("Call is still running, skipping pause.");
                    return;
                }
                Timber.w("SIP provider is null or not in a state to pause registration.");
                return;
            }
            case 8:
                if (DialerService.sipProvider != null) {
                    AppCallbackHolder holder = AppCallbackHolder.instance;
                    // A merge needs exactly two tracked calls; with any other count, a
                    // DialerTask(7) is posted to the service handler instead.
                    if (((ConcurrentHashMap) holder.first).size() == 2) {
                        CallParameters[] callParametersArray = {null, null};
                        int index = 0;
                        // The keys are copied into a list so the two entries can be indexed.
                        // ConcurrentHashMap has no fixed order, so which call sits in slot 0 is
                        // settled by the swap rules below, not by insertion order.
                        for (Iterator iterator = new ArrayList<>(((ConcurrentHashMap) holder.first).keySet())
                                .iterator(); iterator.hasNext();) {
                            String key = (String) iterator.next();
                            callParametersArray[index] = (CallParameters) ((ConcurrentHashMap) holder.first).get(key);
                            index++;
                        }
                        if (SIPProvider.config.transportType == TransportType.SIP) {
                            SIPProvider sipProvider3 = DialerService.sipProvider;
                            CallParameters callParameters = callParametersArray[0];
                            CallParameters callParameters2 = callParametersArray[1];
                            if (SIPProvider.config.transportType == TransportType.SIP) {
                                // After this swap, callParameters is the call the MERGE targets: a
                                // conference call wins, otherwise the one with the earlier
                                // creationTime. Example: neither is a conference and the times are
                                // 200 then 100; 200 >= 100 swaps them, so the 100 call is primary.
                                // Equal times also swap, and a null slot forces a swap.
                                if (callParameters == null || callParameters2 == null || (!callParameters.isConferenceCall && (callParameters2.isConferenceCall || callParameters.creationTime >= callParameters2.creationTime))) {
                                    CallParameters swap = callParameters2;
                                    callParameters2 = callParameters;
                                    callParameters = swap;
                                }
                                ByteArray message = new ByteArray(2000);
                                // The shared sequence is incremented before use, so the CSeq
                                // written below carries the new value.
                                CallParameters.callIdSeed++;
                                message.append("MERGE sip:").append(callParameters.dialedNumber).append('@');
                                SIPProvider.appendServerAddress(message);
                                message.append(" SIP/2.0\r\n");
                                message.append("Via: SIP/2.0/UDP ").append(sipProvider3.localIp).append(':').append(sipProvider3.localPort)
                                        .append(";branch=");
                                // The branch is rebuilt from a fixed prefix plus random data, so
                                // each MERGE gets its own Via branch.
                                callParameters.inviteBranch.copy("andrd-4bK4509".getBytes());
                                SIPProvider.appendRandom(callParameters.inviteBranch);
                                message.append(callParameters.inviteBranch).append("\r\n");
                                message.append("From: ").append(callParameters.inviteDisplayName).append(" <sip:").append(callParameters.inviteCallerID).append('@')
                                        .append(sipProvider3.localIp).append(':').append(sipProvider3.localPort).append(">;tag=")
                                        .append(callParameters.inviteFromTag).append("\r\n");
                                message.append("To: <sip:").append(callParameters.dialedNumber).append('@');
                                SIPProvider.appendServerAddress(message);
                                message.append(">;tag=").append(callParameters.inviteToTag).append("\r\n");
                                // Merged-By names the second call's caller at this device's local
                                // address, while From and Contact use the primary call's identity.
                                message.append("Merged-By: ").append("<sip:").append(callParameters2.inviteCallerID).append('@')
                                        .append(sipProvider3.localIp).append(':').append(sipProvider3.localPort).append(">").append("\r\n");
                                message.append("Call-ID: ").append(callParameters.inviteCallIDStr).append("\r\n");
                                message.append("CSeq: ").append(CallParameters.callIdSeed).append(" MERGE\r\n");
                                message.append("Max-Forwards: 70\r\n");
                                sipProvider3.appendCommonHeaders(message);
                                message.append("Contact: ").append(callParameters.inviteDisplayName).append(" <sip:").append(callParameters.inviteCallerID).append('@')
                                        .append(sipProvider3.localIp).append(':').append(sipProvider3.localPort).append(">\r\n");
                                // Merge-To points at the second call and embeds its Call-ID,
                                // from-tag and to-tag as a Replaces parameter, which identifies
                                // the dialog that is folded into the primary call.
                                message.append("Merge-To: <sip:").append(callParameters2.dialedNumber).append('@');
                                SIPProvider.appendServerAddress(message);
                                message.append("?Replaces=").append(callParameters2.inviteCallIDStr).append(";from-tag=").append(callParameters2.inviteFromTag)
                                        .append(";to-tag=").append(callParameters2.inviteToTag).append(">\r\n");
                                // The request has no body, so Content-Length is 0 and the blank
                                // line ends the headers.
                                message.append("Content-Length: 0\r\n\r\n");
                                // The retransmitter is created on first use. The request is queued
                                // in it under the primary call's Call-ID in MERGE state rather
                                // than sent directly.
                                if (sipProvider3.retransmitter == null) {
                                    sipProvider3.retransmitter = new SipRetransmitter(sipProvider3);
                                }
                                if (sipProvider3.retransmitter != null) {
                                    sipProvider3.retransmitter.addPending(callParameters.inviteCallIDStr.toString(), message, InCallRetransmissionThread$State.MERGE);
                                } else {
                                    sipProvider3.sendMessage(message);
                                }
                            }
                        } else if (SIPProvider.config.transportType == TransportType.WEB_SOCKET) {
                            CallParameters callParameters3 = callParametersArray[0];
                            CallParameters callParameters4 = callParametersArray[1];
                            if (SIPProvider.getProvisioningInfo().isWebSocketIMEnabled() && SIPProvider.config.transportType == TransportType.WEB_SOCKET) {
                                try {
                                    // The aim matches the SIP branch, but the edge cases differ.
                                    // callParameters3 ends as the conference call or the earlier
                                    // call, yet equal times keep the current order and a null slot
                                    // causes no swap. Example: times 200 then 100 with no
                                    // conference; 100 < 200 swaps them, so the 100 call is
                                    // primary.
                                    if (callParameters3 != null && callParameters4 != null && (callParameters4.isConferenceCall || callParameters4.creationTime < callParameters3.creationTime)) {
                                        CallParameters swap = callParameters4;
                                        callParameters4 = callParameters3;
                                        callParameters3 = swap;
                                    }
                                    Timber.d("wss: sendWsCallMergeMessage: call1: %s, call2: %s", callParameters3, callParameters4);
                                    WSMergeCall wsMergeCall = new WSMergeCall();
                                    wsMergeCall.setSecondUser(callParameters4.inviteCallerID.toString());
                                    wsMergeCall.setSecondCallID(callParameters4.inviteCallIDStr.toString());
                                    wsMergeCall.setSecondFromTag(callParameters4.inviteFromTag.toString());
                                    ByteArray byteArray = callParameters4.incomingCallInviteMessage;
                                    // The call leg is 1 when the call holds a non-empty
                                    // incomingCallInviteMessage and 0 otherwise; the primary
                                    // call's leg below follows the same rule, written inverted.
                                    wsMergeCall.setCallLeg((byteArray != null && !byteArray.isEmpty()) ? 1 : 0);
                                    ArrayList<WSMergeCall> mergeCalls = new ArrayList<>();
                                    mergeCalls.add(wsMergeCall);
                                    WSMergeCallRequest wsMergeCallRequest = new WSMergeCallRequest();
                                    wsMergeCallRequest.setCallID(callParameters3.inviteCallIDStr.toString());
                                    wsMergeCallRequest.setFromtag(callParameters3.inviteFromTag.toString());
                                    ByteArray byteArray2 = callParameters3.incomingCallInviteMessage;
                                    wsMergeCallRequest.setCallLeg((byteArray2 == null || byteArray2.isEmpty()) ? 0 : 1);
                                    wsMergeCallRequest.setClrid(callParameters3.inviteCallerID.toString());
                                    wsMergeCallRequest.setCalls(mergeCalls);
                                    // The finished request is passed to the background executor;
                                    // any exception while building it is printed and the merge is
                                    // dropped.
                                    Executor.ex(new TaskRunner(wsMergeCallRequest, 15));
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    } else {
                        this.service.handler.post(new DialerTask(7));
                    }
                }
                return;
            case 9:
                if (DialerService.sipProvider != null) {
                    AppCallbackHolder holder = AppCallbackHolder.instance;
                    // Iterates the live key set; ConcurrentHashMap iterators are weakly
                    // consistent, so calls added or removed during the loop do not throw.
                    for (Iterator iterator = ((ConcurrentHashMap) holder.first).keySet().iterator(); iterator.hasNext();) {
                        String key = (String) iterator.next();
                        CallParameters callParameters = (CallParameters) ((ConcurrentHashMap) holder.first).get(key);
                        // A ringing call has its flag cleared and then gets sendCallResponse(0,
                        // key); any other call is ended on its own EndCallThread, keyed by its
                        // Call-ID.
                        if (callParameters.mediaInfo.ringing) {
                            callParameters.mediaInfo.ringing = false;
                            DialerService.sendCallResponse(0, key);
                        } else {
                            String callId = callParameters.inviteCallIDStr.toString();
                            Timber.e("endCall with callID called...");
                            new EndCallThread(this.service, callId).start();
                        }
                        // The flag is cleared first in the ringing branch, so this log shows false
                        // in both branches unless other code sets the flag in the meantime.
                        Timber.i("reject: " + callParameters.inviteCallIDStr.toString() + " is " + callParameters.mediaInfo.ringing);
                    }
                }
                return;
            default:
                // The service's callbacks are removed before the socket is disconnected with false
                // as the argument.
                DialerService.webSocketManager.removeCallBacks(this.service);
                DialerService.webSocketManager.disconnectWebSocket(false);
                return;
        }
    }
}
