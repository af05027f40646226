package com.elvalio.itelmobiledialer.signalling.newMessaging

import com.elvalio.itelmobiledialer.signalling.data.MessageStatus
import com.elvalio.itelmobiledialer.signalling.data.MessageType

/**
 * The case numbers MessageManager's `when` blocks use for a message's type and status, indexed by
 * the enum's ordinal (0 for a value that no case takes). Read from the case bodies: for the type,
 * 1 an incoming MESSAGE (answered 200 OK MESSAGE), 2 a 100 Trying, 4 a 200 OK, 5 an ACK, 6 an
 * incoming SUBSCRIBE (answered 200 OK SUBSCRIBE), 7 an incoming group UPDATE, 8 a seen report,
 * 10 MESSAGE, 11 ACK, 12 SUBSCRIBE, 13 group UPDATE, 14 edit, 15 send in future, 16 future edit,
 * 18 INFO; for the status, 1 group create, 2 leave (Expires: 0), 3 member added, 4 member removed,
 * 5 subject change, 6 read.
 */
object SwitchMaps {
    @JvmField
    val messageType = IntArray(MessageType.values().size).also {
        it[MessageType.IM_RECV.ordinal] = 1
        it[MessageType.IM_100_TRYING.ordinal] = 2
        it[MessageType.IM_200_OK_RECV.ordinal] = 4
        it[MessageType.IM_ACK_RECV.ordinal] = 5
        it[MessageType.IM_GROUP_SUBSCRIBE_RECV.ordinal] = 6
        it[MessageType.IM_GROUP_UPDATE_RECV.ordinal] = 7
        it[MessageType.IM_SEEN_RECV.ordinal] = 8
        it[MessageType.IM_SEND.ordinal] = 10
        it[MessageType.IM_ACK_SEND.ordinal] = 11
        it[MessageType.IM_GROUP_SUBSCRIBE_SEND.ordinal] = 12
        it[MessageType.IM_GROUP_UPDATE_SEND.ordinal] = 13
        it[MessageType.IM_EDIT.ordinal] = 14
        it[MessageType.IM_SEND_IN_FUTURE.ordinal] = 15
        it[MessageType.IM_FUTURE_EDIT.ordinal] = 16
        it[MessageType.IM_GROUP_INFO_SEND.ordinal] = 18
    }

    @JvmField
    val messageStatus = IntArray(MessageStatus.values().size).also {
        it[MessageStatus.IM_GROUP_CREATE.ordinal] = 1
        it[MessageStatus.IM_GROUP_LEAVE.ordinal] = 2
        it[MessageStatus.IM_GROUP_UPDATE_ADD.ordinal] = 3
        it[MessageStatus.IM_GROUP_UPDATE_REMOVE.ordinal] = 4
        it[MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE.ordinal] = 5
        it[MessageStatus.IM_SEND_SEEN.ordinal] = 6
    }
}
