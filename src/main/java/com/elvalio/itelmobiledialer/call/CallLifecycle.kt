package com.elvalio.itelmobiledialer.call

import com.solnetro.base.apputil.arch.Supplier
import res.R

/**
 * The stage a call has reached as the call screen shows it, from none through the SIP provisional
 * answers to connected, held, reconnecting and hung up.
 */
enum class CallLifecycle {
    NONE, INVITE, _100_TRYING, _180_RING, _181_CALL_BEING_FORWARDED, _183_PROGRESS, _200_OK, INCOMING,
    ICE_CONNECTED, ON_HOLD, RECONNECTING, BYE;

    /** Any stage but [NONE] and [BYE] means a call is running. */
    fun hasCall(): Boolean = this != NONE && this != BYE

    fun isCallIncoming(): Boolean = this == INCOMING

    /** Answered: 200 OK, media connected, held or reconnecting after an answer. */
    fun isCallConnected(): Boolean = this == _200_OK || this == ICE_CONNECTED || this == ON_HOLD || this == RECONNECTING

    /** Set up but not answered yet. */
    fun isCallNotConnectedYet(): Boolean = this == INVITE || this == _100_TRYING || this == _180_RING ||
        this == _181_CALL_BEING_FORWARDED || this == _183_PROGRESS || this == INCOMING

    /** The status text that the call screen shows for this stage before the call is connected. */
    fun toGeneralizedString(isVideoCall: Boolean = false, isGroupCall: Boolean = false): String = when (this) {
        INVITE, _100_TRYING -> Supplier.getString(R.string.calling)
        _180_RING, _181_CALL_BEING_FORWARDED, _183_PROGRESS -> Supplier.getString(R.string.call_progressing)
        INCOMING -> Supplier.getString(
            when {
                isGroupCall && isVideoCall -> R.string.incoming_group_video_call
                isGroupCall -> R.string.incoming_group_call
                isVideoCall -> R.string.incoming_video_call
                else -> R.string.incoming_call
            }
        )
        _200_OK, ICE_CONNECTED -> Supplier.getString(R.string.connected)
        ON_HOLD -> Supplier.getString(R.string.call_on_hold)
        RECONNECTING -> Supplier.getString(R.string.reconnecting)
        BYE -> Supplier.getString(R.string.call_end)
        NONE -> ""
    }
}
