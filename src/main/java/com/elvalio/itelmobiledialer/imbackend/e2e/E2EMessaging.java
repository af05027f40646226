/*
 * Encrypts outgoing and decrypts incoming end-to-end messages over the web socket, using libsignal
 * session ciphers for one-to-one traffic and group ciphers for group traffic, through one shared
 * singleton. An outgoing one-to-one text or sender-key message is first stored as a SendMessage
 * row. allocateSession then turns each row into MessageTransmission rows, one per known session of
 * the receiver and of the user's own devices. sendSessionAllocatedMessage encrypts and sends each
 * row whose last send was at least 5000 ms ago. Group messages are stored as GroupMessage rows and
 * sent by sendAllMyUnsentPendingGroupMessage. Incoming messages pass through decodeMessage or
 * decodeGroupMessage, which drop message-id/edit-count pairs already in messageDecryptedMap and
 * report results and acks to the WebSocketCallbacksE2E given to setCallbacksE2E.
 */
package com.elvalio.itelmobiledialer.imbackend.e2e;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.elvalio.itelmobiledialer.imbackend.Executor;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.database.entities.GroupMessage;
import com.elvalio.itelmobiledialer.imbackend.database.entities.MessageTransmission;
import com.elvalio.itelmobiledialer.imbackend.database.entities.SendMessage;
import com.elvalio.itelmobiledialer.imbackend.database.entities.SessionEntity;
import com.elvalio.itelmobiledialer.imbackend.database.repo.E2EGroupRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.GroupMessageRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.MessageTransmissionRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.SendMessageRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.SessionRecordRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.SessionRepo;
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.REVEGroupCipher;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.REVESessionCipher;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores.E2ESenderKeyStore;
import com.elvalio.itelmobiledialer.imbackend.listeners.WebSocketCallbacksE2E;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EMessageDeliveryNotification;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EReceivedGroupMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EReceivedMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESendGroupOrSessionMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESendMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESendMsgResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.E2EGroupMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSE2EMessageData;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage;
import com.elvalio.itelmobiledialer.websocket.MessageTypes;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.signal.libsignal.protocol.DuplicateMessageException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.SessionCipher;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.UntrustedIdentityException;
import org.signal.libsignal.protocol.groups.GroupCipher;
import org.signal.libsignal.protocol.message.CiphertextMessage;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;
import org.signal.libsignal.protocol.message.SignalMessage;

public class E2EMessaging {
    public static final int RECONNECT_MAX_WAIT_TIME_MS = 2500;
    /**
     * Minimum gap in milliseconds between two sends of the same pending group message or
     * transmission. A row last sent 3000 ms ago is skipped, while a row with a send time of 0
     * always qualifies.
     */
    public static final int IM_MAX_WAIT_TIME_MS = 5000;
    /**
     * Own device id cached for the whole process; -1 means it has not been loaded yet.
     * loadOwnDeviceId writes it and getDeviceID reads it.
     */
    private static int deviceId = -1;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    private static volatile E2EMessaging instance;
    /**
     * Minimum milliseconds between two sender-key redistribution requests, applied per group and
     * user and separately per message id.
     */
    final Long MIN_TRY_DIFF = 5000L;
    /**
     * Maps a message id to the edit count of its last successful decryption. Bundle.getInt returns
     * -999 for unknown ids, so an unseen id never counts as a duplicate unless its edit count is
     * -999.
     */
    Bundle messageDecryptedMap = new Bundle();
    /**
     * Maps "groupId_userId" to the time of the last group-wide redistribution request.
     */
    Bundle redisRequestMap = new Bundle();
    /**
     * Maps a message id to the time of the last per-message redistribution request, used once the
     * group-wide throttle is active.
     */
    Bundle redisRequestMapMSGID=new Bundle();
    HashMap<String ,Long> messageIDMap=new HashMap<>();

    /**
     * Receives decrypted messages, status changes and errors. It stays null until setCallbacksE2E
     * is called, and decoded plaintext is delivered only while it is set.
     */
    private WebSocketCallbacksE2E callbacksE2E = null;

    /**
     * Private so the only way to obtain an instance is getInstance.
     */
    private E2EMessaging() {
    }

    /**
     * While the cache holds -1, posts loadOwnDeviceId to the Executor and spins, logging on each
     * pass, until another thread stores a value. The calling thread stays blocked until then.
     */
    private int getDeviceID() {
        while (deviceId == -1) {
            Executor.ex(() -> loadOwnDeviceId());
            while (deviceId == -1) {
                Timber.tag("websocket").d("Id Not Set Yet");
            }
        }
        return deviceId;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the null test
     * is repeated inside it so two racing callers still create a single object.
     */
    public static E2EMessaging getInstance() {
        if (instance == null) {
            synchronized (E2EMessaging.class) {
                if (instance == null) {
                    instance = new E2EMessaging();
                }
            }
        }
        return instance;
    }

    /**
     * Used by decodeMessage when a message on a session this side has not sent on parses neither
     * as a pre-key message nor as a plain one. The session is flagged as reset before the second
     * attempt reads it.
     */
    private void resetSessionThenDecode(String sessionId, WSE2EReceivedMessage message) {
        SessionRepo.get().setSessionReset(sessionId);
        decodeMessageSecondAttempt(message);

    }

    /**
     * Used after an untrusted-identity failure. It waits one second without touching the session,
     * then runs the second attempt. If the thread is interrupted, the attempt is abandoned and
     * only logged.
     */
    private void retryDecodeAfterDelay(WSE2EReceivedMessage message) {
        try {
            Thread.sleep(1000);
            decodeMessageSecondAttempt(message);
        } catch (InterruptedException e) {
            Timber.e(e);
        }
    }

    /**
     * Used by decodeMessage when a plain SignalMessage fails on a session this side has already
     * sent on. The session is flagged as reset, then decoding is tried once more.
     */
    private void resetSessionThenRetry(String sessionId, WSE2EReceivedMessage message) {
        SessionRepo.get().setSessionReset(sessionId);
        decodeMessageSecondAttempt(message);

    }

    /**
     * Static so the lambda posted from decodeMessageSecondAttempt can call it without the instance
     * lock.
     */
    public static void setSessionReset2(String sessionId) {
        SessionRepo.get().setSessionReset(sessionId);
    }

    /**
     * Stores the own device id from UserDeviceRepo in the static cache, which ends the spin in
     * getDeviceID.
     */
    public static void loadOwnDeviceId() {
        deviceId = UserDeviceRepo.get().getOwnDeviceId();
    }

    /** retryDecodeAfterDelay of the given instance, in the form a queued task calls it. */
    public static void retryDecodeAfterDelay(E2EMessaging messaging, WSE2EReceivedMessage message) {
        messaging.retryDecodeAfterDelay(message);
    }

    /** storeAndSendTextMessage of the given instance, in the form a queued task calls it. */
    public static void storeAndSendTextMessage(E2EMessaging messaging, WSSingleMessage message) {
        messaging.storeAndSendTextMessage(message);
    }

    /**
     * Runs on the Executor thread posted by sendMessage. The body is stored as Gson JSON in a
     * SendMessage row, then both queues are flushed so this message and any older pending ones go
     * out.
     */
    private void storeAndSendTextMessage(WSSingleMessage message) {
        storeTextMessageInDb(message.getReceiver(), new Gson().toJson(message.getMsg()), message.getMessageId(), message.getEditCount());
        sendAllMyUnsentPendingMessage();
        sendAllMyUnsentPendingGroupMessage();
    }

    /**
     * Called after a status 200 ack. It marks the acked message's transmissions as not pending,
     * then deletes every row that is not pending.
     */
    private static void clearPendingTransmissions(WSE2ESendMsgResponse response) {
        MessageTransmissionRepo.get().updatePendingMessage(response.getMessageId());
        MessageTransmissionRepo.get().clearNotPendingMessages();
    }

    /**
     * Called after a status 404 ack. It drops, in order, the Signal session record, the device
     * info, the session row and every transmission of that session. The device id comes from the
     * session row, so that row must be read first. Any exception ends the remaining steps and is
     * swallowed.
     */
    private static void deleteSessionOnFailure(WSE2ESendMsgResponse response) {
        try {
            int deviceId = SessionRepo.get().getSessionInfo(response.getSessionId() + "").deviceId;
            SessionRecordRepo.get().deleteSession(response.getReceiver(), deviceId);
            UserDeviceRepo.get().deleteDeviceInfo(deviceId);
            SessionRepo.get().deleteSession(response.getSessionId() + "");
            MessageTransmissionRepo.get().deleteAllTransmissionBySession(response.getSessionId());
        } catch (Exception ignored) {
        }
    }

    /**
     * If the message names a session unknown locally, it falls back to the normal SendMessage
     * queue, which allocateSession maps later and which is not sent by this call. Otherwise it
     * writes a transmission for exactly that session and flushes the transmission queue.
     */
    public void storeDirectSessionTransmissionTask(WSSingleMessage message, boolean isSenderKey) {
        SessionEntity sessionInfo = SessionRepo.get().getSessionInfo(message.getSessionId());

        if (sessionInfo == null) {
            if (isSenderKey)
                storeSenderKeyMessageInDb(message.getReceiver(), new Gson().toJson(message.getMsg()), message.getMessageId(), message.getEditCount());
            else
                storeTextMessageInDb(message.getReceiver(), new Gson().toJson(message.getMsg()), message.getMessageId(), message.getEditCount());
        } else {
            // Reuses the existing row for the same message and session, so a newer edit overwrites
            // it instead of adding a second row.
            MessageTransmission messageTransmission = MessageTransmissionRepo.get().getDataByMessageIdAndSessionId(message.getMessageId(), message.getSessionId());
            if (messageTransmission == null) {
                messageTransmission = new MessageTransmission();
            }
            // With a non-negative edit count, the row is left unchanged when the stored edit is
            // the same or newer. For example, stored 2 and incoming 1 returns here, while incoming
            // 3 replaces the data. A negative incoming count always overwrites.
            if (message.getEditCount() >= 0 && messageTransmission.editCount >= message.getEditCount()) {
                return;
            }// if its an older edit, no need to store
            messageTransmission.messageId = message.getMessageId();
            messageTransmission.sessionId = message.getSessionId();
            messageTransmission.messageData = new Gson().toJson(message.getMsg());
            messageTransmission.isPending = true;
            messageTransmission.editCount = message.getEditCount();
            // A send time of 0 makes the row due at once, since the current time minus 0 is far
            // above 5000 ms.
            messageTransmission.lastSentTime = 0L;
            messageTransmission.originalDestination = message.getReceiver();
            messageTransmission.isSenderKey = isSenderKey;
            MessageTransmissionRepo.get().insert(messageTransmission);
            // Runs synchronously here, so the new row is sent in this same call when it is due.
            sendSessionAllocatedMessage();
        }
    }

    /**
     * Records the edit count so that a redelivery of the same message and edit is answered with a
     * delivery ack instead of being decrypted again.
     */
    private void onSuccessFullDecryption(String sessionId, String message_id, int editCount) {
        SessionRepo.get().setReceivedSession(sessionId);
        messageDecryptedMap.putInt(message_id, editCount);
    }

    /**
     * Asks the sender of an undecryptable group message to resend its sender key. The request is
     * an ordinary one-to-one message queued through sendMessage, flagged with
     * setRedisSenderKey(true). Example: a request for group 7, user A and message m1 at t=0 is
     * sent with a random id. A request for m2 at t=2000 is caught by the group throttle, but m2
     * has no entry yet, so it is sent with id "m2__REDIS". Another request for m2 at t=3000 is
     * dropped.
     */
    private void requestSenderKeyRedistribuition(String groupId, String groupUserId, String message_id) {
        Timber.d("RedisRequestFor %s",message_id);
        String requestKey = groupId + "_" + groupUserId;
        long currentTime = System.currentTimeMillis();
        // The condition is true when the group/user pair was never asked, or was last asked at
        // least 5000 ms ago.
        if (!redisRequestMap.containsKey(requestKey) || currentTime - redisRequestMap.getLong(requestKey, 0L) >= MIN_TRY_DIFF) {
            redisRequestMap.putLong(requestKey, System.currentTimeMillis());
            Timber.tag("E2EGroup").d("org.signal.libsignal Requesting For Sender Key %s %s", groupId, message_id);
            WSSingleMessage redisRequestMessage = new WSSingleMessage();
            redisRequestMessage.setReceiver(groupUserId);
            WSMessageBody msgBody = new WSMessageBody();
            msgBody.setRedisSenderKey(true);
            msgBody.setGroupId(groupId);
            msgBody.setType(5005);
            msgBody.setMessageId(message_id);
            redisRequestMessage.setMsg(msgBody);

            // A UUID with its dashes removed gives every group-wide request its own message id, so
            // it is queued as a separate SendMessage row.
            redisRequestMessage.setMessageId(java.util.UUID.randomUUID().toString().replaceAll("-", ""));
            redisRequestMessage.setEditCount(0);
            Timber.d("E2EGroup Sending %s", new Gson().toJson(redisRequestMessage.getMsg()));

            sendMessage(redisRequestMessage);
        } else {
            // Without an entry the stored time defaults to 0, so the first request for a given
            // message id always passes this check.
            if (currentTime-redisRequestMapMSGID.getLong(message_id,0l)>=MIN_TRY_DIFF)
            {
                redisRequestMapMSGID.putLong(message_id,currentTime);

                WSSingleMessage redisRequestMessage = new WSSingleMessage();
                redisRequestMessage.setReceiver(groupUserId);
                WSMessageBody msgBody = new WSMessageBody();
                msgBody.setRedisSenderKey(true);
                msgBody.setType(5005);
                msgBody.setMessageId(message_id);
                redisRequestMessage.setMsg(msgBody);

                // The id is derived from the failed message, so repeated requests for one message
                // share an id, and unlike the group-wide request the body carries no group id.
                redisRequestMessage.setMessageId(message_id + "__REDIS");
                redisRequestMessage.setEditCount(0);

                Timber.d("E2EGroup Sending %s", new Gson().toJson(redisRequestMessage.getMsg()));

                sendMessage(redisRequestMessage);
            }

        }

    }


    /**
     * A single group cipher, keyed by the own username and device id, serves the whole loop. Each
     * pending group message is skipped if it was sent less than 5000 ms ago. Otherwise it is
     * encrypted under its group's distribution id, Base64-encoded, wrapped with session id -1 and
     * sent. A missing sender key makes the callbacks handle it with onGroupNoSessionException. Any
     * other exception skips only that message.
     */
    private synchronized void sendAllMyUnsentPendingGroupMessage() {
        Timber.tag("GroupEncryption").a("Encrypting %s", WebSocketManager.Companion.getCurrentUserConfiguration().getUsername());
        long now = System.currentTimeMillis();
        List<GroupMessage> myPendingMessageList = GroupMessageRepo.get().getPendingGroupMessages();
        REVEGroupCipher revegroupCipher = new REVEGroupCipher(new GroupCipher(new E2ESenderKeyStore(), new SignalProtocolAddress(WebSocketManager.Companion.getCurrentUserConfiguration().getUsername(), getDeviceID())));


        for (GroupMessage pendingSendMessage : myPendingMessageList) {
            try {
                if (now - GroupMessageRepo.get().getMessageSentTime(pendingSendMessage.messageId) < E2EMessaging.IM_MAX_WAIT_TIME_MS)
                    continue;
                WSE2ESendGroupOrSessionMessage wsE2ESendMessage = new WSE2ESendGroupOrSessionMessage();
                wsE2ESendMessage.setMessageId(pendingSendMessage.messageId);
                // The group id is stored as a string. A non-numeric value throws
                // NumberFormatException, which the generic catch below handles, so that message is
                // skipped.
                wsE2ESendMessage.setGroupId(Integer.parseInt(pendingSendMessage.groupId));
                wsE2ESendMessage.setEditCount(pendingSendMessage.editCount);
                WSE2EMessageData wse2EMessageData = new WSE2EMessageData();
                // The multicast field is set only when the stored flag is 1; otherwise it is left
                // at whatever WSE2EMessageData defaults to.
                if (pendingSendMessage.multicast == 1)
                    wse2EMessageData.setMulticast(pendingSendMessage.multicast);
                // The distribution id must be a UUID string, because UUID.fromString below throws
                // on anything else.
                String groupIdx = E2EGroupRepo.get().getDistributionId(pendingSendMessage.groupId);
                Timber.tag("GroupEncryption").a("message %s", pendingSendMessage.messageId);
                // Throws NoSessionException when the sender-key store has no key for this
                // distribution id, which leads to the dedicated catch.
                byte[] ciphertextFromAlice = revegroupCipher.encrypt(UUID.fromString(groupIdx), pendingSendMessage.message.getBytes()).serialize();
                byte[] enc = Base64.encode(ciphertextFromAlice, Base64.NO_WRAP);
                wse2EMessageData.setMsgData(new String(enc));
                wse2EMessageData.setDeviceId(UserDeviceRepo.get().getOwnDeviceId());
                wsE2ESendMessage.setSessionId(-1L);
                wsE2ESendMessage.setMessage(wse2EMessageData);
                WebSocketManager localWebSocketClient = WebSocketManager.Companion.getManager();

                try {
                    WSMessageBody wsMessageBody = new Gson().fromJson(pendingSendMessage.message, WSMessageBody.class);
                    // If callbacksE2E is null or either lookup throws, the message is sent without
                    // these timestamps, because the exception is swallowed here.
                    wsE2ESendMessage.setTimeStamp(callbacksE2E.getFileSendRequestTime(pendingSendMessage.messageId));
                    long future_time = callbacksE2E.getFutureSendRequestTime(pendingSendMessage.messageId);
                    if (future_time > 0)
                        wsE2ESendMessage.setFutureSendTimeStamp(future_time);
                } catch (Exception ignored) {
                }

                // The send time is stored before sending, so even when no manager exists the
                // message waits another 5000 ms before the next try.
                GroupMessageRepo.get().setMessageSentTime(pendingSendMessage.messageId, System.currentTimeMillis());
                Timber.w("SendOrReceiveE2E sending group Message to %s at %s", wsE2ESendMessage.getGroupId(), new java.util.Date(wsE2ESendMessage.getTimeStamp()).toString());
                if (localWebSocketClient != null)
                    localWebSocketClient.sendMessage(wsE2ESendMessage);
            } catch (NoSessionException nse) {
                Timber.tag("libsignal").f(nse, "Failed to Send Message, Resending Sender Keys %s", callbacksE2E);
                if (callbacksE2E != null)
                    callbacksE2E.onGroupNoSessionException(pendingSendMessage.groupId);
            } catch (Exception e) {
                Timber.tag("websocket").d("Failed to Send Message");
            }
        }
    }

    /**
     * The multicast flag is always 0 on this path; the five-argument overload stores a given flag.
     */
    private synchronized void storeGroupMessageInDb(String receiver, String message, String message_id, int editCount) {
        GroupMessage sendMessage = new GroupMessage();
        sendMessage.groupId = receiver;
        sendMessage.message = message;
        sendMessage.messageId = message_id;
        sendMessage.editCount = editCount;
        sendMessage.isPending = true;
        sendMessage.multicast = 0;
        GroupMessageRepo.get().insert(sendMessage);
    }

    /**
     * Stored unallocated so that the next allocateSession pass maps it to sessions. isSenderKey
     * travels on to each transmission and sets the sender-key flag on the wire.
     */
    private synchronized void storeSenderKeyMessageInDb(String receiver, String message, String message_id, int editCount) {
        SendMessage sendMessage = new SendMessage();
        sendMessage.receiver = receiver;
        sendMessage.message = message;
        sendMessage.message_id = message_id;
        sendMessage.editCount = editCount;
        sendMessage.isSessionAllocated = false;
        sendMessage.isSenderKey = true;
        SendMessageRepo.get().insert(sendMessage);
    }

    /**
     * Same as the sender-key row, except isSenderKey is false.
     */
    private synchronized void storeTextMessageInDb(String receiver, String message, String message_id, int editCount) {
        SendMessage sendMessage = new SendMessage();
        sendMessage.receiver = receiver;
        sendMessage.message = message;
        sendMessage.message_id = message_id;
        sendMessage.editCount = editCount;
        sendMessage.isSessionAllocated = false;
        sendMessage.isSenderKey = false;

        SendMessageRepo.get().insert(sendMessage);
    }

    //Send Messages
    public synchronized void allocateSession() {
        List<SendMessage> pendingMessageList = SendMessageRepo.get().getAllSessionUnallocatedMessages();
        for (SendMessage pendingSendMessage : pendingMessageList) {
            List<Integer> receiverDeviceList = SessionRecordRepo.get().getDevicesOfReceiver(pendingSendMessage.receiver);
            Timber.d("SessionManagement receiverDeviceList %s", receiverDeviceList);
            ArrayList<String> sessionIds = new ArrayList<>();
            List<Integer> deviceIds = new ArrayList<>();
            if (receiverDeviceList != null && receiverDeviceList.size() != 0) {
                int SessionCount = 0;
                for (Integer i : receiverDeviceList) {
                    SessionEntity sessionEntity = SessionRepo.get().getSessionInfo(pendingSendMessage.receiver, i);
                    Timber.d("SessionManagement entity %s", sessionEntity);
                    if (sessionEntity != null) {
                        ++SessionCount;
                        sessionIds.add(sessionEntity.sessionId);
                    }
                }
                if (SessionCount <= 0) {
                    // At least one receiver device is listed, but none of them has a session row,
                    // so the same request as for an unknown receiver is made.
                    SessionManagement.makeCreateSessionRequest(pendingSendMessage.receiver);
                } else {
                    // Reuses the variable for the current user's own devices, so copies reach that
                    // user's other sessions.
                    receiverDeviceList = SessionRecordRepo.get().getDevicesOfReceiver(WebSocketManager.Companion.getCurrentUserConfiguration().getUsername());
                    for (Integer i : receiverDeviceList) {
                        SessionEntity sessionEntity = SessionRepo.get().getSessionInfo(WebSocketManager.Companion.getCurrentUserConfiguration().getUsername(), i);
                        Timber.d("SessionManagement entity %s ", sessionEntity);
                        if (sessionEntity == null)
                            continue;
                        sessionIds.add(sessionEntity.sessionId);
                    }
                    Timber.d("SessionManagement sessionlist %s", sessionIds);
                    updateMessageTable(pendingSendMessage.message_id, sessionIds);

                }
            } else {
                // No devices are known for the receiver, so the server is asked to create a
                // session. The message remains unallocated.
                SessionManagement.makeCreateSessionRequest(pendingSendMessage.receiver);
            }
        }
    }

    /**
     * The duplicate check comes first. The message is then decrypted with the sender key held for
     * the sending user and device. On success, the plaintext goes to the callbacks and the edit
     * count is recorded, both only when callbacks are set. When the key is missing or the message
     * is invalid, a key redistribution is requested and the UI is told decryption is pending.
     * Other exceptions are only logged.
     */
    public synchronized void decodeGroupMessage(WSE2EReceivedGroupMessage wse2EReceivedGroupMessage) {


        // A repeat of an already decrypted id and edit is acknowledged again, with its group id,
        // instead of being decrypted a second time.
        if (!TextUtils.isEmpty(wse2EReceivedGroupMessage.getMessageId()) && messageDecryptedMap.getInt(wse2EReceivedGroupMessage.getMessageId(), -999) == wse2EReceivedGroupMessage.getEditCount()) {
            Timber.d("Duplicate_Message avoiding %s", wse2EReceivedGroupMessage.getMessageId());
            try {
            // getManager may return null, and the resulting exception is caught and logged as not
            // ready.
            WebSocketManager.Companion.getManager().sendMessageDeliveredStatus(wse2EReceivedGroupMessage.getMessageId(), true, wse2EReceivedGroupMessage.getEditCount(),wse2EReceivedGroupMessage.getGroupId());
            } catch (Exception ex)
            {
                Timber.e(ex,"Manager not ready");
            }
            return;
        }

        Timber.tag("GroupMessageDecryption").a("WSE2EReceivedMessage %s", new Gson().toJson(wse2EReceivedGroupMessage.getMessage()));
        long sessionId = wse2EReceivedGroupMessage.getSessionId();
        String gID = wse2EReceivedGroupMessage.getGroupId() + "";
        int deviceId = wse2EReceivedGroupMessage.getMessage().getDeviceId();
        String user = wse2EReceivedGroupMessage.getFromUser();
        String messageId = wse2EReceivedGroupMessage.getMessageId();
        String msgData = wse2EReceivedGroupMessage.getMessage().getMsgData();
        try {


            //Decrypt
            REVEGroupCipher groupCipher = new REVEGroupCipher(
                    new GroupCipher(new E2ESenderKeyStore(), new SignalProtocolAddress(user, deviceId))
            );

            String codechiperText = msgData;

            String plaintext = new String(groupCipher.decrypt(Base64.decode(codechiperText, Base64.NO_WRAP)));
            if (callbacksE2E != null) {

                int multicast = 0;
                try {
                    multicast = wse2EReceivedGroupMessage.getMessage().getMulticast();
                } catch ( Exception ignored){}

                callbacksE2E.onE2EGroupMessageReceived(user, plaintext, wse2EReceivedGroupMessage.getMessageId(), wse2EReceivedGroupMessage.getSessionId() + "", deviceId, wse2EReceivedGroupMessage.getMessage().getToUser(), 1, wse2EReceivedGroupMessage.getEditCount(), wse2EReceivedGroupMessage.getGroupId(), wse2EReceivedGroupMessage.getTimeStamp(),multicast);
                // Recorded only after the callback returns, so a throwing callback leaves the
                // message eligible for decryption again.
                messageDecryptedMap.putInt(messageId, wse2EReceivedGroupMessage.getEditCount());

            }
        }
        catch (NoSessionException | InvalidMessageException e) {
            Timber.e(e, "GroupMessageDecryption E2EIM Error libsignal from %s Session iD: %s", wse2EReceivedGroupMessage.getFromUser(), wse2EReceivedGroupMessage.getSessionId());
            // The request goes to the user who sent the message, for this group and message id.
            requestSenderKeyRedistribuition(gID, user, messageId);
            if (callbacksE2E != null)
                callbacksE2E.onE2EGroupMessageDecryptionFailed(user, "Decrypting Message Please wait.",
                        wse2EReceivedGroupMessage.getMessageId(), wse2EReceivedGroupMessage.getSessionId() + "", deviceId, wse2EReceivedGroupMessage.getMessage().getToUser(), 1, wse2EReceivedGroupMessage.getEditCount(), wse2EReceivedGroupMessage.getGroupId(), wse2EReceivedGroupMessage.getTimeStamp());

        }catch (Exception e) {
            Timber.e(e, "GroupMessageDecryption E2EIM Error libsignal from %s Session iD: %s", wse2EReceivedGroupMessage.getFromUser(), wse2EReceivedGroupMessage.getSessionId());
        }

    }

    /**
     * Drops duplicates, acknowledges delivery, then makes sure a session row exists for the
     * message's session id. If this side has not yet sent on that session, the pre-key form is
     * tried first, then the plain form. Otherwise only the plain form is tried. Decrypt failures
     * post a reset and a second attempt to the Executor, and an untrusted identity posts a delayed
     * retry. A duplicate or any other failure sends a Failure delivery status.
     */
    public synchronized void decodeMessage(WSE2EReceivedMessage wse2EReceivedMessage) {
        if (!TextUtils.isEmpty(wse2EReceivedMessage.getMessageId()) && messageDecryptedMap.getInt(wse2EReceivedMessage.getMessageId(), -999) == wse2EReceivedMessage.getEditCount()) {
            Timber.d("Duplicate_Message avoiding %s", wse2EReceivedMessage.getMessageId());
            try {
            WebSocketManager.Companion.getManager().sendMessageDeliveredStatus(wse2EReceivedMessage.getMessageId(), true, wse2EReceivedMessage.getEditCount(),-1L);
            } catch (Exception ex)
            {
                Timber.e(ex,"Manager not ready");
            }
            return;
        }
        String sessionId;
        int deviceId;
        String user;
        try {
            // Delivery is acknowledged before decrypting, so the failure paths below follow it
            // with a second status that carries the Failure text.
            WebSocketManager.Companion.getManager().sendMessageDeliveredStatus(wse2EReceivedMessage.getMessageId(), true, wse2EReceivedMessage.getEditCount(),"");
        sessionId = wse2EReceivedMessage.getSessionId() + "";
        deviceId = wse2EReceivedMessage.getMessage().getDeviceId();
        user = wse2EReceivedMessage.getFromUser();


        SessionEntity sessionEntity = SessionRepo.get().getSessionInfo(sessionId);

        // An unknown session id replaces any older row for the same user and device with a new row
        // that has received but not sent. A session is also requested from the server for that
        // user.
        if (sessionEntity == null) {
            sessionEntity = SessionRepo.get().getSessionInfo(user, deviceId);
            if (sessionEntity != null) {
                String oldSession = sessionEntity.sessionId;
                SessionRepo.get().deleteSession(oldSession);
            }
            sessionEntity = new SessionEntity();
            sessionEntity.receiverId = user;
            sessionEntity.sessionId = sessionId;
            sessionEntity.deviceId = deviceId;
            sessionEntity.hasReceived_msg_yet = true;
            sessionEntity.hasSent_msg_yet = false;
            SessionRepo.get().insertSessionInfo(sessionEntity);
            SessionManagement.makeCreateSessionRequest(user);
        }
        REVESessionCipher signalProtocolStore = new REVESessionCipher(
                new SessionCipher(SessionManagement.signalProtocolStore, new SignalProtocolAddress(user, deviceId))
        );
        String plainText = "";
        // While this side has never sent on the session, the peer may still be sending pre-key
        // messages, so that form is tried first.
        if (!sessionEntity.hasSent_msg_yet) {
            try {
                Timber.tag("websocket").a("libsignal \nmessage " + wse2EReceivedMessage.getMessage().getMsgData()
                        + "\n\ndata " + new String(Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP))
                        + "\n\nsession " + sessionEntity.toString());

                // If the bytes are not a valid pre-key message, or its decryption fails as
                // invalid, control drops to the plain SignalMessage attempt below.
                PreKeySignalMessage preKeySignalMessage = new PreKeySignalMessage(Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP));
                byte[] rawnoob = signalProtocolStore.decrypt(preKeySignalMessage);
                plainText = new String(rawnoob);
                Timber.i("e2eSignal decoded msg %s", wse2EReceivedMessage.getMessageId());
            } catch (InvalidMessageException ime) {
                // not a pre-key message, try it as a regular signal message
                try {
                    Timber.tag("websocket").a("libsignal \nmessage " + wse2EReceivedMessage.getMessage().getMsgData()
                            + "\n\ndata " + new String(Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP))
                            + "\n\nsession " + sessionEntity.toString());

                    byte[] rawMsg = signalProtocolStore.decrypt(
                            new SignalMessage(Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP))
                    );

                    plainText = new String(rawMsg);
                    Timber.i("e2eSignal decoded msg %s", wse2EReceivedMessage.getMessageId());
                } catch (InvalidMessageException ignored) {
                    // The logged and rethrown-to-log exception is the first, pre-key failure; the
                    // second failure is discarded.
                    Timber.e("E2EIM Error libsignal %s", Log.getStackTraceString(ime));
                    // The retry runs on another thread and calls a synchronized method, so it
                    // cannot start until this call returns and releases the lock.
                    Executor.ex(() -> resetSessionThenDecode(sessionId, wse2EReceivedMessage));
                    Timber.e(ime);
                    return;
                }
            } catch (UntrustedIdentityException uie) {
                Timber.e("E2EIM Error libsignal %s", Log.getStackTraceString(uie));
                Executor.ex(() -> retryDecodeAfterDelay(wse2EReceivedMessage));
                return;
            }
        } else {
            try {
                Timber.tag("websocket").a("libsignal \nmessage " + wse2EReceivedMessage.getMessage().getMsgData()
                        + "\n\ndata " + new String(Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP))
                        + "\n\nsession " + sessionEntity.toString());

                byte[] rawMsg = signalProtocolStore.decrypt(
                        new SignalMessage(Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP))
                );

                plainText = new String(rawMsg);
                Timber.i("e2eSignal decoded msg %s", wse2EReceivedMessage.getMessageId());


            } catch (InvalidMessageException ime) {
                Timber.e("E2EIM Error libsignal %s", Log.getStackTraceString(ime));
                Executor.ex(() -> resetSessionThenRetry(sessionId, wse2EReceivedMessage));

                Timber.e(ime);
                return;
            }
        }
        // The edit count is recorded before the callback, so a redelivery is treated as a
        // duplicate even if the callback throws.
        if (callbacksE2E != null) {
        onSuccessFullDecryption(sessionId, wse2EReceivedMessage.getMessageId(), wse2EReceivedMessage.getEditCount());
            callbacksE2E.onE2EMessageReceived(user, plainText, wse2EReceivedMessage.getMessageId(), wse2EReceivedMessage.getSessionId() + "", deviceId, wse2EReceivedMessage.getMessage().getToUser(), 1, wse2EReceivedMessage.getEditCount(), wse2EReceivedMessage.getTimeStamp());
        }
        } catch (DuplicateMessageException dul)
        {
            Timber.e("Duplicate_Message Exception in %s",wse2EReceivedMessage.getMessageId());
            Timber.e(dul, "E2EIM Error Duplicate libsignal from %s", wse2EReceivedMessage.getFromUser());
            try {
                WebSocketManager.Companion.getManager().sendMessageDeliveredStatus(wse2EReceivedMessage.getMessageId(), true, wse2EReceivedMessage.getEditCount(), MessageTypes.DeliveryMessage.Failure.getText());
            } catch (Exception e)
            {
                Timber.e(dul,"Manager not ready");
            }

        }
        catch (Exception ie) {
            Timber.e(ie, "E2EIM Error libsignal from %s", wse2EReceivedMessage.getFromUser());
            try {
                WebSocketManager.Companion.getManager().sendMessageDeliveredStatus(wse2EReceivedMessage.getMessageId(), true, wse2EReceivedMessage.getEditCount(), MessageTypes.DeliveryMessage.Failure.getText());
            } catch (Exception e)
            {
                Timber.e(ie,"Manager not ready");
            }

        }


    }

    /**
     * Called from the Executor after a first failure. Unlike decodeMessage, it does not check for
     * duplicates. When it rebuilds the session row, it also deletes the stored Signal session
     * record for the user and device. It tries one form only, with no fallback, and any failure
     * sends a Failure delivery status without scheduling another retry.
     */
    public synchronized void decodeMessageSecondAttempt(WSE2EReceivedMessage wse2EReceivedMessage) {
        try {
            wait(1000); // pauses like sleep, but lets other decodes and sends run meanwhile
            String sessionId = wse2EReceivedMessage.getSessionId() + "";
            int deviceId = wse2EReceivedMessage.getMessage().getDeviceId();
            String user = wse2EReceivedMessage.getFromUser();
            SessionEntity sessionEntity = SessionRepo.get().getSessionInfo(sessionId);
            if (sessionEntity == null) {
                sessionEntity = SessionRepo.get().getSessionInfo(user, deviceId);
                if (sessionEntity != null) {
                    String oldSession = sessionEntity.sessionId;
                    SessionRepo.get().deleteSession(oldSession);
                    SessionRecordRepo.get().deleteSession(user, deviceId);
                }
                sessionEntity = new SessionEntity();
                sessionEntity.receiverId = user;
                sessionEntity.sessionId = sessionId;
                sessionEntity.deviceId = deviceId;
                sessionEntity.hasReceived_msg_yet = true;
                sessionEntity.hasSent_msg_yet = false;
                SessionRepo.get().insertSessionInfo(sessionEntity);
                SessionManagement.makeCreateSessionRequest(user);
            }
            REVESessionCipher signalProtocolStore = new REVESessionCipher(
                    new SessionCipher(SessionManagement.signalProtocolStore, new SignalProtocolAddress(user, deviceId))
            );

            String plainText;
            // On a session this side has not sent on, only the pre-key form is tried here; if it
            // fails, the outer catch reports failure.
            if (!sessionEntity.hasSent_msg_yet) {
                Timber.tag("websocket").a("libsignal \nmessage " + wse2EReceivedMessage.getMessage().getMsgData() + "\n\ndata " + new String(Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP)) + "\n\nsession " + sessionEntity.toString());

                PreKeySignalMessage preKeySignalMessage = new PreKeySignalMessage(
                        Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP)
                );
                byte[] rawnoob = signalProtocolStore.decrypt(preKeySignalMessage);
                plainText = new String(rawnoob);
                Timber.i("e2eSignal decoded msg %s", wse2EReceivedMessage.getMessageId());
            } else {
                try {
                    Timber.tag("websocket").a("libsignal \nmessage " + wse2EReceivedMessage.getMessage().getMsgData()
                            + "\n\ndata " + new String(Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP))
                            + "\n\nsession " + sessionEntity.toString());
                    byte[] rawMsg = signalProtocolStore.decrypt(
                            new SignalMessage(Base64.decode(wse2EReceivedMessage.getMessage().getMsgData(), Base64.NO_WRAP))
                    );
                    plainText = new String(rawMsg);
                    Timber.i("e2eSignal decoded msg %s", wse2EReceivedMessage.getMessageId());

                } catch (InvalidMessageException ime) {
                    Timber.e("E2EIM Error libsignal %s", Log.getStackTraceString(ime));
                    // The reset is posted to the Executor, and the rethrow sends control to the
                    // outer catch so a failure status is still reported.
                    Executor.ex(() -> setSessionReset2(sessionId));
                    Timber.e(ime);
                    throw ime;
                }
            }
            if (callbacksE2E != null) {
                onSuccessFullDecryption(sessionId, wse2EReceivedMessage.getMessageId(), wse2EReceivedMessage.getEditCount());
                callbacksE2E.onE2EMessageReceived(user, plainText, wse2EReceivedMessage.getMessageId(), wse2EReceivedMessage.getSessionId() + "", deviceId, wse2EReceivedMessage.getMessage().getToUser(), 1, wse2EReceivedMessage.getEditCount(), wse2EReceivedMessage.getTimeStamp());
            }
        } catch (
                Exception ie) {
            Timber.e(ie, "E2EIM Error libsignal %s", wse2EReceivedMessage.getFromUser());
            Timber.e(ie, "E2EIM Error libsignal from %s", wse2EReceivedMessage.getFromUser());
            try {
                WebSocketManager.Companion.getManager().sendMessageDeliveredStatus(wse2EReceivedMessage.getMessageId(), true, wse2EReceivedMessage.getEditCount(), MessageTypes.DeliveryMessage.Failure.getText());
            } catch (Exception e)
            {
                Timber.e(ie,"Manager not ready");
            }

        }
    }

    /**
     * Encrypts a string for one user and device through the shared session store and returns it
     * Base64-encoded. It returns an empty string when encryption throws or yields null. Like a
     * normal send, each call advances that session's sending chain in the store.
     */
    public synchronized String encryptBackupMessage(String message, String userName, int deviceId) {
        String encodedMsgData = "";
        try {

            REVESessionCipher signalProtocolStore = new REVESessionCipher(
                    new SessionCipher(SessionManagement.signalProtocolStore, new SignalProtocolAddress(userName, deviceId))
            );
            CiphertextMessage message2 = signalProtocolStore.encrypt(message.getBytes());

            if (message2 != null) {
                encodedMsgData = Base64.encodeToString(message2.serialize(), Base64.NO_WRAP);
            }
        } catch (Exception e) {

        }
        return encodedMsgData;

    }

    /**
     * Stores the group message again with its multicast flag and flushes only the group queue,
     * which still applies the 5000 ms gap from the message's last send time.
     */
    public void reSendGroupMessage(E2EGroupMessage receiverIDMessage) {
        storeGroupMessageInDb(receiverIDMessage.getReceiver(), receiverIDMessage.getMsg(),
                receiverIDMessage.getMessageId(), receiverIDMessage.getEditCount(),receiverIDMessage.getMulticast());

        sendAllMyUnsentPendingGroupMessage();
    }

    public void sendAllMyUnsentPendingMessage() {
        //first create session from server, then send
        //if session already exists send directly
        allocateSession();
        sendSessionAllocatedMessage();
    }

    /**
     * callbacksE2E must be set, since it is called without a null check. After the callbacks
     * resend, allocation is retried because the newly answered session may let waiting messages be
     * mapped.
     */
    public void sendAllMyUnsentPendingMessageOnSessionResponse(String sessionId) {
        callbacksE2E.resendNoSessionMessages(sessionId);
        allocateSession();
        sendSessionAllocatedMessage();
    }

    /**
     * Messages without a session id are queued synchronously. Those with one are stored on the
     * Executor, so the flush below may run before their rows exist; those rows are sent when their
     * own task flushes. A failure partway through the loop stops the rest and is only logged.
     */
    public void sendAllSenderKeyAtOnce(ArrayList<WSSingleMessage> wsSingleMessageList) {
        Timber.d("SendOrReceiveE2E %s",  wsSingleMessageList);
        try {
            for (WSSingleMessage message : wsSingleMessageList) {
                if (TextUtils.isEmpty(message.getSessionId()))
                    storeSenderKeyMessageInDb(message.getReceiver(), new Gson().toJson(message.getMsg()), message.getMessageId(), message.getEditCount());
                else
                    storeDirectSessionTransmissionEntity(message, true);
            }
            sendAllMyUnsentPendingMessage();
            sendAllMyUnsentPendingGroupMessage();
        }catch (Exception exception){
            Timber.e("SendOrReceiveE2E\n %s", Log.getStackTraceString(exception));
        }
    }


    /**
     * The one-to-one queue is flushed before the group queue, so in this call pending sender-key
     * messages go out ahead of the group messages.
     */
    public void sendGroupMessage(E2EGroupMessage e2EGroupMessage) {
        storeGroupMessageInDb(e2EGroupMessage.getReceiver(), e2EGroupMessage.getMsg(),
                e2EGroupMessage.getMessageId(), e2EGroupMessage.getEditCount(),e2EGroupMessage.getMulticast());

        sendAllMyUnsentPendingMessage();
        sendAllMyUnsentPendingGroupMessage();
    }

    /**
     * Returns at once; storing and sending run on the Executor thread.
     */
    public void sendMessage(WSSingleMessage receiverIDMessage) {
        Executor.ex(() -> storeAndSendTextMessage(receiverIDMessage));
    }

    /**
     * Encrypts one transmission with the session cipher of the session's user and device and sends
     * it. A missing session row returns quietly, leaving the row pending. The outer toUser is the
     * session owner, while the inner toUser carries the intended receiver for carbon copies to own
     * devices. Any failure, including a non-numeric session id, is logged and the row is left
     * unchanged.
     */
    public synchronized void sendMessageUsingSessionId(MessageTransmission messageTransmission) {

        SessionEntity sessionEntity = SessionRepo.get().getSessionInfo(messageTransmission.sessionId);
        if (sessionEntity == null) {
            return;
        }
        int deviceId = sessionEntity.deviceId;
        String user = sessionEntity.receiverId;
        String messageId = messageTransmission.messageId;


        REVESessionCipher signalProtocolStore = new REVESessionCipher(
                new SessionCipher(SessionManagement.signalProtocolStore, new SignalProtocolAddress(user, deviceId))
        );
        try {
            String messsageType = "normal";

            // The redistribution marker is checked first because it contains the plain sender-key
            // marker as a prefix. The result is used only for logging.
            if (messageTransmission.messageData.contains("e2eSenderKeyRedis")) {
                messsageType = "Redistribution Request";
            } else if (messageTransmission.messageData.contains("e2eSenderKey"))
                messsageType = "SenderKey";
            Timber.d("SendOrReceiveE2E Sending %s Messsage to %s on device %s real-%s", messsageType, user, sessionEntity.deviceId, messageTransmission.originalDestination);
            Timber.d("E2EMESSAGE Before Encryption %s", messageTransmission.messageId);
            CiphertextMessage message = signalProtocolStore.encrypt(messageTransmission.messageData.getBytes());


            if (message == null) return;
            String e2eMsgString = Base64.encodeToString(message.serialize(), Base64.NO_WRAP);

            WSE2ESendMessage wse2eSendMessage = new WSE2ESendMessage();

            wse2eSendMessage.setMessageId(messageId);
            wse2eSendMessage.setSessionId(Integer.parseInt(messageTransmission.sessionId));
            wse2eSendMessage.setToUser(user);
            wse2eSendMessage.setEditCount(messageTransmission.editCount);
            WSE2EMessageData wse2EMessageData = new WSE2EMessageData();
            wse2EMessageData.setMsgData(e2eMsgString); //cipherytext
            wse2EMessageData.setToUser(messageTransmission.originalDestination);//Carbons
            wse2EMessageData.setDeviceId(UserDeviceRepo.get().getOwnDeviceId());
            if (messageTransmission.isSenderKey)
                wse2EMessageData.setSenderKey(1);

            // From here on, decodeMessage reads incoming messages on this session only as plain
            // SignalMessages.
            if (!sessionEntity.hasSent_msg_yet)
                SessionRepo.get().setFlagFirstMessageSent(messageTransmission.sessionId);
            wse2eSendMessage.setMessage(wse2EMessageData);

            WebSocketManager localWebSocketClient = WebSocketManager.Companion.getManager();

            try {
                // If callbacksE2E is null or either lookup throws, the message is sent without
                // these timestamps.
                wse2eSendMessage.setTimeStamp(callbacksE2E.getFileSendRequestTime(messageTransmission.messageId));
                long future_time = callbacksE2E.getFutureSendRequestTime(messageTransmission.messageId);
                if (future_time > 0)
                    wse2eSendMessage.setFutureSendTimeStamp(future_time);
            } catch (Exception ignored) {

            }
            // The send time is stored before sending, so the row waits 5000 ms before being
            // resent, and it stays pending until a status 200 ack clears it.
            messageTransmission.lastSentTime = System.currentTimeMillis();
            MessageTransmissionRepo.get().insert(messageTransmission);
            if (localWebSocketClient != null)
                localWebSocketClient.sendMessage(wse2eSendMessage);

        } catch (Exception e) {
            Timber.e(e, "Encryption Error");
        }
    }

    /**
     * Queues the sender key like a text message but with isSenderKey set, then flushes both
     * queues.
     */
    public void sendSenderKey(WSSingleMessage receiverIDMessage) {
        storeSenderKeyMessageInDb(receiverIDMessage.getReceiver(), new Gson().toJson(receiverIDMessage.getMsg()), receiverIDMessage.getMessageId(), receiverIDMessage.getEditCount());

        sendAllMyUnsentPendingMessage();
        sendAllMyUnsentPendingGroupMessage();
    }

    /**
     * Makes two passes over the lists the repository returns for regular and for sender-key
     * transmissions. Any row sent less than 5000 ms ago is skipped. Because this is synchronized
     * on the instance, it never overlaps a decode or another send.
     */
    public synchronized void sendSessionAllocatedMessage() {
        List<MessageTransmission> myPendingMessageList = MessageTransmissionRepo.get().getPendingMessagesForTransmission();
        for (MessageTransmission m : myPendingMessageList) {
            long time = m.lastSentTime;
            if (System.currentTimeMillis() - time < IM_MAX_WAIT_TIME_MS) {
                continue;
            }
            sendMessageUsingSessionId(m);
        }

        List<MessageTransmission> mySenderKeyPendingMessageList = MessageTransmissionRepo.get().getPendingSenderKeyMessagesForTransmission();
        for (MessageTransmission m : mySenderKeyPendingMessageList) {
            long time = m.lastSentTime;
            if (System.currentTimeMillis() - time < IM_MAX_WAIT_TIME_MS) {
                continue;
            }
            sendMessageUsingSessionId(m);
        }
    }

    public void setCallbacksE2E(WebSocketCallbacksE2E callbacksE2E) {
        this.callbacksE2E = callbacksE2E;
    }

    /**
     * A notification that carries a message body goes to handleDeliveryWithMessage; one without it
     * updates delivery and seen state. Nothing happens while callbacks are unset.
     */
    public void setMessageDeliveryStatus(WSE2EMessageDeliveryNotification wse2eMessageDeliveryNotification) {
        if (wse2eMessageDeliveryNotification.getMessage() != null && callbacksE2E != null)
            callbacksE2E.handleDeliveryWithMessage(wse2eMessageDeliveryNotification.getMessageId(), wse2eMessageDeliveryNotification.getMessage());
        else if (callbacksE2E != null)
            callbacksE2E.updateE2EMessageDeliveryAndSeen(wse2eMessageDeliveryNotification);
    }

    /**
     * Status 200 marks the message with status 103 and clears its pending transmissions. 404 drops
     * the session. Any other status of 400 or more is passed to handleMessageError, and remaining
     * statuses are ignored. With callbacks unset, even the cleanup is skipped.
     */
    public void setMessagePending(WSE2ESendMsgResponse wse2eSendMessageAck) {
        if (callbacksE2E != null) {
            if (wse2eSendMessageAck.getStatus() == 200) {
                callbacksE2E.updateE2EMessageStatus(wse2eSendMessageAck.getMessageId(), 103);
                Executor.ex(() -> clearPendingTransmissions(wse2eSendMessageAck));
            } else if (wse2eSendMessageAck.getStatus() == 404) {
                Executor.ex(() -> deleteSessionOnFailure(wse2eSendMessageAck));
            } else if (wse2eSendMessageAck.getStatus() >= 400) {
                callbacksE2E.handleMessageError(wse2eSendMessageAck);
            }

        }
    }

    public void storeDirectSessionTransmissionEntity(WSSingleMessage message, boolean isSenderKey) {
        //store transmission entity
        if (message == null) return;
        // Runs on the Executor, so the caller does not wait for the database or the send.
        Executor.ex(() -> storeDirectSessionTransmissionTask(message, isSenderKey));
    }

    public void updateDeliveryStatus(String messageId, int status) {
        if (callbacksE2E != null)
            callbacksE2E.updateE2EMessageStatus(messageId, status);
    }

    /**
     * Fans one queued message out into one pending transmission per session id, each due at once.
     * A SendMessage row must exist for the id, because its fields are read without a null check.
     * The same edit rule as in storeDirectSessionTransmissionTask skips sessions that already hold
     * this edit or a newer one.
     */
    public void updateMessageTable(String message_id, List<String> sessionIds) {
        SendMessage sendMessage = SendMessageRepo.get().getMessageByMessageId(message_id);
        // Marked allocated before the loop, which removes the message from the next
        // allocateSession pass even if inserting a transmission later throws.
        SendMessageRepo.get().setSessionAllocated(message_id);
        for (String sessionId : sessionIds) {
            MessageTransmission messageTransmission =
                    MessageTransmissionRepo.get().getDataByMessageIdAndSessionId(message_id, sessionId);
            if (messageTransmission == null) {
                messageTransmission = new MessageTransmission();
            }
            int currentEditCount = sendMessage.editCount;
            if (currentEditCount >= 0 && messageTransmission.editCount >= currentEditCount) {
                continue;
            }// if its an older edit, no need to store
            messageTransmission.messageId = message_id;
            messageTransmission.sessionId = sessionId;
            messageTransmission.messageData = sendMessage.message;
            messageTransmission.isPending = true;
            messageTransmission.editCount = currentEditCount;
            messageTransmission.lastSentTime = 0L;
            messageTransmission.originalDestination = sendMessage.receiver;
            messageTransmission.isSenderKey = sendMessage.isSenderKey;
            MessageTransmissionRepo.get().insert(messageTransmission);

        }
    }


    /**
     * Same as the four-argument version, but stores the given multicast flag, which the group send
     * copies to the wire only when it is 1.
     */
    private synchronized void storeGroupMessageInDb(String receiver, String message, String message_id, int editCount, int multicast) {
        GroupMessage sendMessage = new GroupMessage();
        sendMessage.groupId = receiver;
        sendMessage.message = message;
        sendMessage.messageId = message_id;
        sendMessage.editCount = editCount;
        sendMessage.isPending = true;
        sendMessage.multicast = multicast;
        GroupMessageRepo.get().insert(sendMessage);
    }
}
