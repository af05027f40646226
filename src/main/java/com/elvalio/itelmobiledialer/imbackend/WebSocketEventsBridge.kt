package com.elvalio.itelmobiledialer.imbackend

import com.elvalio.itelmobiledialer.imbackend.e2e.SendWSE2ERequests
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELogin
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELoginResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESignupResponse
import org.json.JSONObject

/**
 * The websocket event helpers under the name other tasks call them by; the work is done by
 * [WebSocketEvents]' companion.
 */
object WebSocketEventsBridge {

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

    /** Step 0 of [WebSocketLoginTask]: the E2E login body, sent once the own device id is known. */
    @JvmStatic
    fun handleLogin(login: WSE2ELogin, webSocketManager: WebSocketManager) =
        WebSocketEvents.handleE2eLoginBody(login, webSocketManager)

    /** Step 1 of [WebSocketLoginTask]: waits for the own device id, then sends the login. */
    @JvmStatic
    fun finishLogin(login: WSE2ELogin, webSocketManager: WebSocketManager) =
        WebSocketEvents.waitForDeviceIdAndSendBody(login, webSocketManager)

    /** [WebSocketPayloadTask] action 0: a type 62 delivery notification, checked against the own user. */
    @JvmStatic
    fun handleEventJson(json: JSONObject, webSocketManager: WebSocketManager) =
        WebSocketEvents.dispatchDeliveryNotificationChecked(json, webSocketManager)

    /** [WebSocketPayloadTask] action 1: a type 55 delivery notification. */
    @JvmStatic
    fun handleResponseJson(json: JSONObject, webSocketManager: WebSocketManager) =
        WebSocketEvents.dispatchDeliveryNotification(json, webSocketManager)

    /** [WebSocketPayloadTask] action 2: a type 53 end-to-end encrypted message. */
    @JvmStatic
    fun handleMessageJson(json: JSONObject, webSocketManager: WebSocketManager) =
        WebSocketEvents.dispatchE2eMessage(json, webSocketManager)

    /** [WebSocketPayloadTask]'s other actions: a type 100 single or group message. */
    @JvmStatic
    fun handleUpdateJson(json: JSONObject, webSocketManager: WebSocketManager) =
        WebSocketEvents.dispatchSingleMessage(json, webSocketManager)

    /** [WebSocketActionTask]'s other actions: the E2E signup of [WebSocketManager.sendE2ESignup]. */
    @JvmStatic
    fun runEventTask(webSocketManager: WebSocketManager) {
        val req = SendWSE2ERequests.sendWSE2ESignupRequest() ?: return
        webSocketManager.sendMessage(req)
    }
}
