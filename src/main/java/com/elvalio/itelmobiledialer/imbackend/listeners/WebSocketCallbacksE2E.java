package com.elvalio.itelmobiledialer.imbackend.listeners;

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EMessageDeliveryNotification;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESendMsgResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSLoginResponse;

/** What the E2E layer reports to the app: decrypted messages, delivery, and the send times it needs. */
public interface WebSocketCallbacksE2E {
    void updateE2EMessageStatus(String callId, int status);

    void updateE2EMessageSessionStatus(String prevCallId, String newCallId, int sessionStatus);

    void updateFileUploadDate(long uploadTime, String callId);

    void onGroupNoSessionException(String callId);

    void resendNoSessionMessages(String someId);

    void updateE2EMessageDeliveryAndSeen(String messageID, String fromUser, long startTime, long endTime,
                                         long groupCreateTime, String message, String sender);

    void updateE2EMessageDeliveryAndSeen(WSE2EMessageDeliveryNotification notificationMessage);

    void onE2ESessionCreation(WSLoginResponse data);

    long getFileSendRequestTime(String callId);

    long getFutureSendRequestTime(String callId);

    long getBurnTime(String callId);

    void handleDeliveryWithMessage(String sessionId, String callId);

    void handleMessageError(WSE2ESendMsgResponse data);

    void onSuccessfulE2ESignup(WSLoginResponse data);

    void onE2EMessageReceived(String sender, String messageContent, String callID, String sessionID, int deviceId,
                              String toUser, int msgTransmissionStatus, int isEdited, long readTime);

    void onE2EGroupMessageReceived(String sender, String messageContent, String callID, String sessionID, int deviceId,
                                   String toUser, int msgTransmissionStatus, int isEdited, long groupID, long readTime,
                                   int multiCast);

    void onE2EGroupMessageDecryptionFailed(String sender, String messageContent, String callID, String sessionID,
                                           int deviceId, String toUser, int msgTransmissionStatus, int isEdited,
                                           long groupID, long readTime);
}
