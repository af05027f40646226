/*
 * Performs one of several dialer-service jobs, selected by the integer passed as callEvent. The
 * jobs are: announcing a started conference and marking the call as a conference; previewing and
 * media-scanning the file of a delivered message; notifying group name, member, leave and join
 * changes; cleaning up after a number reported as deleted; starting a download of a held-back
 * file; and placing an outgoing audio call after holding the current ones. All the work happens
 * inside run, including a three-second sleep in the deletion case.
 */
package app.dialer.tasks;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.api.json.JsonUserDeleteMessage;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileTransferViaHTTPHelper;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.elvalio.itelmobiledialer.types.DialerServiceEvent;
import com.elvalio.itelmobiledialer.util.IntentFactory;
import com.elvalio.logger.Timber;
import app.call.AppCallbackHolder;
import app.call.CallParameters;
import app.calllog.MessageEntry;
import app.helper.MediaScanListener;
import app.helper.DialerUtils;
import app.res.StringRes;
import app.util3.AudioUtils;
import app.dispatch3.ModeDispatcher;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class DialerServiceTask2 implements Runnable {
    /**
     * Selects the branch in run: codes 0 to 7 have their own cases, and any other value is handled
     * as a group join.
     */
    public final int actionId;
    public final DialerService service;
    /**
     * Read as a call id in cases 0, 1 and 6, as a group id in cases 2, 4, 5 and the default, and
     * as a phone number in cases 3 and 7.
     */
    public final String callId;

    public DialerServiceTask2(DialerService service, String callId, int callEvent) {
        this.actionId = callEvent;
        this.service = service;
        this.callId = callId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0: {
                Context context = this.service;

                String callId = this.callId;
                // with a single active call, use that call's id
                if (AppCallbackHolder.getActiveCallCount() == 1) {
                    // The loop leaves callId set to the last key of a copy of the primary map,
                    // replacing the id the task was given.
                    for (String activeCallId : new ArrayList<>(AppCallbackHolder.instance.getPrimary().keySet())) {
                        callId = activeCallId;
                    }
                }
                // The participants are copied to an array once, and that same array goes into the
                // broadcast and is walked below.
                String[] participants = DialerService.conferenceParticipants.toArray(new String[0]);
                Timber.d("conferenceCallParticipants: " + Arrays.asList(participants));
                Intent conferenceBroadcastIntent = new Intent("com.elvalio.dialer.broadcastfromdialer");
                conferenceBroadcastIntent.putExtra("conference_started", participants);
                conferenceBroadcastIntent.putExtra("callid", callId);
                // setPackage limits the broadcast to this app's own package.
                conferenceBroadcastIntent.setPackage(context.getPackageName());
                context.sendBroadcast(conferenceBroadcastIntent);

                for (String conferenceParticipant : participants) {
                    String userNumber = PreferenceDataManager.getUserName();
                    if (userNumber.equals(conferenceParticipant)) {}
                }

                // The possibly replaced id is used for the lookup; if there is no entry, the call
                // is not marked.
                CallParameters p = AppCallbackHolder.instance.findEntry(callId);
                if (p != null) {
                    p.isConferenceCall = true;
                }
                break;
            }

            case 1: {
                Context context1 = this.service;
                // The delivery status is set to 200 before the message is read back. For
                // documents, a PDF preview is dispatched only when createPdfPreview returns one.
                MessageRepo.get().updateMessageDeliveryStatus(this.callId, 200);
                Message message = MessageRepo.get().getMessageByCallId(this.callId);
                if (message != null && message.mimeType == MimeType.Document) {
                    ModeDispatcher mediaPreviewTask = AudioUtils
                            .createPdfPreview(message);
                    if (mediaPreviewTask != null) {
                        mediaPreviewTask.dispatchMessage();
                    }
                }

                String filePath = MessageRepo.get().getMessageFilePath(this.callId);
                Context appContext = context1.getApplicationContext();
                appContext
                        .sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.parse("file://" + filePath)));
                // Appending "" turns a null path into the string "null", so the exists check fails
                // rather than throwing.
                File file = new File(filePath + "");
                Timber.d("filePath: %s", file.getAbsoluteFile());
                if (file.exists()) {
                    String mimeType = null;
                    try {
                        String url = file.toURI().toURL().toString();
                        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
                        // When MimeTypeMap finds no extension, the text after the URL's last dot
                        // is used instead; if there is no dot, lastIndexOf gives -1 and the whole
                        // URL is used.
                        if (TextUtils.isEmpty(extension)) {
                            extension = url.substring(url.lastIndexOf('.') + 1);
                        }
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    } catch (MalformedURLException e) {
                        Timber.e("Exception in determineFileMimeType");
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Timber.e("Exception in determineFileMimeType");
                    }

                    // mimeType can still be null here if the lookup failed or the extension is
                    // unknown, and the scan is requested with it anyway.
                    Timber.d("mimeType: %s", mimeType);
                    MediaScannerConnection
                            .scanFile(appContext,
                                    new String[]{file.getAbsolutePath()}, new String[]{mimeType},
                                    new MediaScanListener());
                }
                break;
            }

            case 2: {
                // Broadcast groups get no event and no UI update; cases 4 and 5 and the default
                // case follow the same rule.
                if (!GroupRepo.get().isBroadCastGroup(this.callId)) {
                    Timber.i("notifyNewGroupName groupId " + this.callId);
                    DialerEventDispatcher
                            .dispatch(DialerServiceEvent.GroupInfoUpdate, this.callId);
                    this.service.sendUiUpdate("update_group_name", this.callId);
                }
                break;
            }

            case 3: {
                final String number = this.callId;
                IntentFactory.sendFetchBuddyInfo(this.service, number);
                String name = ContactRepo.get().getNameByNumber(number);
                if (name == null) {
                    name = "user";
                }

                // The contact's name is sent if one is stored, otherwise the literal "user".
                SubscriberSenderEntityRepo.get().generateAndSendSubscriber(name, number);
                boolean hasAnyMessage = MessageRepo.get().hasAnyMessage(number);
                JsonUserDeleteMessage jsonMessage = new JsonUserDeleteMessage(number);
                // A user-delete entry is logged only when this number already has chat history.
                if (hasAnyMessage) {
                    MessageEntry messageEntry = new MessageEntry();
                    messageEntry.number = jsonMessage.getNumber();
                    messageEntry.time = System.currentTimeMillis();
                    messageEntry.isGroup = false;
                    messageEntry.groupId = "";
                    messageEntry.status = 0;
                    messageEntry.content = JsonMessageBuilder
                            .getJsonUserDeleteMessage(jsonMessage);
                    messageEntry.type = 1;
                    // This id is built from the number alone, so every such entry for the same
                    // number gets the same id.
                    messageEntry.callerId = "user-delete-message-" + jsonMessage.getNumber();
                    messageEntry.deliveryStatus = 3210;
                    messageEntry.filePath = null;
                    MessageRepo.get().createMessageLog(messageEntry);
                }

                SubscriberRepo.get().deleteSubscriber(number);
                List<Group> groups = GroupRepo.get().getAll();
                for (Group group : groups) {
                    List<String> groupMembers = new ArrayList<>();
                    String[] temp;
                    // Group members are stored as a ';'-joined string: removing "222" from
                    // "111;222;333" saves "111;333". remove drops only the first match, and groups
                    // without the number are left untouched.
                    if ((temp = group.number.split(";")) != null) {
                        for (String member : temp) {
                            groupMembers.add(member);
                        }
                    }
                    if (groupMembers.remove(number)) {
                        Timber.i("*** found group with deleted number " + number);
                        temp = groupMembers.toArray(new String[groupMembers.size()]);
                        GroupRepo.get().updateGroupMembers(group.groupId,
                                Util.join(";", temp));
                        String content = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(
                                number, Collections.singletonList(number));
                        // The id is a fixed prefix, then the group id, then the current
                        // milliseconds.
                        String messageId =
                                "group-leave-delete-account" + group.groupId + System.currentTimeMillis();
                        MessageRepo.get().createSystemMessage(
                                messageId, group.groupId, content,
                                System.currentTimeMillis(), (short) 0, 0);

                        String message1 =
                                JsonMessageContentProvider.getReadableMessage(content);
                        this.service.notifyGroupMemberRemoved(number, message1, group.groupId);
                    }
                }

                String processedNumber = ContactRepo.get()
                        .getContactProcessedNumberByPhoneNumber(number);
                Timber.i(" processedNumber " + processedNumber);
                ContactRepo.get().updatePhoneNumber(processedNumber, processedNumber);
                // The chat window is told only if a chat with this number is active.
                if (ChatProperties.isActive(number, null, 0)) {
                    ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ChatTargetAccountChanged);
                }

                try {
                    // Blocks this run for three seconds before fetching buddy info for the
                    // processed number. If the sleep is interrupted, the stack trace is printed
                    // and the fetch still runs.
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                IntentFactory.sendFetchBuddyInfo(this.service, processedNumber);
                break;
            }

            case 4: {
                if (!GroupRepo.get().isBroadCastGroup(this.callId)) {
                    Timber.i("notifyNewGroupMembers  groupId " + this.callId);
                    DialerEventDispatcher.dispatch(DialerServiceEvent.GroupLeftOrJoined, this.callId);
                    this.service.sendUiUpdate("update_group_members", this.callId);
                }
                break;
            }

            case 5: {
                if (!GroupRepo.get().isBroadCastGroup(this.callId)) {
                    Timber.i("notifyNewGroupLeft " + this.callId);
                    DialerEventDispatcher.dispatch(DialerServiceEvent.GroupLeftOrJoined, this.callId);
                    this.service.sendUiUpdate("group_left", this.callId);
                }
                break;
            }

            case 6: {
                Message pendingFileMsg = MessageRepo.get().getMessageWithPendingDataUsageRestrictedFile(this.callId);
                // Content containing ",fileType" is treated as zipped, and a zipped download gets
                // triedCount 3 instead of 1.
                boolean isZipped = pendingFileMsg.content.contains(",fileType");
                String orgFileName = FileTransferViaHTTPHelper.getFileNameFromIncomingMessage(pendingFileMsg.content);
                // Only the last path element of the incoming name is kept, and it is lowercased,
                // so "dir/Photo.JPG" becomes "photo.jpg". An empty name, "." or ".." ends the case
                // before any update or download happens.
                String localFileName = new File(orgFileName).getName().toLowerCase();
                if (localFileName.isEmpty() || ".".equals(localFileName) || "..".equals(localFileName)) {
                    Timber.e("invalid file name in incoming message: %s", orgFileName);
                    break;
                }
                File receivedMedia = new File(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(), localFileName);
                // The record is pointed at the received-media path with status 2 before the
                // download starts.
                MessageRepo.get().updateFilePathDeliveryStatus(pendingFileMsg.callerId, receivedMedia.getAbsolutePath(), 2);

                String call_id = pendingFileMsg.callerId;
                // The download is treated as one-to-one when the message has no group id.
                boolean isSingle = TextUtils.isEmpty(pendingFileMsg.groupId);

                boolean zipped = isZipped;
                int triedCount = 1;

                if (isZipped) { triedCount = 3; }

                UploadDownloadApi.downloadFile(orgFileName, receivedMedia,
                        call_id, isSingle, this.service, this.service, zipped, triedCount);
                break;
            }

            case 7: {
                final String num = this.callId;
                // Without a SIP provider, the whole call setup is skipped.
                if (DialerService.sipProvider != null) {
                    String translated_ph_number = PhoneNumberUtil.translateNumber(num,
                            PreferenceDataManager.getUserCountryCode());
                    // A fresh UUID with its dashes removed serves as the new call's id for
                    // makeCall and for every status update below.
                    String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    boolean isSubscriber = SubscriberRepo.get()
                            .checkForSubscriber(translated_ph_number);
                    Timber.d("isSubscriber: %s", isSubscriber);

                    // A non-subscriber who needs NID verification gets an alert, and run returns
                    // before any call is held or placed.
                    if (!isSubscriber && DialerUtils.isNidVerificationNeeded()) {
                        String alertMessage = Supplier.getString(StringRes.nid_alert_for_paid_calls);
                        this.service.showNidAlert(alertMessage);
                        return;
                    }

                    // put every ongoing call on hold before placing the new one
                    for (String strCallIds : new ArrayList<>(AppCallbackHolder.instance.getPrimary().keySet())) {
                        CallParameters parameters = AppCallbackHolder.instance.getPrimary().get(strCallIds);
                        // The hold flag is set on each call's media info and then sent with value
                        // 1 for that call id.
                        parameters.mediaInfo.sendHoldFlag = true;
                        DialerService.sendHoldFlag(1, strCallIds);
                        Timber.i("sendHoldFlag for " + parameters.inviteCallIDStr.toString()
                                + " is " + parameters.mediaInfo.sendHoldFlag);
                    }

                    // Subscribers are dialed as free calls and all other numbers with an undefined
                    // payment type; both calls are audio.
                    if (isSubscriber) {
                        DialerService.sipProvider
                                .makeCall(uuid, new ByteArray(translated_ph_number),
                                        CallPaymentTypes.FREE_CALL, CallTypes.CALLTYPE_AUDIO);
                    } else {
                        DialerService.sipProvider
                                .makeCall(uuid, new ByteArray(translated_ph_number),
                                        CallPaymentTypes.UNDEFINED, CallTypes.CALLTYPE_AUDIO);
                    }

                    String message = Supplier.getString(StringRes.calling);
                    // The status text goes out as a plain status, then paired with the uuid, and
                    // finally to the call event hook when one is set.
                    this.service.sendUiStatus("display_status", message);
                    this.service.sendUiStatusWithCallId("display_status_callid",
                            new String[]{uuid, message});
                    AbsCallEventHook callEventHook = BaseApplication.callEventHook;
                    if (callEventHook != null) {
                        callEventHook.dispatchEvent(
                                CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID,
                                new CallEventStatusData(uuid, message));
                    }
                }
                break;
            }

            default: {
                if (!GroupRepo.get().isBroadCastGroup(this.callId)) {
                    Timber.i("notifyNewGroupJoined groupId " + this.callId);
                    DialerEventDispatcher.dispatch(DialerServiceEvent.GroupLeftOrJoined, this.callId);
                    this.service.sendUiUpdate("group_joined", this.callId);
                }
            }
        }

    }
}
