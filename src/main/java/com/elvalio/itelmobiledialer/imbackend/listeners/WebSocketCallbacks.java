/*
 * Single callback surface through which the WebSocket layer hands each server message to the app.
 * Its messages cover login results, one-to-one and group chat, delivery statuses, group and
 * conference call signalling, end-to-end group updates, buddy changes, blocking, history fetch,
 * privacy and time adjustment. Each method takes a typed DTO from the wsdto package, a raw
 * JSONObject or plain ids, so an implementation receives data that is already shaped and only
 * decides how to act on it.
 */
package com.elvalio.itelmobiledialer.imbackend.listeners;

import com.elvalio.itelmobiledialer.imbackend.wsdto.TimeAdjustmentResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyDeleteMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyFetchInfoResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallTerminationMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSConferenceParticipantsInfoMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupCreationOrInfoFetchResponseForAll;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupCreationOrInfoFetchResponseForSelf;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupListMessageForSignup;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupUpdateResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESenderKeyDistributionMessageForSignup;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSFetchRunningGroupCallResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationOrInfoFetchResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupRequestResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupUpdateRequestRespone;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIMHistoryFetchResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInCallSwitchOptionMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIncomingConferenceGroupCallMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSJoinConfGroupCallResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSLoginResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMergeResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMessageDeliveryNotification;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMessageDeliveryStatus;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSNotificationFromConferenceGroupCall;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSNumberChangeMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSPublishResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSReceivedGroupMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSingleReceivedMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSubUnsubResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSwitchAudioVideo;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessageE2E;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsGroupUpdateMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsLiveKitTokenResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsNotificationResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsPrivacyResponse;

import java.util.List;

import org.json.JSONObject;

/** All messages for websocket handlers should be declared here */
public interface WebSocketCallbacks {
    /**
     * Login outcomes are split into a success callback and a failure callback, and only the
     * failure callback also carries an integer error code.
     */
    void onSuccessfulLoginResponse(WSLoginResponse response);
    /**
     * The annotation only silences the unused-member warning; it changes nothing about how the
     * method is called.
     */
    @SuppressWarnings("unused")
    void onFailedLoginResponse(WSLoginResponse response, int errorCode);
    void onSingleWsMessage(WSSingleReceivedMessage message);
    void onGroupWsMessage(WSReceivedGroupMessage message);
    /**
     * Delivery status comes in two forms: a bare message id with an int status, or the detailed
     * notification object below. HistoryFetchListeners.updateDeliveryStatus takes a Short status
     * instead.
     */
    void updateDeliveryStatus(String messageId, int status);
    void updateDeliveryStatusDetailed(WSMessageDeliveryNotification message);
    /**
     * Call signalling arrives as a raw JSONObject rather than a DTO, so the implementation reads
     * its fields itself, as with receivedInterUserMessage.
     */
    void receivedWSCallMessage(JSONObject jsonObject);
    void receivedWSGroupCallTermination(WSCallTerminationMessage message);
    /**
     * The same response type serves group info fetch here and group creation replies in
     * onGroupCreationRequestResponse, so the callback chosen, not the type, tells the two apart.
     */
    void onGroupInfoFetchResponse(WSGroupCreationOrInfoFetchResponse response);
    void onGroupCallCreatingRequestResponse(WSGroupRequestResponse message);
    void onCallMergeResponse(WSMergeResponse message);
    void receivedWSGroupIncomingCall(WSIncomingConferenceGroupCallMessage message);
    void receivedConferenceParticipantInfo(WSConferenceParticipantsInfoMessage message);
    void onJoinConfGroupCallResponse(WSJoinConfGroupCallResponse message);
    void onRunningGroupCallInfoFetchResponse(WSFetchRunningGroupCallResponse message);
    void handleDeletedResponse(WsDeleteResponse message);
    /**
     * These two warnings carry only ids, not a DTO, so any further detail must be looked up by the
     * implementation.
     */
    void warnUserNotAvailableForSecretChat(String callerId);
    void warnForReceiverNewSession(String callerId, String msgId);
    void receivedWSInCallSwitchOptionMessage(WSInCallSwitchOptionMessage message);
    void receivedWSInterTerminalMessage(WSInterTerminalMessage message);
    void onCorruptedMessageDelivered(String callerId, String msgId, boolean encrypted);
    void receivedNotificationFromConfGroupCall(WSNotificationFromConferenceGroupCall message);
    void updateE2ESingleGroup(WSE2EGroupUpdateResponse message, boolean isNewMember);
    void updateE2EGroups(WSE2EGroupListMessageForSignup message);
    void receivedInterUserMessage(JSONObject jsonObject);
    /**
     * onPublishRespone, updateSubscibers and the other odd spellings are the names implementations
     * must match exactly, since an interface method is found by its name.
     */
    void onPublishRespone(WSPublishResponse message);
    void receivedBuddyNumberChange(WSNumberChangeMessage message);
    void onBuddyInfoFetchResponse(WSBuddyFetchInfoResponse message);
    void receivedBuddyAccountDeleteMessage(WSBuddyDeleteMessage message);
    void onGroupUpdateRequestResponse(WSGroupUpdateRequestRespone message);
    void receivedGroupUpdateMessage(WsGroupUpdateMessage message);
    void onGroupCreationRequestResponse(WSGroupCreationOrInfoFetchResponse message);
    void receivedGroupCreationMessage(WSGroupCreationMessage  message);
    /**
     * End-to-end group traffic has its own DTOs for sender key distribution, creation for all
     * members and creation for self, separate from the plain group callbacks.
     */
    void receivedE2EGroupUpDateMessageMember(WSE2ESenderKeyDistributionMessageForSignup message);
    void receivedE2EGroupCreationMessageMember(WSE2EGroupCreationOrInfoFetchResponseForAll message);
    void receivedMessageDeliveryStatus(WSMessageDeliveryStatus message);
    void onUserDeleteRequestResponse(WSBaseResponse wsBaseResponse);
    void onChangeNumberRequestResponse(WSBaseResponse wsBaseResponse);
    void      updateSubscibers(WsNotificationResponse message);
    /**
     * onIMHistoryResponse is overloaded, taking either the parsed WSIMHistoryFetchResponse or the
     * raw JSONObject. A call with a bare null argument is ambiguous and will not compile without a
     * cast.
     */
    void      onIMHistoryResponse(WSIMHistoryFetchResponse message);
    void      onIMHistoryResponse(JSONObject message);
    void      onLiveKitTokenFetchResponse(WsLiveKitTokenResponse wsLiveKitTokenResponse);
    void      onE2EGroupCreationRequestResponse(WSE2EGroupCreationOrInfoFetchResponseForSelf wse2eGroupCreationOrInfoFetchResponseForSelf);
    /**
     * handleE2ELogOut and showLoggedOutDialog take no arguments, so whatever state they need must
     * come from the implementation.
     */
    void      handleE2ELogOut();
    void      clearNotificationByMessageID(String msgId);
    void      onSubscribeResponse(WSSubUnsubResponse response);
    /**
     * Typing events use a type nested in WSReceivedGroupMessage, so this callback depends on that
     * class's inner structure.
     */
    void      wsHandleTyping(WSReceivedGroupMessage.WsTypingRequestReceived message);
    void      onUnsubscribeResponse(WSSubUnsubResponse wsUnSubscribe);
    /**
     * handleBlock passes a flag together with the numbers, while handleBlockList passes only the
     * list.
     */
    void      handleBlock(boolean isBlock, List<String> blockedNumbers);
    void      handleBlockList(List<String> blockedNumbers);
    void      showLoggedOutDialog();
    void      handleTimeAdjustmentResponse(TimeAdjustmentResponse response);
    /**
     * Pending deliveries come in plain and end-to-end forms, each with its own DTO and callback.
     */
    void      handlePendingDelivery(WsDeliveryPendingMessage wsdeliveryPendingMessage);
    void      handlePendingDeliveryE2E(WsDeliveryPendingMessageE2E wsdeliveryPendingMessageE2E);
    void      receivedAudioVideoSwitch(WSSwitchAudioVideo wsSwitchAudioVideo);
    void      handlePrivacyResponse(WsPrivacyResponse wsPrivacyResponse);
}
