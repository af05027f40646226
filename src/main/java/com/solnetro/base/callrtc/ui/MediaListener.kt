package com.solnetro.base.callrtc.ui

/**
 * The SIP provider's media events of a call: ringing, video stream, transfer, session refresh and
 * the opening and closing of the SIP call's media. CallSessionWebRTC registers one with
 * SIPProvider.addListener while its call runs.
 */
interface MediaListener {
    fun onStart()
    fun onRinging()
    fun onStopRinging()
    fun onRequestTerminate()
    fun onStartVideoStream()
    fun onStopVideoStream()
    fun onRequestRingAT()
    fun onRequestRingAR()
    fun onRequestCompleteXfer(from: String?, to: String?, old_callid: String?, new_callid: String?)
    fun onCheckMediaPrerequisites(callid: String?, pkt_ptime: String?, pkt_numchannels: Int, pkt_samplerate: String?)
    fun onSessionRefresh(callid: String?)
    fun onRequestOpenSIPCall(callid: String?)
    fun onRequestCloseSIPCall(callid: String?)
}
