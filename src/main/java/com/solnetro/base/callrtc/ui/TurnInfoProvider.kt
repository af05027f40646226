/*
 * Builds WebRTC ConnectionParams from the TURN server address, port, user name and password that
 * the SIPProvider singleton holds, reading them again on every invoke.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.apprtc.ConnectionParams
import com.elvalio.itelmobiledialer.signalling.SIPProvider

internal object TurnInfoProvider : Function0<ConnectionParams> {
    override fun invoke(): ConnectionParams {
        val server = SIPProvider.getInstance().turnServerIP.toString()
        val port = SIPProvider.getInstance().turnServerPort
        val user = SIPProvider.getInstance().turnServerUserName.toString()
        val pass = SIPProvider.getInstance().turnServerPassword.toString()
        val localUserName = CallSessionWebRTC.ownUserId
        // The TURN user name goes into roomId and the password into authToken.
        return ConnectionParams().apply {
            serverUrl = server
            serverPort = port
            roomId = user
            authToken = pass
        }
    }
}
