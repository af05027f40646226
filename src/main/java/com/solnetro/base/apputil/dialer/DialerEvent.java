package com.solnetro.base.apputil.dialer;

/**
 * The events sent through DialerEventHook between the dialer and the screens.
 */
public enum DialerEvent {
    RequestToFetchGroupInfo,
    BackUpOperationStatus,
    GroupMemberUpdateRequest,
    GroupNameChangeRequest,
    DriveBackupProgress,
    endCall,
    SubscriberUpdatedEvent,
    GroupUpdateData,
    SubscriberMessageSendEvent,
    SendRequestToUpdateGroupAdmin,
    GroupProfilePictureResponse,
    BlockUnblockContact,
    BlockStatusChangeEvent,
    WsResponseOfChangeNumberRequest,
    WsRequestToChangeNumber,
    UnSubscriberMessageSendEvent,
    SubscriberTableLoaded,
    SendDeleteMyAccountWsMessage,
    ProgressEvent,
    OutgoingMessageDataEvent,
    MuteOrUnMuteChangeEvent,
    Message,
    Message200OkFoundFromServer,
    EmailCallRecordingEvent
}
