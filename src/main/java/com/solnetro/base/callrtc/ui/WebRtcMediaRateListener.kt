/*
 * Turns SIP media statistics into participant reconnecting state on the shared CallSessionWebRTC
 * object. currentMediaSessionStatus only logs. mediaDataReceiveRate ignores samples while a WebRTC
 * call is active. It also skips free calls that have no incoming invite and no 183 yet. Otherwise
 * it moves matching participants between RECONNECTING and an empty status, then pushes the map and
 * the reconnecting flag to the UI.
 */
package com.solnetro.base.callrtc.ui

import android.annotation.SuppressLint
import app.call.CallParameters
import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes
import com.elvalio.logger.Timber
import media.MediaRateListener

class WebRtcMediaRateListener : MediaRateListener {
    /**
     * String.format uses the device's default locale here, so the decimal separator in this log
     * may be a comma.
     */
    @SuppressLint("DefaultLocale")
    override fun currentMediaSessionStatus(
        rtcpEnabled: Boolean,
        bitRate: Int,
        sentPacketLoss: Double,
        receivePacketLoss: Double,
        sentDataRate: Double,
        receiveDataRate: Double,
        call: CallParameters
    ) {

        Timber.i(
            "currentMediaSessionStatus for callId: " + call.inviteCallIDStr + " -> \n " +
                    "isRTCPEnabled=" + rtcpEnabled + ",\n " +
                    "bitRate=" + bitRate + ",\n " +
                    "sentPacketLoss=" + String.format("%.2f", sentPacketLoss) + ",\n " +
                    "receivedPacketLoss=" + String.format("%.2f", receivePacketLoss) + ",\n " +
                    "sentDataRate=" + String.format("%.2f", sentDataRate) + "kbps,\n " +
                    "receivedDataRate=" + String.format("%.2f", receiveDataRate) + "kbps"
        )

    }

    override fun mediaDataReceiveRate(dataRateKBps: Float, callParameters: CallParameters) {
        if (CallSessionWebRTC.isWebRtcCall.value) {
            Timber.w("Ignoring SIP media stats for active WebRTC call: %s", dataRateKBps)
            return
        }

        Timber.i("mediaDataReceiveRate: $dataRateKBps ")

        // True for a free call with no incoming invite message and no 183 received yet; such
        // samples are not evaluated.
        val notReceived183ForOutgoingFreeCall =
            ((callParameters.incomingCallInviteMessage == null
                    || callParameters.incomingCallInviteMessage.isEmpty())
                    && callParameters.callPaymentType == CallPaymentTypes.FREE_CALL
                    && !callParameters.didReceived183)

        if (notReceived183ForOutgoingFreeCall) {
            Timber.d("skipping data rate for didNotReceived183ForOutgoingFreeCall")
        } else {

            // The threshold is strict: 10.0 KBps counts as low, while 10.1 counts as normal.
            val isNormalDataRate = dataRateKBps > 10

            val callId = callParameters.inviteCallIDStr
            Timber.i("dataRate: $dataRateKBps, isNormalDataRate: $isNormalDataRate, callId: $callId")

            for (participant in CallSessionWebRTC.participantsMap.values) {
                if (participant.callId == callId.toString()) {
                    // A low rate marks each matching participant RECONNECTING unless it is on
                    // hold. A normal rate clears only a RECONNECTING status and leaves other
                    // statuses as they are. For example, 3.5 KBps on an active participant sets
                    // RECONNECTING, and a later 40 KBps resets it to empty.
                    if (!isNormalDataRate && participant.status != CallLifecycle.ON_HOLD.toGeneralizedString()) {
                        participant.status = CallLifecycle.RECONNECTING.toGeneralizedString()
                        CallSessionWebRTC.updateParticipantsFromMap()

                        Timber.i("Mark the call as reconnecting")
                        CallSessionWebRTC.updateReconnectingState(true)

                    } else if (participant.status == CallLifecycle.RECONNECTING.toGeneralizedString()) {
                        participant.status = ""
                        CallSessionWebRTC.updateParticipantsFromMap()

                        CallSessionWebRTC.updateReconnectingState(false)
                    }
                }
            }
        }
    }
}
