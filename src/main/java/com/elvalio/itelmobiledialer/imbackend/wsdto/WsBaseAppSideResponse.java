/*
 * Serves as a base for responses the app builds itself. The constructor sets the return type, then
 * copies the username and IMEI from the current WebSocket user configuration into "uid" and
 * "imei".
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.WebSocketUserConfiguration;

public class WsBaseAppSideResponse extends WSBaseResponse {

    @SerializedName("imei")
    private String imei;
    @SerializedName("uid")
    private String userId;

    public WsBaseAppSideResponse(int type) {
        setReturnType(type);
        WebSocketUserConfiguration webSocketUserConfiguration = WebSocketManager.Companion.getCurrentUserConfiguration();
        // When there is no current configuration, both fields stay null.
        if (webSocketUserConfiguration != null) {
            this.userId = webSocketUserConfiguration.getUsername();
            this.imei = webSocketUserConfiguration.getImei();
        }
    }
}
