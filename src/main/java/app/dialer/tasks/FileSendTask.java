/*
 * Sends a prepared file message over the SIP provider, to a group or to one recipient, and also
 * stores a new group profile picture name in the group. run marks the message failed when the
 * static SIP provider is missing. If registration or presence is down, it re-registers and
 * republishes presence first. It then reads the burn timer, the scheduled time and the stored
 * message for callId from MessageRepo. It picks exactly one send call by testing, in order: quoted
 * reference, reference, stored quote, scheduled, plain. A non-empty groupId selects group sends,
 * an empty one uses recipient, and when isFile is false nothing is sent and the message gets
 * delivery status 404.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import app.event.GroupNameChangeEvent;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.firebase.UploadDownLoadCallbackUtil;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.signalling.message.IMInfo;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.logger.Timber;

/**
 * Runnable holding every input of one send; all fields are final, so each task describes a single
 * file message and is built anew per send.
 */
public final class FileSendTask implements Runnable {
    public final boolean isFile;
    public final String caption, fileName, newName;
    public final DialerService dialerService;
    public final int sendMode;
    /**
     * Optional incoming message info; when null, callId alone identifies the stored message and
     * the caption-aware payload is sent instead.
     */
    public final IMInfo message;
    public final String callId;
    public final String groupId;
    public final String recipient;

    public FileSendTask(DialerService dialerService, String groupId, IMInfo message, String callId, boolean isFile,
                        String caption, String fileName, int sendMode, String newName, String recipient) {
        this.dialerService = dialerService;
        this.groupId = groupId;
        this.message = message;
        this.callId = callId;
        this.isFile = isFile;
        this.caption = caption;
        this.fileName = fileName;
        this.sendMode = sendMode;
        this.newName = newName;
        this.recipient = recipient;
    }

    @Override
    public void run() {
        // sipProvider is static on DialerService; without it nothing can be sent, so the failure
        // is recorded through the shared DialerService.instance rather than the dialerService
        // field.
        if (DialerService.sipProvider == null) {
            UploadDownLoadCallbackUtil.updateMessageDeliveryStatusToFailedWhenSipProviderIsNull(groupId, DialerService.instance, message, callId);
        } else {
            //Reconnect if we are disconnected
            if (!SIPProvider.isRegistered || !SIPProvider.isPresencePublished) {
                if (!SIPProvider.isRegistered) {
                    DialerService.sipProvider.register(60);
                }
                if (!SIPProvider.isPresencePublished) {
                    // Presence uses the saved status only while the dialer is marked running;
                    // otherwise it is published as Invisible, still with the saved note.
                    if (PreferenceDataManager.isDialerRunning())
                        DialerService.sipProvider.publishPresence(PresenceState.getState(PreferenceDataManager.getPresenceStatus()), PreferenceDataManager.getPresenceNote());
                    else
                        DialerService.sipProvider.publishPresence(PresenceState.Invisible, PreferenceDataManager.getPresenceNote());
                }

                try {
                    // Blocks this worker thread for 500 ms after the register and publish requests
                    // before going on; an interrupt is only printed.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the dialer is not marked running, the service is also asked to reconnect
                // and kept alive; a reconnect exception is only printed, so sending continues
                // either way.
                if (!PreferenceDataManager.isDialerRunning()) {
                    try {
                        dialerService.reconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialerService.keepAliveFor(30000);
                }
            }


            // Per-message settings stored under callId: the burn timer, a scheduled send time (a
            // value above 0 means scheduled) and the original sending time stamp.
            long burnTimer = MessageRepo.get().getBurnTimer(callId);

            long futureSendTime = MessageRepo.get().getFutureSendTime(callId);
            // The cast keeps only the low 16 bits, so a stored 70000 becomes 4464 (70000 minus
            // 65536).
            short sendingTimeStamp = (short) MessageRepo.get().getSendingOriginalTimeStamp(callId);

            final Message[] fixedMessage = new Message[1];
            // The stored row is found by the message's own callID when a message was given,
            // otherwise by callId.
            fixedMessage[0] = MessageRepo.get().getMessageByCallId(message == null ? callId : message.callID);
            // A quote is assumed only when the stored row exists and carries a non-empty qcid; its
            // preview, sender and qcid feed the quoted-file sends.
            boolean isQuoteMessage = fixedMessage[0] != null && !TextUtils.isEmpty(fixedMessage[0].qcid);

            // Caption-aware payload used by the branches where message is null; it stays empty
            // when isFile is false.
            String finalSend = "";
            if (isFile) {
                if (!TextUtils.isEmpty(caption)) {
                    finalSend = UploadDownLoadCallbackUtil.getUserFileMessageWithCaption(fileName, caption);
                } else {
                    finalSend = UploadDownLoadCallbackUtil.getUserFileMessageWithOutCaption(fileName);
                }
            }

            // groupId must not be null; an empty string routes the send to recipient as a
            // one-to-one message.
            if (groupId.length() != 0) {
                // The group must exist in GroupRepo, since its name is read right away.
                final Group g = GroupRepo.get().getGroupById(groupId);

                short isBroadCastGroup = 0;

                // A group whose name ends with the multicast indicator is sent as broadcast (flag
                // 1); any other group sends 0.
                if (g.groupName.endsWith(ChatConstants.GROUP_MULTICAST_INDICATOR)) {
                    isBroadCastGroup = 1;
                }
                //Group Picture
                if (!TextUtils.isEmpty(callId) && callId.startsWith("GROUP_PROFILE_PICTURE_INDICATOR")) {
                    // For a profile-picture upload, whose callId starts with the literal
                    // GROUP_PROFILE_PICTURE_INDICATOR, the image file name is kept in the group
                    // name after the separator.
                    if (g.groupName.contains(ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR)) {
                        // Only the first separator counts: with a name of A, separator, old.jpg
                        // and fileName new.jpg, the text before it is kept, giving A, separator,
                        // new.jpg.
                        int starterIndex = g.groupName.indexOf(ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR);
                        String fileStarter = g.groupName.substring(0, starterIndex);

                        g.groupName = fileStarter + ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR + fileName;

                        Timber.i("wss Group Starter %s", fileStarter);
                    } else {
                        Timber.d("wss Group Does Not contain %s", g.groupName);

                        // A name without the separator gets the separator and fileName appended.
                        g.groupName = g.groupName + ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR + fileName;
                    }

                    Timber.d("wss group Name %s", g.groupName);

                    String groupName = g.groupName;
                    // The event reports that a group name is present only when sendMode is 1.
                    boolean hasGroupName = sendMode == 1;
                    DialerEventHook.getInstance().dispatchEvent(DialerEvent.GroupNameChangeRequest, new GroupNameChangeEvent(groupId, groupName, hasGroupName));

                    String newGroupName = g.groupName.replace(fileName, newName);
                    // The rewritten name is saved after the change event has been dispatched.
                    GroupRepo.get().update(g);
                    
                    UploadDownLoadCallbackUtil.onGroupProfilePictureResponse(isFile, fileName, dialerService);
                } else {
                    //Group chat file
                    if (isFile) {
                        long msgTime;

                        // Stored message date, passed as the time only on the plain group send
                        // below when message is null.
                        msgTime = MessageRepo.get().getMessageDate(message == null ? callId : message.callID);

                        if (message != null) {
                            // Quoted-reference takes priority and needs both a quote call id and a
                            // non-zero reference type; each later branch is reached only when the
                            // earlier ones fail.
                            if (!TextUtils.isEmpty(message.quoteCallId) && message.referenceType != 0) {
                                // The quote preview is sent whole if it is shorter than 110 or
                                // already starts with sendFILE:{{{; otherwise its first 100
                                // characters are dropped. Each payload wraps fileName with an
                                // empty caption, type text/plain and zipped true, then appends
                                // MTSIMI and the reference time.
                                DialerService.sipProvider.sendQuotedReferenceFile(message.referenceType, sendMode, message.referenceTime, burnTimer, new ByteArray(message.quotePreview.length < 110 || message.quotePreview.toString().startsWith("sendFILE:{{{") ? message.quotePreview.toString() : message.quotePreview.toString().substring(100)), groupId, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}MTSIMI" + message.referenceTime, message.callID, message.quoteFromUser, message.quoteCallId, newName, true);
                            } else if (message.referenceType != 0) {
                                DialerService.sipProvider.sendGroupReferenceFile(groupId, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}MTSIMI" + message.referenceTime, message.callID, message.referenceTime, message.referenceType, sendMode, newName, burnTimer, isBroadCastGroup);
                            } else if (isQuoteMessage) {
                                // The quote data here comes from the stored row in fixedMessage,
                                // not from message.
                                DialerService.sipProvider.sendQuotedFile(groupId, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}MTSIMI" + message.referenceTime, callId, true, newName, sendMode, new ByteArray(fixedMessage[0].quotePreview.length() < 110 || fixedMessage[0].quotePreview.toString().startsWith("sendFILE:{{{") ? fixedMessage[0].quotePreview.toString() : fixedMessage[0].quotePreview.toString().substring(100)), fixedMessage[0].quoteFromUser, fixedMessage[0].qcid, burnTimer);
                            } else if (futureSendTime > 0) {
                                // Scheduled sends carry futureSendTime and the 16-bit
                                // sendingTimeStamp; no burn timer is passed.
                                DialerService.sipProvider.sendScheduledFile(groupId, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}MTSIMI" + message.referenceTime, callId, futureSendTime, true, sendingTimeStamp, newName, sendMode);
                            } else {
                                // With message given, the plain group send passes -1 as the time
                                // instead of the stored date.
                                DialerService.sipProvider.sendGroupFile(groupId, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}MTSIMI" + message.referenceTime, callId, newName, sendMode, -1, burnTimer, isBroadCastGroup);
                            }
                        } else {
                            if (isQuoteMessage) {
                                DialerService.sipProvider.sendQuotedFile(groupId, finalSend, callId, true, newName, sendMode, new ByteArray(fixedMessage[0].quotePreview.length() < 110 || fixedMessage[0].quotePreview.toString().startsWith("sendFILE:{{{") ? fixedMessage[0].quotePreview.toString() : fixedMessage[0].quotePreview.toString().substring(100)), fixedMessage[0].quoteFromUser, fixedMessage[0].qcid, burnTimer);
                            } else if (futureSendTime > 0) {
                                DialerService.sipProvider.sendScheduledFile(groupId, finalSend, callId, futureSendTime, true, sendingTimeStamp, newName, sendMode);
                            } else {
                                DialerService.sipProvider.sendGroupFile(groupId, finalSend, callId, newName, sendMode, msgTime, burnTimer, isBroadCastGroup);
                            }
                        }
                    } else {
                        // A non-file request only marks the stored message with delivery status
                        // 404.
                        MessageRepo.get().updateMessageDeliveryStatus(message == null ? callId : message.callID, 404);

                        if (message == null && message != null) {
                            message.retryCount++;
                            int numberOfRetry = 2;
                            if (message.retryCount <= numberOfRetry) {

                                String receiverId = message.isGroup ? "" : message.receiver;
                                String groupId = message.isGroup ? message.receiver : "";

                                UploadDownloadApi.uploadFile(receiverId, groupId, message.filePath, "", callId, sendMode, message, dialerService, dialerService);
                            }
                        }
                    }
                }
            } else {
                if (isFile) {
                    // One-to-one sends are wrapped so that any exception is logged as a warning
                    // and the task ends quietly; the group sends above are not.
                    try {
                        long msgTime = MessageRepo.get().getMessageDate(message == null ? callId : message.callID);

                        if (message != null) {
                            if (!TextUtils.isEmpty(message.quoteCallId) && message.referenceType != 0) {
                                DialerService.sipProvider.sendQuotedReferenceFile(message.referenceType, sendMode, message.referenceTime, burnTimer, new ByteArray(message.quotePreview.length < 110 || message.quotePreview.toString().startsWith("sendFILE:{{{") ? message.quotePreview.toString() : message.quotePreview.toString().substring(100)), recipient, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}MTSIMI" + message.referenceTime, message.callID, message.quoteFromUser, message.quoteCallId, newName, false);
                            } else if (message.referenceType != 0) {
                                // The one-to-one reference payload ends after the closing braces,
                                // without the MTSIMI and reference time suffix the other branches
                                // add.
                                DialerService.sipProvider.sendReferenceFile(recipient, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}", message.callID, message.referenceTime, message.referenceType, false, sendMode, newName, burnTimer);
                            } else if (isQuoteMessage) {
                                // For a preview of length 150 that does not start with
                                // sendFILE:{{{, only its last 50 characters are sent.
                                DialerService.sipProvider.sendQuotedFile(recipient, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}MTSIMI" + message.referenceTime, callId, false, newName, sendMode, new ByteArray(fixedMessage[0].quotePreview.length() < 110 || fixedMessage[0].quotePreview.toString().startsWith("sendFILE:{{{") ? fixedMessage[0].quotePreview.toString() : fixedMessage[0].quotePreview.toString().substring(100)), fixedMessage[0].quoteFromUser, fixedMessage[0].qcid, burnTimer);
                            } else if (futureSendTime > 0) {
                                // The false flag here, against true in the group branches, marks
                                // the scheduled file as not a group send.
                                DialerService.sipProvider.sendScheduledFile(recipient, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}MTSIMI" + message.referenceTime, callId, futureSendTime, false, sendingTimeStamp, newName, sendMode);
                            } else {
                                DialerService.sipProvider.sendFile(recipient, "sendFILE:{{{" + fileName + ":::::caption{{}},fileType{{text/plain}},zipped{{true}}}}}MTSIMI" + message.referenceTime, callId, newName, sendMode, -1, burnTimer);
                            }
                        } else {
                            if (isQuoteMessage) {
                                DialerService.sipProvider.sendQuotedFile(recipient, finalSend, callId, false, newName, sendMode, new ByteArray(fixedMessage[0].quotePreview.length() < 110 || fixedMessage[0].quotePreview.toString().startsWith("sendFILE:{{{") ? fixedMessage[0].quotePreview.toString() : fixedMessage[0].quotePreview.toString().substring(100)), fixedMessage[0].quoteFromUser, fixedMessage[0].qcid, burnTimer);
                            } else if (futureSendTime > 0) {
                                DialerService.sipProvider.sendScheduledFile(recipient, finalSend, callId, futureSendTime, false, sendingTimeStamp, newName, sendMode);
                            } else {
                                // Plain one-to-one send with the stored message date as the time
                                // and the burn timer.
                                DialerService.sipProvider.sendFile(recipient, finalSend, callId, newName, sendMode, msgTime, burnTimer);
                            }
                        }
                    } catch (Exception e) {
                        Timber.w(e);
                    }

                } else {
                    // As in the group path, a non-file request only records delivery status 404.
                    MessageRepo.get().updateMessageDeliveryStatus(message == null ? callId : message.callID, 404);

                    if (message == null && message != null) {
                        message.retryCount++;
                        int numberOfRetry = 2;
                        if (message.retryCount <= numberOfRetry) {
                            String receiverId = message.isGroup ? "" : message.receiver;
                            String groupId = message.isGroup ? message.receiver : "";

                            UploadDownloadApi.uploadFile(receiverId, groupId, message.filePath, "", callId, sendMode, message, dialerService, dialerService);
                        }
                    }
                }
            }
        }
    }
}
