package com.elvalio.itelmobiledialer.imbackend

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELoginResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESignupResponse

/**
 * The websocket event helpers under the name other tasks call them by; the work is done by
 * [WebSocketEvents]' companion.
 */
object WebSocketManagerWsEvents1 {

    @JvmStatic
    fun removePendingMessagesOfUser(user: String) = WebSocketEvents.removePendingMessagesOfUser(user)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun removeInactiveDevices(connectedDeviceIds: ArrayList<*>, webSocketManager: WebSocketManager) =
        WebSocketEvents.removeInactiveDevices(connectedDeviceIds as ArrayList<Int>, webSocketManager)

    @JvmStatic
    fun onE2eSignupResponse(response: WSE2ESignupResponse?, webSocketManager: WebSocketManager) =
        WebSocketEvents.onE2eSignupResponse(response, webSocketManager)

    @JvmStatic
    fun handleE2eLoginResponse(webSocketManager: WebSocketManager, response: WSE2ELoginResponse) =
        WebSocketEvents.handleE2eLoginResponse(webSocketManager, response)
}
