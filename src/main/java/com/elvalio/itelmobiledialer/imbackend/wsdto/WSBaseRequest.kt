/*
 * Base for outgoing socket requests: it holds a numeric type, and the constructor copies the user
 * id and imei from the configuration WebSocketManager currently returns.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.WebSocketUserConfiguration
import java.io.Serializable

open class WSBaseRequest : Serializable {
    @SerializedName("type")
    private var type: Int = 0
    @SerializedName("uid")
    private var userId: String? = null
    @SerializedName("imei")
    private var imei: String? = null

    /**
     * If no configuration exists yet, userId and imei stay null, and updateRequestMessage must be
     * called later to fill them from the configuration.
     */
    constructor(type: Int) {
        this.type = type
        val config: WebSocketUserConfiguration? = WebSocketManager.getCurrentUserConfiguration()
        if (config != null) {
            userId = config.username
            imei = config.imei
        }
    }

    open fun getCurrentType(): Int {
        return type
    }

    open fun updateRequestMessage() {
        val config: WebSocketUserConfiguration? = WebSocketManager.getCurrentUserConfiguration()
        if (config != null) {
            userId = config.username
            imei = config.imei
        }
    }

    /**
     * Replaces only userId, so imei keeps whatever value it already had.
     */
    open fun updateUserId(username: String) {
        this.userId = username
    }
}
