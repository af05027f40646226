/*
 * Turns broadcast intents into dialer actions. onReceive reads the intent's extras and tests them
 * against a fixed chain of keys, and only the first branch whose key is present runs. Each branch
 * passes the extra's values to the held DialerService, to static DialerService helpers, to the
 * SIPProvider singleton or to MessageDispatcher. Some branches instead queue a task on the service
 * handler, on Executor, on the service's call executor or on a new thread. Branches also read and
 * write shared static state such as SIPProvider.onHold, MediaDataSender.mediaMuted and
 * DialerService.pendingCalls. An Exception thrown in any branch is caught and printed, so a bad
 * broadcast ends there.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.signalling.SignallingRegistry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.number.NumberUtil;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastUtils;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.websocket.MessageTypes;
import com.elvalio.logger.Timber;
import com.elvalio.itelmobiledialer.util.CallLauncher;
import com.elvalio.itelmobiledialer.util.ImMessageSender;

import app.call.AppCallbackHolder;
import app.call.CallParameters;
import app.common.constants.CodecSettings;
import app.common.constants.DialerSettings;
import app.delegate.GpsServiceProvider;
import app.dispatch.TaskRunner;
import app.helper.DialerUtils;
import app.media.MediaDataSender;
import app.res.StringRes;
import app.sms.SmsSender;

/**
 * Handles commands broadcast by UI components.
 */
public final class DialerCommandReceiver extends BroadcastReceiver {

    /**
     * Set once by the constructor. Handler posts, the call executor, the task fields and the
     * instance methods used below are all reached through this one service.
     */
    public final DialerService service;

    /**
     * Binds the receiver to a single service; nothing else is kept between broadcasts, so each
     * onReceive works only from the intent and shared static state.
     */
    public DialerCommandReceiver(DialerService service) {
        this.service = service;
    }

    /**
     * Dispatch goes by which key is present, not by the intent action. Keys are tested top to
     * bottom and the first match wins, so a bundle carrying both "login_request" and "startcall"
     * only logs in. An intent without extras does nothing.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Covers the whole dispatch, so an Exception from any branch, for example a
        // ClassCastException from a mistyped extra, is printed and onReceive returns normally.
        try{

            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                Timber.d("Got extras: " + bundle);
                // Every key and value is logged before dispatch, which shows which command key the
                // sender actually put in the bundle.
                for (String key : bundle.keySet()) {
                    Timber.d("Extra key: " + key + " value: " + bundle.get(key));
                }

                // "requesttype" is tested before any other key, so its value picks one account
                // task. Values are compared ignoring case, e.g. "SignUp" matches "signup"; an
                // unknown value or a null value runs nothing.
                if (bundle.containsKey("requesttype")) {
                    String requestType = bundle.getString("requesttype");
                    Timber.i("Got signup makeRequest: " + requestType);
                    if (requestType != null) {
                        if (requestType.equalsIgnoreCase("signup")) {
                            // Account tasks are posted to the service handler, so they run on that
                            // handler's thread in the order they were posted.
                            DialerService.getHandler(service).post(service.signUpTask);
                        } else if (requestType.equalsIgnoreCase("huawei_signup")) {
                            DialerService.getHandler(service).post(service.huaweiSignUpTask);
                        } else if (requestType.equalsIgnoreCase("voicecall")) {
                            DialerService.getHandler(service).post(service.voiceCallTask);
                        } else if (requestType.equalsIgnoreCase("pinverification")) {
                            DialerService.getHandler(service).post(service.pinVerificationTask);
                        } else if (requestType.equalsIgnoreCase("signUpByOtpInCall")) {
                            // Unlike the other request types, this task goes to Executor rather
                            // than the service handler.
                            Executor.ex(service.signUpByOtpInCallTask);
                        } else if (requestType.equalsIgnoreCase("log_out_request")) {
                            DialerService.getHandler(service).post(service.logoutTask);
                        }
                    }
                } else if (bundle.containsKey("login_request")) {
                    Timber.i("Login request received");
                    // login() is called directly on the receiving thread, not posted.
                    service.login();
                } else if (bundle.containsKey("process_un_downlad_file_lack_of_storage_permission")) {
                    // Retries downloads the service holds back; the command carries no data, only
                    // its key matters.
                    DialerService.processPendingDownloads(service);
                } else if (bundle.containsKey("shownumber")) {
                    String sendp2pinfo = bundle.getString("shownumber");
                    // The number extra is relayed unchanged in an update broadcast with this fixed
                    // action string.
                    service.sendUpdateBroadcast("com.elvalio.itelmobiledialer.message.update_number", sendp2pinfo);
                } else if (bundle.containsKey("transfercall")) {
                    final String callNumber = bundle.getString("transfercall");
                    // The call id is read from "callID"; if the sender left it out, getString
                    // gives null and that null is passed on as the call id.
                    String callId = bundle.getString("callID");

                    DialerService.transferCall(service, callNumber, callId);

                } else if (bundle.containsKey("addcall")) {
                    final String callNumber = bundle.getString("addcall");
                    DialerService.addCall(service, callNumber);
                } else if (bundle.containsKey("videoOptionDisable")) {
                    // A missing "isForCallTransfer" reads as false, since getBoolean defaults to
                    // false.
                    DialerService.disableVideoOption(
                            bundle.getStringArray("videoOptionDisable"),
                            bundle.getBoolean("isForCallTransfer")
                    );
                } else if (bundle.containsKey("callswitch")) {
                    DialerService.switchCall(service);
                } else if (bundle.containsKey("callmerge")) {
                    DialerService.mergeCalls(service);
                } else if (bundle.containsKey("audiovideoswitch")) {
                    final String requestType = bundle.getString("audiovideoswitch");
                    final String callId = bundle.getString("callID");

                    // The call's current type picks the direction: an audio call switches to
                    // video, and any type other than CALLTYPE_AUDIO switches to audio. The request
                    // value is passed through unchanged in both cases.
                    if (AppCallbackHolder.getCallType(callId) == CallConstants.CallTypes.CALLTYPE_AUDIO) {
                        DialerService.switchAudioToVideo(service, requestType, callId);
                    } else {
                        DialerService.switchVideoToAudio(service, requestType, callId);
                    }

                } else if (bundle.containsKey("callswitchupdate")) {
                    final String requestType = bundle.getString("callswitchupdate");
                    final String callId = bundle.getString("callID");
                    // getInt returns 0 when "videostatus" is absent, so a missing status is sent
                    // as 0.
                    final int videoStatus = bundle.getInt("videostatus");

                    // The local user name from preferences is sent as the originator of the switch
                    // update.
                    service.sendCallSwitchUpdate(
                            videoStatus,
                            PreferenceDataManager.getUserName(),
                            requestType,
                            callId
                    );
                } else if (bundle.containsKey("sendp2pinfo")) {
                    String to = bundle.getString("sendp2pinfo");
                    // This branch reads the call id from lowercase "callid", while the switch
                    // branches above use "callID"; senders must match each spelling exactly.
                    String callId = bundle.getString("callid");
                    String p2pinfo = bundle.getString("p2p_info");

                    DialerService.sendP2pInfo(
                            PreferenceDataManager.getUserName(),
                            to,
                            callId,
                            p2pinfo
                    );
                } else if (bundle.containsKey("startcall")) {
                    String to = bundle.getString("startcall");
                    // Video calls go through CallLauncher; audio calls start directly as FREE_CALL
                    // through DialerService.startCall.
                    boolean isVideoCall = bundle.getBoolean("video", false);
                    Timber.d("Is VideoCall : " + isVideoCall);
                    if(isVideoCall) {
                        CallLauncher.makeVideoCallRequest(to);
                    } else {
                        DialerService.startCall(
                                service,
                                to,
                                CallConstants.CallTypes.CALLTYPE_AUDIO,
                                CallConstants.CallPaymentTypes.FREE_CALL
                        );
                    }
                } else if (bundle.containsKey("startCallThroughAccessNumberCall")) {
                    Timber.i(String.valueOf(SIPProvider.getInstance().CALLTHROUGH));
                    // The provider's CALLTHROUGH flag gates the branch; when it is off, the user
                    // gets a toast and no call is made.
                    if (SIPProvider.getInstance().CALLTHROUGH) {
                        final String to = bundle.getString("startCallThroughAccessNumberCall");
                        DialerService.startCallThroughAccessNumber(service, to);
                    } else {
                        ToastUtils.toast(Supplier.getString(
                                StringRes.callThroughAccessNumberIsNotAvailable), true);
                    }

                } else if (bundle.containsKey("startcallnew")) {
                    final String calledNumber = bundle.getString("startcallnew");
                    final String callID = bundle.getString("callid");

                    CallConstants.CallPaymentTypes callPaymentType = CallConstants.CallPaymentTypes.FREE_CALL;

                    // The dialled number is translated with the user's country code before the
                    // task is built.
                    String translatedNumber = PhoneNumberUtil.translateNumber(calledNumber, PreferenceDataManager.getUserCountryCode());
                    // DialerService.pendingCalls is emptied before the new task is queued, so
                    // calls queued earlier never sit alongside this one.
                    DialerService.pendingCalls.clear();
                    // The task runs on the service's own call executor. It gets the same arguments
                    // as in "startpaidcallnew", apart from the payment type.
                    service.callExecutor.execute(new OutgoingCallTask(service, callID, translatedNumber, callPaymentType, 1));

                } else if (bundle.containsKey("startvideocall")) {
                    String to = bundle.getString("startvideocall");
                    // The number goes out untranslated as a FREE_CALL video call. The "new"
                    // variant below also takes a call id.
                    DialerService.startCall(
                            service,
                            to,
                            CallConstants.CallTypes.CALLTYPE_VIDEO,
                            CallConstants.CallPaymentTypes.FREE_CALL
                    );
                } else if (bundle.containsKey("startvideocallnew")) {
                    final String calledNumber = bundle.getString("startvideocallnew");
                    final String callID = bundle.getString("callid");

                    // The caller supplies the call id here, and the number is passed untranslated.
                    DialerService.makeVideoCall(service, calledNumber, callID, CallConstants.CallPaymentTypes.FREE_CALL);

                } else if (bundle.containsKey("startpaidcall")) {
                    // translated with the user's country code, as "startpaidcallnew" does
                    String to = PhoneNumberUtil.translateNumber(bundle.getString("startpaidcall"), PreferenceDataManager.getUserCountryCode());
                    // The Express dialer type sends these numbers with UNDEFINED payment; every
                    // other dialer type marks them PAID_CALL.
                    if (DialerSettings.getDialerType() == DialerType.Express) {
                        DialerService.startCall(
                                service,
                                to,
                                CallConstants.CallTypes.CALLTYPE_AUDIO,
                                CallConstants.CallPaymentTypes.UNDEFINED
                        );
                    } else {
                        DialerService.startCall(
                                service,
                                to,
                                CallConstants.CallTypes.CALLTYPE_AUDIO,
                                CallConstants.CallPaymentTypes.PAID_CALL
                        );
                    }


                } else if (bundle.containsKey("startundefinedcall")) {
                    String to = bundle.getString("startundefinedcall");
                    // Unlike "startpaidcall", the number is not translated before dialling.
                    DialerService.startCall(
                            service,
                            to,
                            CallConstants.CallTypes.CALLTYPE_AUDIO,
                            CallConstants.CallPaymentTypes.UNDEFINED
                    );
                } else if (bundle.containsKey("startpaidcallnew")) {
                    final String calledNumber = bundle.getString("startpaidcallnew");
                    final String callID = bundle.getString("callid");

                    // Mirrors "startcallnew" apart from the payment type: translate, clear
                    // pendingCalls, then queue the task on callExecutor.
                    final CallConstants.CallPaymentTypes callPaymentType = CallConstants.CallPaymentTypes.PAID_CALL;
                    String translatedNumber = PhoneNumberUtil.translateNumber(calledNumber, PreferenceDataManager.getUserCountryCode());
                    DialerService.pendingCalls.clear();
                    service.callExecutor.execute(new OutgoingCallTask(service, callID, translatedNumber, callPaymentType, 1));

                } else if (bundle.containsKey("send183forcallid")) {
                    String getSend183ForCallId = bundle.getString("send183forcallid");
                    // The extra's value is the call id the 183 goes out for.
                    DialerService.send183(service, getSend183ForCallId);

                } else if (bundle.containsKey("callivr")) {

                    // An empty IVR extension skips the branch. Otherwise the extension's
                    // toString() result becomes the audio call target, with UNDEFINED payment.
                    if(SIPProvider.getInstance().IVR_EXTENSION.length != 0) {
                        String ivrURI = SIPProvider.getInstance().IVR_EXTENSION.toString();
                        DialerService.startCall(
                                service,
                                ivrURI,
                                CallConstants.CallTypes.CALLTYPE_AUDIO,
                                CallConstants.CallPaymentTypes.UNDEFINED
                        );
                    }


                } else if (bundle.containsKey("makevideoconferencecall")) {
                    final String calledNumbers = bundle.getString("makevideoconferencecall");
                    // The status is read from camel-case "videoStatus", while "callswitchupdate"
                    // reads "videostatus".
                    final int videoStatus = bundle.getInt("videoStatus");

                    DialerService.makeVideoConferenceCall(service, calledNumbers, videoStatus);
                } else if(bundle.containsKey("fetchRunningGroupCalls")) {

                    final String userName = PreferenceDataManager.getUserName();
                    // Takes no arguments, so it works from state DialerService already holds.
                    DialerService.fetchRunningGroupCalls();

                } else if (bundle.containsKey("acceptcall")) {
                    final String callNumber = bundle.getString("acceptcall");
                    // The extra's value is handed to acceptCall as its number argument; rejection
                    // below needs no extra.
                    DialerService.acceptCall(service, callNumber);
                } else if (bundle.containsKey("rejectcall")) {
                    service.rejectCall();
                } else if (bundle.containsKey("last_activity_share")) {
                    // The command has no data; sharing works from state held elsewhere.
                    DialerService.shareLastActivity();
                } else if (bundle.containsKey("sendsms")) {
                    Timber.d("from dialer service");
                    String to = "";
                    // Numbers come from "to1", not from the "sendsms" value; "compose" holds the
                    // text and "groupid" the optional group.
                    String[] multipleNumber= bundle.getStringArray("to1");
                    String msgContent = bundle.getString("compose");
                    String groupId = bundle.getString("groupid");
                    // Each number is translated and followed by a comma, and then the last comma
                    // is cut off. If translation left "111" and "222" as they were, "111,222,"
                    // becomes "111,222".
                    for(int i=0; i<multipleNumber.length;i++){
                        String m =PhoneNumberUtil.translateNumber(multipleNumber[i], PreferenceDataManager.getUserCountryCode()) ;
                        to+= m+",";
                    }
                    to=  to.substring(0,to.length()-1);
                    Timber.d("sendsms " + to);
                    // Sending over SIP needs a provider, its static registered flag and a live
                    // connection. If any of these is missing, the message is stored as a log entry
                    // instead.
                    if (DialerService.getSipProvider() != null && SIPProvider.registered && Util.hasConnection(service)) {
                        // The request id joins the recipients, the current millisecond time and a
                        // random number, so repeated sends of the same text to the same people get
                        // different ids.
                        String strRandom = to + System.currentTimeMillis() + NumberUtil.random();

                        Timber.d("sendsms " + strRandom);
                        Timber.d("sendsms SENDING:(" + msgContent + ")");

                        SIPProvider sipProvider=DialerService.getSipProvider();
                        // The SmsSender singleton is created on the first SIP send, with a new
                        // ByteArray buffer and the current provider. This branch sets the provider
                        // only when it creates the instance; later sends reuse whatever the
                        // instance already holds.
                        if(SmsSender.instance==null){
                            SmsSender smsSender = new SmsSender();
                            smsSender.buffer=new ByteArray(2000);
                            smsSender.sipProvider=sipProvider;
                            SmsSender.instance=smsSender;
                        }
                        SmsSender.instance.sendSms(to, msgContent, groupId, strRandom);
                    } else {
                        // The offline entry keeps the joined recipients, the time, the text and
                        // the group. Its request id is built the same way as on the SIP path, and
                        // futureTime is 0.
                        SmsLogEntry  smsLogEntry= SmsLogEntry.newBuilder()
                                .number(to)
                                .time(System.currentTimeMillis())
                                .content(msgContent)
                                .status((short) 0)
                                .request_id(to + System.currentTimeMillis() + NumberUtil.random())
                                .futureTime(0L)
                                .groupId(groupId)
                                .build();

                        // The entry and an integer selector go to a TaskRunner on Executor, so no
                        // storage work happens on the receiving thread.
                        Executor.ex(new TaskRunner(smsLogEntry, 21));
                    }
                }  else if (bundle.containsKey("startsms")) {
                    String to = bundle.getString("startsms");
                    // The value returned by startConversation replaces the raw number but is only
                    // logged here.
                    to = DialerService.startConversation(to);
                    Timber.d("startSMS " + to);
                } else if (bundle.containsKey("creategroup")) {
                    // The array holds ";"-separated numbers at index 0 and the value passed as
                    // createGroup's third argument at index 1. Index 3, if present, is an e2e
                    // override; index 2 is not read here.
                    String[] memberInfo = bundle.getStringArray("creategroup");
                    int e2e = Util.e2e();
                    // The e2e value defaults to Util.e2e(). A parsable index 3 replaces it, e.g.
                    // {"111;222","Team","x","1"} gives numbers {"111","222"} and e2e 1. A
                    // non-numeric index 3 is printed and the default is kept.
                    if (memberInfo.length >= 4) {
                        try {
                            e2e = Integer.parseInt(memberInfo[3]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    String[] numbers = memberInfo[0].split(";");
                    ImMessageSender.getInstance().createGroup(numbers, e2e, memberInfo[1]);
                } else if (bundle.containsKey("startims")) {
                    String to = bundle.getString("startims");
                    // Same handling as "startsms": only the returned value is logged.
                    to = DialerService.startConversation(to);
                    Timber.d("startIMS " + to);

                }  else if (bundle.containsKey("startgroupims")) {
                    String data = bundle.getString("startgroupims");
                    // Only the service is passed; the extra's value is read but not forwarded.
                    DialerService.startGroupIms(service);
                }

                else if(bundle.containsKey("outgoingmessage")){
                    // Each message key from here on reads a MessageBag parcel and hands it to one
                    // fixed MessageDispatcher method. The route depends only on the key, e.g.
                    // "editoutgoingmessage" goes to sendToRecipient, so changing a route means
                    // editing its branch here.
                    MessageBag messageBag = bundle.getParcelable("outgoingmessage");
                    MessageDispatcher.getInstance().sendMessage(messageBag);

                }
                else if(bundle.containsKey("outgoingfuturemessage")){
                    MessageBag messageBag = bundle.getParcelable("outgoingfuturemessage");
                    MessageDispatcher.getInstance().sendFutureMessage(messageBag);

                }
                else if(bundle.containsKey("outgoinggroupfuturemessage")){
                    MessageBag messageBag = bundle.getParcelable("outgoinggroupfuturemessage");
                    MessageDispatcher.getInstance().sendGroupFutureMessage(messageBag);

                }
                else if(bundle.containsKey("KEY_SINGLE_QUOTED_OUTGOING_MESSAGE")){
                    MessageBag messageBag = bundle.getParcelable("KEY_SINGLE_QUOTED_OUTGOING_MESSAGE");
                    MessageDispatcher.getInstance().sendDirectMessage(messageBag);

                }
                else if(bundle.containsKey("KEY_GROUP_QUOTED_OUTGOING_MESSAGE")){
                    MessageBag messageBag = bundle.getParcelable("KEY_GROUP_QUOTED_OUTGOING_MESSAGE");
                    MessageDispatcher.getInstance().sendQuotedMessage(messageBag);

                }
                else if(bundle.containsKey("editoutgoingmessage")){
                    MessageBag messageBag = bundle.getParcelable("editoutgoingmessage");
                    MessageDispatcher.getInstance().sendToRecipient(messageBag);

                }
                else if(bundle.containsKey("editoutgoingfuturemessage")){
                    MessageBag messageBag = bundle.getParcelable("editoutgoingfuturemessage");
                    MessageDispatcher.getInstance().sendMessageWithE2e(messageBag);
                }
                else if(bundle.containsKey("editoutgoingquotemessage")){
                    MessageBag messageBag = bundle.getParcelable("editoutgoingquotemessage");
                    MessageDispatcher.getInstance().sendEditedMessageUnencrypted(messageBag);
                }
                else if(bundle.containsKey("outgoingfile")){
                    String[] fileInfo = bundle.getStringArray("outgoingfile");
                    // File sends carry a string array, not a MessageBag, and the array is passed
                    // on as is.
                    MessageDispatcher.getInstance().checkFileAccessible(fileInfo);
                }
                else if(bundle.containsKey("outgoinggroupmessage")){
                    MessageBag messageBag = bundle.getParcelable("outgoinggroupmessage");
                    MessageDispatcher.getInstance().sendMessageBag(messageBag);

                }
                else if(bundle.containsKey("editoutgoinggroupmessage")){
                    MessageBag messageBag = bundle.getParcelable("editoutgoinggroupmessage");
                    MessageDispatcher.getInstance().sendMessageAsync(messageBag);

                }
                else if(bundle.containsKey("editoutgoingfuturegroupmessage")){
                    MessageBag messageBag = bundle.getParcelable("editoutgoingfuturegroupmessage");
                    MessageDispatcher.getInstance().sendTimestampedMessage(messageBag);
                }
                else if(bundle.containsKey("editoutgoingquotegroupmessage")){
                    MessageBag messageBag = bundle.getParcelable("editoutgoingquotegroupmessage");
                    MessageDispatcher.getInstance().sendEditedMessage(messageBag);
                }
                else if(bundle.containsKey("changegroupname")){
                    String[] groupNameInfo = bundle.getStringArray("changegroupname");
                    // Group edits pass their string array unchanged. Each of these three keys maps
                    // to a different dispatcher method, named as they stand.
                    MessageDispatcher.getInstance().startDownloadTask(groupNameInfo);
                }
                else if(bundle.containsKey("addgroupmember")){
                    String[] addGroupMembers = bundle.getStringArray("addgroupmember");
                    MessageDispatcher.getInstance().startUploadTask(addGroupMembers);
                }
                else if(bundle.containsKey("removegroupmember")){
                    String[] memberNames = bundle.getStringArray("removegroupmember");
                    MessageDispatcher.getInstance().startFileTask(memberNames);
                }

                else if (bundle.containsKey("leavegroup")) {
                    String groupID = bundle.getString("leavegroup");
                    // Leaving a group runs a PendingDbTask on Executor, which gets this receiver
                    // and the group id.
                    Executor.ex(new PendingDbTask(this, groupID));
                }
                else if(bundle.containsKey("fileForward")){
                    MessageBag messageBag = bundle.getParcelable("fileForward");
                    // The service is passed in both trailing argument positions, as it is for the
                    // upload and download retries below.
                    MessageDispatcher.getInstance().forwardFile(messageBag,service,service);
                }
                else if(bundle.containsKey("fileupload")){
                    MessageBag messageBag = bundle.getParcelable("fileupload");
                    MessageDispatcher.getInstance().processFileUploadBag(messageBag);
                }
                else if(bundle.containsKey("fileuploadretry")){
                    String[] fileInfo = bundle.getStringArray("fileuploadretry");
                    MessageDispatcher.getInstance().uploadFile(fileInfo,service,service);
                }
                else if(bundle.containsKey("filedownloadretry")){
                    String[] fileInfo = bundle.getStringArray("filedownloadretry");
                    MessageDispatcher.getInstance().retryDownload(fileInfo,service,service);
                }
                else if (bundle.containsKey("changestatus")) {
                    // The status change always happens; the status update task is posted only when
                    // a provider exists and is registered.
                    DialerService.changeStatus(service);
                    if (DialerService.getSipProvider() != null && SIPProvider.registered) {
                        DialerService.getHandler(service).post(service.statusUpdateTask);
                    }
                } else if (bundle.containsKey("get_rate_duration")) {
                    String to = bundle.getString("get_rate_duration");
                    // A null target skips the rate request, which keeps a missing value from
                    // reaching requestRateDuration.
                    if (to != null) {
                        service.requestRateDuration(to);
                    }
                } else if (bundle.containsKey("from_call")) {
                    String from = bundle.getString("from_call");

                    // The constant is compared first, so a null "from_call" value matches nothing.
                    // Mute sets the sender's flag (silence goes out); hold stops the running
                    // calls' media and tells their far ends.
                    if ("reject_when_hold".equals(from)) {
                        DialerService.rejectWhenHold(service);
                    } else if ("reject".equals(from)) {
                        service.rejectCall();
                    } else if ("start_mute".equals(from)) {
                        MediaDataSender.mediaMuted = true;
                    } else if ("stop_mute".equals(from)) {
                        MediaDataSender.mediaMuted = false;
                    } else if ("start_hold".equals(from) || "stop_hold".equals(from)) {
                        // onHold is written before the loop, so it changes even when
                        // AppCallbackHolder.instance is null and no call is updated. Each primary
                        // call gets the same flag, sent as 1 for hold and 0 for release.
                        SIPProvider.onHold = "start_hold".equals(from);
                        for (CallParameters held : AppCallbackHolder.instance == null ? new java.util.ArrayList<CallParameters>()
                                : AppCallbackHolder.instance.getPrimary().values()) {
                            held.mediaInfo.sendHoldFlag = SIPProvider.onHold;
                            DialerService.sendHoldFlag(SIPProvider.onHold ? 1 : 0, held.inviteCallIDStr.toString());
                        }
                    }
                } else if (bundle.containsKey("send_dtmf")) {
                    final String dtmf = bundle.getString("send_dtmf");
                    final String callId = bundle.getString("callid");

                    Timber.d("send dtmf: %s for callID: %s", dtmf, callId);

                    // The call is looked up by its "callid"; if no entry matches, nothing is sent.
                    final CallParameters callParam = AppCallbackHolder.peekInstance().findEntry(callId);
                    if(callParam != null) {
                        // Only the first character goes out, so "12" sends just '1'.
                        callParam.mediaInfo.dtmfSender.sendDtmf(dtmf.charAt(0));
                    }

                } else if (bundle.containsKey("restart_sip_provider")) {
                    // The registration commands below carry no data; only the key selects the
                    // DialerService action.
                    DialerService.restartSipProvider(service);
                } else if (bundle.containsKey("start_registration")) {
                    DialerService.startRegistration(service);
                } else if (bundle.containsKey("resumeOrRestartRegistration")) {
                    service.resumeOrRestartRegistration();
                } else if (bundle.containsKey("pause_registration")) {
                    DialerService.pauseRegistration(service);
                } else if (bundle.containsKey("manual_subscription")) {
                    DialerService.subscribeManually(service);
                } else if (bundle.containsKey("exit")) {
                    Timber.w("Constants.EXIT");
                    // Exit is ignored while SIPProvider.busy is set. "STOP_SERVICE" further down
                    // shuts down without this check.
                    if (!SIPProvider.busy) {
                        service.shutdown();
                    }
                }

                else if (bundle.containsKey("stop_sipprovider")) {
                    Timber.w("Constants.STOP_SIPPROVIDER");
                    // As with "exit", the provider is left running while busy.
                    if (!SIPProvider.busy) {
                        DialerService.stopSipProvider(service);
                    }
                } else if (bundle.containsKey("wakeup")) {
                    String singleMemberId = bundle.getString("wakeup");
                    // A single id and an optional array of extra ids are both passed on; isGroup
                    // defaults to false.
                    String[] memberIds = bundle.getStringArray("additional_to_numbers");
                    boolean isGroup = bundle.getBoolean("isGroup", false);
                    DialerService.sendWakeup(singleMemberId, memberIds, isGroup);
                } else if (bundle.containsKey("create_contact_directory")) {
                    // Sent after sign-up and login: the directory of the phone's contacts is built
                    // and their presence followed.
                    SignallingRegistry.createDirectory(DialerService.sipProvider);
                } else if (bundle.containsKey("typing")) {
                    String to = bundle.getString("typing");
                    boolean isGroup = bundle.getBoolean("isGroup", false);
                    // Absent extras fall back to e2e 0 and isGroup false.
                    int e2e = bundle.getInt("e2e", 0);
                    DialerService.sendTyping(e2e, PreferenceDataManager.getUserName(), to, isGroup);
                } else if (bundle.containsKey("seen")) {
                    String to = bundle.getString("seen");
                    // The message id is read from "callID" and sent with the seen notice for the
                    // target given as the key's value.
                    String callId = bundle.getString("callID");
                    boolean isGroup = bundle.getBoolean("isGroup", false);
                    Timber.i("sending seen " + callId + " for call id");
                    DialerService.sendSeen(to, callId, isGroup);
                } else if (bundle.containsKey("SEND_PUBLISH")) {
                    // These send tasks each run on a new thread, not on Executor or the handler.
                    // Each key passes its own integer to the same task type.
                    new Thread(new TaskWrapper(this, 0)).start();
                } else if (bundle.containsKey("SEND_REGISTRATION")) {
                    Timber.d("SEND_REGISTRATION called");
                    new Thread(new DialerTask(2)).start();
                } else if (bundle.containsKey("SEND_REGISTRATION_FORCED")) {
                    Timber.d("SEND_REGISTRATION_FORCED called");
                    new Thread(new DialerTask(3)).start();
                } else if (bundle.containsKey("send_unregister")) {
                    // Unregistering starts only when a provider exists; the two registration keys
                    // above start without this check.
                    if (DialerService.getSipProvider() != null) {
                        new Thread(new DialerTask(4)).start();
                    }
                } else if (bundle.containsKey("call_forwarding_query_request")) {
                    Timber.d("sendCallForwardingQueryMessage called");
                    // The forwarding commands below are handed to DialerService together with the
                    // service.
                    DialerService.sendCallForwardingQuery(service);
                } else if (bundle.containsKey("call_forwarding_add_or_change_request")) {
                    String newCallForwarderNumber = bundle.getString("call_forwarding_add_or_change_request");
                    DialerService.sendCallForwardingUpdate(service, newCallForwarderNumber);
                } else if (bundle.containsKey("call_forwarding_disable_request")) {
                    DialerService.disableCallForwarding(service);
                }
                else if (bundle.containsKey("CALL_RECORDING_IMMEDIATE_START_ACTION")) {
                    // Recording starts and stops straight on the current provider, with no extra
                    // read.
                    DialerService.getSipProvider().startCallRecording();
                }
                else if (bundle.containsKey("CALL_RECORDING_IMMEDIATE_STOP_ACTION")) {
                    DialerService.getSipProvider().stopCallRecording();
                }
                else if (bundle.containsKey("QUERY_GROUP_INFO")) {
                    String groupId = bundle.getString("QUERY_GROUP_INFO");
                    // The group id is queried with the current Util.e2e() value, not one taken
                    // from the intent.
                    DialerService.getSipProvider().queryGroupInfo(groupId, Util.e2e());
                } else if (bundle.containsKey("TYPE_FORCE_LOAD_GROUP_INFO")) {
                    // Both GroupSyncTask uses run on Executor with this receiver; this key passes
                    // 0 and "sendstunrequest" passes 1.
                    Executor.ex(new GroupSyncTask(this, 0));
                } else if (bundle.containsKey("STOP_SERVICE")) {
                    // Shuts the service down whatever SIPProvider.busy says.
                    service.shutdown();
                    Timber.w("service stopped");
                } else if (bundle.containsKey("PAUSE_REGISTER_UNREGISTER_DIALER")) {
                    Timber.w("pauseRegistrationAndUnregisterDialer");
                    // Presence goes out first, with expiry 0, note status 0 and the stored note.
                    // Only after that are registration paused and the dialer unregistered.
                    int expiry = 0;
                    int avabilityMsg = MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus());
                    int noteStatus = 0;
                    String presenceNote = PreferenceDataManager.getPresenceNote();
                    DialerService.sendPresence(expiry, avabilityMsg, noteStatus, presenceNote);
                    DialerService.pauseRegistrationAndUnregister(service);
                } else if (bundle.containsKey("RESUME_REGISTER_UNREGISTER_DIALER")) {
                    Timber.w("screenONAndOnResume");
                    GpsServiceProvider.isCountryDetectionEnabled();
                    DialerService.resumeRegistration(service);

                    // Pending messages are fetched only when the preference says the dialer is not
                    // running.
                    if(!PreferenceDataManager.isDialerRunning()) {
                        ImMessageSender.getInstance().fetchPendingMessages();
                    }

                    // After registration resumes, presence is sent with the same stored
                    // availability and note as on pause, but with different expiry and note-status
                    // values. The refresh comes last.
                    int expiry = 1;

                    int avabilityMsg = MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus());

                    int noteStatus = 60;
                    String presenceNote = PreferenceDataManager.getPresenceNote();
                    DialerService.sendPresence(expiry, avabilityMsg, noteStatus, presenceNote);
                    service.refreshAfterResume();
                }   else if (bundle.containsKey("clear_notifications")) {
                    final String from = bundle.getString("clear_notifications");
                    // The extra's value names whose pending-call entry the dispatcher removes.
                    MessageDispatcher.getInstance().removePendingCall(from);
                }	else if (bundle.containsKey("initializeMediaRecording")) {
                    String callId = bundle.getString("initializeMediaRecording");
                    // The call id comes from the key's own value, not from a separate extra.
                    DialerService.initializeMediaRecording(service,callId);

                }
                else if (bundle.containsKey("update_balance")) {
                    // Nothing to do for this key.

                } else if (bundle.containsKey("stop_ringing")) {
                    try {
                        String groupcallData[] = bundle.getStringArray("stop_ringing");
                        if (groupcallData != null && groupcallData.length > 1) {
                            groupcallData[1].equalsIgnoreCase("1");
                        }

                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                } else if (bundle.containsKey("apprtc.SEND_WS_MESSAGE")) {
                    // The extra must be a serializable WSBaseRequest; any other type throws
                    // ClassCastException, which the outer catch prints.
                    final WSBaseRequest message = (WSBaseRequest) bundle.getSerializable("apprtc.SEND_WS_MESSAGE");
                    DialerService.sendWsMessage(service,message);

                } else if (bundle.containsKey("sendinterterminalmessage")) {
                    // Same cast rule as above, for inter-terminal update requests.
                    final WSInterTerminalMessageUpdateRequest message = (WSInterTerminalMessageUpdateRequest) bundle.getSerializable("sendinterterminalmessage");
                    DialerService.sendInterTerminalMessage(message);

                } else if (bundle.containsKey("fetch_buddy_info")) {
                    String to = bundle.getString("fetch_buddy_info");
                    // The configured transport picks the path: SIP sends a SUBSCRIBE through the
                    // provider, and every other transport uses the websocket subscribe with the
                    // untranslated number.
                    if (CodecSettings.getTransportType() == TransportType.SIP) {

                        if (DialerService.getSipProvider() != null) {
                            // A target for which DialerUtils.hasNoWhitespace returns false ends
                            // onReceive here, and no SUBSCRIBE is sent.
                            if (!DialerUtils.hasNoWhitespace(to)) {
                                return;
                            }
                            Timber.d("SIP sending SUBSCRIBE message for number " + to);
                            final int random = 0;
                            // The arguments are a fixed 0, the translated number, a random number
                            // reduced modulo 10000, and the current nanoTime as a string.
                            DialerService.getSipProvider().sendSubscribe(random, PhoneNumberUtil.translateNumber(to), NumberUtil.random() % 10000, "" + System.nanoTime());
                        }

                    } else {

                        Timber.d("WSS sending SUBSCRIBE message for number " + to);
                        DialerService.sendWsSubscribe(to);

                    }
                }
                else if(bundle.containsKey("stop_rtp_for_call")){
                    // The whole bundle goes to CallMediaStopTask on Executor. The integer
                    // separates a full stop (0) from a local-only stop (1).
                    Executor.ex(new CallMediaStopTask(this,bundle,0));
                }
                else if(bundle.containsKey("stop_local_rtp_for_call")){
                    Executor.ex(new CallMediaStopTask(this,bundle,1));
                }else if(bundle.containsKey("sendstunrequest")){
                    Executor.ex(new GroupSyncTask(this,1));
                }
            }
        } catch (Exception exp) {
            // Exceptions are printed and go no further; the broadcast is not retried.
            exp.printStackTrace();
        }
    }

}
