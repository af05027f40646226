/*
 * Sends one object under "cont", typed Any so any payload fits.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSInterTerminalBlockUnblockRequest(){
    @SerializedName("cont") var updatedContact: Any = Any()
}
