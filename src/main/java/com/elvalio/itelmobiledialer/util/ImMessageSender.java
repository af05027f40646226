/*
 * Builds instant-messaging payloads and hands them to a WebSocketManager for one-to-one chats,
 * groups, group management, burn timers, presence and call-termination acks. Text and file content
 * arrive as strings and go through parseMessageBody, which turns a JSON envelope or plain text
 * into a typed WSMessageBody. The send methods then wrap that body and either send it at once or
 * pass it to an Executor task. Most outgoing requests go through sendRequest or a direct manager
 * call guarded by a null check, so nothing leaves until webSocketManager is set. Sender keys wait
 * in a shared static list filled by queueSenderKeyMessage and only go out when flushSenderKeys
 * runs.
 */
package com.elvalio.itelmobiledialer.util;

import static com.elvalio.itelmobiledialer.util.ToastUtil.show;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.entities.message.MessageStatus;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;
import com.solnetro.base.data.mime.MimeTypeUtil;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.ChatContentParser;
import com.solnetro.base.data.util.ChatUtil;
import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.wsdto.FetchPendingNormalMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallTerminationMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallTerminationMessageAck;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupCreationBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupCreationRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupImageChangeRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupImageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupImageChangeRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsTypingRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupInfoFetchRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupInfoFetchRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterUserCommunicationRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMessageSeenStatusOk;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSPublishBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSendPublishRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSingleSendMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteMessageRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsUnBlockRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.BurnMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSGroupMemberInfo;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import com.elvalio.logger.Timber;
import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;
import app.dialer.tasks.GroupOrMessageTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meant to be used as one shared instance through getInstance; the static helpers fetch that
 * instance themselves when they need to send.
 */
public final class ImMessageSender {
    /**
     * Shared by all callers: queueSenderKeyMessage fills it and flushSenderKeys empties it. It is
     * a plain ArrayList, and only flushSenderKeys holds a lock (on the instance) while reading and
     * clearing it.
     */
    public static final ArrayList<WSSingleMessage> pendingSenderKeys = new ArrayList<>();
    /**
     * Set lazily by getInstance.
     */
    public static ImMessageSender instance = null;
    /**
     * Built with a reference back to this sender.
     */
    public final E2ECallbackHandler handler;
    /**
     * Null until it is assigned from outside, and while it is null sends through this class are
     * dropped without an error. It is volatile so that a manager set on one thread is seen by the
     * sending threads.
     */
    public volatile WebSocketManager webSocketManager = null;


    public ImMessageSender() {
        handler = new E2ECallbackHandler(this);
    }

    /**
     * Turns outgoing content into a WSMessageBody by probing JSON keys in a fixed order: qcid
     * first, then the sender-key keys, then message-type, and the first match decides the type.
     * e2e only controls whether the file encryption key and IV are copied. isText decides the fate
     * of non-JSON content: true makes it a plain text body, false returns null. Any other failure
     * also returns null, after a toast is shown.
     */
    public static WSMessageBody parseMessageBody(String text, boolean e2e, boolean isText) {
        Timber.d("FileMessage wss Sending");
        WSMessageBody body = new WSMessageBody();
        try {
            JSONObject jsonObject = new JSONObject(text);

            // A quote envelope such as {"qcid":"a1","qcid_data":"x","text":"hi"} yields type 5002
            // with text "hi". If qcid_data or text is missing, a JSONException lands in the
            // non-JSON handler below, so with isText true the whole JSON string is sent as plain
            // text.
            if (jsonObject.has("qcid")) {
                body.setType(5002);
                body.setQcid(jsonObject.getString("qcid"));
                body.setQuoteData(jsonObject.getString("qcid_data"));
                if (body.getQuoteData() != null) {
                    // Quote data that holds a backslash is replaced by the literal "File" instead
                    // of being sent as is.
                    if (body.getQuoteData().contains("\\")) {
                        body.setQuoteData("File");
                    }
                }
                body.setText(jsonObject.getString("text"));

                // quoteFromUser is optional: a missing key falls back to the empty string and does
                // not fail the parse.
                try {
                    body.setQuoteFromUser(jsonObject.getString("quoteFromUser"));
                } catch (Exception ignored) {
                    body.setQuoteFromUser("");
                }
                return body;
            } else if (jsonObject.has("e2eSenderKey") || jsonObject.has("e2eSenderKeyRedis")) {
                body.setType(5005);
                if (jsonObject.has("e2eSenderKey")) {
                    body.setSenderkey(jsonObject.getString("e2eSenderKey"));
                } else {
                    body.setRedisSenderKey(true);
                    body.setGroupId(jsonObject.getString("gid"));
                    if (jsonObject.has("msgId")) {
                        String msgId = jsonObject.getString("msgId");
                        body.setMessageId(msgId);
                    }
                }
                return body;
            } else if (jsonObject.has("message-type")) {
                String messageType = jsonObject.getString("message-type");
                if (messageType.equals("live_location")) {
                    body.setType(5008);
                    // message-data is itself a JSON string, which Gson decodes into a
                    // ConcurrentMessageBody.
                    String messageData = jsonObject.getString("message-data");
                    ConcurrentMessageBody bodyForConcurrentMessage = new Gson().fromJson(messageData, ConcurrentMessageBody.class);
                    body.setConcurrentMessage(bodyForConcurrentMessage);
                    return body;
                } else if (messageType.equals("encrypted-file-message")) {
                    String messageData = jsonObject.getString("message-data");
                    WSMessageBody messageDataJs = new Gson().fromJson(messageData, WSMessageBody.class);
                    Timber.d("messageDataJs %s ", messageDataJs.toString());

                    // File messages start as type 5003 and become 5004 when the inner data carries
                    // a qcid. The inner quoteFromUser is copied only when it is non-empty.
                    body.setType(5003);
                    try {
                        // raw is copied only when it equals 1; any exception while reading it is
                        // ignored and leaves raw at its default.
                        if (messageDataJs.isRaw() == 1) {
                            body.setRaw(1);
                        }
                    } catch (Exception ignored) {
                    }
                    if (!TextUtils.isEmpty(messageDataJs.getQcid())) {
                        body.setQcid(messageDataJs.getQcid());
                        if (!TextUtils.isEmpty(messageDataJs.getQuoteFromUser())) {
                            body.setQuoteFromUser(messageDataJs.getQuoteFromUser());
                        }
                        Timber.w("ype\": 100 Quotedata %s", messageDataJs.getQuoteData());
                        body.setQuoteData(messageDataJs.getQuoteData());
                        body.setType(5004);
                    }
                    body.setOriginalFileName(messageDataJs.getOriginalFileName());
                    body.setServerFilePath(messageDataJs.getServerFilePath());
                    body.setFileSize(messageDataJs.getFileSize());
                    // The encryption key and IV are copied only for e2e sends, so a plain send
                    // never carries them.
                    if (e2e) {
                        body.setEncryptionKey(messageDataJs.getEncryptionKey());
                        body.setInitializeVector(messageDataJs.getInitializeVector());
                    }
                    body.setCaption(messageDataJs.getCaption());
                    body.setFileStatus(messageDataJs.getFileStatus());
                    body.setProgress(messageDataJs.getProgress());

                } else {
                    // An unknown message-type is thrown as a generic Exception. The last handler
                    // turns it into a toast plus null, unlike invalid JSON.
                    throw new Exception();
                }
                return body;
            }
        } catch (JSONException e) {
            // not JSON: sent as a plain text message if allowed
            if (!isText) {
                return null;
            } else {
                // The original string is kept unchanged as type 5001; for example, "hello" becomes
                // a body with text "hello".
                body.setType(5001);
                body.setText(text);
            }
            return body;
        } catch (Exception exception) {
            // The toast is posted through Gui so it runs on the UI thread, even when parsing
            // happens on a worker.
            Gui.get().run(() -> show(R.string.something_went_wrong));
            Timber.e(exception, "Message Parsing Error");
            return null;
        }
        // Valid JSON with none of the probed keys reaches this point and is returned with nothing
        // set on the body.
        return body;


    }

    /**
     * A random UUID with its dashes removed, which gives 32 hex characters.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Lazily creates the shared instance. The second null check inside the lock keeps a thread
     * that waited on the lock from replacing an instance another thread has just built.
     */
    public static ImMessageSender getInstance() {
        if (instance == null) {
            synchronized (ImMessageSender.class) {
                if (instance == null) {
                    instance = new ImMessageSender();
                }
            }
        }
        return instance;
    }

    /**
     * Adds one pending status row, with delivery and seen times of 0, for each group member other
     * than the current user, all keyed by message_uid. Nothing is written when the group has no
     * member list. If the user is the only member, an empty list still goes to insertAll.
     */
    public static void createGroupStatuses(String groupId, String message_uid) {
        ArrayList<MessageStatus> statuses = new ArrayList<>();
        String[] members = GroupRepo.get().getGroupNumbers(groupId);
        if (members == null) {
            return;
        }
        for (String member : members) {
            if (member.equals(PreferenceDataManager.getUserName())) {
                continue;
            }
            MessageStatus status = new MessageStatus();
            status.callerId = message_uid;
            status.number = member;
            status.deliveryTime = 0;
            status.seenTime = 0;
            statuses.add(status);
        }
        MessageStatusRepo.get().insertAll(statuses);
    }

    /**
     * Builds the same row shape as createGroupStatuses for a single recipient. No row is written
     * when the recipient is the current user.
     */
    public static void createStatus(String member, String message_uid) {
        ArrayList<MessageStatus> statuses = new ArrayList<>();

        if (member.equals(PreferenceDataManager.getUserName())) {
            return;
        }
        MessageStatus status = new MessageStatus();
        status.callerId = message_uid;
        status.number = member;
        status.deliveryTime = 0;
        status.seenTime = 0;
        statuses.add(status);

        MessageStatusRepo.get().insertAll(statuses);
    }

    /**
     * Rebuilds the wire content from a stored Message and sends it again through the shared
     * instance, under its original callerId and editCount. A message with a qcid is re-wrapped as
     * the quote JSON that parseMessageBody recognises. If the quoted message is no longer stored,
     * nothing is sent.
     */
    public static void resendMessage(Message message) throws JSONException {
        String sendMessage = message.content;
        if (!TextUtils.isEmpty(message.qcid)) {
            Message quoteMessage = MessageRepo.get().getMessageByCallId(message.qcid);
            if (quoteMessage == null) {
                return;
            }
            final JSONObject messageJson = new JSONObject();
            messageJson.put("jsonKeyString", "__yes__this_contains__json");

            messageJson.put("text", message.content);
            messageJson.put("qcid", message.qcid);
            try {
                // The quote author lookup is best effort: a failure is logged and the key is left
                // out, which parseMessageBody then reads as "".
                String user = MessageRepo.get().getQuoteUserFromMessageId(message.qcid);
                if (!TextUtils.isEmpty(user)) {
                    messageJson.put("quoteFromUser", user);
                }
            } catch (Exception e) {
                Timber.w(e);
            }

            String qcidData = ChatUtil.getQuoteMessageData(quoteMessage);
            messageJson.put("qcid_data", qcidData);

            sendMessage = messageJson.toString();
        }
        // No groupId means a one-to-one chat. For groups, the last argument is 1 when
        // broadCastMessageId is a broadcast id, else 0.
        if (TextUtils.isEmpty(message.groupId)) {
            getInstance().sendSingleMessage(message.number, sendMessage, message.callerId, message.editCount, message.isEncrypted, MimeTypeUtil.isPlainText(message.mimeType));
        } else {
            Timber.d("Restarting %s %s %s %s ", message.broadCastMessageId, message.isBroadcastMessage, message.callerId, !Util.isBroadCast(message.broadCastMessageId) ? 1 : 0);
            getInstance().sendGroupMessage(message.groupId, sendMessage, message.isEncrypted, message.callerId, message.editCount, MimeTypeUtil.isPlainText(message.mimeType), Util.isBroadCast(message.broadCastMessageId) ? 1 : 0);
        }

    }

    /**
     * Builds an encrypted single message carrying a sender key and queues it instead of sending
     * it. isText is false here, so non-JSON text is dropped and logged. A key addressed to the
     * current user is skipped. Queued messages go out on the next flushSenderKeys.
     */
    public static void queueSenderKeyMessage(String to, String text, String messageId) {
        if (to.equals(PreferenceDataManager.getUserName())) {
            return;
        }
        WSSingleMessage wsSingleMessage = new WSSingleMessage();
        wsSingleMessage.setReceiver(to);
        WSMessageBody body = parseMessageBody(text, true, false);
        if (body == null) {
            Timber.e("MESSAGE SENDING FAILED!! %s", messageId);
            return;
        }
        wsSingleMessage.setMsg(body);
        wsSingleMessage.setMessageId(messageId);
        wsSingleMessage.setEditCount(0);
        pendingSenderKeys.add(wsSingleMessage);
    }

    /**
     * Resends only messages whose content is plain text or already has a server file path. Others
     * are skipped, for example a file with no server path yet. A JSONException from one message is
     * logged and the loop moves on.
     */
    public static void resendPendingMessages(List<Message> messageList) {
        for (Message value : messageList) {
            Timber.d("PendingMessage %s\n%s\n%s\n%s\n", value.callerId, value.content, value.received, value.groupId);
            if (MimeTypeUtil.isPlainText(value.mimeType) || !TextUtils.isEmpty(ChatContentParser.getServerFilePath(value.content))) {
                try {
                    resendMessage(value);
                } catch (JSONException e) {
                    Timber.e(e, "resend failed FATAL");
                }
            }
        }
    }

    /**
     * Sends a one-to-one message, writing the recipient's status row first even if the send is
     * later abandoned. Encrypted messages go straight to sendE2ESingleIM. Plain ones are passed,
     * on the Executor, to a GroupOrMessageTask together with this sender, the recipient, the
     * parsed body and an empty WSSingleSendMessage addressed to `to`.
     */
    public void sendSingleMessage(String to, String text, String message_uid, int editCount, boolean isEncrypted, boolean isText) {
        Timber.d("E2EGroup MessageSending Message %s to %s-- %s", text, to, isEncrypted);
        createStatus(to, message_uid);

        if (isEncrypted) {
            WSSingleMessage wsSingleMessage = new WSSingleMessage();
            wsSingleMessage.setReceiver(to);
            Timber.i(text);
            WSMessageBody body = parseMessageBody(text, true, isText);
            if (body == null) {
                Timber.e("MESSAGE SENDING FAILED!! %s %s", message_uid, text);
                return;
            }
            // A body that names a file but has no server path is not sent; the method returns
            // without logging.
            if (!TextUtils.isEmpty(body.getOriginalFileName()) && TextUtils.isEmpty(body.getServerFilePath())) {
                return;
            }
            // The stored burn timer for this message id is attached only when positive, so 0 or a
            // negative value leaves the body without one.
            if (FeatureFlags.burnTimerEnabled) {
                long burnTime = MessageRepo.get().getBurnTimer(message_uid);
                Timber.e("HidingBurn Time %s", burnTime);
                if (burnTime > 0) {
                    body.setBurnTimeInMs(burnTime);
                }
            }
            wsSingleMessage.setMsg(body);
            wsSingleMessage.setMessageId(message_uid);
            wsSingleMessage.setEditCount(editCount);
            // With no manager, the encrypted message is dropped even though its status row already
            // exists.
            if (webSocketManager != null) {
                webSocketManager.sendE2ESingleIM(wsSingleMessage);
            }
        } else {
            WSSingleSendMessage wsSingleSendMessage = new WSSingleSendMessage();
            wsSingleSendMessage.setToUser(to);
            Timber.i(text);
            WSMessageBody body = parseMessageBody(text, false, isText);
            if (body == null) {
                Timber.e("MESSAGE SENDING FAILED!! %s %s", message_uid, text);
                return;
            }
            // The same file and burn-timer rules apply as in the encrypted branch, but this body
            // was parsed without an encryption key or IV.
            if (!TextUtils.isEmpty(body.getOriginalFileName()) && TextUtils.isEmpty(body.getServerFilePath())) {
                return;
            }
            if (FeatureFlags.burnTimerEnabled) {
                long burnTime = MessageRepo.get().getBurnTimer(message_uid);
                Timber.e("HidingBurn Time %s", burnTime);
                if (burnTime > 0) {
                    body.setBurnTimeInMs(burnTime);
                }
            }

            Executor.ex(new GroupOrMessageTask(this, to, body, wsSingleSendMessage, message_uid, editCount));
        }
    }

    public void sendMessageSeenStatus(String message_uid, long deliveryTime, long seenTime, String to,
                                      Long groupId, String subject, boolean isSeen, int editCount) {

        // Type 62 when isSeen, 102 otherwise; the status is always 200.
        WSMessageSeenStatusOk wsMessageSeenStatusOk = new WSMessageSeenStatusOk(isSeen ? 62 : 102);
        wsMessageSeenStatusOk.setMessageId(message_uid);

        // Subject, delivery time, seen time and edit count are set only when non-empty or
        // positive, so passing 0 leaves that field unset. groupId is set as given, null included.
        if (subject != null && !subject.isEmpty()) {
            wsMessageSeenStatusOk.setSubject(subject);
        }

        if (deliveryTime > 0) {
            wsMessageSeenStatusOk.setDeliveryTime(deliveryTime);
        }

        if (seenTime > 0) {
            wsMessageSeenStatusOk.setSeenTime(seenTime);
        }

        if (editCount > 0) {
            wsMessageSeenStatusOk.setEditCount(editCount);
        }

        wsMessageSeenStatusOk.setGroupID(groupId);
        wsMessageSeenStatusOk.setStatus(200);
        wsMessageSeenStatusOk.setReceiver(to);

        if (webSocketManager != null) {
            webSocketManager.sendResponse(wsMessageSeenStatusOk);
        }
    }

    /**
     * The common exit for most requests in this class; when no manager is set, the request is
     * dropped without an error.
     */
    public void sendRequest(WSBaseRequest request) {
        if (webSocketManager != null) {
            webSocketManager.sendMessage(request);
        }
    }

    /**
     * Tells the group its new image: imagePath is the server's copy, "" when the image was removed.
     * An e2e group gets the e2e update (type 61), any other the plain one (type 9); both carry the
     * current time. groupId must be numeric.
     */
    public void sendGroupInfoUpdate(String groupId, String imagePath, boolean e2eGroup) {
        WSGroupImageBody body = new WSGroupImageBody();
        body.setGroupImage(imagePath);
        if (e2eGroup) {
            WSE2EGroupImageChangeRequest request = new WSE2EGroupImageChangeRequest();
            request.setGroupId(Long.parseLong(groupId));
            request.setTimeStamp(System.currentTimeMillis());
            request.setBody(body);
            sendRequest(request);
        } else {
            WSGroupImageChangeRequest request = new WSGroupImageChangeRequest();
            request.setGroupId(Long.parseLong(groupId));
            request.setTimeStamp(System.currentTimeMillis());
            request.setBody(body);
            sendRequest(request);
        }
    }

    /** The group's profile picture, uploaded as fileName, sent as the group's image update. */
    public void sendGroupProfilePictureMessage(String groupId, String fileName, boolean e2eGroup) {
        sendGroupInfoUpdate(groupId, fileName, e2eGroup);
    }

    public void sendBlockRequest(WsBlockRequest request) {
        sendRequest(request);
    }

    public void sendUnBlockRequest(WsUnBlockRequest request) {
        sendRequest(request);
    }

    public void sendTypingRequest(WsTypingRequest request) {
        sendRequest(request);
    }

    /**
     * Logs the current thread's stack, then resends on the Executor, using msg both as the message
     * id and as the text. If a group is found for that id, it goes out as a non-encrypted group
     * message; otherwise it goes to the stored receiver as a non-encrypted single message. fix is
     * passed as isText. Any exception is logged, not rethrown.
     */
    public void sendWithStackTrace(String msg, boolean fix) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        builder.append("------------------------------------------------\n");
        for (StackTraceElement el : stackTrace) {
            builder.append(el.toString());
            builder.append("\n");
        }
        Timber.i(builder.toString());

        Executor.ex(()-> {

            try {
                String groupId = MessageRepo.get().getGroupByMessageId(msg);
                if (!TextUtils.isEmpty(groupId)) {
                    // The last argument here is 1 when MessageRepo reports that the message is not
                    // a broadcast.
                    sendGroupMessage(groupId, msg, false, msg, 0, fix, !MessageRepo.get().isBroadCast(msg) ? 1 : 0);
                } else {
                    sendSingleMessage(MessageRepo.get().getMessageReceiver(msg), msg, msg, 0, false, fix);
                }

            } catch (Exception exception) {
                Timber.e(exception);

            }

        });
    }

    /**
     * Group sends always run as a MessageSendTask on the Executor. The branches differ in the
     * encryption flag and in the last argument: 0 for encrypted, 1 for plain. Encrypted sends
     * first call E2EGroupSessionState.checkForSession for the group, before the task is queued.
     */
    public void sendGroupMessage(String to, String text, boolean isEncrypted, String message_uid, int editCount, boolean isText, int restartBroadCast) {
        Timber.e("Sending Group Message Restarting %s", restartBroadCast);
        if (isEncrypted) {
            E2EGroupSessionState.checkForSession(to);
            Executor.ex(new MessageSendTask(this, to, message_uid, editCount, restartBroadCast, true, text, isText, 0));
        } else {
            Executor.ex(new MessageSendTask(this, to, message_uid, editCount, restartBroadCast, false, text, isText, 1));
        }
    }

    public synchronized void flushSenderKeys() {
        if (webSocketManager != null) {
            // Passes a copy, so the clear below cannot change what the manager received.
            webSocketManager.sendAllSenderKeys(new ArrayList<>(pendingSenderKeys));
        }
        // The queue is cleared even when no manager is set, which discards the queued keys.
        pendingSenderKeys.clear();
    }

    /**
     * True only when the manager reports CONNECTED or REGISTERED; any other state, or no manager,
     * gives false.
     */
    public boolean isConnected() {
        if (webSocketManager == null) {
            return false;
        }
        return webSocketManager.getState() == WebSocketSignallingManager.WebSocketConnectionState.CONNECTED
                || webSocketManager.getState() == WebSocketSignallingManager.WebSocketConnectionState.REGISTERED;
    }

    /**
     * Creates a group with the current user as creator and sole admin; memberList is a fixed-size
     * view of idsSet. encryption 1 builds the e2e request with e2e 1 and group type 0. Any other
     * value builds the plain request with e2e 0 and group type 2.
     */
    public void createGroup(String[] idsSet, int encryption, String name) {
        List<String> memberList = Arrays.asList(idsSet);
        Timber.d("Final Member List %s", memberList);
        IMHistoryFetcherType historyFetcherType = DialerSettings.imHistoryFetcher;

        if (encryption == 1) {
            WSE2EGroupCreationRequest wsGroupCreationRequest = new WSE2EGroupCreationRequest();
            long time = System.currentTimeMillis();
            // The request ID is the MD5 of user name, IMEI, group name and the current millis
            // joined together. For example, user "u", IMEI "i" and name "Team" at 1000 ms hash
            // "uiTeam1000". Only the e2e request gets an ID.
            String tempSeed = PreferenceDataManager.getUserName() + WebSocketManager.Companion.getCurrentUserConfiguration().getImei() + name + time;
            String md5Digest = Util.getMD5Digest(tempSeed);
            wsGroupCreationRequest.setRequestID(md5Digest);

            WSE2EGroupCreationBody groupCreationBody = new WSE2EGroupCreationBody();
            groupCreationBody.setGroupCreator(PreferenceDataManager.getUserName());
            groupCreationBody.setAdmins(Collections.singletonList(PreferenceDataManager.getUserName()));
            groupCreationBody.setMembers(memberList);
            groupCreationBody.setGroupName(name);
            groupCreationBody.setE2e(1);
            groupCreationBody.setGroupType(0);
            wsGroupCreationRequest.setBody(groupCreationBody);
            if (webSocketManager != null) {
                sendRequest(wsGroupCreationRequest);
            }
        } else {
            WSGroupCreationRequest wsGroupCreationRequest = new WSGroupCreationRequest();
            WSGroupCreationBody wsGroupCreationBody = new WSGroupCreationBody();
            wsGroupCreationBody.setGroupCreator(PreferenceDataManager.getUserName());
            wsGroupCreationBody.setAdmins(Collections.singletonList(PreferenceDataManager.getUserName()));
            wsGroupCreationBody.setMembers(memberList);
            wsGroupCreationBody.setGroupName(name);
            wsGroupCreationBody.setE2e(0);
            wsGroupCreationBody.setGroupType(2);
            wsGroupCreationRequest.setBody(wsGroupCreationBody);
            if (webSocketManager != null) {
                sendRequest(wsGroupCreationRequest);
            }
        }
    }

    /**
     * Asks the server to delete a chat thread under the subject "deleteMessageThread". A
     * one-to-one chat sends uid as the only member. A group sends uid parsed as a long; a
     * non-numeric uid is logged and nothing is sent. keepTrace is passed through unchanged.
     */
    public void clearChat(int keepTrace, String uid, boolean isGroup) {
        WsDeleteMessageRequest request = new WsDeleteMessageRequest();
        request.setSubject("deleteMessageThread");
        WsDeleteMessageBody body = new WsDeleteMessageBody();
        if (!isGroup) {
            body.setMembers(Collections.singletonList(uid));
        } else {
            try {
                body.setGroups(Collections.singletonList(Long.valueOf(uid)));
            } catch (Exception ignored) {
                Timber.e("clearChatRequest error: %s", ignored.getMessage());
                return;
            }
        }
        body.setKeepTrace(keepTrace);
        request.setBody(body);
        sendRequest(request);

    }

    /**
     * Sends a request with no parameters for messages the server is holding.
     */
    public void fetchPendingMessages() {
        FetchPendingNormalMessage request = new FetchPendingNormalMessage();
        sendRequest(request);
    }

    /**
     * A non-numeric groupId returns without sending or logging. e2eGroupFetch chooses between the
     * e2e and the plain fetch request.
     */
    public void fetchGroupInfo(String groupId, boolean e2eGroupFetch) {
        long groupIdLong = 0;
        try {
            groupIdLong = Long.parseLong(groupId);
        } catch (Exception ignored) {
            return;
        }
        if (!e2eGroupFetch) {
            WSGroupInfoFetchRequest wsGroupInfoFetchRequest = new WSGroupInfoFetchRequest();
            wsGroupInfoFetchRequest.setGroupId(groupIdLong);
            sendRequest(wsGroupInfoFetchRequest);
        } else {
            WSE2EGroupInfoFetchRequest wsE2EGroupInfoFetchRequest = new WSE2EGroupInfoFetchRequest();
            wsE2EGroupInfoFetchRequest.setGroupId((groupIdLong));
            sendRequest(wsE2EGroupInfoFetchRequest);
        }
    }

    /**
     * Announces a burn timer to one user or to a group. The timer is applied locally first, by
     * passing the same JSON body to MessageHelperHolder.lock.handleBurnMessage. An empty messageId
     * is replaced by the current user name and then used as the body's from. e2eGroupFetch goes
     * into the body's e2e field.
     */
    public void sendBurnInitiationMessage(String groupId, String messageId, String userName, int e2eGroupFetch, long burnTime) {
        Timber.d("sendBurnInitiationMessage %s", userName);

        if (TextUtils.isEmpty(messageId)) {
            messageId = PreferenceDataManager.getUserName();
        }

        if (TextUtils.isEmpty(groupId)) {
            String finaluid = messageId;
            BurnMessageBody burnMessageBody = new BurnMessageBody();
            burnMessageBody.setBurnTimeInMs((long) burnTime);
            burnMessageBody.setTimeStamp(PreferenceDataManager.getAdjustedTime());
            burnMessageBody.setFrom(finaluid);
            burnMessageBody.setToUser(userName);
            burnMessageBody.setGroupId(groupId);
            burnMessageBody.setE2e(e2eGroupFetch);

            WSInterUserCommunicationRequest wsInterUserCommunicationRequest = new WSInterUserCommunicationRequest();
            wsInterUserCommunicationRequest.setBody(burnMessageBody);

            String json = new Gson().toJson(burnMessageBody);
            // The burn is applied locally through MessageHelperHolder.lock before the request goes
            // out.
            MessageHelperHolder.lock.handleBurnMessage(json);

            // groupId is empty in this branch, so the request is always addressed to userName.
            if (TextUtils.isEmpty(groupId)) {
                wsInterUserCommunicationRequest.setToUser(userName);
            } else {
                wsInterUserCommunicationRequest.setToGroup(groupId);
            }
            sendRequest(wsInterUserCommunicationRequest);
        } else {
            String finalFinaluid = messageId;
            // The group path runs on the Executor because it reads the group members from
            // GroupRepo.
            Executor.ex(new Runnable() {
                @Override
                public void run() {
                    WSGroupMemberInfo wsGroupMemberInfo = new WSGroupMemberInfo();
                    // The round trip through Long normalises the id, so "007" becomes "7". A
                    // non-numeric id throws inside the task and nothing is sent.
                    wsGroupMemberInfo.setGroupId(String.valueOf(Long.valueOf(groupId)));

                    List<String> groupMembers = GroupRepo.get().getGroupMembers(groupId);

                    // The sender id is added to the member list when it is missing, so the group
                    // info always includes it. The list returned by GroupRepo is changed in place.
                    if (!groupMembers.contains(finalFinaluid)) {
                        groupMembers.add(finalFinaluid);
                    }
                    wsGroupMemberInfo.setMembers(groupMembers);

                    wsGroupMemberInfo.setE2eStatus(e2eGroupFetch);

                    BurnMessageBody burnMessageBody = new BurnMessageBody();
                    burnMessageBody.setBurnTimeInMs((long) burnTime);
                    burnMessageBody.setTimeStamp(PreferenceDataManager.getAdjustedTime());
                    burnMessageBody.setFrom(finalFinaluid);
                    burnMessageBody.setGroupId(groupId);
                    burnMessageBody.setE2e(e2eGroupFetch);

                    WSInterUserCommunicationRequest wsInterUserCommunicationRequest = new WSInterUserCommunicationRequest();
                    wsInterUserCommunicationRequest.setBody(burnMessageBody);

                    String json = new Gson().toJson(burnMessageBody);
                    MessageHelperHolder.lock.handleBurnMessage(json);
                    wsInterUserCommunicationRequest.setToGroup(groupId);

                    wsInterUserCommunicationRequest.setGroupInfo(wsGroupMemberInfo);
                    sendRequest(wsInterUserCommunicationRequest);
                }
            });
        }
    }

    /**
     * Publishes presence over the websocket, and only when SIPProvider reports websocket IM as
     * enabled. rcFromIM becomes the open status, isManualPublish the expire time and status the
     * note; the availability time comes from preferences.
     */
    public void publishPresenceStatus(int rcFromIM, int state, int isManualPublish, String status) {
        Timber.d("openstatus %s isrunning %s Status %s ", rcFromIM, (boolean) PreferenceDataManager.quickGet("DIALER_OPEN", true), PresenceState.getState(state).getText());
        boolean isIMEnabled = SIPProvider.H().isWebSocketIMEnabled();
        if (!isIMEnabled) {
            return;
        }
        // When DIALER_OPEN is false (it defaults to true when unset) and rcFromIM is non-zero,
        // state is replaced by Invisible. For example, rcFromIM 1 with the dialer closed publishes
        // Invisible whatever state was passed.
        state = (!(boolean) PreferenceDataManager.quickGet("DIALER_OPEN", true) && rcFromIM != 0)
                ? PresenceState.Invisible.getValue() : state;
        try {
            WSPublishBody publishBody = new WSPublishBody();
            publishBody.setOpenStatus(rcFromIM);
            publishBody.setAvailablity(PresenceState.getState(state).getText());
            publishBody.setNote(status);
            publishBody.setAvailabilityTime(PreferenceDataManager.getPresenceStatusDuration());
            WSSendPublishRequest sendPublishRequest = new WSSendPublishRequest();
            sendPublishRequest.setExpireTime(isManualPublish);
            sendPublishRequest.setBody(publishBody);

            // Sending is moved to the Executor. Only building the request is inside the try, so
            // errors thrown while sending are not caught here.
            Executor.ex(new Runnable() {
                @Override
                public void run() {
                    sendRequest(sendPublishRequest);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Replies to a call-termination message by echoing its group id and group call id, with the
     * given status and description and no body. The reply is dropped when no manager is set.
     */
    public void sendCallTerminationAck(WSCallTerminationMessage wsCallTerminationMessage, int status, String statusDescription) {
        WSCallTerminationMessageAck wsCallTerminationMessageAck = new WSCallTerminationMessageAck();
        wsCallTerminationMessageAck.setBody(null);
        wsCallTerminationMessageAck.setGroupId(wsCallTerminationMessage.getGroupId());
        wsCallTerminationMessageAck.setStatus(status);
        wsCallTerminationMessageAck.setGroupCallId(wsCallTerminationMessage.getGroupCallId());
        wsCallTerminationMessageAck.setDescription(statusDescription);
        if (webSocketManager != null) {
            webSocketManager.sendResponse(wsCallTerminationMessageAck);
        }
    }

}
