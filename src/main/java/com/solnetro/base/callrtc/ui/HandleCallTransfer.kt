/*
 * Transfers the current primary call over SIP to the given user, then tells the dialer to disable
 * the video option for both the target and the current remote participant. When there is no call,
 * only a log line is written.
 */
package com.solnetro.base.callrtc.ui

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray
import com.elvalio.logger.Timber

suspend fun handleCallTransfer(userId: String) {
    Timber.a("handleCallTransfer from CallSessionWebRTC")
    if (CallSessionWebRTC.hasCall()) {
        // The user id is translated with the user's country code before being wrapped in a
        // ByteArray for the transfer.
        val number = PhoneNumberUtil.translateNumber(userId, PreferenceDataManager.getUserCountryCode())
        SIPProvider.getInstance()?.let { sipProvider ->
            sipProvider.transferCall(ByteArray(number), CallSessionWebRTC.primaryCall.callId)
        }
        val remoteParticipant = CallSessionWebRTC.getSecondParticipant()
        // listOfNotNull drops the remote id when there is no second participant, so the array
        // holds one or two ids.
        CallSessionWebRTC.sendVideoOptionDisableIntentMessageToDialer(
            listOfNotNull(userId, remoteParticipant?.userId).toTypedArray(),
            true
        )
    } else {
        Timber.d("handleCallTransfer error: no call found, returning")
    }
}
